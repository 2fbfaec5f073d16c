/*
 * Hands each emitted article-detail pair, unchanged, to the repository's local
 * publishArticleDetail on a background coroutine, so onChanged returns at once.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ArticleDetailObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<ArticleDetailData>>> {
    override fun onChanged(pair: Pair<String, CloudResponseEntity<ArticleDetailData>>) {
        // Every emission starts its own IO coroutine, so two quick emissions may be published
        // concurrently and finish in either order.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishArticleDetail(pair)
        }
    }
}
