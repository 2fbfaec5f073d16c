package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.VideoAddEntity
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every command launches its remote call and returns before that call finishes. Nothing here hands
 * a result back, so callers can read outcomes only through the LiveData getters, which come from
 * local.
 */
class CloudRepository(
    private val local: ILocalCloudDataSource,
    private val remote: IRemoteCloudDataSource,
) : ICloudRepository {
    /**
     * This only prints the stack trace, and only deleteVideo uses it.
     */
    private val handler =
        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    override fun createMaterialSnapshot(data: MaterialCreateSnapshotEntity) {
        // GlobalScope is not tied to any lifecycle, so this call keeps running after the caller is
        // gone.
        GlobalScope.launch(Dispatchers.IO) {
            remote.createMaterialSnapShot(data)
        }
    }

    override fun createNewsSnapshot(date: NewsCreateSnapshotEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.createNewsSnapShot(date)
        }
    }

    override fun videoDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>> {
        return local.getVideoDetailLiveData()
    }

    override fun fetchVideoDetail(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.getVideoDetails(id)
        }
    }

    override fun deleteVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getDeleteVideoLiveData()
    }

    override fun deleteVideo(id: String) {
        // With a handler and no dispatcher, this runs on Dispatchers.Default, not IO. A thrown
        // exception is printed here instead of reaching the thread's uncaught-exception handler,
        // as the other launches' exceptions do.
        GlobalScope.launch(handler) {
            remote.deleteVideo(id)
        }
    }

    override fun addVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getAddVideoLiveData()
    }

    override fun addVideo(data: VideoAddEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.addVideo(data)
        }
    }

    override fun uploadFileLiveData(): LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>> {
        return local.getUploadFileLiveData()
    }

    override fun uploadFile(data: UploadFileEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.uploadFile(data)
        }
    }

    override fun createVideoSnapshot(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.createVideoSnapShot(id)
        }
    }

    override fun submitVideoLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getSubmitVideoLinksLiveData()
    }

    override fun submitVideoLinks(entity: AddArticleLinksEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.submitVideoLinks(entity)
        }
    }

    override fun deleteMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getDeleteMaterialLiveData()
    }

    override fun deleteMaterial(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.deleteMaterial(id)
        }
    }
}
