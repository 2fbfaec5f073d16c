package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

/**
 * Subclassing keeps CloudRepository's full type at runtime for Kodein lookups.
 */
class CloudRepositoryTypeRef : TypeReference<CloudRepository>()
