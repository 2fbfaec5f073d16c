package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Subclassing records CloudRepository in the superclass signature, so it survives type erasure.
 * Subclassing keeps CloudRepository as the generic type that Kodein lookups key on.
 */
class CloudRepositoryTypeRef : TypeReference<CloudRepository>()
