/*
 * Gives the UI a stream of article list results, each paired with a string, taken from the
 * repository. The stream is requested on the first liveData call and then cached, so every
 * observer shares one instance. A private routine asks the repository for a subtype list in a
 * coroutine whose failures reach this class's handler.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import com.melrerel.module_common.extensions.log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ArticleListViewModel(repository: CloudRepository): BaseViewModel<Pair<String, CloudResponseEntity<ArticleListData>>>(repository) {
    /**
     * Replaces the base handler, so failures in coroutines launched with it, fetchData's included,
     * are logged with the fixed string "javaClass" rather than the class name.
     */
    override val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                e(exception, exception.message, "javaClass")
            }
        }

    private fun fetchSubTypeData(type: String, mainType: String) {
        // Runs on the view model scope, so the request is cancelled when the view model is
        // cleared.
        viewModelScope.launch(handler) {
            "viewModel".log("start fetch sub")
            repository.fetchSubtypeList(type, mainType)
        }
    }

    private var articleList: LiveData<Pair<String, CloudResponseEntity<ArticleListData>>>? = null

    /**
     * Lazy: the first call stores the repository's stream, and later calls return that same
     * instance.
     */
    override fun liveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>>> {
        if (articleList == null) articleList = repository.articleListLiveData()
        return articleList!!
    }
}
