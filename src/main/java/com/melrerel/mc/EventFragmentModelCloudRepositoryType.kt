package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Key for the untagged CloudRepository that EventFragmentModelViewModelFactory fetches.
 */
class EventFragmentModelCloudRepositoryType : TypeReference<CloudRepository>()
