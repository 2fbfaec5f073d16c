/*
 * Hands a Kodein binding the UploadFileViewModel scoped to its FragmentActivity context.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * 为 UploadFileViewModel 定制的依赖注入
 */
internal object UploadFileViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> UploadFileViewModel {
    /**
     * A new factory is built each call, but the activity's store invokes it only if no model
     * exists yet.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): UploadFileViewModel {
        return ViewModelProvider(kodein.context, UploadFileViewModelFactory(kodein))[UploadFileViewModel::class.java]
    }
}
