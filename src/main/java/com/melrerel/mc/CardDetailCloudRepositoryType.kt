/*
 * CloudRepository type token that CardDetailViewModelFactory resolves for its view model.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class CardDetailCloudRepositoryType : TypeReference<CloudRepository>()
