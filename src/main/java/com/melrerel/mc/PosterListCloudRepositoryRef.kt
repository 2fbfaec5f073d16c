/*
 * Captures CloudRepository as a Kodein type token for the poster list's repository lookup.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class PosterListCloudRepositoryRef : TypeReference<CloudRepository>()
