/*
 * CloudRepository type token that LocalWebsiteViewModelFactory resolves for its view model.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class LocalWebsiteCloudRepositoryType : TypeReference<CloudRepository>()
