/*
 * Captures the CloudRepository type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class CloudRepositorySingletonRef : TypeReference<CloudRepository>()
