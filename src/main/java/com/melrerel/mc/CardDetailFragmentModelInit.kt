/*
 * Registers two view-model bindings in a Kodein builder, and delegating to the lambda makes this
 * object callable as the builder function itself.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

object CardDetailFragmentModelInit : (Kodein.Builder) -> Unit by ({ builder ->
    builder.Bind(TT(FragmentCardDetailBindType()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(FragmentCardDetailScopedType()), TT(FragmentCardDetailSingletonType()), null, true, FragmentCardDetailViewModelProvider))
    builder.Bind(TT(FragmentLocalCardBindType()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(FragmentLocalCardScopedType()), TT(FragmentLocalCardSingletonType()), null, true, FragmentLocalCardViewModelProvider))
})
