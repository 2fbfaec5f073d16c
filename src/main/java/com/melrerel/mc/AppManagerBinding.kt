/*
 * Supplies AppManager to Kodein by delegating to AppManager.share() and ignoring the binding
 * receiver.
 */
package com.melrerel.mc

import com.melrerel.module_common.AppManager
import org.kodein.di.bindings.NoArgBindingKodein

object AppManagerBinding : (NoArgBindingKodein<*>) -> AppManager {
    override fun invoke(receiver: NoArgBindingKodein<*>): AppManager =
        AppManager.share()
}
