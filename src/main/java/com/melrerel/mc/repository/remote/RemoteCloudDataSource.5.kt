package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseCreateEntity
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.GetNewsListEntity
import com.melrerel.mc.modules.GetPosterListEntity
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

/**
 * Each fetch posts a Pair of a request key and a response to its own LiveData, so observers can
 * tell which request a result belongs to. Failures post a code -1 response under the same key
 * instead of throwing.
 */
class RemoteCloudDataSource : IRemoteCloudDataSource {

    private val services: ICloudService = RetrofitConfig.cloudServiceClient

    private val _wordsListLiveData: MutableLiveData<List<WordsEntity>> = MutableLiveData()
    private val _newsListLiveData: MutableLiveData<Pair<String, CloudResponseEntity<NewsListData>?>> = MutableLiveData()
    private val _newsDetailLiveData: MutableLiveData<Pair<String, CloudResponseEntity<NewsDetailData?>>> = MutableLiveData()
    private val _caseListLiveData: MutableLiveData<Pair<String, CloudResponseEntity<CaseAndFormListData?>>> = MutableLiveData()
    private val _caseDetailLiveData: MutableLiveData<Pair<String, CloudResponseEntity<CaseDetailEntity?>>> = MutableLiveData()
    private val _addCaseLiveData: MutableLiveData<Pair<String, CloudResponseEntity<CaseDetailEntity?>>> = MutableLiveData()
    private val _deleteCaseLiveData: MutableLiveData<Pair<String, CloudResponseEntity<String?>>> = MutableLiveData()

    override fun getNewsListLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>?>> = _newsListLiveData
    override suspend fun fetchNewsList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?,
        dateStart: String?,
        dateEnd: String?
    ) {
        try {
            // "all" is sent as a null categoryId, but the key built below still uses the raw
            // value.
            val caseData = GetNewsListEntity(
                keyword = keyword,
                categoryId = if (categoryId == "all") null else categoryId,
                scope = scope,
                sortDir = sortDir,
                sortField = sortField,
                pageNo = pageNo,
                pageSize = pageSize,
                dateStart = dateStart,
                dateEnd = dateEnd
            )

            val result: CloudResponseEntity<NewsListData> = services.getNewsList(
                content = caseData
            )

            // String concatenation turns nulls into "null". For example, categoryId "3" with no
            // dateStart gives "news3null". pageNo is not part of the key, so every page of one
            // category shares it. postValue keeps only the latest value until the main thread
            // runs, so close results can replace one another.
            _newsListLiveData.postValue(Pair("news" + categoryId + dateStart, result))
        } catch (e: Exception) {
            // Posting under the same key lets the observer waiting on this request stop waiting
            // even when the call fails.
            _newsListLiveData.postValue(
                Pair(
                    "news" + categoryId + dateStart,
                    CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                )
            )
            handleException(e)
        }
    }

    override fun getNewsDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsDetailData?>>> = _newsDetailLiveData
    override suspend fun fetchNewsDetail(newsId: String?) {
        try {
            val re: CloudResponseEntity<NewsDetailData> = services.getSusNewsDetail(
                infos = mutableMapOf<String, String?>().apply {
                    // The map allows null values, so a null newsId is passed through as is.
                    put("id", newsId)
                }
            )
            _newsDetailLiveData.postValue(Pair("news" + newsId, re))
        } catch (e: Exception) {
            _newsDetailLiveData.postValue(
                Pair(
                    "news" + newsId,
                    CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                )
            )
            handleException(e)
        }
    }

    override suspend fun fetchWordsList() {
        try {
            val response = services.getWordsList()
            // On failure nothing is posted here, so the previous list stays.
            _wordsListLiveData.postValue(response.data)
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override fun getCaseListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData?>>> = _caseListLiveData
    override fun getCaseDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity?>>> = _caseDetailLiveData
    override fun getAddCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity?>>> = _addCaseLiveData
    override fun getDeleteCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<String?>>> = _deleteCaseLiveData

    override suspend fun fetchCaseList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        try {
            val caseData = GetPosterListEntity(
                keyword = keyword,
                categoryId = if (categoryId == "all") null else categoryId,
                scope = scope,
                sortDir = sortDir,
                sortField = sortField,
                pageNo = pageNo,
                pageSize = pageSize
            )
            val result: CloudResponseEntity<CaseAndFormListData> = services.getCaseList(
                content = caseData
            )

            // The key uses scope and the raw categoryId, so "all" stays in the key even though it
            // is sent as null.
            _caseListLiveData.postValue(Pair("cases" + scope + categoryId, result))
        } catch (e: Exception) {
            _caseListLiveData.postValue(
                Pair(
                    "cases" + scope + categoryId,
                    CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                )
            )
            handleException(e)
        }
    }

    override suspend fun fetchCaseDetail(content: DetailRequestEntity) {
        try {
            val re: CloudResponseEntity<CaseDetailEntity> = services.getCaseDetail(
                infos = mutableMapOf<String, String?>().apply {
                    put("id", content.id)
                    put("corpid", content.corpid)
                    put("salesId", content.salesId.toString())
                }
            )
            // The "case" prefix keeps detail keys apart from the "cases" list keys.
            _caseDetailLiveData.postValue(Pair("case" + content.id, re))
        } catch (e: Exception) {
            _caseDetailLiveData.postValue(
                Pair(
                    "case" + content.id,
                    CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                )
            )
            handleException(e)
        }
    }

    override suspend fun addCase(entity: CaseCreateEntity) {
        try {
            val r: CloudResponseEntity<CaseDetailEntity> = services.addCase(
                content = entity
            )

            // The key is fixed, so results from two adds in flight cannot be told apart.
            _addCaseLiveData.postValue(Pair("addCase", r))
        } catch (e: Exception) {
            _addCaseLiveData.postValue(
                Pair(
                    "addCase",
                    CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                )
            )
            handleException(e)
        }
    }
}
