/*
 * Captures the CloudErrorHandle type at runtime, giving Kodein a second binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import org.kodein.di.TypeReference

class CloudErrorHandleSingletonRef : TypeReference<CloudErrorHandle>()
