package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

/**
 * FragmentActivity token, the context type of the website binding in CardDetailActivityModelInit.
 */
class WebsiteViewModelScopedType : TypeReference<FragmentActivity>()
