package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * MemberViewModelFactory resolves its CloudRepository through this captured type token.
 * Same CloudRepository type as the other repository keys, so one binding serves all.
 */
class MemberCloudRepositoryType : TypeReference<CloudRepository>()
