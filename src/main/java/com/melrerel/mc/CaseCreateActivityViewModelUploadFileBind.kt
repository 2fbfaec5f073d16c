/*
 * Type token that keeps UploadFileViewModel's full type for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.TypeReference

class CaseCreateActivityViewModelUploadFileBind : TypeReference<UploadFileViewModel>()
