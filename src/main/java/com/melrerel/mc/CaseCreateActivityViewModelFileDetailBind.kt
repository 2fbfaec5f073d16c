/*
 * Type token that keeps FileDetailViewModel's full type for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import org.kodein.di.TypeReference

class CaseCreateActivityViewModelFileDetailBind : TypeReference<FileDetailViewModel>()
