package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Type key EditCardModelEditCardFactory uses to fetch the untagged CloudRepository.
 */
class EditCardModelEditCardRepositoryType : TypeReference<CloudRepository>()
