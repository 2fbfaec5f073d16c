/*
 * Forwards each main count update to the repository's local store, moving the write onto the IO
 * dispatcher.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.MainCountData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MainCountObserver(private val repository: CloudRepository) :
    Observer<MainCountData> {
  override fun onChanged(countData: MainCountData) {
    // Each update starts its own coroutine, so two writes can overlap on the IO pool.
    GlobalScope.launch(Dispatchers.IO) {
      repository.local.publishMainCountData(countData)
    }
  }
}
