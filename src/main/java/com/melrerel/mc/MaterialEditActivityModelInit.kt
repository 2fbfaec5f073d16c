/*
 * Registers Kodein bindings for UploadFileViewModel and SaveMaterialViewModel, each resolved
 * against a FragmentActivity context. On the first lookup for an activity, the matching factory
 * object asks that activity's ViewModelProvider for the view model. The provider's anonymous
 * factory builds it with a CloudRepository taken from the direct Kodein. The TypeReference
 * subclasses at the end give TT the bound, context and created types.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.SaveMaterialViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.bindings.Singleton

// Upload and save view models, one pair per activity lifecycle.
internal object MaterialEditActivityModelInit : (Kodein.Builder) -> kotlin.Unit {
    override fun invoke(builder: Kodein.Builder) = with(builder) {
        // The context type is FragmentActivity, so this binding resolves only with an activity
        // context. multiItem keeps one instance per activity and lets it go once that activity's
        // lifecycle is destroyed.
        val uploadFileScope = Kodein.BindBuilder.WithScope.Impl(TT(MaterialEditActivityModelUploadFileScoped()), AndroidLifecycleScope.multiItem)
        // The null keeps the default reference maker, and true makes creation synchronized, so
        // concurrent first lookups build a single instance.
        Bind(TT(MaterialEditActivityModelUploadFileBind())) with Singleton(uploadFileScope.scope, uploadFileScope.contextType, TT(MaterialEditActivityModelUploadFileSingleton()), null, true, MaterialEditActivityModelUploadFileFactory)

        // This scope is separate from the upload binding's, with the same activity typing and
        // lifecycle behaviour.
        val saveMaterialScope = Kodein.BindBuilder.WithScope.Impl(TT(MaterialEditActivityModelSaveMaterialScoped()), AndroidLifecycleScope.multiItem)
        Bind(TT(MaterialEditActivityModelSaveMaterialBind())) with Singleton(saveMaterialScope.scope, saveMaterialScope.contextType, TT(MaterialEditActivityModelSaveMaterialSingleton()), null, true, MaterialEditActivityModelSaveMaterialFactory)
    }
}

/**
 * kodein.context is the activity. ViewModelProvider returns the instance already in that
 * activity's store and calls create only when none exists.
 */
internal object MaterialEditActivityModelUploadFileFactory : (NoArgSimpleBindingKodein<out FragmentActivity>) -> UploadFileViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): UploadFileViewModel = ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
                    // CloudRepository is looked up untagged. The cast to U holds because get only
                    // requests UploadFileViewModel.
                    override fun <U : ViewModel> create(modelClass: Class<U>) = UploadFileViewModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
                }).get(UploadFileViewModel::class.java)
}

/**
 * Same pattern as MaterialEditActivityModelUploadFileFactory, for SaveMaterialViewModel. Both use
 * one store but are keyed by class, so they never collide.
 */
internal object MaterialEditActivityModelSaveMaterialFactory : (NoArgSimpleBindingKodein<out FragmentActivity>) -> SaveMaterialViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): SaveMaterialViewModel = ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
                    override fun <U : ViewModel> create(modelClass: Class<U>) = SaveMaterialViewModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
                }).get(SaveMaterialViewModel::class.java)
}

/**
 * Bound type that callers request to receive the upload view model.
 */
class MaterialEditActivityModelUploadFileBind : TypeReference<UploadFileViewModel>()

class MaterialEditActivityModelSaveMaterialBind : TypeReference<SaveMaterialViewModel>()

/**
 * Context type token: resolving the upload binding needs an activity.
 */
class MaterialEditActivityModelUploadFileScoped : TypeReference<FragmentActivity>()

class MaterialEditActivityModelSaveMaterialScoped : TypeReference<FragmentActivity>()

/**
 * Created type given to Singleton, which must match the bound type.
 */
class MaterialEditActivityModelUploadFileSingleton : TypeReference<UploadFileViewModel>()

class MaterialEditActivityModelSaveMaterialSingleton : TypeReference<SaveMaterialViewModel>()
