package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * The subclass keeps the type argument at runtime so Kodein can look it up.
 */
class CloudRepositoryTypeRef : TypeReference<CloudRepository>()
