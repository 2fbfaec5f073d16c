/*
 * Type token capturing UploadFileViewModel as the created type passed to Singleton.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel

import org.kodein.di.TypeReference

class EditCardModelUploadFileSingleton : TypeReference<UploadFileViewModel>()
