package com.melrerel.mc.repository

import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData

import cn.hutool.core.date.DateTime
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.UpdateVersion
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.RemoteReportDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult

import io.rong.imkit.RongIM
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

/**
 * Delegates reads and settings to the local source and network calls to the remote and report
 * sources. It keeps IM tokens directly in sp.
 */
class CloudRepository(
    private val local: ILocalCloudDataSource,
    private val remote: IRemoteCloudDataSource,
    private val report: RemoteReportDataSource,
    private val sp: SharedPreferences
) : ICloudRepository {
    // IM user ids and cached IM tokens are keyed as sale_<corpId>_<salesId>
    val imUserId get() = "sale${"_"}${getCropId()}${"_"}${getSalesId()}"

    /**
     * The key uses the given userId rather than the stored sales id. It has the same
     * sale_<corpId>_<id> form that getImTokenFromLocal reads, e.g. corp "c1" and id 7 give
     * "sale_c1_7".
     */
    private fun cacheIMToken(userId: String, token: String) = sp.edit {
        putString("sale${"_"}${getCropId()}${"_"}$userId", token)
    }

    /**
     * Removes only the token of the user now stored. In logout it runs before saveUser, so the key
     * is built from the corp and sales id of the user logging out.
     */
    private fun clearImToken() = sp.edit {
        remove("sale${"_"}${getCropId()}${"_"}${getSalesId()}")
    }

    /**
     * Returns null when no token was cached for this corp and sales id.
     */
    fun getImTokenFromLocal(saleId: Long): String? =
        sp.getString("sale${"_"}${getCropId()}${"_"}$saleId", null)

    override fun getWebsiteLiveData() = local.getWebsiteLiveData

    /**
     * Returns at once. The request runs on GlobalScope, so it is not tied to any lifecycle and is
     * not cancelled when a screen closes. Nothing from it is returned here.
     */
    override fun getWebsiteDetail(id: String) {
        GlobalScope.launch {
            remote.getWebsiteDetail(id)
        }
    }

    /**
     * The request is issued before the result is read and turned into a Flow.
     */
    override suspend fun getWebsiteDetailsEx(id: String): Flow<ResponseResult> {
        remote.getWebsiteDetailEx(id)
        return remote.getWebsiteDetailResult().asFlow()
    }

    override fun getShieldCustomer(pageNo: Int, pageSize: Int) =
        remote.fetchShieldCustomer(pageNo, pageSize)

    override fun shieldCustomer(shield: Array<Long>, unShield: Array<Long>) =
        remote.shieldCustomer(shield, unShield)

    override fun fetchTaskStatusByDate(start: DateTime, end: DateTime) =
        remote.getTaskStatusByDuration(start, end)

    override fun saveTaskStatus(result: Pair<DateTime, List<Int>>) =
        local.publishTaskStatus(result)

    override fun getTaskByDate(dateTime: DateTime) = local.getTaskStatusByDate(dateTime)

    override fun login(params: Map<String, String>) = remote.login(params)

    /**
     * The current sales id is saved as lastLogin first, because the user is replaced with an empty
     * LoginEntity at the end. Any exception in a step skips the steps after it and is silently
     * ignored.
     */
    override fun logout() {
        try {
            lastLogin = getSalesId()
            clearImToken()
            RongIM.getInstance().logout()
            saveUser(LoginEntity())
        } catch (e: Exception) {
        }
    }

    /**
     * The local share configuration is cleared before the remote call is made, so it is gone
     * whatever the server replies.
     */
    fun logOutRemote(): CloudLiveData<CloudResponseEntity<*>> {
        clearShareConfigure()
        return remote.logOut()
    }

    override fun saveUser(loginEntity: LoginEntity) = local.saveUser(loginEntity)

    override fun refreshUser(userInfoEntity: UserInfoEntity) = local.refreshUser(userInfoEntity)

    override fun clearUser() = local.clearUser()

    override fun saveCardStatus(hasCard: Boolean) = local.saveCardStatus(hasCard)

    override fun getLastVisitor(userId: String): Long {
        return local.getVisitTime(userId)
    }

    override fun saveLastVisitor(userId: String, visitTime: Long) {
        local.saveVisitTime(userId, visitTime)
    }

    override fun configLocalDataSource(id: Long) {

    }

    override fun fetchSubTypeLocal(type: String, mainType: String) {

    }

    override fun getToken(): String = local.token()

    override fun getSalesId(): Long = local.id()

    override fun getCropId(): String = local.cropId()

    override fun getCropName(): String = local.cropName()

    override fun getCorpLogo(): String = local.corpLogo()

    override fun getCardLogo(): String = local.cardLogo()

    override fun getRefreshToken(): String = local.refreshToken()

    override fun getName(): String = local.salesName()

    override fun getAvatar(): String = local.salesAvatar()

    /**
     * MASTER only when isLeader is exactly "1". Any other value, including an empty one, gives
     * EXECUTOR.
     */
    override fun getRole(): Role = if (local.isLeader() == "1") Role.MASTER else Role.EXECUTOR

    override fun getHasCard(): Boolean = local.cardStatus

    override fun getHasWeb() = local.websiteStatus

    override fun saveShareConfigure(entity: GetShareConfigureEntity) =
        local.saveShareConfigure(entity)

    override fun clearShareConfigure() = local.clearShareConfigure()

    override fun getAppid() = local.appid()

    override fun getAgentId() = local.agentId()

    override fun getWechatSchema() = local.wechatSchema()

    override fun getAppletAppid() = local.appletAppid()

    override fun getAppletOriginId() = local.appletOriginId()

    override fun getAppletSecret() = local.appletSecret()

    override fun getAuth(): Boolean = local.auth()

    override fun isSharePoster() = local.isSharePoster

    override var lastLogin: Long
        get() = local.lastLogin()
        set(value) {
            local.saveLastLogin(value)
        }

    override var isFirstLoadPushSetting: Boolean
        get() = local.isFirstLoadPushSetting
        set(value) {
            local.saveFirstLoadPushSetting(value)
        }

    override var isRadarOpenPush: Boolean
        get() = local.isRadarOpenPush
        set(value) {
            local.savePushRadarOpen(value)
        }

    override var isConsultOpenPush: Boolean
        get() = local.isConsultOpenPush
        set(value) {
            local.savePushConsultOpen(value)
        }

    override var isIssuedOpenPush: Boolean
        get() = local.isIssuedOpenPush
        set(value) {
            local.savePushIssuedOpen(value)
        }

    override var isUpComingOpenPush: Boolean
        get() = local.isUpComingOpenPush
        set(value) {
            local.savePushUpComingOpen(value)
        }

    override var isTaskBeforeOpenPush: Boolean
        get() = local.isTaskBeforeOpenPush
        set(value) {
            local.savePushTaskBeforeOpen(value)
        }

    override var isNeedModifyPass: Boolean
        get() = local.needModifyPass
        set(value) {
            local.saveNeedModifyPass(value)
        }

    override fun modifyPassword(pass: Map<String, String>) = remote.modifyPassword(pass)

    /**
     * Sends the refresh token held in local storage.
     */
    override fun refreshToken(): CloudLiveData<CloudResponseEntity<LoginEntity>> =
        remote.refreshToken(getRefreshToken())

    override fun uploadPushToken(pushToken: String): CloudLiveData<CloudResponseEntity<Any>> =
        remote.uploadPushToken(pushToken)

    override fun savePushToken(token: String) = local.savePushToken(token)

    override fun fetchNotify() = remote.fetchNotify()

    override fun addRemind(reminderEntity: ReminderEntity) = local.addRemind(reminderEntity)

    override fun removeRemindByTaskId(taskId: Long) = local.removeRemindByTaskId(taskId)

    override fun removeRemindByRemindNotEquals(ids: List<Int>) =
        local.removeRemindByRemindNotEquals(ids)

    override fun queryAllRemind() = local.queryAllRemind()

    override fun queryRemindByTaskId(taskId: List<Long>) = local.queryRemindByTaskId(taskId)

    override fun updateReminder(reminderEntity: ReminderEntity) =
        local.updateReminder(reminderEntity)

    override fun queryNeedRemind(start: Long, end: Long) = local.queryNeedRemind(start, end)

    override fun clearRemind() = local.clearRemind()

    override fun checkFinishNotify(taskId: Long): Boolean = local.checkTaskFinishNotify(taskId)

    /**
     * The four values go to the report source under these exact keys.
     */
    override fun reportPush(corpid: String, push_id: String, send_time: String, receive_time: String) =
        report.reportPush(
            mapOf(
                "corpid" to corpid, "push_id" to push_id,
                "send_time" to send_time, "receive_time" to receive_time
            )
        )

    fun checkUpdate(): CloudLiveData<CloudResponseEntity<UpdateVersion>> =
        remote.checkUpdate()

    fun updatePushOnOff(params: Map<Int, Boolean>) = remote.updatePushOnOff(params)

    fun loadPushOnOff() = remote.loadPushOnOff()

    override fun isOrganizationChanged(): CloudLiveData<CloudResponseEntity<Boolean>> =
        remote.isOrganizationChanged()

    var syncOrgLiveData: MutableLiveData<Boolean>
        get() = local.syncOrgLiveData
        set(value) {
            local.syncOrgLiveData = value
        }

    override fun cacheBlackRollback(unionId: String) = local.cacheBlackRollback(unionId)

    override fun blackRollback() = local.blackRollback()

    override fun blackRollbackRemove(unionId: String) = local.blackRollbackRemove(unionId)

    override fun cacheRemoveFromBlackRollback(unionId: String) = local.cacheRemoveFromBlackRollback(unionId)

    override fun removeRollback(): Set<String> = local.removeRollback()

    override fun removeRollbackRemove(unionId: String) = local.removeRollbackRemove(unionId)

    override fun getShortUrlLiveData() = remote.getShortUrlLiveData

    /**
     * Same fire-and-forget pattern as getWebsiteDetail. The outcome is read through
     * getShortUrlLiveData, not returned.
     */
    override fun getShortUrl(params: Map<String, String>) {
        GlobalScope.launch {
            remote.getShortUrl(params)
        }
    }

    override fun getNotificationSettings() = local.notificationSettings

    override fun setNotificationSettings(value: Map<String, Boolean>) {
        local.cacheNotificationSettings(value)
    }
}
