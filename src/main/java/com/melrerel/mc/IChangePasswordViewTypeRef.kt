/*
 * Type token for the IChangePasswordView that the password factory resolves.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.view.iview.IChangePasswordView
import org.kodein.di.TypeReference

class IChangePasswordViewTypeRef : TypeReference<IChangePasswordView>() {
}
