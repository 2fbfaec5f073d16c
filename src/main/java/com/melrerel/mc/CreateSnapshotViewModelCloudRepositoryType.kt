/*
 * Kodein type token that captures CloudRepository through its superclass's type argument.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class CreateSnapshotViewModelCloudRepositoryType: TypeReference<CloudRepository>()
