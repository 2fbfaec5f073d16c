/*
 * Captures NotificationViewModel at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.NotificationViewModel
import org.kodein.di.TypeReference

class ModuleManagerNotificationFragmentViewModelSingleton : TypeReference<NotificationViewModel>()
