/*
 * Captures FragmentActivity as a Kodein TypeReference, usable as a scope context type.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class WxQrScopedActivityType : TypeReference<FragmentActivity>()
