/*
 * Adds to the main Kodein builder an untagged binding for TaskDateViewModel, scoped to each
 * Fragment's lifecycle, whose one instance per fragment is created through
 * TaskDateFragmentModelProvider.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

//在这里配置一个Fragment的容器的KodeinModule
internal object TaskDateFragmentModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(mainKodein: Kodein.Builder) {
        mainKodein.apply {
            val androidLifeCycleScope = AndroidLifecycleScope.multiItem
            val binder = Bind(TT(TaskDateBindType()), null, null)
            val scope = Kodein.BindBuilder.WithScope.Impl(TT(TaskDateScopedType()), androidLifeCycleScope)
            // With sync set to true, the first lookup for a fragment builds the instance once,
            // even when several threads ask.
            binder.with(
                Singleton(
                    scope.scope,
                    scope.contextType,
                    TT(TaskDateSingletonType()),
                    null,
                    true,
                    TaskDateFragmentModelProvider,
                )
            )
        }
    }
}
