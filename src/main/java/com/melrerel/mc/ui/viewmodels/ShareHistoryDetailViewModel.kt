/*
 * Loads a shared item's visitor list and its collection summary from CloudRepository and
 * republishes each result on a LiveData the UI observes. Each load method builds its request,
 * observes the repository result and handles three outcomes. Success hands the response to a
 * coroutine that posts it. A request failure posts the server's code and message with null data,
 * and any other failure posts code -1 with a fixed message.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.e
import java.lang.ref.SoftReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareHistoryDetailViewModel(lifeOwner: LifecycleOwner, val repository: CloudRepository) :
    ViewModel() {

    val shareHistoryLiveData: MutableLiveData<CloudResponseEntity<List<VisitorEntity>>> =
        MutableLiveData()
    val shareCollectionLiveData: MutableLiveData<CloudResponseEntity<ShareDetailCollectionData>> =
        MutableLiveData()
    /**
     * Logs any exception thrown inside the coroutines started by the two post helpers, tagged with
     * this class's name.
     */
    val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                e(exception, exception.message, this@ShareHistoryDetailViewModel.javaClass.name)
            }
        }

    var lifecycleOwner: SoftReference<LifecycleOwner> = SoftReference(lifeOwner)
        private set

    /**
     * Page size is fixed at "20"; null lastShareTime or lastEventId values go into the request
     * unchanged.
     */
    fun loadVisitors(contentId: String, lastShareTime: String?, lastEventId: String?, type: Int) {
        val mEntity =
            GetVisitorDetailEntity(
                contentId = contentId,
                lastShareTime = lastShareTime,
                lastEventId = lastEventId,
                pageSize = "20",
                type = type
            )
        // The observer has no lifecycle owner, so it gets every result whether or not any UI is
        // active.
        repository.getShareDetailVisitorList(params = mEntity).observeForever {
            onSuccess {
                handleVisitorsAndPostValue(it)
            }
            onRequestFailed { errorCode, errorMessage ->
                shareHistoryLiveData.postValue(CloudResponseEntity<List<VisitorEntity>>(
                    errorCode,
                    errorMessage,
                    null
                ))
            }
            // Code -1 marks failures that carry no server error code, setting them apart from
            // onRequestFailed results.
            onFailed {
                shareHistoryLiveData.postValue(CloudResponseEntity<List<VisitorEntity>>(
                    -1,
                    "服务器开小差了！",
                    null
                ))
            }
        }
    }

    /**
     * A null response posts nothing, so observers see no update for that request. postValue is
     * used because this runs in a background coroutine.
     */
    private fun handleVisitorsAndPostValue(response: CloudResponseEntity<List<VisitorEntity>>?) {
        GlobalScope.launch(handler) {
            response?.let {
                shareHistoryLiveData.postValue(it)
            }
        }
    }

    /**
     * The repository takes its parameters as a string map keyed "snapshotId" and "contentType".
     */
    fun loacCollectionData(snapshotId: String, contentType: String) {
        val entityMap = mutableMapOf<String, String>()
        entityMap["snapshotId"] = snapshotId
        entityMap["contentType"] = contentType
        repository.getShareDetailCollectionData(entityMap).observeForever {
            onSuccess {
                handleCollectionDataAndPostValue(it)
            }
            onRequestFailed { errorCode, errorMessage ->
                shareCollectionLiveData.postValue(CloudResponseEntity<ShareDetailCollectionData>(
                    errorCode,
                    errorMessage,
                    null
                ))
            }
            onFailed {
                shareCollectionLiveData.postValue(CloudResponseEntity<ShareDetailCollectionData>(
                    -1,
                    "服务器开小差了！",
                    null
                ))
            }
        }
    }

    /**
     * Same as handleVisitorsAndPostValue: a null response leaves shareCollectionLiveData
     * unchanged.
     */
    private fun handleCollectionDataAndPostValue(resonse: CloudResponseEntity<ShareDetailCollectionData>?) {
        GlobalScope.launch(handler) {
            resonse?.let {
                shareCollectionLiveData.postValue(it)
            }
        }
    }
}
