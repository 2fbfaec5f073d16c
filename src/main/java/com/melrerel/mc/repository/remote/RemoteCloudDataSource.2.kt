package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.GetPosterListEntity
import com.melrerel.mc.modules.GetVideoListEntity
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.log

/**
 * Results are delivered through LiveData with postValue, so calls may run off the main thread.
 * Values posted in quick succession may reach observers only as the last one. Sub types are
 * returned directly instead.
 */
class RemoteCloudDataSource(private val services: ICloudService) : IRemoteCloudDataSource {
    private val _videoListLiveData: MutableLiveData<Pair<String, CloudResponseEntity<VideoListData>>> = MutableLiveData()
    private val _posterListLiveData: MutableLiveData<Pair<String, CloudResponseEntity<PosterListData>>> = MutableLiveData() //海报列表
    private val _posterDetailLiveData: MutableLiveData<Pair<String, CloudResponseEntity<PosterDetailData>>> = MutableLiveData() //海报详情
    private val _savePosterLiveData: MutableLiveData<LiveDataEntity<String>> = MutableLiveData()  //添加海报
    private val _deletePosterLiveData: MutableLiveData<LiveDataEntity<String>> = MutableLiveData()  //删除海报

    /**
     * 说明:获取子分类数据
     */
    override suspend fun fetchSubTypeData(type: String, mainType: String): CloudResponseEntity<List<SubTypeData>> {
        return try {
            val map = mutableMapOf<String, String>().apply {
                put("type", mainType)
                put("scope", type)
            }

            val entity = services.getSubType(map)
            // A null response throws here and is turned into an entity that carries only the
            // message.
            entity!!
        } catch (e: Exception) {
            handleException(e)
            CloudResponseEntity<List<SubTypeData>>(
                message = e.toString()
            )
        }
    }


    override val videoListLiveData: LiveData<Pair<String, CloudResponseEntity<VideoListData>>>
        get() = _videoListLiveData

    /**
     * 说明:获取列表数据
     */
    override suspend fun fetchVideoList(
        type: String,
        categoryId: String,
        pageNo: Int,
        pageSize: Int,
        tags: ArrayList<String>
    ) {
        try {
            val entity =
                GetVideoListEntity(type, if (categoryId == "all") null else categoryId, pageNo, pageSize)
            val response = services.getVideoList(entity)
            _videoListLiveData.postValue(Pair(type + categoryId, response))
        } catch (e: Exception) {
            _videoListLiveData.postValue(
                Pair(
                    type + categoryId, CloudResponseEntity(
                        code = -1,
                        message = "接口请求失败,请检查您的网络"
                    )
                )
            )
            handleException(e)
        }
    }

    override val posterListLiveData: LiveData<Pair<String, CloudResponseEntity<PosterListData>>>
        get() = _posterListLiveData

    /**
     * 说明:获取海报列表数据
     */
    override suspend fun fetchPosterList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        try {
            "tag_http".log("request " + categoryId)

            val entity =
                GetPosterListEntity(keyword, if (categoryId == "all") null else categoryId, scope, sortDir, sortField, pageNo, pageSize)
            val response = services.getPosterList(entity)
            "tag_http".log("response " + response)

            // Observers match results by this key. A null categoryId still concatenates, giving
            // "10null".
            _posterListLiveData.postValue(Pair("10" + categoryId, response))
        } catch (e: Exception) {
            _posterListLiveData.postValue(
                Pair(
                    "10" + categoryId, CloudResponseEntity(
                        code = -1,
                        message = "接口请求失败，请检查您的网络"
                    )
                )
            )
            handleException(e)
        }
    }

    override val posterDetailLiveData: LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>
        get() = _posterDetailLiveData
    override val savePosterLiveData: LiveData<LiveDataEntity<String>>
        get() = _savePosterLiveData
    override val deletePosterLiveData: LiveData<LiveDataEntity<String>>
        get() = _deletePosterLiveData

    /**
     * 说明:获取海报详情
     */
    override suspend fun fetchPosterDetail(id: String) {
        try {
            val map = mutableMapOf<String, String>().apply {
                put("id", id)
            }
            val response = services.getPosterDetail(map)
            _posterDetailLiveData.postValue(Pair("10" + id, response))
        } catch (e: Exception) {
            // Unlike the list fetches, a failure posts code -1 with an empty message.
            _posterDetailLiveData.postValue(Pair("10" + id, CloudResponseEntity(code = -1, message = "")))
            handleException(e)
        }
    }

    /**
     * 说明:添加海报
     */
    override suspend fun savePoster(
        poster: PosterSaveEntity
    ) {
        "posterActivity".log("PosterSaveEntity" +poster);
        // The request is outside the try, so a failed call reaches the caller instead of being
        // posted; only the result handling below is guarded.
        val entity = services.savePoster(poster)
        "posterActivity".log("response" +entity);
        try {
            // A result is posted only when checkToken returns true; otherwise observers receive
            // nothing for this save.
            if (checkToken(entity.code, entity.message)) {
                _savePosterLiveData.postValue(LiveDataEntity(parseError(entity), entity.data))
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * 删除海报
     */
    override suspend fun deletePoster(id: String) {
        val map = mutableMapOf<String, String>().apply {
            put("id", id)
        }
        // As in savePoster, a failed request reaches the caller; only the result handling is
        // guarded.
        val entity = services.deletePoster(map)
        "posterActivity".log("response" +entity);
        try {
            // Nothing is posted unless checkToken returns true.
            if (checkToken(entity.code, entity.message)) {
                _deletePosterLiveData.postValue(LiveDataEntity(parseError(entity), entity.data))
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }


}
