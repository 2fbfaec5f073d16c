/*
 * Captures UploadFileViewModel as a Kodein type token, keeping the generic argument readable at
 * runtime.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TypeReference

class EditBindUploadFileViewModel : TypeReference<UploadFileViewModel>()
