/*
 * Type token that marks Fragment as the scoped binding's context type.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class ChangePasswordViewModelScoped : TypeReference<Fragment>() {
}
