package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Type key EditCardModelFactory1 uses to fetch the untagged CloudRepository.
 */
class EditCardModelProvider1Lambda1 : TypeReference<CloudRepository>()
