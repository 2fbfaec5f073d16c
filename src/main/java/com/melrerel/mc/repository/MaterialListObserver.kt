/*
 * Hands each received material list pair to the repository's local store on an IO coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MaterialListObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<MaterialListData>>> {
  override fun onChanged(pair: Pair<String, CloudResponseEntity<MaterialListData>>) {
    // The launch returns immediately, so an exception thrown inside publishMaterialList goes to
    // GlobalScope's default uncaught-exception handling, not back to onChanged.
    GlobalScope.launch(Dispatchers.IO) {
      repository.local.publishMaterialList(pair)
    }
  }
}
