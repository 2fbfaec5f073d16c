package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

/**
 * Context type for the first binding; resolution happens against a FragmentActivity.
 */
class CaseCreateActivityViewModelScoped1 : TypeReference<FragmentActivity>()
