/*
 * Applying this module to a Kodein builder adds one scoped singleton: each lifecycle scope context
 * gets a single instance from the provider, dropped when that context's lifecycle ends.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

/**
 * Binds the type in ExecutorTaskDetailViewModelBindType as one instance per scope context, built
 * by ExecutorTaskDetailViewModelProvider.
 */
object DialogActivityViewModelModule : Function1<Kodein.Builder, Unit> {
    private fun Kodein.Builder.__InjectionsDialogActivityViewModelModule() {

        // Null tag and override flag; true synchronizes creation so concurrent first lookups in
        // one context share one instance.
        Bind(TT(ExecutorTaskDetailViewModelBindType()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(DialogActivityScopeType()), TT(ExecutorTaskDetailViewModelSingletonType()), null, true, ExecutorTaskDetailViewModelProvider))
    }

    override fun invoke(builder : Kodein.Builder) = builder.__InjectionsDialogActivityViewModelModule()
}
