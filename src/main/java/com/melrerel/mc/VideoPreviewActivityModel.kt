/*
 * Registers UploadFileViewModel in a Kodein builder as a Singleton scoped to each
 * FragmentActivity's lifecycle, whose creator VideoPreviewViewModelProvider obtains the instance
 * from that activity's ViewModelProvider.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object VideoPreviewActivityModel : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        // The binding key and the Singleton's created type must name the same UploadFileViewModel
        // type, or the binding would not match the requests it serves.
        val binder = builder.Bind(TT(object : TypeReference<UploadFileViewModel>() {}), null, null)
        // one view model instance per activity lifecycle
        val scope = Kodein.BindBuilder.WithScope.Impl(
            TT(object : TypeReference<FragmentActivity>() {}), AndroidLifecycleScope.multiItem)
        // The null and true arguments fill Singleton's reference-maker and sync parameters.
        binder with Singleton(scope.scope, scope.contextType,
            TT(object : TypeReference<UploadFileViewModel>() {}), null, true, VideoPreviewViewModelProvider)
    }


}
