package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.modules.GetBrocherListEntity
import com.melrerel.mc.modules.GetPosterListEntity
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.log
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * Each fetch posts a (key, response) pair, not just the response, so observers can tell which
 * request a result belongs to. The catch block builds the same key, so a failure reaches the same
 * observer.
 */
class RemoteCloudDataSource(

	private val services: ICloudService
): IRemoteCloudDataSource {
    /**
     * postValue delivers on the main thread. Posts made before it runs are merged, so observers
     * see only the latest pair.
     */
    private val _brochureListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<BrochureListData>>>()
    private val _brochureDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>()
    private val _deleteCaseLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _formListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>()
    private val _formDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>>()
    private val _visitorListLiveData = MutableLiveData<Pair<String, MutableList<VisitorEntity>?>>()

    override suspend fun deleteCase(id: String) {
        try {
            val params = mutableMapOf<String, String>()
            params["id"] = id

            val response = services.deleteCase(params)

            "tag_http".log("deleteCase response='$response'")

            _deleteCaseLiveData.postValue("case$id" to response)

        }catch (e: Exception){
            // A network or parsing failure still posts a result, with code -1 and a fixed message,
            // before handleException runs. Observers waiting on this key are never left without a
            // value.
            _deleteCaseLiveData.postValue("case$id" to CloudResponseEntity<String>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override suspend fun fetchBrochureList(
        keyword: String?,
        categoryId: String?,
        sortDir: String?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        try {

            val content = GetBrocherListEntity(
                keyword,
                if(categoryId == "all") null else categoryId,
                sortDir, sortField, pageNo, pageSize)

            val response = services.getBrochureList(content)

            // The key uses the raw categoryId, so "all" gives "6all" and a null categoryId gives
            // "6null".
            _brochureListLiveData.postValue( "6$categoryId" to response)
        }catch (e: Exception){

            _brochureListLiveData.postValue("6$categoryId" to CloudResponseEntity<BrochureListData>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override suspend fun fetchBrochureDetail(content: DetailRequestEntity) {
        try{

            val params = mutableMapOf<String, String>()
            params["id"] = content.id
            params["corpid"] = content.corpid
            params["salesId"] = content.salesId.toString()

            val response = services.getBrochureDetial(params)

            _brochureDetailLiveData.postValue( "brochure${content.id}" to response)

        }catch (e: Exception){
            _brochureDetailLiveData.postValue("brochure${content.id}" to CloudResponseEntity<BrochureDetailEntity>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override val formListLiveData: LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> get() = _formListLiveData
    override val formDetailLiveData: LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>> get() = _formDetailLiveData

    override suspend fun fetchFormList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        try {
            val content = GetPosterListEntity(keyword,
                if(categoryId == "all") null else categoryId,
                scope, sortDir, sortField, pageNo, pageSize
            )
            val response = services.getFormList(content)
            // Scope and category are joined without a separator. For example, scope "1" with a
            // null category gives "form1null".
            _formListLiveData.postValue( "form$scope$categoryId" to response)
        }catch (e: Exception){
            _formListLiveData.postValue("form$scope$categoryId" to CloudResponseEntity<CaseAndFormListData>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override suspend fun fetchFormDetail(content: DetailRequestEntity) {
        try {

            val params = mutableMapOf<String, String>()
            params["id"] = content.id
            params["corpid"] = content.corpid
            params["salesId"] = content.salesId.toString()

            val response = services.getFormDetail(params)

            _formDetailLiveData.postValue( "8${content.id}" to response)

        }catch (e: Exception){
            _formDetailLiveData.postValue("8${content.id}" to CloudResponseEntity<FormDetailEntity>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override val visitorListLiveData: LiveData<Pair<String, MutableList<VisitorEntity>?>> get() = _visitorListLiveData

    /**
     * A conflated channel keeps only the latest result, and a new subscriber receives that value
     * first.
     */
    override val visitorListResult: ConflatedBroadcastChannel<ResponseResult> = ConflatedBroadcastChannel()
}
