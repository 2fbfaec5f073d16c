package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.hutool.core.date.DateTime
import com.melrerel.module_common.extensions.log
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.GetMasterIncreaseDataEntity
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.PushSetting
import com.melrerel.mc.modules.PushSettingParams
import com.melrerel.mc.modules.PushToken
import com.melrerel.mc.modules.SetDefaultDepEntity
import com.melrerel.mc.modules.ShieldCustomer
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.UpdateVersion
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.WxTokenEntity
import com.melrerel.mc.net.ICloudCollectService
import com.melrerel.mc.net.ICloudDataHandleService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.net.MiniProgrameServices
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Two calling styles live here. The suspend methods and the history reporters publish results into
 * the LiveData fields below, while the other methods return the service's CloudLiveData directly
 * for the caller to observe.
 */
class RemoteCloudDataSource : IRemoteCloudDataSource {
    private val services = ICloudService.INSTANCE
    private val collectService = ICloudCollectService.INSTANCE
    private val dataService = ICloudDataHandleService.INSTANCE
    private val wxService = MiniProgrameServices.INSTANCE


    override suspend fun getMasterIncreasData(
        departmentId: Long,
        dateRegion: Int,
        dataType: Int
    ) {
        try {
            services.getMasterIncreasData(
                GetMasterIncreaseDataEntity(
                    departmentId,
                    dateRegion,
                    dataType
                )
            ).apply {
                log("tag_http", "getMasterIncreasData  response $this")
                // postValue is used because a suspend call may resume off the main thread. If
                // several values are posted before the main thread runs, observers see only the
                // last one.
                _getMasterDataIncreaseLiveData.postValue("masterIncreasData" to this)
            }
        } catch (e: Exception) {
            // On any exception a result with code -1 is still posted, so an observer waiting on
            // this pair always gets a reply instead of hanging. It is posted before
            // handleException runs.
            _getMasterDataIncreaseLiveData.postValue(
                "masterIncreasData" to CloudResponseEntity(
                    -1,
                    "接口请求失败，请检查您的网络"
                )
            )
            handleException(e)
        }
    }

    override suspend fun setDefaultDep(departmentId: Long) {
        try {
            services.setDefaultDep(
                SetDefaultDepEntity(
                    departmentId
                )
            ).apply {
                log("tag_http", "setDefaultDep  response $this")
                // This uses the same "defaultDepartment" tag as getDefaultDep, but on a separate
                // LiveData, so observers tell them apart by field, not by tag.
                _setDefaultDepartmentLiveData.postValue("defaultDepartment" to this)
            }
        } catch (e: Exception) {
            _setDefaultDepartmentLiveData.postValue(
                "defaultDepartment" to CloudResponseEntity(
                    -1,
                    "接口请求失败，请检查您的网络"
                )
            )
            handleException(e)
        }
    }

    override suspend fun getDefaultDep() {
        try {
            services.getDefaultDep().apply {
                log("tag_http", "getDefaultDep  response $this")
                _getDefaultDepartmentLiveData.postValue("defaultDepartment" to this)
            }
        } catch (e: Exception) {
            _getDefaultDepartmentLiveData.postValue(
                "defaultDepartment" to CloudResponseEntity(
                    -1,
                    "接口请求失败，请检查您的网络"
                )
            )
            handleException(e)
        }
    }


    override fun fetchShieldCustomer(
        pageNo: Int,
        pageSize: Int
    ): CloudLiveData<CloudResponseEntity<List<ShieldCustomer>>> {
        // The server's paging key is "currentPage", so pageNo is sent under that name.
        return services.fetchShieldCustomer(mapOf("currentPage" to pageNo, "pageSize" to pageSize))
    }

    override fun shieldCustomer(
        shield: Array<Long>,
        unShield: Array<Long>
    ): CloudLiveData<CloudResponseEntity<Any>> {
        // Both lists go in one request, so additions and cancellations are applied together.
        // Either list may be empty.
        return dataService.shieldCustomer(mapOf("addShieldUnionIds" to shield, "cancelShieldUnionIds" to unShield))
    }

    override fun getTaskStatusByDuration(start: DateTime, end: DateTime): CloudLiveData<CloudResponseEntity<List<Int>>> {
        // Both bounds are sent as DateTime's default string form rather than as epoch values.
        return services.fetchTaskStatusByDate(mapOf("startDate" to start.toString(), "endDate" to end.toString()))
    }


    private val _getLocalEventReportLiveData = MutableLiveData<Pair<Long, List<EventReportEntity>>>()
    override fun getGetLocalEventReportLiveData(): LiveData<Pair<Long, List<EventReportEntity>>> {
        return _getLocalEventReportLiveData
    }

    private val _getDepPathLiveData = MutableLiveData<List<DepartmentEntity>>()
    override fun getGetDepPathLiveData(): LiveData<List<DepartmentEntity>> {
        return _getDepPathLiveData
    }

    private val _getMasterDataIncreaseLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>()
    override fun getGetMasterDataIncreaseLiveData(): LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>> {
        return _getMasterDataIncreaseLiveData
    }

    private val _setDefaultDepartmentLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    /**
     * This returns the mutable type, so callers can post into this LiveData as well as observe it.
     */
    override fun getSetDefaultDepartmentLiveData(): MutableLiveData<Pair<String, CloudResponseEntity<String>>> {
        return _setDefaultDepartmentLiveData
    }

    private val _getDefaultDepartmentLiveData = MutableLiveData<Pair<String, CloudResponseEntity<Long>>>()
    /**
     * This also returns the mutable type, so outside code can post into it.
     */
    override fun getGetDefaultDepartmentLiveData(): MutableLiveData<Pair<String, CloudResponseEntity<Long>>> {
        return _getDefaultDepartmentLiveData
    }

    private val _getShortUrlLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    override fun getGetShortUrlLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return _getShortUrlLiveData
    }


    private val _getLocalTaskReportLiveData = MutableLiveData<Pair<Long, List<TaskReportEntity>>>()
    override fun getGetLocalTaskReportLiveData(): LiveData<Pair<Long, List<TaskReportEntity>>> {
        return _getLocalTaskReportLiveData
    }


    override fun publishTask(taskAddEntity: TaskAddEntity): CloudLiveData<CloudResponseEntity<Long>> {
        return services.publishTask(taskAddEntity)
    }

    override fun getShareConfig(params: Map<String, String>): CloudLiveData<CloudResponseEntity<GetShareConfigureEntity>> {
        return services.getShareConfig(params)
    }

    override fun getUserInfo(): CloudLiveData<CloudResponseEntity<UserInfoEntity>> {
        return services.getUserInfo()
    }


    override fun login(params: Map<String, String>): CloudLiveData<CloudResponseEntity<LoginEntity>> {
        return services.login(params)
    }

    override fun logOut(): CloudLiveData<CloudResponseEntity<*>> {
        return dataService.logOut()
    }

    override fun modifyPassword(pass: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>> {
        return services.modifyPassword(pass)
    }


    override fun reportEvent(params: EventReportEntity): CloudLiveData<CloudResponseEntity<String>> {
        return collectService.reportEvent(params)
    }

    override fun getShortLink(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        return services.getShortLink(params)
    }

    override fun getCardLogo(cropId: String): CloudLiveData<CloudResponseEntity<String>> {
        return services.getCardLogo(cropId)
    }


    override fun getWxToken(grant_type: String, appid: String, secret: String): CloudLiveData<WxTokenEntity> {
        return wxService.getWxToken(grant_type, appid, secret)
    }


    override fun reportTask(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        return services.reportTask(params)
    }


    private val _reportEventLiveData = MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()
    override fun getReportEventLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return _reportEventLiveData
    }

    private val _reportTaskLiveData = MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()
    override fun getReportTaskLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return _reportTaskLiveData
    }


    override fun reportHistoryEvent(params: EventReportEntity) {
        // The call is fire-and-forget: it returns at once and the coroutine is bound to no screen
        // or lifecycle, so it keeps running after the caller is gone.
        GlobalScope.launch {
            try {
                collectService.reportHistoryEvent(params).apply {
                    // The response is paired with the local rowId so observers can tell which
                    // stored event it answers.
                    _reportEventLiveData.postValue(params.rowId to this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
            }
        }
    }

    override fun reportHistoryTask(params: Map<String, String>) {
        GlobalScope.launch {
            try {
                services.reportHistoryTask(params).apply {
                    // A missing "rowId" is reported as row 0. A non-numeric rowId throws
                    // NumberFormatException here, after the request has already been sent. The
                    // catch below handles it, so no result is posted for that row.
                    _reportTaskLiveData.postValue((params["rowId"] ?: "0").toLong() to this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
            }
        }
    }

    override fun editTask(params: TaskAddEntity): CloudLiveData<CloudResponseEntity<String>> {
        return services.editTask(params)
    }


    override fun getEditTaskDetail(id: Long): CloudLiveData<CloudResponseEntity<TaskAddEntity>> {
        return services.getEditTaskDetail(id)
    }

    override fun refreshToken(refreshToken: String): CloudLiveData<CloudResponseEntity<LoginEntity>> {
        return services.refreshToken(refreshToken)
    }


    override fun uploadPushToken(token: String): CloudLiveData<CloudResponseEntity<Any>> {
        return dataService.uploadPushToken(PushToken(1, token))
    }

    override fun fetchNotify(): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return services.fetchTaskNeedNotify()
    }

    override fun isOrganizationChanged(): CloudLiveData<CloudResponseEntity<Boolean>> {
        return services.isOrganizationChanged()
    }

    override fun checkUpdate(): CloudLiveData<CloudResponseEntity<UpdateVersion>> {
        return services.checkUpdate()
    }

    override fun updatePushOnOff(params: Map<Int, Boolean>): CloudLiveData<CloudResponseEntity<*>> {
        // The map from setting key to on/off flag is wrapped whole, so several switches can be
        // changed in one request.
        return dataService.updatePushOnOff(PushSettingParams(params))
    }

    override fun loadPushOnOff(): CloudLiveData<CloudResponseEntity<List<PushSetting>>> {
        return dataService.loadPushOnOff()
    }
}
