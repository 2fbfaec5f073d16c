/*
 * Makes a SimpleViewModelFactory for Kodein by giving it the direct view of the container that
 * resolves this binding.
 */
package com.melrerel.mc

import com.melrerel.module_common.di.SimpleViewModelFactory
import org.kodein.di.direct
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Description : 实例 创建
 */
internal object SimpleViewModelFactoryBinding : Function1<NoArgSimpleBindingKodein<*>, SimpleViewModelFactory> {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): SimpleViewModelFactory {
        // The direct view lets the factory fetch instances at once rather than through lazy
        // delegates.
        return SimpleViewModelFactory(receiver.kodein.direct)
    }
}
