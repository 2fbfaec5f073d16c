package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the second binding; resolution happens against a FragmentActivity.
 */
class CaseCreateActivityViewModelScoped2 : TypeReference<FragmentActivity>()
