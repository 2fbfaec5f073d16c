/*
 * Declares nine TypeReference subclasses, three per view model (bound type, FragmentActivity
 * context, created type), plus a function object that passes the activity and a
 * CaseDetailViewModel-building lambda to KotlinViewModelProvider.of.
 */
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
class CaseDetailViewModelBind : TypeReference<CaseDetailViewModel>()
/**
 * All three context tokens capture the same FragmentActivity type and differ only as classes.
 */
class CaseDetailViewModelScoped : TypeReference<FragmentActivity>()
class CaseDetailViewModelSingleton : TypeReference<CaseDetailViewModel>()
class CaseDetailCaseDeleteBind : TypeReference<CaseDeleteViewModel>()
class CaseDetailCaseDeleteScoped : TypeReference<FragmentActivity>()
class CaseDetailCaseDeleteSingleton : TypeReference<CaseDeleteViewModel>()
class CaseDetailCreateSnapshotBind : TypeReference<CreateSnapshotViewModel>()
class CaseDetailCreateSnapshotScoped : TypeReference<FragmentActivity>()
class CaseDetailCreateSnapshotSingleton : TypeReference<CreateSnapshotViewModel>()

/**
 * An object implementing the function type, so it can be given directly as a binding's creator; it
 * holds no state.
 */
internal object CaseDetailFragmentViewModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> CaseDetailViewModel {
    /**
     * instance() takes its type from CaseDetailViewModel's constructor parameter and resolves it
     * from the binding's container.
     */
    override fun invoke(subDI: NoArgSimpleBindingKodein<out FragmentActivity>): CaseDetailViewModel =
        KotlinViewModelProvider.of(subDI.context) { CaseDetailViewModel(subDI.instance()) }
}
