package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Two singletons, each kept per lifecycle owner through the multi-item lifecycle scope.
internal object MainModuleInit : (Kodein.Builder) -> kotlin.Unit {
    override fun invoke(builder: Kodein.Builder) = with(builder) {
        // Each binding keeps one instance per lifecycle owner and drops it when that lifecycle is
        // destroyed. mainViewModuleScope and organizationScope are separate, so the two singletons
        // never share storage.
        val mainViewModuleScope = Kodein.BindBuilder.WithScope.Impl(TT(MainViewModuleScopedType()), AndroidLifecycleScope.multiItem)
        Bind(TT(MainViewModuleBindType())) with Singleton(mainViewModuleScope.scope, mainViewModuleScope.contextType, TT(MainViewModuleSingletonType()), null, true, MainViewModuleCreator)

        val organizationScope = Kodein.BindBuilder.WithScope.Impl(TT(OrganizationViewModelScopedType()), AndroidLifecycleScope.multiItem)
        Bind(TT(OrganizationViewModelBindType())) with Singleton(organizationScope.scope, organizationScope.contextType, TT(OrganizationViewModelSingletonType()), null, true, OrganizationViewModelCreator)
    }
}
