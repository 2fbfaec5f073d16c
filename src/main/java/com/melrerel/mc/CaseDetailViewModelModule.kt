package com.melrerel.mc

import kotlin.Unit
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

/**
 * Registers three view models, each held once per lifecycle owner through
 * AndroidLifecycleScope.multiItem and released with that owner.
 */
internal object CaseDetailViewModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // The null and true arguments keep the default reference maker and synchronized creation,
        // so concurrent lookups still yield one instance per owner.
        builder.Bind(TT(CaseDetailViewModelBind1()), null, null)
            .with(
                Singleton(
                    AndroidLifecycleScope.multiItem,
                    TT(CaseDetailViewModelScoped1()),
                    TT(CaseDetailViewModelSingleton1()),
                    null,
                    true,
                    CaseDetailFragmentViewModelProvider  // <- inject a Provider that refers to its scoped subDI kodein
                )
            )

        // Same scope as the first binding; the provider takes the FragmentActivity context, so the
        // delete model is shared across that activity's fragments.
        builder.Bind(TT(CaseDetailViewModelBind2()), null, null)
            .with(
                Singleton(
                    AndroidLifecycleScope.multiItem,
                    TT(CaseDetailViewModelScoped2()),
                    TT(CaseDetailViewModelSingleton2()),
                    null,
                    true,
                    CaseDeleteViewModelProvider  // <- inject a Provider that refers to its scoped subDI kodein
                )
            )

        // Snapshot model pulls CloudRepository at creation, so that binding must exist before
        // first retrieval.
        builder.Bind(TT(CaseDetailViewModelBind3()), null, null)
            .with(
                Singleton(
                    AndroidLifecycleScope.multiItem,
                    TT(CaseDetailViewModelScoped3()),
                    TT(CaseDetailViewModelSingleton3()),
                    null,
                    true,
                    CreateSnapshotViewModelProvider  // <- inject a Provider that refers to its scoped subDI kodein
                )
            )
    }
}
