package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

object EditCardModelModule : Function1<Kodein.Builder, Unit> {
    private fun Kodein.Builder.__InjectionsEditCardModelModule() {

        // One instance per FragmentActivity, created through that activity's ViewModelStore so it
        // outlives configuration changes.
        Bind(TT(EditCardModelBind1()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(EditCardModelScoped1()), TT(EditCardModelSingleton1()), null, true, EditCardModelCreator1))
        // Same pattern for UploadFileViewModel, with its own type references and creator.
        Bind(TT(EditCardModelBind2()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(EditCardModelScoped2()), TT(EditCardModelSingleton2()), null, true, EditCardModelCreator2))
    }

    override fun invoke(builder : Kodein.Builder) = builder.__InjectionsEditCardModelModule()
}
