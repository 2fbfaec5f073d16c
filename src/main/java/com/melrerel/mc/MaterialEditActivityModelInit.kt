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
        // Each view model is a singleton per activity lifecycle. The two scopes keep the upload
        // and save instances apart.
        val scope1 = Kodein.BindBuilder.WithScope.Impl(TT(MaterialEditActivityModelScoped1()), AndroidLifecycleScope.multiItem)
        Bind(TT(MaterialEditActivityModelBind1())) with Singleton(scope1.scope, scope1.contextType, TT(MaterialEditActivityModelSingleton1()), null, true, MaterialEditActivityModelFactory1)

        val scope2 = Kodein.BindBuilder.WithScope.Impl(TT(MaterialEditActivityModelScoped2()), AndroidLifecycleScope.multiItem)
        Bind(TT(MaterialEditActivityModelBind2())) with Singleton(scope2.scope, scope2.contextType, TT(MaterialEditActivityModelSingleton2()), null, true, MaterialEditActivityModelFactory2)
    }
}

/**
 * Goes through the activity's ViewModelStore, so a new activity after recreation gets the stored
 * model, not a new one.
 */
internal object MaterialEditActivityModelFactory1 : (NoArgSimpleBindingKodein<out FragmentActivity>) -> UploadFileViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): UploadFileViewModel = ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
                    // The cast holds only because get() asks for UploadFileViewModel.
                    // CloudRepository comes from the untagged binding.
                    override fun <U : ViewModel> create(modelClass: Class<U>) = UploadFileViewModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
                }).get(UploadFileViewModel::class.java)
}

/**
 * Same pattern as Factory1 for SaveMaterialViewModel. Both use one store but are keyed by class,
 * so they never collide.
 */
internal object MaterialEditActivityModelFactory2 : (NoArgSimpleBindingKodein<out FragmentActivity>) -> SaveMaterialViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): SaveMaterialViewModel = ViewModelProvider(kodein.context, object : ViewModelProvider.Factory {
                    override fun <U : ViewModel> create(modelClass: Class<U>) = SaveMaterialViewModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
                }).get(SaveMaterialViewModel::class.java)
}

/**
 * These tokens work only as subclasses of TypeReference, which keeps the generic argument that TT
 * reads.
 */
class MaterialEditActivityModelBind1 : TypeReference<UploadFileViewModel>()

class MaterialEditActivityModelBind2 : TypeReference<SaveMaterialViewModel>()

class MaterialEditActivityModelScoped1 : TypeReference<FragmentActivity>()

class MaterialEditActivityModelScoped2 : TypeReference<FragmentActivity>()

class MaterialEditActivityModelSingleton1 : TypeReference<UploadFileViewModel>()

class MaterialEditActivityModelSingleton2 : TypeReference<SaveMaterialViewModel>()
