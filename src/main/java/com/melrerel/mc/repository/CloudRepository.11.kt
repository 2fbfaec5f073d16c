package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.WxTokenEntity
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Forwards each call to either the local or the remote data source; it adds no caching or merging
 * of its own.
 */
class CloudRepository(
    val local: ILocalCloudDataSource,
    val remote: IRemoteCloudDataSource
) : ICloudRepository {

    /**
     * Card share history is only read from the local source; unlike the website list, this class
     * has no call that requests it from the remote source.
     */
    override fun getCardShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> = local.getCardShareListLiveData()
    override fun getWebsiteShareHistory() {
        // Fire-and-forget on Dispatchers.IO: the call returns at once, and GlobalScope ties the
        // request to no lifecycle, so it keeps running after the caller is gone.
        GlobalScope.launch(Dispatchers.IO) {
            remote.getWebsiteShareHistory()
        }
    }
    override fun getWebsiteShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> = local.getWebsiteShareListLiveData()
    override fun getShareDetailVisitorList(params: GetVisitorDetailEntity): CloudLiveData<CloudResponseEntity<List<VisitorEntity>>> = remote.getShareDetailVisitorList(params)
    override fun getShareDetailCollectionData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<ShareDetailCollectionData>> = remote.getShareDetailCollectionData(params)
    override fun getMaterialDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<MaterialDetailData>>  = remote.getMaterialDetailData(params)
    override fun getNewsDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<NewsDetailEntity>> = remote.getNewsDetailData(params)
    // The switches are sent wrapped under the "onoff" key
    override fun setNotificationConfig(params: Map<String, Boolean>): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>> = remote.setNotificationConfig(mapOf("onoff" to params))
    override fun getNotificationConfig(): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>> = remote.getNotificationConfig()
    override fun publisTask(params: TaskAddEntity): CloudLiveData<CloudResponseEntity<Long>> = remote.publishTask(params)
    override fun getShareConfig(params: Map<String, String?>):CloudLiveData<CloudResponseEntity<GetShareConfigureEntity>>  = remote.getShareConfig(params)
    override fun getUserInfo(): CloudLiveData<CloudResponseEntity<UserInfoEntity>> = remote.getUserInfo()
    override fun reportEvent(params: EventReportEntity): CloudLiveData<CloudResponseEntity<String>>  = remote.reportEvent(params)
    override fun editTask(params: TaskAddEntity): CloudLiveData<CloudResponseEntity<String>>  = remote.editTask(params)
    override fun getShortLink(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>> = remote.getShortLink(params)
    override fun getEditTaskDetail(id: Long): CloudLiveData<CloudResponseEntity<TaskAddEntity>> = remote.getEditTaskDetail(id)
    override fun reportTask(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>> = remote.reportTask(params)
    /**
     * Unlike the other remote calls, the token result is not wrapped in CloudResponseEntity.
     */
    override fun getWxToken(grant_type: String, appid: String, secret: String): CloudLiveData<WxTokenEntity> = remote.getWxToken(grant_type, appid, secret)
    override fun getCardLogo(cropId: String): CloudLiveData<CloudResponseEntity<String>> = remote.getCardLogo(cropId)
    override fun historyReportTask(params: Map<String, String?>) {
        // No dispatcher is given, so this and the other GlobalScope launches below run on
        // Dispatchers.Default; an exception thrown inside goes to the uncaught-exception handler,
        // not to the caller.
        GlobalScope.launch {
            remote.reportHistoryTask(params)
        }
    }
    override fun historyReportEvent(params: EventReportEntity) {
        GlobalScope.launch {
            remote.reportHistoryEvent(params)
        }
    }
    /**
     * Each local save, read and delete runs in its own coroutine, so calling saveLocalEventReport
     * and then deleteLocalEventReport does not guarantee they reach the local source in that
     * order.
     */
    override fun saveLocalTaskReport(data: TaskReportEntity) {
        GlobalScope.launch {
            local.saveTaskReport(data)
        }
    }

    override fun getLocalTaskReport(flag: Long) {
        GlobalScope.launch {
            local.getTaskReport(flag)
        }
    }

    override fun saveLocalEventReport(data: EventReportEntity) {
        GlobalScope.launch {
            local.saveEventReport(data)
        }
    }

    override fun getLocalEventReport(flag: Long) {
        GlobalScope.launch {
            local.getEventReport(flag)
        }
    }

    override fun deleteLocalEventReport(id: Long) {
        GlobalScope.launch {
            local.deleteEventReport(id)
        }
    }
}
