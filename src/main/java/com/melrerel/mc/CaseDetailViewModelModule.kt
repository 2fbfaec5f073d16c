/*
 * Registers three case-detail view model bindings on a Kodein builder. Each binding is a singleton
 * scoped by AndroidLifecycleScope.multiItem, so every lifecycle owner gets its own instance. Each
 * binding hands creation to a provider object, which receives the scoped sub-container for that
 * owner. The three bindings differ only in their type tokens and their provider.
 */
package com.melrerel.mc

import kotlin.Unit
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object CaseDetailViewModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // The case detail model is created through CaseDetailFragmentViewModelProvider, with the
        // context, bound and created types taken from the CaseDetailViewModel tokens.
        builder.Bind(TT(CaseDetailViewModelBind()), null, null)
            .with(
                Singleton(
                    AndroidLifecycleScope.multiItem,
                    TT(CaseDetailViewModelScoped()),
                    TT(CaseDetailViewModelSingleton()),
                    null,
                    true,
                    CaseDetailFragmentViewModelProvider  // <- inject a Provider that refers to its scoped subDI kodein
                )
            )

        // The case delete model's provider uses the activity as its store owner, so the instance
        // lives in that activity's ViewModelStore.
        builder.Bind(TT(CaseDetailCaseDeleteBind()), null, null)
            .with(
                Singleton(
                    AndroidLifecycleScope.multiItem,
                    TT(CaseDetailCaseDeleteScoped()),
                    TT(CaseDetailCaseDeleteSingleton()),
                    null,
                    true,
                    CaseDeleteViewModelProvider  // <- inject a Provider that refers to its scoped subDI kodein
                )
            )

        // The snapshot model is also built through a provider keyed to an activity, the object
        // form in CreateSnapshotViewModelProvider.
        builder.Bind(TT(CaseDetailCreateSnapshotBind()), null, null)
            .with(
                Singleton(
                    AndroidLifecycleScope.multiItem,
                    TT(CaseDetailCreateSnapshotScoped()),
                    TT(CaseDetailCreateSnapshotSingleton()),
                    null,
                    true,
                    CreateSnapshotViewModelProvider  // <- inject a Provider that refers to its scoped subDI kodein
                )
            )
    }
}
