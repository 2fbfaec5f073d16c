package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Type key EditCardModelUploadFileFactory uses to fetch the untagged CloudRepository.
 */
class EditCardModelUploadFileRepositoryType : TypeReference<CloudRepository>()
