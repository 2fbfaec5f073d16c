package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * MemberViewModelFactory resolves its CloudRepository through this captured type token.
 */
class MemberCloudRepositoryType : TypeReference<CloudRepository>()
