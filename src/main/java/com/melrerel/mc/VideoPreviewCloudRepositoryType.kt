/*
 * Captures CloudRepository as a Kodein type token for the video preview factory's lookup.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class VideoPreviewCloudRepositoryType: TypeReference<CloudRepository>()
