/*
 * Type token for the ChangePasswordViewModel that the scoped singleton creates.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ChangePasswordViewModel
import org.kodein.di.TypeReference

class ChangePasswordViewModelSingleton : TypeReference<ChangePasswordViewModel>() {
}
