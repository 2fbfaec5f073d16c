package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.CaseDeleteViewModel
import com.melrerel.mc.ui.viewmodels.CaseDetailViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Type tokens and the detail provider of CaseDetailViewModelModule.
class CaseDetailViewModelBind1 : TypeReference<CaseDetailViewModel>()
class CaseDetailViewModelScoped1 : TypeReference<FragmentActivity>()
class CaseDetailViewModelSingleton1 : TypeReference<CaseDetailViewModel>()
class CaseDetailViewModelBind2 : TypeReference<CaseDeleteViewModel>()
class CaseDetailViewModelScoped2 : TypeReference<FragmentActivity>()
class CaseDetailViewModelSingleton2 : TypeReference<CaseDeleteViewModel>()
class CaseDetailViewModelBind3 : TypeReference<CreateSnapshotViewModel>()
class CaseDetailViewModelScoped3 : TypeReference<FragmentActivity>()
class CaseDetailViewModelSingleton3 : TypeReference<CreateSnapshotViewModel>()

internal object CaseDetailFragmentViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CaseDetailViewModel {
    override fun invoke(subDI: NoArgSimpleBindingKodein<out FragmentActivity>): CaseDetailViewModel =
        KotlinViewModelProvider.of(subDI.context) { CaseDetailViewModel(subDI.instance()) }
}
