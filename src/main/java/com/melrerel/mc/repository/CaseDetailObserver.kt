/*
 * Forwards each case detail emission, the whole String and response pair, to the repository's
 * local side from an IO coroutine rather than the observing thread.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CaseDetailObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<CaseDetailEntity>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<CaseDetailEntity>>) {
        // A launch per call means overlapping publishes can run concurrently on the IO pool.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishCaseDetail(value)
        }
    }
}
