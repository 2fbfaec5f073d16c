/*
 * Builds an ExecutorTaskDetailViewModel from a CloudRepository that it looks up in the Kodein
 * context passed in by the provider.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ExecutorTaskDetailViewModelFactory(private val kodein : NoArgSimpleBindingKodein<*>) : ViewModelProvider.Factory {

  /**
   * modelClass is ignored and the cast is unchecked, so every call returns an
   * ExecutorTaskDetailViewModel.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <U : ViewModel> create(modelClass: Class<U>) =
    ExecutorTaskDetailViewModel(kodein.dkodein.Instance(TT(ExecutorTaskDetailCloudRepositoryType()))) as U
}
