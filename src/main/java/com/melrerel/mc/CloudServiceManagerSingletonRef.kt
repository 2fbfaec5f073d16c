/*
 * Captures the CloudServiceManager type at runtime, giving Kodein a second binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.service.CloudServiceManager
import org.kodein.di.TypeReference

class CloudServiceManagerSingletonRef : TypeReference<CloudServiceManager>()
