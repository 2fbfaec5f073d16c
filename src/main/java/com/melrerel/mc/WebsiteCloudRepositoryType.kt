/*
 * CloudRepository type token that WebsiteViewModelFactory resolves for its view model.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class WebsiteCloudRepositoryType : TypeReference<CloudRepository>()
