/*
 * Registers on the main Kodein builder an untagged binding that yields one
 * ExecutorTaskDetailsViewModel per lifecycle-owning context, built through
 * TaskActivityModelProvider and discarded with that context.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

//在这里配置一个Activity的容器的KodeinModule
internal object TaskActivityModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(mainKodein: Kodein.Builder) {
        mainKodein.apply {
            // multiItem keeps a separate cached instance for each lifecycle owner and drops it
            // when that owner is destroyed.
            val androidLifeCycleScope = AndroidLifecycleScope.multiItem
            val binder = Bind(TT(TaskActivityBindType()), null, null)
            val scope = Kodein.BindBuilder.WithScope.Impl(TT(TaskActivityScopedType()), androidLifeCycleScope)
            binder.with(
                Singleton(
                    scope.scope,
                    scope.contextType,
                    TT(TaskActivitySingletonType()),
                    null,
                    true,
                    TaskActivityModelProvider,
                )
            )
        }
    }
}
