package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.GetShareHistoryEntity
import com.melrerel.mc.modules.GetTeamDataEntity
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.net.ICloudDataHandleService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.log
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteCloudDataSource(
    private val services: ICloudService,
    private val dataService: ICloudDataHandleService
) : IRemoteCloudDataSource {
    private val _getTeamDataLiveData = MutableLiveData<Pair<String,CloudResponseEntity<List<TeamDataEntity>?>>>()
    private val _shareHistoryListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>?>>>()
    private val _cardShareListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData?>>>()
    private val _websiteShareListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData?>>>()
    private val _getShortUrlLiveData = MutableLiveData<Pair<String,CloudResponseEntity<String?>>>()

    override suspend fun getShortUrl(params: Map<String, String>) {
        try {
            val data = services.getShortUrl(params)
            // postValue keeps only the latest pending value until the main thread runs, so two
            // quick calls may deliver only the second result.
            _getShortUrlLiveData.postValue(Pair("shortUrl",data))
        }catch (e:Exception){
            // Code -1 marks a local failure with no server reply, and the error is posted before
            // handleException so observers always get a result. Cancelling the coroutine also
            // throws an Exception, so a cancelled request posts this too.
            _getShortUrlLiveData.postValue(Pair("shortUrl",CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getShareHistoryListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>?>>> {
        return _shareHistoryListLiveData
    }

    override suspend fun getShareHistory(
        type: String,
        lastShareTime: String,
        lastId: Long?,
        pageSize: Int
    ) {
        try {
            val data = services.getShareHistory(GetShareHistoryEntity(type, lastShareTime, lastId, pageSize))
            "tag_http".log("getShareHistory  response $data")
            // The key carries the type because one LiveData serves every share-history type, so
            // observers match on it to tell the results apart.
            _shareHistoryListLiveData.postValue(Pair("shareHistory$type",data))
        }catch (e: Exception){
          _shareHistoryListLiveData.postValue(Pair("shareHistory$type", CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getCardShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData?>>> {
       return _cardShareListLiveData
    }

    override suspend fun getCardShareHistory() {
        try {
            val data = services.getCardShareHistory()
            "tag_http".log("getCardShareHistory  response $data")
            _cardShareListLiveData.postValue(Pair("cardShareList",data))
        }catch (e: Exception){
            _cardShareListLiveData.postValue(Pair("cardShareList", CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getWebsiteShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData?>>> {
        return _websiteShareListLiveData
    }

    override suspend fun getWebsiteShareHistory() {
        try {
            val data = services.getWebSiteShareHistory()
            "tag_http".log("getWebsiteShareHistory   response $data")
            _websiteShareListLiveData.postValue(Pair("websiteShareList",data))
        }catch (e:java.lang.Exception){
            _websiteShareListLiveData.postValue(Pair("websiteShareList", CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    /**
     * Unlike the suspend calls, these return a fresh CloudLiveData per call and share no state, so
     * callers need no key to match results.
     */
    override fun getShareDetailVisitorList(params: GetVisitorDetailEntity): CloudLiveData<CloudResponseEntity<List<VisitorEntity>?>> {
        return services.getShareDetailVisitorList(params)
    }

    override fun getShareDetailCollectionData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<ShareDetailCollectionData?>> {
        return services.getShareDetailCollectionData(params)
    }

    override fun getMaterialDetailData(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<MaterialDetailData?>> {
        return services.getMaterialDetail(params)
    }

    override fun getNewsDetailData(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<NewsDetailEntity?>> {
        return services.getNewsDetail(params)
    }

    override fun setNotificationConfig(params: Map<String, Map<String, Boolean?>?>): CloudLiveData<CloudResponseEntity<List<NotificationConfig>?>> {
        // The nested map is sent as a JSON body, outer keys to objects of boolean flags.
        val str = Gson().toJson(params)
        return dataService.setPushConfig(str
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

    override fun getNotificationConfig(): CloudLiveData<CloudResponseEntity<List<NotificationConfig>?>> {
        return dataService.getPushConfig()
    }

    override suspend fun getTeamData(departmentId: Long,dataType: Int,dateRegion:Int,startDate: String,endDate: String) {
        try {
            val data = services.getTeamData(GetTeamDataEntity(departmentId, dataType, startDate, endDate))
            // Tag each entry with the query it came from
            data?.data?.forEach {
                it.departmentId = departmentId
                it.dateRegion = dateRegion
                it.dataType = dataType
            }

            // Every call posts under the one key "teamData", so a later query's post replaces an
            // earlier one.
            _getTeamDataLiveData.postValue(Pair("teamData",data))

        }catch (e:Exception){
            _getTeamDataLiveData.postValue(Pair("teamData",CloudResponseEntity(code = -1,message = "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }


}
