/*
 * Kodein type token for looking up a CloudRepository for share history.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class ShareHistoryCloudRepository: TypeReference<CloudRepository>()
