/*
 * Kodein type token naming CloudRepository, so the check-file-links factory can request that
 * binding.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class CheckFileLinksCloudRepositoryType : TypeReference<CloudRepository>() {
}
