package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.FilterBehaviorOption
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.VodEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.net.ICloudDataHandleService
import com.melrerel.mc.net.ICloudFileUploadService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.RequestRunningException
import com.melrerel.mc.repository.remote.response.ResponseResult
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Forwards calls to three services. Most methods return the service's CloudLiveData untouched; the
 * suspend methods post their outcome to LiveData or a channel instead of returning it.
 */
class RemoteCloudDataSource @Inject constructor(
    private val services: ICloudService,
    private val dataService: ICloudDataHandleService,
    private val fileUploadService: ICloudFileUploadService
) : IRemoteCloudDataSource {

    override fun getCustomerDetailAutoLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerAutoLabel>>> {
        return services.getCustomerDetailAutoLabel(params)
    }

    override fun getCustomerDetailStatus(params: Map<String, String>): CloudLiveData<CloudResponseEntity<CustomerDetailStatus>> {
        return services.getCustomerDetailStatus(params)
    }

    override fun getCustomerDetailInfo(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Map<String, String>>> {
        return services.getCustomerDetailInfo(params)
    }

    override fun forbiddenCustomerNotification(params: Map<String, Array<String>>): CloudLiveData<CloudResponseEntity<Any>> {
        return dataService.forbiddenCustomerNotification(params)
    }

    override fun updateCustomerInfo(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<Any>> {
        return services.updateCustomerInfo(params)
    }

    override fun addCustomerFollow(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<String>> {
        return services.addCustomerFollow(params)
    }

    override fun clewTransToCustomer(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        return services.clewTransToCustomer(params)
    }

    override fun loadManualLabel(): CloudLiveData<CloudResponseEntity<List<ManualLabel>>> {
        return services.loadManualLabel()
    }

    override fun addManualLabels(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<Any>> {
        return services.addManualLabels(params)
    }

    override fun uploadDeletedLabels(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<Any>> {
        return services.uploadDeletedLabels(params)
    }

    override fun loadFilterBehaviorOptions(): CloudLiveData<CloudResponseEntity<List<FilterBehaviorOption>>> {
        return services.loadFilterBehaviorOptions()
    }

    override fun searchCustomer(params: SearchCustomerParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>> {
        return services.searchCustomer(params)
    }

    override fun getCustomerIdByUnionId(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        return services.getCustomerIdByUnionId(params)
    }

    override fun comparePassword(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Boolean>> {
        return services.comparePassword(params)
    }

    override fun getVodUrl(params: Map<String, String>): CloudLiveData<CloudResponseEntity<VodEntity>> {
        return fileUploadService.getVodUrl(params)
    }

    override fun delCustomerFollow(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>> {
        return services.delCustomerFollow(params)
    }

    /**
     * Each value is tagged with a fixed key ("editCard", "cardDetail", "website") so an observer
     * can tell which call produced it.
     */
    private val _editCardLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    override fun getEditCardLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> = _editCardLiveData
    override suspend fun editCard(entity: CardDetailData) {
        try {
            val data = services.editCard(entity)
            // postValue may be called from any thread, but values posted before the main thread
            // runs are merged, and an observer sees only the last.
            _editCardLiveData.postValue("editCard" to data)
        } catch (e: Exception) {
            // Any failure, including a network error or a parse error, becomes a code -1 entity
            // with the fixed network message, so observers always receive a value.
            _editCardLiveData.postValue(
                "editCard" to CloudResponseEntity(
                    -1,
                    "接口请求失败,请检查您的网络"
                )
            )
            handleException(e)
        }
    }

    private val _getLocalCardDetailLiveData = MutableLiveData<Pair<String, CardDetailData>>()
    override fun getGetLocalCardDetailLiveData(): LiveData<Pair<String, CardDetailData>> =
        _getLocalCardDetailLiveData
    private val _getCardDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<CardDetailData>>>()
    override fun getGetCardDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>>> =
        _getCardDetailLiveData
    override suspend fun getCardDetail(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val data = services.getCardDetail(map)
            _getCardDetailLiveData.postValue("cardDetail" to data)
        } catch (e: Exception) {
            _getCardDetailLiveData.postValue(
                "cardDetail" to CloudResponseEntity(
                    -1,
                    "接口请求失败,请检查您的网络"
                )
            )
            handleException(e)
        }
    }

    override fun getGetLocalWebsiteDetailLiveData(): LiveData<Pair<String, WebsiteDetailEntity>> =
        _getLocalWebsiteDetailLiveData

    override fun getGetWebsiteLiveData(): LiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>> =
        _getWebsiteLiveData

    override fun getGetTeamDataLiveData(): LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>> =
        _getTeamDataLiveData

    override fun getGetMasterDataIncreaseLiveData(): LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>> =
        _getMasterDataIncreaseLiveData

    override fun getSetDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _setDefaultDepartmentLiveData

    override fun getGetDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<Long>>> =
        _getDefaultDepartmentLiveData

    /**
     * These are initialised after the getters above that return them, which works because those
     * getters are functions read only after construction.
     */
    private val _getLocalWebsiteDetailLiveData = MutableLiveData<Pair<String, WebsiteDetailEntity>>()
    private val _getWebsiteLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>()
    private val _getTeamDataLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>()
    private val _getMasterDataIncreaseLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>()
    private val _setDefaultDepartmentLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _getDefaultDepartmentLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<Long>>>()
    override suspend fun getWebsiteDetail(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            // The website detail request is keyed by "corpid", while the card detail request uses
            // "id".
            map["corpid"] = id
            val data = services.getWebsiteDetail(map)
            // A null data field throws here, before either value is posted, so the catch posts the
            // -1 failure entity instead of the server response. On success the local detail is
            // posted before the full response.
            _getLocalWebsiteDetailLiveData.postValue("website" to data.data!!)
            _getWebsiteLiveData.postValue("website" to data)
        } catch (e: Exception) {
            _getWebsiteLiveData.postValue(
                "website" to CloudResponseEntity(
                    -1,
                    "接口请求失败,请检查您的网络"
                )
            )
            handleException(e)
        }
    }

    /**
     * Conflated: a collector sees only the most recent result, and offer never suspends, so a
     * result posted while nobody collects replaces the previous one.
     */
    private val websiteDetailResult = ConflatedBroadcastChannel<ResponseResult>()
    override fun getWebsiteDetailResult(): ConflatedBroadcastChannel<ResponseResult> =
        websiteDetailResult

    private var isRequesting = AtomicBoolean(false)
    /**
     * Returns true when a request is already running, and also when a response with data was
     * offered; false only when this call's own request failed or came back without data.
     * IOException and HttpException are reported on the channel; any other exception propagates to
     * the caller, though finally still clears the flag.
     */
    override suspend fun getWebsiteDetailEx(id: String): Boolean {
        // Only one request may run at a time; a concurrent call reports RequestRunningException
        if (isRequesting.get()) {
            getWebsiteDetailResult().offer(ResponseResult.Error(RequestRunningException()))
            return true
        }
        isRequesting.set(true)
        var result = true
        try {
            val entity = services.getWebsiteDetail(mapOf("corpid" to id))
            val data = entity.data


            // A response without data is an error. The server message is shown only when code is
            // -1; any other code gets the fixed fallback text.
            if (data == null) {
                getWebsiteDetailResult().offer(
                    ResponseResult.Error(
                        Exception(if (entity.code == -1) entity.message else "未知错误")
                    )
                )
                result = false
            } else getWebsiteDetailResult().offer(
                ResponseResult.Success(data)
            )
        } catch (e: IOException) {
            handleException(e)
            getWebsiteDetailResult().offer(ResponseResult.Error(e))
            result = false
        } catch (e: HttpException) {
            handleException(e)
            getWebsiteDetailResult().offer(ResponseResult.Error(e))
            result = false
        } finally {
            // Cleared on every exit path, including propagating exceptions, so a failed call never
            // blocks later ones.
            isRequesting.set(false)
        }
        return result
    }
}
