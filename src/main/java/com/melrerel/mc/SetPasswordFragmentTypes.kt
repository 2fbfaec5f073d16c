/*
 * Each class fixes its TypeReference argument in the superclass signature, so the type can still
 * be read at runtime despite erasure.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.SetPasswordViewModel
import org.kodein.di.TypeReference

// Type tokens of SetPasswordFragmentModule.
class SetPasswordFragmentBind : TypeReference<SetPasswordViewModel>()
class SetPasswordFragmentScope : TypeReference<Fragment>()
class SetPasswordFragmentSingleton : TypeReference<SetPasswordViewModel>()
