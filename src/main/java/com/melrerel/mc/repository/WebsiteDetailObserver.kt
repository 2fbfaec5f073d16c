/*
 * Republishes each website-detail response, then records it locally. Missing data or content sets
 * the website status false. Otherwise the data is stamped with the repository's salesId, saved,
 * and the status set true.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebsiteDetailObserver(private val repository: CloudRepository) : Observer<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>> {
    override fun onChanged(t: Pair<String, CloudResponseEntity<WebsiteDetailEntity>>) {
        GlobalScope.launch(repository.handler){
            repository.local.publishGetWebsiteDetailLiveData(t)
            // The response code is not checked; only the presence of content decides the branch.
            if(t.second.data?.content == null){
                repository.local.saveWebsiteStatus(false)
            }else{
                // Stamped before saving so the stored copy carries the current salesId.
                t.second.data?.salesId = repository.salesId
                repository.local.saveWebsiteDetail(t.second.data!!)
                repository.local.saveWebsiteStatus(true)
            }
        }
    }
}
