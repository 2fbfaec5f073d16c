package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the fourth binding; resolution happens against a FragmentActivity.
 */
class CaseCreateActivityViewModelScoped4 : TypeReference<FragmentActivity>()
