package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the UploadFileViewModel binding; resolution happens against a FragmentActivity.
 */
class CaseCreateActivityViewModelUploadFileScoped : TypeReference<FragmentActivity>()
