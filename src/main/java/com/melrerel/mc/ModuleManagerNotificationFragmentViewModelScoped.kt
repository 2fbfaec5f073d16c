/*
 * Captures Fragment at runtime so TT can build its type token.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class ModuleManagerNotificationFragmentViewModelScoped : TypeReference<Fragment>()
