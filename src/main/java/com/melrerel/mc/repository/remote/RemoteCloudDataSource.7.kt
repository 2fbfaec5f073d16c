package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.GetVisitorEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.SubmitArticleLinksEntity
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.net.ICloudFileService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.RequestRunningException
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.log
import retrofit2.HttpException
import java.io.IOException

class RemoteCloudDataSource(
    private val services: ICloudService,
    private val fileService: ICloudFileService
) : IRemoteCloudDataSource {

    /**
     * Guards against overlapping page loads. While it is true, fetchVisitorListEx reports
     * RequestRunningException instead of loading.
     */
    private var isVisitorListProgress = false

    /**
     * Pages from successive calls are appended here until a call with neither paging key clears
     * it.
     */
    private val visitorMemoryCache = mutableListOf<VisitorEntity>()

    private val _visitorListLiveData = MutableLiveData<Pair<String, List<VisitorEntity>>>()
    private val _articleDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>()

    /**
     * Loads a page of visitors into the memory cache and publishes the cache.
     * Returns true when the page was loaded, or when another load is already running.
     */
    override suspend fun fetchVisitorListEx(lastEventId: String?, lastShareTime: String?, pageSize: Int): Boolean {
        // The busy case posts an error yet returns true, so callers do not treat it as a failed
        // load.
        if (isVisitorListProgress) {
            getVisitorListResult().offer(ResponseResult.Error(RequestRunningException()))
            return true
        }
        isVisitorListProgress = true
        // A request without paging keys starts a fresh list
        if (lastEventId == null && lastShareTime == null) {
            visitorMemoryCache.clear()
        }
        // Stays false when data is null or an IO/HTTP error is caught, so the caller gets false.
        var success = false
        try {
            val response = services.getVisitor(GetVisitorEntity(lastEventId, lastShareTime, pageSize))
            val data = response.data
            // A response without data counts as a failure, not an empty page.
            if (data == null) {
                getVisitorListResult().offer(ResponseResult.Error(Exception()))
            } else {
                visitorMemoryCache.addAll(data)
                // Publishes the whole accumulated cache, not just this page.
                getVisitorListResult().offer(ResponseResult.Success(visitorByEventId()))
                success = true
            }
        } catch (e: IOException) {
            handleException(e)
            getVisitorListResult().offer(ResponseResult.Error(e))
        } catch (e: HttpException) {
            handleException(e)
            getVisitorListResult().offer(ResponseResult.Error(e))
        }
        // Cleared after success and after the handled failures alike, so the next page request can
        // run.
        isVisitorListProgress = false
        return success
    }

    private fun visitorByEventId(): List<VisitorEntity> {
        // Returns the cache list itself, not a copy.
        return visitorMemoryCache
    }

    override suspend fun fetchVisitorList(lastEventId: String?, lastShareTime: String?, pageSize: Int) {
        isVisitorListProgress = true
        try {
            val response = services.getVisitor(GetVisitorEntity(lastEventId, lastShareTime, pageSize))
            // When checkToken fails, nothing is posted. A null data field throws at the !! below,
            // and the catch then posts "-1" with an empty list.
            if (checkToken(response.code, response.message)) {
                _visitorListLiveData.postValue(Pair(parseError(response).code().toString(), response.data!!))
            }
        } catch (e: Exception) {
            _visitorListLiveData.postValue(Pair("-1", ArrayList()))
            handleException(e)
        }
    }

    override fun getArticleDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>> = _articleDetailLiveData

    /**
     * 请求文章详情
     */
    override suspend fun fetchArticleDetail(content: DetailRequestEntity) {
        try {
            // A LinkedHashMap keeps the parameters in insertion order. salesId is sent as its
            // string form.
            val params = LinkedHashMap<String, String>().apply {
                this["id"] = content.id
                this["corpid"] = content.corpid
                this["salesId"] = content.salesId.toString()
            }
            val response = services.getArticleDetail(params)
            // The "article<id>" key lets observers match a result to their request. The failure
            // path posts the same key with code -1.
            _articleDetailLiveData.postValue(Pair("article${content.id}", response))
        } catch (e: Exception) {
            _articleDetailLiveData.postValue(Pair("article${content.id}", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    //添加文章关联数据
    override fun getSubmitArticleLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return _submitArticleLinksLiveData
    }

    override fun getCheckLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        return _checkLinksLiveData
    }

    override fun getCheckFileLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        return _checkFileLinksLiveData
    }

    override suspend fun submitArticleLinks(entity: AddArticleLinksEntity) {
        try {
            val params = SubmitArticleLinksEntity(entity.id, entity.relation)
            val response = services.submitArticleLinks(params)
            // Success and failure share the "articleEdit<id>" key, so observers tell them apart
            // only by the response code.
            _submitArticleLinksLiveData.postValue(Pair("articleEdit${entity.id}", response))
        } catch (e: Exception) {
            _submitArticleLinksLiveData.postValue(Pair("articleEdit${entity.id}", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    override suspend fun checkLinks(entity: LinkCheckEntity, isFile: Boolean) {
        try {
            if (isFile) {
                val response = fileService.checkFileLinks(entity)
                "tag_http".log("checkFileLinks response='$response'")
                // File link checks go to their own stream, separate from plain link checks.
                _checkFileLinksLiveData.postValue(Pair("checkFileLinks", response))
            } else {
                val response = services.checkLinks(entity)
                "tag_http".log("checkLinks response='$response'")
                _checkLinksLiveData.postValue(Pair("checkLinks", response))
            }

        } catch (e: Exception) {
            _checkLinksLiveData.postValue(Pair("checkLinks", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    override fun getCreateSnapshotLiveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>> {
        return _createSnapshotLiveData
    }

    private val _submitArticleLinksLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _checkLinksLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>()

    private val _checkFileLinksLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>()

    private val _createSnapshotLiveData = MutableLiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>()
}
