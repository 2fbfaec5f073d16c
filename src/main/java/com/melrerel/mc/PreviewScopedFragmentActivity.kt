/*
 * Captures FragmentActivity as a Kodein type token, keeping the generic argument available at
 * runtime.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class PreviewScopedFragmentActivity : TypeReference<FragmentActivity>()
