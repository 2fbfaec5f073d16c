/*
 * Supplies Kodein with a CloudServiceManager by returning the result of
 * CloudServiceManager.share(), without using the binding receiver.
 */
package com.melrerel.mc

import com.melrerel.mc.service.CloudServiceManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Description : 自定义 组件 实例
 */
internal object CloudServiceManagerBinding : Function1<NoArgSimpleBindingKodein<*>, CloudServiceManager> {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): CloudServiceManager {
        return CloudServiceManager.share()
    }
}
