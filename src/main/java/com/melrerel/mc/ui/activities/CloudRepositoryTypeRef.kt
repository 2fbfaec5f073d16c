package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * The subclass keeps CloudRepository as a type argument that Kodein can read.
 */
class CloudRepositoryTypeRef : TypeReference<CloudRepository>()
