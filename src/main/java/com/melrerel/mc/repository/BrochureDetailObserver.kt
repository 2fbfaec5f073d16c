/*
 * Hands each brochure detail emission, a String paired with a cloud response, to the repository's
 * local store on an IO coroutine, so the delivering thread returns at once.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BrochureDetailObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<BrochureDetailEntity>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<BrochureDetailEntity>>) {
        // GlobalScope ties this write to no lifecycle, so it still runs after the observer is
        // removed.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishBrochureDetailData(value)
        }
    }
}
