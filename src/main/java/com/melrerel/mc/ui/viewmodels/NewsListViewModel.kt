/*
 * Hands the repository's news list LiveData to BaseViewModel's consumers. Each value pairs a
 * String with a CloudResponseEntity of NewsListData. The repository is queried only on the first
 * call to liveData, and the result is cached for later ones. The overriding handler logs coroutine
 * failures with a fixed tag.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NewsListViewModel(repository: CloudRepository) :
    BaseViewModel<Pair<String, CloudResponseEntity<NewsListData>>>(repository) {
    override val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The literal "javaClass" is used as the tag, so log lines do not carry the class
            // name.
            exception.e(exception.message, "javaClass")
        }
    }

    private var newslist: LiveData<Pair<String, CloudResponseEntity<NewsListData>>>? = null

    /**
     * Caching in newslist means a second call does not request a new LiveData from the repository,
     * and existing observers stay attached to the same stream.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>>> {
        if (null == newslist) newslist = repository.newsListLiveData()
        return newslist as LiveData<Pair<String, CloudResponseEntity<NewsListData>>>
    }
}
