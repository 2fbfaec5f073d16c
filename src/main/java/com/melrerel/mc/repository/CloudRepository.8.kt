package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseCreateEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each request method returns at once and delivers nothing directly; callers observe the matching
 * LiveData getter for the outcome.
 */
class CloudRepository : ICloudRepository {

    /**
     * Field injection: touching local or remote before the injector fills them throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @Named("LocalCloudDataSource")
    lateinit var local: ILocalCloudDataSource

    @Inject
    @Named("RemoteCloudDataSource")
    lateinit var remote: IRemoteCloudDataSource

    override fun addCase(data: CaseCreateEntity) {
        // The GlobalScope job is tied to no caller lifecycle, so it keeps running after the
        // requesting screen is gone and is never cancelled here. Nothing here catches a failure
        // thrown by the remote call.
        GlobalScope.launch (Dispatchers.IO) {
            remote.addCase(data)
        }
    }

    /**
     * The value is nullable, so observers must handle null as well as a Pair.
     */
    override fun deleteCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>?> {
        return local.deleteCaseLiveData
    }


    override fun deleteCase(id: String) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.deleteCase(id)
        }
    }

    override fun fetchCasesList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.fetchCaseList(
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

    override fun formListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>?> {
        return local.formListLiveData
    }

    /**
     * isFile picks the file or non-file check; results come on checkFileLinksLiveData or
     * checkLinksLiveData.
     */
    override fun checkLinks(entity: LinkCheckEntity, isFile: Boolean) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.checkLinks(entity, isFile)
        }
    }

    override fun checkLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>?> {
        // Unlike most results here, the link-check streams come from remote, not local.
        return remote.checkLinksLiveData
    }

    override fun checkFileLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>?> {
        return remote.checkFileLinksLiveData
    }

    override fun fetchFormsList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.fetchFormList(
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

    override fun formDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>?> {
        return local.formDetailLiveData
    }

    override fun fetchFormDetail(content: DetailRequestEntity) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.fetchFormDetail(content)
        }
    }

    override fun submitArticleLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>?> {
        return local.submitArticleLinksLiveData
    }

    override fun createSnapshotLiveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>?> {
        return local.createSnapshotLiveData
    }

    override fun submitArticleLinks(entity: AddArticleLinksEntity) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.submitArticleLinks(entity)
        }
    }

    override fun createSnapshot(type: String, id: String) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.createSnapShot(type, id)
        }
    }
}
