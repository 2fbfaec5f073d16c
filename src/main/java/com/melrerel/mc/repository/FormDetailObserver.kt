/*
 * Hands each form detail emission, unchanged, to the repository's local publisher inside an IO
 * coroutine, so publishing runs off the delivering thread.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FormDetailObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<FormDetailEntity>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<FormDetailEntity>>) {
        // Separate coroutines per emission give no ordering guarantee between consecutive
        // publishes.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishFormDetail(value)
        }
    }
}
