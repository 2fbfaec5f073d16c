package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the FileDetailViewModel binding; resolution happens against a FragmentActivity.
 */
class CaseCreateActivityViewModelFileDetailScoped : TypeReference<FragmentActivity>()
