/*
 * Exposes article detail as LiveData pairing a string with an ArticleDetailData response. The
 * repository's LiveData is taken on the first liveData call and cached in articleDetail for later
 * calls.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.CoroutineExceptionHandler

class ArticleDetailViewModel(repository: CloudRepository) : BaseViewModel<Pair<String, CloudResponseEntity<ArticleDetailData>>>(repository) {
    private var articleDetail: LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>? = null
    override val handler: CoroutineExceptionHandler = ArticleDetailExceptionHandler(CoroutineExceptionHandler)

    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>> {
        if (articleDetail == null) {
            articleDetail = repository.articleDetailLiveData()
        }
        // The cast is needed because a mutable property cannot be smart-cast to non-null after the
        // null check.
        return articleDetail as LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>
    }
}
