/*
 * Forwards each case-detail save response unchanged to repository.local's publisher from a
 * GlobalScope coroutine that uses repository.handler as its context.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CaseDetailSaveObserver(val repository: CloudRepository): Observer<Pair<String, CloudResponseEntity<CaseDetailEntity>>>{
    override fun onChanged(t: Pair<String, CloudResponseEntity<CaseDetailEntity>>) {
        GlobalScope.launch(repository.handler) {
            repository.local.publishSaveCaseDetail(t)
        }
    }
}
