/*
 * Registers SaveVideosViewModel and UploadFileViewModel on a Kodein builder, each as a
 * synchronized Singleton in AndroidLifecycleScope.multiItem with FragmentActivity as its context
 * type. Retrieval therefore needs a FragmentActivity context, and each provider then defers to
 * that activity's ViewModelProvider.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Binds the edit screen view models as singletons per lifecycle owner.
internal object VideoEditActivityModel : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // The FragmentActivity token becomes the scope's context type, which
        // EditSaveVideosViewModelProvider receives as binding.context.
        val saveVideosScope = Kodein.BindBuilder.WithScope.Impl(TT(EditSaveVideosScopedFragmentActivity()), AndroidLifecycleScope.multiItem)
        builder.Bind(TT(EditBindSaveVideosViewModel()), null, null) with Singleton(saveVideosScope.scope, saveVideosScope.contextType, TT(EditSingletonSaveVideosViewModel()), null, true, EditSaveVideosViewModelProvider)

        val uploadFileScope = Kodein.BindBuilder.WithScope.Impl(TT(EditUploadFileScopedFragmentActivity()), AndroidLifecycleScope.multiItem)
        // The upload-file binding mirrors the save-videos one, with its own scope, created-type
        // token and provider.
        builder.Bind(TT(EditBindUploadFileViewModel()), null, null) with Singleton(uploadFileScope.scope, uploadFileScope.contextType, TT(EditSingletonUploadFileViewModel()), null, true, EditUploadFileViewModelProvider)
    }
}
