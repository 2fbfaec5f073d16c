/*
 * Captures FragmentActivity as a runtime type token for Kodein scoping.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class MaterialDetailScopedActivity : TypeReference<FragmentActivity>()
