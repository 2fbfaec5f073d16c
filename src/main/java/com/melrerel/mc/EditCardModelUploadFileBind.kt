/*
 * Type token capturing UploadFileViewModel, used by EditCardModelModule as a binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel

import org.kodein.di.TypeReference

class EditCardModelUploadFileBind : TypeReference<UploadFileViewModel>()
