/*
 * Type token that names ChangePasswordViewModel as the Kodein binding type.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ChangePasswordViewModel
import org.kodein.di.TypeReference

class ChangePasswordViewModelBind : TypeReference<ChangePasswordViewModel>() {
}
