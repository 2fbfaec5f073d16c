/*
 * Captures UploadFileViewModel as a Kodein type token for dependency lookups.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel

import org.kodein.di.TypeReference

class CardImageUploadUploadFileViewModelType : TypeReference<UploadFileViewModel>() {}
