/*
 * A type token carrying FragmentActivity for Kodein APIs that take a context type.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class FormDetailActivityViewModelScopeRef : TypeReference<FragmentActivity>() {
}
