/*
 * Builds a DepartmentViewModel from a CloudRepository resolved through the Kodein context that the
 * provider hands in.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class DepartmentViewModelFactory(private val kodein : NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {

  /**
   * modelClass is not consulted and the cast is unchecked, so every call returns a
   * DepartmentViewModel.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <U : ViewModel> create(modelClass: Class<U>) =
    DepartmentViewModel(kodein.dkodein.Instance(TT(DepartmentCloudRepositoryType()))) as U
}
