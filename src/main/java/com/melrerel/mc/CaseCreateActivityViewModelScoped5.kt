package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the fifth binding; resolution happens against a FragmentActivity.
 */
class CaseCreateActivityViewModelScoped5 : TypeReference<FragmentActivity>()
