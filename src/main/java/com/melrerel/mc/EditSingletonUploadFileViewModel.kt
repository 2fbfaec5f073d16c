/*
 * Captures UploadFileViewModel as the created-type token passed to the upload-file Singleton
 * binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TypeReference

class EditSingletonUploadFileViewModel : TypeReference<UploadFileViewModel>()
