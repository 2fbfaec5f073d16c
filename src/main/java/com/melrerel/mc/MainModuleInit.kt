package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Two singletons, each kept per lifecycle owner through the multi-item lifecycle scope.
internal object MainModuleInit : (Kodein.Builder) -> kotlin.Unit {
    override fun invoke(builder: Kodein.Builder) = with(builder) {
        // Each binding keeps one instance per lifecycle owner and drops it when that lifecycle is
        // destroyed. scope1 and scope2 are separate, so the two singletons never share storage.
        val scope1 = Kodein.BindBuilder.WithScope.Impl(TT(MainViewModuleScopedType()), AndroidLifecycleScope.multiItem)
        Bind(TT(MainViewModuleBindType())) with Singleton(scope1.scope, scope1.contextType, TT(MainViewModuleSingletonType()), null, true, MainViewModuleCreator)

        val scope2 = Kodein.BindBuilder.WithScope.Impl(TT(OrganizationViewModelScopedType()), AndroidLifecycleScope.multiItem)
        Bind(TT(OrganizationViewModelBindType())) with Singleton(scope2.scope, scope2.contextType, TT(OrganizationViewModelSingletonType()), null, true, OrganizationViewModelCreator)
    }
}
