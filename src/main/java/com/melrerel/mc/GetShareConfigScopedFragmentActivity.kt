/*
 * Captures the generic type FragmentActivity as a reusable Kodein type token.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class GetShareConfigScopedFragmentActivity : TypeReference<FragmentActivity>()
