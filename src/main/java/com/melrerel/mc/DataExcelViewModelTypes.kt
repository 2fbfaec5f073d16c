/*
 * Declares tokens and two creators for ExcelViewModel and VisitorRankViewModel, both with a
 * Fragment context. Each creator hands the fragment and a construction lambda to
 * KotlinViewModelProvider.of, and the lambda resolves the single constructor argument from the
 * binding's container by its inferred type.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import com.melrerel.mc.ui.viewmodels.ExcelViewModel
import com.melrerel.mc.ui.viewmodels.VisitorRankViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

// Type tokens and providers of DataExcelViewModelModule.
class DataExcelViewModelBindType : TypeReference<ExcelViewModel>()
/**
 * These context tokens capture Fragment, not FragmentActivity, so the bindings resolve from
 * fragment contexts.
 */
class DataExcelScopeType : TypeReference<Fragment>()
class DataExcelViewModelSingletonType : TypeReference<ExcelViewModel>()
class DataExcelVisitorRankViewModelBindType : TypeReference<VisitorRankViewModel>()
class DataExcelVisitorRankScopeType : TypeReference<Fragment>()
class DataExcelVisitorRankViewModelSingletonType : TypeReference<VisitorRankViewModel>()

internal object DataExcelViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> ExcelViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>): ExcelViewModel =
        KotlinViewModelProvider.of(binding.context) { ExcelViewModel(binding.instance()) }
}

/**
 * Same shape as DataExcelViewModelProvider; only the view-model type differs.
 */
internal object DataExcelVisitorRankViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> VisitorRankViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<out Fragment>): VisitorRankViewModel =
        KotlinViewModelProvider.of(binding.context) { VisitorRankViewModel(binding.instance()) }
}
