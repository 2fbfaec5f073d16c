package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

/**
 * Registers two scoped singletons; each is built once per scope context by its factory, then
 * reused from that scope.
 */
object CardDetailFragmentModelInit : (Kodein.Builder) -> Unit by ({ builder ->
    builder.Bind(TT(CardDetailFragmentModelBind1()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(CardDetailFragmentModelScoped1()), TT(CardDetailFragmentModelSingleton1()), null, true, CardDetailFragmentModelFactory1))
    builder.Bind(TT(CardDetailFragmentModelBind2()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(CardDetailFragmentModelScoped2()), TT(CardDetailFragmentModelSingleton2()), null, true, CardDetailFragmentModelFactory2))
})
