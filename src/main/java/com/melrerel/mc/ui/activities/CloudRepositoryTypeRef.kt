package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * The subclass keeps CloudRepository as a type argument that Kodein can read.
 * The subclass keeps the type argument at runtime so Kodein can look it up.
 * Subclassing keeps CloudRepository's full type at runtime for Kodein lookups.
 */
class CloudRepositoryTypeRef : TypeReference<CloudRepository>()
