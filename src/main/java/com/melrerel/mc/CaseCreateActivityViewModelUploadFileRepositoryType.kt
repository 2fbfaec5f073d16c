/*
 * Type token carrying CloudRepository's full type for the upload-file repository lookup.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class CaseCreateActivityViewModelUploadFileRepositoryType : TypeReference<CloudRepository>()
