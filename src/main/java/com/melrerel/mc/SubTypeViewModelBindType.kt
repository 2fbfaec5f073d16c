/*
 * Subclassing Kodein's TypeReference records SubTypeViewModel as a runtime generic type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SubTypeViewModel

import org.kodein.di.TypeReference

class SubTypeViewModelBindType : TypeReference<SubTypeViewModel>()
