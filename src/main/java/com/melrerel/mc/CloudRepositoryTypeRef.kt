package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Subclassing records CloudRepository in the superclass signature, so it survives type erasure.
 */
class CloudRepositoryTypeRef : TypeReference<CloudRepository>()
