package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.AddLabelEntity
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.TagUpdateEntity
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.net.ICloudFileService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.log

class RemoteCloudDataSource private constructor(
        private val services: ICloudService,
        private val fileService: ICloudFileService
) : IRemoteCloudDataSource {

    /**
     * 创建快照
     */
    private val _createSnapshotLiveData =
            MutableLiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>()

    override suspend fun createSnapShot(type: String, id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val response = when (type) {
                "1" -> services.createSnapshot(map) //文章
                "5" -> services.createCaseSnapshot(map) //案例
                "6" -> services.createBrochureSnapshot(map) //宣传册
                "8" -> services. createFormSnapshot(map) //表单模版
                "7" -> fileService.createFileSnapshot(map) //办公文件
                else -> CloudResponseEntity(0, "success", SnapShotCreateEntity("", ""))
            }
            log("tag_http", "createSnapShot response='$response'")
            // Results go out keyed by type followed by id, so type "1" with id "42" becomes "142".
            // Observers of this shared LiveData use the key to match a result to their own
            // request.
            _createSnapshotLiveData.postValue(Pair(type + id, response))
        } catch (e: Exception) {
            // A failure is posted under the same key as a success would be, with code -1, so an
            // observer waiting on that key is never left without a result.
            _createSnapshotLiveData.postValue(
                    Pair(
                            type + id,
                            CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                                              )
                                             )
            handleException(e)
        }
    }

    /**
     * 创建素材快照
     */
    override suspend fun createMaterialSnapShot(data: MaterialCreateSnapshotEntity) {
        try {
            val response = services.createMaterialSnapshot(data)
            // Material snapshots share the snapshot LiveData and use the fixed prefix "11" in
            // place of a type.
            _createSnapshotLiveData.postValue(Pair("11" + data.id, response))
        } catch (e: Exception) {
            _createSnapshotLiveData.postValue(
                    Pair("11" + data.id, CloudResponseEntity(-1, "接口请求失败，请检查您的网络"))
                                             )
            handleException(e)
        }
    }

    /**
     * 创建资讯快照
     */
    override suspend fun createNewsSnapShot(data: NewsCreateSnapshotEntity) {
        try {
            val response = services.createNewsSnapshot(data)
            // News snapshots use the fixed prefix "3" in the shared key.
            _createSnapshotLiveData.postValue(Pair("3" + data.id, response))
        } catch (e: Exception) {
            _createSnapshotLiveData.postValue(
                    Pair("3" + data.id, CloudResponseEntity(-1, "接口请求失败,请检查您的网络"))
                                             )
            handleException(e)
        }
    }

    override fun loadContentLabel() = services.loadContentLabel()

    override fun addContentLabels(mainType: String, id: String, tags: List<TagUpdateEntity>): CloudLiveData<CloudResponseEntity<Any>>? {
        val data = AddLabelEntity(id, tags)

        // Type "2" (video) and type "3" (news) have label endpoints here but no snapshot branch
        // above. An unmatched type returns null and sends no request.
        val ld = when(mainType) {
            // Article
            "1" -> { services.addArticleLabels(data) }
            // Video
            "2" -> services.addVideoLabels(data)
            // News
            "3" -> services.addNewsLabels(data)
            // Case
            "5" -> services.addCaseLabels(data)
            // Brochure
            "6" -> services.addBrochureLabels(data)
            // Form
            "8" -> services.addFormLabels(data)
            // 文件
            "7" -> fileService.addFileLabels(data)
            else -> null
        }

        return ld
    }

    private val _videoDetailLiveData =
            MutableLiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>()

    override fun getVideoDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>> =
            _videoDetailLiveData

    override suspend fun getVideoDetails(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val response = services.getVideoDetail(map)
            log("tag_http", "getVideoDetails  response=$response")
            // The key prefix "videodetail" keeps one video's result apart from another's.
            _videoDetailLiveData.postValue(Pair("videodetail" + id, response))
        } catch (e: Exception) {
            _videoDetailLiveData.postValue(
                    Pair("videodetail" + id, CloudResponseEntity(-1, "接口请求失败,请检查您的网络"))
                                          )
            handleException(e)
        }
    }

    private val _deleteVideoLiveData =
            MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    override fun getDeleteVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return _deleteVideoLiveData
    }

    override suspend fun deleteVideo(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val response = services.deleteVideo(map)
            _deleteVideoLiveData.postValue(Pair("deleteVideo" + id, response))
        } catch (e: Exception) {
            _deleteVideoLiveData.postValue(
                    Pair("deleteVideo" + id, CloudResponseEntity(-1, "接口请求失败,请检查您的网络"))
                                          )
            handleException(e)
        }
    }
}
