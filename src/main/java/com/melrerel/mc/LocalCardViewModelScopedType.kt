package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * FragmentActivity token, the context type of the local card binding in
 * CardDetailActivityModelInit.
 */
class LocalCardViewModelScopedType : TypeReference<FragmentActivity>()
