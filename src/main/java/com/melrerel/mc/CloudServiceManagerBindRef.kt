/*
 * Captures the CloudServiceManager type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.service.CloudServiceManager
import org.kodein.di.TypeReference

class CloudServiceManagerBindRef : TypeReference<CloudServiceManager>()
