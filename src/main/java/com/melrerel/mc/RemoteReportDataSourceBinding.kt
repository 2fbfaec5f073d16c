package com.melrerel.mc

import com.melrerel.mc.net.IReportService
import com.melrerel.mc.repository.remote.RemoteReportDataSource
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Description : 组件实例
 */
internal object RemoteReportDataSourceBinding : Function1<NoArgSimpleBindingKodein<*>, RemoteReportDataSource> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): RemoteReportDataSource {
        // Resolution fails unless an IReportService binding exists in this container.
        return RemoteReportDataSource(receiver.instance<IReportService>())
    }
}
