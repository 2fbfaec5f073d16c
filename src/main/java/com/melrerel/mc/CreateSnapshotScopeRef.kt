package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * Captures FragmentActivity as a type token, identical to the other scope tokens of VideoDetailActivityModel.
 */
class CreateSnapshotScopeRef : TypeReference<FragmentActivity>()
