/*
 * Captures FragmentActivity as the Kodein type token that sets the save-videos binding's scope
 * context type.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class EditSaveVideosScopedFragmentActivity : TypeReference<FragmentActivity>()
