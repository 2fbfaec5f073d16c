package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Single-instance repository that forwards task queries to remote, and list, detail and save
 * results to the LiveData getters on local.
 */
class CloudRepository private constructor() : ICloudRepository {

    /**
     * Volatile so a write from one thread, such as an IO coroutine, is seen by readers on other
     * threads.
     */
    @Volatile
    var isLogin = false

    /**
     * Both sources must be assigned before any method runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var local: ILocalCloudDataSource
    private lateinit var remote: IRemoteCloudDataSource


    /**
     * Task queries return remote's LiveData directly, with no caching here, so each call starts a
     * separate fetch.
     */
    override fun getToDo(date: Calendar): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return remote.fetchToDo(date)
    }

    override fun getTaskByDate(date: String): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return remote.fetchTaskByDate(date)
    }

    override fun getTaskByStatus(
        status: Int,
        pageNo: Int,
        sharedContentType: List<Int>?,
        taskType: List<Int>?,
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return remote.fetchTaskByStatus(status, pageNo, sharedContentType, taskType)
    }

    override fun getTaskByMember(
        id: Long,
        date: String,
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        // The remote call takes the date before the member id, the reverse of this method's order.
        return remote.fetchTaskByMember(date, id)
    }

    override fun videoListLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoListData>>> {
        return local.getVideoListLiveData()
    }

    override fun fetchVideoList(
        type: String,
        categoryId: String?,
        pageNo: Int,
        pageSize: Int,
        tags: ArrayList<String>
    ) {
        // Returns at once; the request runs on the IO pool in GlobalScope, so it outlives the
        // caller and is never cancelled with a screen's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchVideoList(
                type,
                categoryId,
                pageNo,
                pageSize,
                tags
            )
        }
    }

    override fun posterListLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterListData>>> {
        return local.getPosterListLiveData()
    }

    override fun fetchPosterDetail(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchPosterDetail(id)
        }

    }

    override fun posterDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>> {
        return local.getPosterDetailLiveData()
    }

    override fun savePoster(poster: PosterSaveEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.savePoster(poster)

        }
    }

    override fun savePosterLivedata(): LiveData<LiveDataEntity<String>> {
        return local.getSavePosterLiveData()
    }

    override fun deletePoster(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.deletePoster(id)
        }
    }

    override fun deletePosterLivedata(): LiveData<LiveDataEntity<String>> {
        return local.getDeletePosterLiveData()
    }

    override fun createPosterSnapshot(id: String, posterAttribute: PosterContent) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.createPosterSnapShot(id, posterAttribute)
        }
    }

    override fun fetchPosteroList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        // Null arguments are passed through unchanged.
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchPosterList(
                keyword,
                categoryId,
                scope,
                sortDir,
                sortField,
                pageNo,
                pageSize
            )
        }
    }

    override fun MaterialListLiveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>> {
        return local.getMaterialListLiveData()
    }

    override fun fetchMaterialList(
        type: String,
        categoryId: String?,
        pageNo: Int,
        pageSize: Int
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchMaterialList(
                type, categoryId, pageNo, pageSize
            )
        }
    }

};
