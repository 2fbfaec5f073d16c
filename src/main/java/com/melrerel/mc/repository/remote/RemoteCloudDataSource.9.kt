package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.CustomerFollowOrOperationParams
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.CustomerStatistics
import com.melrerel.mc.modules.CustomerTrendParams
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.SaveMaterialEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.SubmitArticleLinksEntity
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.VideoAddEntity
import com.melrerel.mc.net.ICloudFileUploadService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Suspend calls report through LiveData as (request key, response) pairs; the query methods return
 * the service's CloudLiveData directly.
 */
class RemoteCloudDataSource(
    private val services: ICloudService,
    private val fileUploadService: ICloudFileUploadService
) :
    IRemoteCloudDataSource {
    /**
     * Snapshot results are keyed "2" plus the video id, so observers can match a response to its
     * request.
     */
    private val _createSnapshotLiveData = MutableLiveData<Pair<String,CloudResponseEntity<SnapShotCreateEntity>>>()
    override val addVideoLiveData: LiveData<Pair<String,CloudResponseEntity<String>>>
        get() = _addVideoLiveData
    private val _addVideoLiveData = MutableLiveData<Pair<String,CloudResponseEntity<String>>>()

    /**
     * Success and failure are posted under the fixed key "addVideo", so two calls in flight cannot
     * be told apart. postValue keeps only the latest value if several arrive before the main
     * thread runs, so an earlier result can be dropped.
     */
    override suspend fun addVideo(data: VideoAddEntity) {
        try {
            val resultData =services.addVideo(data)
            _addVideoLiveData.postValue(Pair("addVideo",resultData))
        } catch (e: Exception) {
            // The -1 response is posted before handleException, so observers get an answer for the
            // key whatever handleException then does.
            _addVideoLiveData.postValue(Pair("addVideo",CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    private val _uploadFileLiveData = MutableLiveData<Pair<String,CloudResponseEntity<UploadFileResponseData>>>()
    override val uploadFileLiveData: LiveData<Pair<String,CloudResponseEntity<UploadFileResponseData>>>
        get() = _uploadFileLiveData

    override suspend fun uploadFile(data: UploadFileEntity) {
        try {
            val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), data.file)
            val fileName = data.file.name
            // The file name goes out twice: as the "fileName" text field and as the filename of
            // the "file" part.
            val bodyDo =MultipartBody.Builder()
                .addFormDataPart("corpid",data.corpid)
                .addFormDataPart("fileName",fileName)
                .addFormDataPart("file",data.file.name,fileBody)
                .build()
            val resultData =fileUploadService.uploadFile(bodyDo)
            // Keyed by the file's absolute path, so several uploads can be tracked at once; two
            // uploads of the same path share one key.
            _uploadFileLiveData.postValue(Pair(data.file.absolutePath,resultData))
        } catch (e: Exception) {
            _uploadFileLiveData.postValue(Pair(data.file.absolutePath,CloudResponseEntity(-1,"文件上传失败")))
            handleException(e)
        }
    }

    override suspend fun createVideoSnapShot(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val resultData =services.createVideoSnapshot(map)
            _createSnapshotLiveData.postValue(Pair("2"+id,resultData))
        } catch (e: Exception) {
            _createSnapshotLiveData.postValue(Pair("2"+id,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    private val _submitVideoLinksLiveData = MutableLiveData<Pair<String,CloudResponseEntity<String>>>()
    override val submitVideoLinksLiveData: LiveData<Pair<String,CloudResponseEntity<String>>>
        get() = _submitVideoLinksLiveData

    override suspend fun submitVideoLinks(entity: AddArticleLinksEntity) {
        try {
            // Only id and relation reach the server; other fields of the entity are not sent.
            val submitEntity = SubmitArticleLinksEntity(entity.id, entity.relation)
            val resultData =services.submitVideoLinks(submitEntity)
            _submitVideoLinksLiveData.postValue(Pair("videoLinks"+entity.id,resultData))
        } catch (e: Exception) {
            _submitVideoLinksLiveData.postValue(Pair("videoLinks"+entity.id,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    private val _deleteMaterialLiveData = MutableLiveData<Pair<String,CloudResponseEntity<String>>>()
    override val deleteMaterialLiveData: LiveData<Pair<String,CloudResponseEntity<String>>>
        get() = _deleteMaterialLiveData

    override suspend fun deleteMaterial(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val resultData=services.deleteMaterial(map)
            _deleteMaterialLiveData.postValue(Pair("deleteMaterial"+id,resultData))
        } catch (e: Exception) {
            _deleteMaterialLiveData.postValue(Pair("deleteMaterial"+id,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    private val _saveMaterialLiveData = MutableLiveData<Pair<String,CloudResponseEntity<String>>>()
    override val saveMaterialLiveData: LiveData<Pair<String,CloudResponseEntity<String>>>
        get() = _saveMaterialLiveData

    override suspend fun saveMaterial(entity: SaveMaterialEntity) {
        try {
            val resultData=services.saveMaterial(entity)
            // Success and failure share the createTimeStample key, so an observer can close a
            // pending save either way.
            _saveMaterialLiveData.postValue(Pair("saveMaterial"+entity.createTimeStample,resultData))
        } catch (e: Exception) {
            _saveMaterialLiveData.postValue(Pair("saveMaterial"+entity.createTimeStample,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    /**
     * No try/catch here: nothing in this class turns errors from these queries into the -1
     * response that the suspend calls post.
     */
    override fun getCustomerStatistics(isCustomer: Int): CloudLiveData<CloudResponseEntity<CustomerStatistics>> {
        val map = mutableMapOf<String, Int>()
        map["isCustomer"] = isCustomer
        return services.getCustomerStatistics(map)
    }

    override fun getCustomerOrClewList(params: FilterParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>> =
        services.getCustomerOrClewList(params)

    override fun getCustomerFollowOrOperationRecord(params: CustomerFollowOrOperationParams): CloudLiveData<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>> =
        services.getCustomerFollowOrOperationRecord(params)


    override fun getCustomerVisitorTrends(params :CustomerTrendParams):CloudLiveData<CloudResponseEntity<List<CustomerVisitorTrend>>> =
        services.getCustomerVisitorTrends(params)

    override fun getCustomerDetailManualLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerInfoLabel>>> =
        services.getCustomerDetailManualLabel(params)

    override fun getCustomerDetailFieldList(): CloudLiveData<CloudResponseEntity<List<CustomerField>>> =
        services.getCustomerDetailFieldList()
}
