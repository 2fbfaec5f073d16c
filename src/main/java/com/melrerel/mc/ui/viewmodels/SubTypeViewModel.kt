/*
 * Exposes the repository's sub-type stream, a pair of a string and a list of SubTypeData, to the
 * UI through liveData(). A fetch can be started in viewModelScope with the type and main type. Any
 * exception thrown inside that coroutine is routed to the shared handler, which logs it.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.e
import com.melrerel.module_common.extensions.log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SubTypeViewModel constructor(repository: CloudRepository) :
  BaseViewModel<Pair<String, List<SubTypeData>>>(repository) {
  private var subType: LiveData<Pair<String, List<SubTypeData>>>? = null
  /**
   * Installed on coroutines launched with it, so a failure inside them is logged through e rather
   * than left uncaught.
   */
  override val handler: CoroutineExceptionHandler =
    object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        e(exception, exception.message, "javaClass")
      }
    }

  private fun fetchSubTypeData(type: String, mainType: String) {
    viewModelScope.launch(handler) {
      log("viewModel", "start fetch sub")
      repository.fetchSubtypeList(type, mainType)
    }
  }

  override fun liveData(): LiveData<Pair<String, List<SubTypeData>>> {
    // Created on first call and cached, so every later call returns the same repository LiveData
    // instance.
    if (subType == null)
      subType = repository.subTypeListLiveData()
    return subType!!
  }

}
