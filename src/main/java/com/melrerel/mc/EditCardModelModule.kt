/*
 * Kodein module adding two singletons scoped to each FragmentActivity, EditCardViewModel and
 * UploadFileViewModel, each built by its creator through the activity's ViewModelProvider, so one
 * activity gets one instance of each.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

object EditCardModelModule : Function1<Kodein.Builder, Unit> {
    private fun Kodein.Builder.__InjectionsEditCardModelModule() {

        Bind(TT(EditCardModelEditCardBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(EditCardModelEditCardScoped()), TT(EditCardModelEditCardSingleton()), null, true, EditCardModelEditCardCreator))
        Bind(TT(EditCardModelUploadFileBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(EditCardModelUploadFileScoped()), TT(EditCardModelUploadFileSingleton()), null, true, EditCardModelUploadFileCreator))
    }

    /**
     * Kodein applies the module by calling invoke with its builder.
     */
    override fun invoke(builder : Kodein.Builder) = builder.__InjectionsEditCardModelModule()
}
