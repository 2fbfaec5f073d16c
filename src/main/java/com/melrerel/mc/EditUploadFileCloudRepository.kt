/*
 * Captures CloudRepository as the Kodein type token used to fetch the upload-file view model's
 * repository.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class EditUploadFileCloudRepository : TypeReference<CloudRepository>()
