package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * Captures FragmentActivity as a type token, identical to the other VideoDetailScopeRef classes.
 */
class VideoDetailScopeRef2 : TypeReference<FragmentActivity>()
