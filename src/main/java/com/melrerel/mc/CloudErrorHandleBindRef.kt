/*
 * Captures the CloudErrorHandle type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import org.kodein.di.TypeReference

class CloudErrorHandleBindRef : TypeReference<CloudErrorHandle>()
