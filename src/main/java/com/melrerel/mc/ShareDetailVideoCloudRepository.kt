/*
 * Kodein type token for looking up the CloudRepository used by video detail.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class ShareDetailVideoCloudRepository: TypeReference<CloudRepository>()
