package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CreatePosterSnapshotEntity
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.ExcelData
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.GetArticleListEntity
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.RequestVisitorRank
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.logd

/**
 * Each suspend fetch posts its result to a LiveData instead of returning it. postValue works from
 * any thread, but posts made before the main thread runs collapse into the last value.
 */
class RemoteCloudDataSource : IRemoteCloudDataSource {

    /**
     * The Retrofit service is built once per instance and shared by every request below.
     */
    private val services: ICloudService =
            createRetrofitBuilder(CLOUD_BASE_URL).build().create(ICloudService::class.java)

    // 素材信息
    private val _materialListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<MaterialListData>>>()
    private val _filesListLiveData = MutableLiveData<Pair<String, List<FileEntity>>>()
    private val _filesDetailLiveData =
            MutableLiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>()
    private val _wordsListLiveData =
            MutableLiveData<List<WordsEntity>>()
    private val _wordsDetailLiveData =
            MutableLiveData<List<WordsItemEntity>>()

    private val _organizationLiveData = MutableLiveData<List<DepartmentEntity>>()
    private val _departmentLiveData = MutableLiveData<DepartmentEntity>()
    private val _executorDepartmentLiveData = MutableLiveData<List<ExecutorDepartmentEntity>>()
    private val _brochureListLiveData=MutableLiveData<Pair<String,CloudResponseEntity<BrochureListData>>>()
    private val _brochureDetailLiveData=MutableLiveData<Pair<String,CloudResponseEntity<BrochureDetailEntity>>>()
    private val _createSnapshotLiveData=MutableLiveData<Pair<String,CloudResponseEntity<SnapShotCreateEntity>>>()

    override suspend fun createPosterSnapShot(id: String, posterContent: PosterContent) {
        try{
            val response=services.createPosterSnapshot(CreatePosterSnapshotEntity(id,posterContent))
            // The key is the id prefixed with "10", so id "7" gives "107". Observers match on this
            // key to pick out the snapshot they asked for.
            _createSnapshotLiveData.postValue(Pair("10$id",response))
        }catch (e:Exception){
            // On failure a result is still posted under the same key, with code -1, so an observer
            // waiting on that key always hears back.
            _createSnapshotLiveData.postValue(
                    Pair("10$id", CloudResponseEntity(-1,"接口请求失败，请检查您的网络"))
            )
            handleException(e)
        }
    }

    override fun getMaterialListLiveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>> {
        return _materialListLiveData
    }

    override fun getFilesListLiveData(): LiveData<Pair<String,List<FileEntity>>> {
        return _filesListLiveData
    }

    override fun getFileDetailLiveData(): LiveData<Pair<String,CloudResponseEntity<FileDetailEntity>>> {
        return _filesDetailLiveData
    }

    override fun getWordsListLiveData(): LiveData<List<WordsEntity>> {
        return _wordsListLiveData
    }

    override fun getWordsItemLiveData(): LiveData<List<WordsItemEntity>> {
        return  _wordsDetailLiveData
    }

    override suspend fun fetchWordsDetail(id: String) {
        try {
            val response=services.getWordsDetail(id)
            // Only code 0 is posted. Any other code, or an exception, leaves the previous list in
            // place and notifies no one.
            if(response.code==0){
                _wordsDetailLiveData.postValue(response.data)
            }
        }catch (e:Exception){
            handleException(e)
        }
    }

    override fun getOrganizationLiveData(): LiveData<List<DepartmentEntity>> {
        return _organizationLiveData
    }

    override suspend fun fetchOrganization() {
        try {
            val response=services.getOrganization()
            logd("fetch","organization code = ${response.code}")
            if(response.code==0){
                // Same rule as the other fetches: a non-zero code posts nothing.
                _organizationLiveData.postValue(response.data)
            }
        } catch (e: Exception) {
           handleException(e)
        }
    }

    override fun getDepartmentLiveData(): LiveData<DepartmentEntity> {
        return _departmentLiveData
    }

    override suspend fun fetchRootDepartment() {
        try {
            val response=services.getRootDepartment()
            logd("fetch","root department code = ${response.code} data = ${response.data}")
            if(response.code==0){
                _departmentLiveData.postValue(response.data)
            }
        }catch (e:Exception){
            handleException(e)
        }
    }

    override fun getExecutorDepartmentLiveData(): LiveData<List<ExecutorDepartmentEntity>> {
        return _executorDepartmentLiveData
    }

    override suspend fun fetchDepartment() {
        try {
            val response=services.getDepartment()
            if(response.code==0){
                _executorDepartmentLiveData.postValue(response.data)
            }
        }catch (e:Exception){
            handleException(e)
        }
    }

    override fun getBrochureListLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureListData>>> {
        return  _brochureListLiveData
    }

    override fun getBrochureDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>> {
        return  _brochureDetailLiveData
    }

    /**
     * Returns the service's LiveData directly, with no catch and no posting here. Errors reach the
     * caller through CloudLiveData.
     */
    override fun fetchReport(start: String, end: String): CloudLiveData<CloudResponseEntity<ExcelData>> {
        return services.getDataReport(mapOf("startDate" to start, "endDate" to end))
    }

    override fun fetchVisitorRank(start: String, end: String, type: Int): CloudLiveData<CloudResponseEntity<List<VisitorRankData>>> {
        return services.getVisitorRank(RequestVisitorRank(start,end,type))
    }


    override suspend fun fetchMaterialList(type: String, categoryId: String, pageNo: Int, pageSize: Int) {
        try {
            val response = services.getMaterialList(
                    GetArticleListEntity(type,if(categoryId=="all") null else categoryId,pageNo,pageSize))
            // The key is type and categoryId joined with no separator, e.g. "1" and "all" give
            // "1all". The failure branch uses the same key.
            _materialListLiveData.postValue(Pair(type + categoryId, response))
        } catch (e: Exception) {
            _materialListLiveData.postValue(
                    Pair(type + categoryId, CloudResponseEntity(-1,"接口请求失败,请检查您的网络"))
            )
            handleException(e)
        }
    }
}
