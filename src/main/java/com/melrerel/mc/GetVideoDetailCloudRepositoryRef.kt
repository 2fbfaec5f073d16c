/*
 * Captures the CloudRepository type as a Kodein TypeReference for type-token lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class GetVideoDetailCloudRepositoryRef : TypeReference<CloudRepository>()
