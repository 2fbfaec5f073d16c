package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Type key EditCardModelFactory2 uses to fetch the untagged CloudRepository.
 */
class EditCardModelProvider2Lambda1 : TypeReference<CloudRepository>()
