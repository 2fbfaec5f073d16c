package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

/**
 * Type token that PosterDetailViewModelFactory uses to fetch CloudRepository
 * from Kodein.
 */
class PosterDetailCloudRepositoryRef : TypeReference<CloudRepository>()
