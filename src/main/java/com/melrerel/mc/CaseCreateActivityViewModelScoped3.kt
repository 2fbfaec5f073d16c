package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the third binding; resolution happens against a FragmentActivity.
 */
class CaseCreateActivityViewModelScoped3 : TypeReference<FragmentActivity>()
