package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * Repository over a local and a remote cloud source. The fetch methods return nothing and start
 * work on GlobalScope, so it is tied to no caller's lifecycle. Results arrive through the matching
 * LiveData getters.
 */
class CloudRepository(
    private val local: ILocalCloudDataSource,
    private val remote: IRemoteCloudDataSource,
    private val handler: CoroutineExceptionHandler
) : ICloudRepository {


    override fun fetchFileList(dirId: String?) {
        GlobalScope.launch(handler) {
            // Serve cached files when present, otherwise load them from the server
            val list = local.findFileFromLocal(dirId.orEmpty())

            // Cached results are published with null as the first element of the pair. The server
            // request gets the original dirId, which may be null, while the cache lookup uses an
            // empty string for null.
            if (list.isNotEmpty()) {
                local.publishFileList(null to list)
            } else {
                remote.fetchFileList(dirId)
            }
        }
    }

    override suspend fun fetchFileListEnterpriseEx(dirId: String?): Flow<ResponseResult?> {
        // The request completes before the flow is returned, so the caller suspends for the whole
        // fetch.
        remote.fetchFileListEnterpriseEx(dirId)
        return remote.filesListEnterpriseResult.asFlow()

    }

    override suspend fun fetchFileListPersonalEx(dirId: String?): Flow<ResponseResult?> {
        remote.fetchFileListPersonalEx(dirId)
        return remote.filesListPersonalResult.asFlow()
    }

    override fun filesLiveData(): LiveData<Pair<String, List<FileEntity>?>> =
        local.filesListLiveData


    override fun fetchFile(id: String) {
        GlobalScope.launch(handler) {
            fetchFileBlock(this, id)
        }
    }

    override fun fileDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>?>> =
        local.fileDetailLiveData


    override fun articleDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>?>> {
        return local.articleDetailLiveData
    }

    override fun fetchArticleDetail(content: DetailRequestEntity) {
        "viewModel".log("startArticle")
        GlobalScope.launch(handler) {
            remote.fetchArticleDetail(content)
        }
    }

    override fun articleListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>?>> {
        return local.articleListLiveData
    }

    override fun fetchArticleList(scope: String, categoryId: String?, pageNo: Int, pageSize: Int) {
        "viewModel".log("startArticle")
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchArticleList(scope, categoryId, pageNo, pageSize)
        }
    }

    /**
     * Unlike the other LiveData getters, this one comes from the remote source rather than the
     * local one.
     */
    override fun newsListLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>?>> {
        return remote.newsListLiveData
    }

    override fun newsDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsDetailData>?>> {
        return local.newsDetailLiveData
    }

    override fun fetchNewsDetail(newsId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchNewsDetail(newsId)
        }
    }

    override fun fetchBrochureList(
        keyword: String?,
        categoryId: String?,
        sortDir: String?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        "viewModel".log("startBrochure")
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchBrochureList(keyword, categoryId, sortDir, sortField, pageNo, pageSize)
        }
    }


}
