/*
 * Hands each received case-and-form list pair to the repository's local store on an IO coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CaseListObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
  override fun onChanged(pair: Pair<String, CloudResponseEntity<CaseAndFormListData>>) {
    // GlobalScope is bound to no lifecycle, so a launched write keeps running after the observer
    // is removed.
    GlobalScope.launch(Dispatchers.IO) {
      repository.local.publishCaseList(pair)
    }
  }
}
