/*
 * Provides website details from CloudRepository's local source as LiveData, requesting it once and
 * caching the reference. Exceptions routed to the handler are only logged.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlinx.coroutines.CoroutineExceptionHandler

class GetLocalWebsiteViewModel(repository: CloudRepository): BaseViewModel<Pair<String, WebsiteDetailEntity>>(repository) {
    private var getWebsite:LiveData<Pair<String, WebsiteDetailEntity>>? = null
    override val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.e(throwable.message, "javaClass")
    }

    override fun liveData(): LiveData<Pair<String, WebsiteDetailEntity>> {
        // Only the first call reaches the repository; later calls return the same LiveData
        // instance.
        if(getWebsite == null) getWebsite = repository.getLocalwebsiteDetailLiveData()
        return getWebsite!!
    }

}
