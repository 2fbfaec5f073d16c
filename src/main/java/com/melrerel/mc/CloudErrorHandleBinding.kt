/*
 * Supplies Kodein with a CloudErrorHandle by returning whatever CloudErrorHandle.share() gives,
 * without using the binding receiver.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Description : 自定义 组件 实例
 */
internal object CloudErrorHandleBinding : Function1<NoArgSimpleBindingKodein<*>, CloudErrorHandle> {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): CloudErrorHandle {
        return CloudErrorHandle.share()
    }
}
