package com.melrerel.mc.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.ExecutorSituation
import com.melrerel.mc.modules.IMToken
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.local.LocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.repository.remote.RemoteIMDataSource
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Repository combining the local and remote cloud data sources with IM registration.
 */
class CloudRepository private constructor(application: Application) : ICloudRepository {

    var situationCache: List<ExecutorSituation>? = null

    private val local: ILocalCloudDataSource =
        LocalCloudDataSource(application)
    private val remote: IRemoteCloudDataSource =
        RemoteCloudDataSource()
    private val imRemote = RemoteIMDataSource()


    /**
     * Read once when the repository is built. The getters below reuse this value and do not query
     * local again.
     */
    private val userData = local.getUserData()
    fun getName(): String {
        return userData?.salespersonName ?: ""
    }

    fun getCropId() = userData?.cropId
    /**
     * Falls back to 0 when there is no user data, so saveHomeShowDepart would then store under id
     * 0.
     */
    fun getSalesId(): Long = userData?.salespersonId ?: 0L
    fun getAvatar(): String? {
        return userData?.iconUrl
    }

    override fun deleteLocalTaskReport(id: Long) {
        // Fire-and-forget on GlobalScope with the default dispatcher. The call returns before the
        // work finishes and is not cancelled with any screen.
        GlobalScope.launch {
            local.deleteTaskReport(id)
        }
    }

    /**
     * Nothing is returned here; callers read results through the LiveData getters.
     */
    override fun getHomeShowDepart() {
        GlobalScope.launch {
            remote.getDefaultDep()
        }
    }

    override fun getDepPathLiveData(): LiveData<List<DepartmentEntity>> {
        return local.getDepPathLiveData
    }


    override fun getDepPathByLevel(id: Long) {
        GlobalScope.launch {
            local.getDepPathByLevel(id)
        }
    }

    override fun saveHomeShowDepart(id: Long) {
        // Runs synchronously on the caller's thread, unlike the launched calls.
        local.saveHomeShowDepart(getSalesId(), id)
    }

    /**
     * Synchronous read; not launched like the loaders.
     */
    override fun getTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int): Long {
        return local.getTeamDataUpdateTime(departmentId, dataType, dateRegion)
    }

    override fun saveTeamDataUpdateTime(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        time: Long
    ) {
        local.saveTeamDataUpdateTime(departmentId, dataType, dateRegion, time)
    }

    override fun getTeamDataLiveData(): LiveData<Pair<String?, CloudResponseEntity<List<TeamDataEntity>?>?>> {
        return local.getTeamDataLiveData
    }

    override fun getMasterIncreasDataLiveData(): LiveData<Pair<String?, CloudResponseEntity<List<MasterDataIncreaseEntity>?>?>> {
        return local.getMasterDataIncreaseLiveData
    }

    override fun setDefaultDepartmentLiveData(): LiveData<Pair<String?, CloudResponseEntity<String?>?>> {
        return remote.setDefaultDepartmentLiveData
    }

    override fun getDefaultDepartmentLiveData(): LiveData<Pair<String?, CloudResponseEntity<Long?>?>> {
        return remote.getDefaultDepartmentLiveData
    }

    override fun getTeamDataRemote(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        startDate: String,
        endDate: String
    ) {
        // Launched on the IO dispatcher; the caller gets no result or error back from this method.
        GlobalScope.launch(Dispatchers.IO) {
            remote.getTeamData(
                departmentId,
                dataType,
                dateRegion,
                startDate,
                endDate
            )
        }
    }

    override fun getTeamDataLocal(departmentId: Long, dataType: Int, dateRegion: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            local.getTeamDataLocal(departmentId, dataType, dateRegion)
        }
    }

    override fun saveTeamDataLocal(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        teamDatas: List<TeamDataEntity>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            local.saveTeamDataLocal(departmentId, dataType, dateRegion, teamDatas)
        }
    }

    override fun getMasterIncreasData(
        departmentId: Long,
        dateRegion: Int,
        dataType: Int
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.getMasterIncreasData(departmentId, dateRegion, dataType)
        }
    }

    override fun setDefaultDevelopment(departmentId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.setDefaultDep(departmentId)
        }
    }

    fun imTokenLiveData(): LiveData<Pair<String, IMToken?>> {
        return imRemote.imTokenLiveData
    }

    fun imErrorLiveData(): MutableLiveData<Pair<String, String>> {
        return imRemote.errorLiveData
    }

    fun registryImToken() {
        // Skipped when the name is blank, which includes having no user data at all.
        if (getName().isNotBlank()) {
            // IM user id is "sale_<cropId>_<salesId>", e.g. crop 12 and salesperson 34 give
            // "sale_12_34". A null crop id is written as "null" in the id.
            imRemote.registryImToken("sale_${getCropId()}_${getSalesId()}", getName(), getAvatar())
        }
    }

}
