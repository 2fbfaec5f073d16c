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
        val scope1 = Kodein.BindBuilder.WithScope.Impl(TT(MainModuleScoped1()), AndroidLifecycleScope.multiItem)
        Bind(TT(MainModuleBind1())) with Singleton(scope1.scope, scope1.contextType, TT(MainModuleSingleton1()), null, true, MainModuleFactory1)

        val scope2 = Kodein.BindBuilder.WithScope.Impl(TT(MainModuleScoped2()), AndroidLifecycleScope.multiItem)
        Bind(TT(MainModuleBind2())) with Singleton(scope2.scope, scope2.contextType, TT(MainModuleSingleton2()), null, true, MainModuleFactory2)
    }
}
