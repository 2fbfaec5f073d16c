package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * Captures FragmentActivity, the context type of the card detail binding in
 * CardDetailActivityModelInit.
 */
class CardDetailViewModelScopedType : TypeReference<FragmentActivity>()
