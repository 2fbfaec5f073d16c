/*
 * Connects the cloud service interfaces to the app's observers in three styles. Non-suspend
 * methods build request parameters and return the CloudLiveData the service gives back, so the
 * caller observes the call itself. Suspend fetchers await a response and post it into a
 * MutableLiveData, usually as a Pair of a string key and the response, exposed through a matching
 * getter. On any exception, most of them post a code -1 entity under the same key and pass the
 * exception to handleException, which reports through errorHandle. The Ex loaders instead fill
 * in-memory caches and offer ResponseResult values on ConflatedBroadcastChannels, guarded by
 * progress flags.
 */
package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.hutool.core.date.DatePattern
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.DateUtil
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.modules.GetExecutorTaskDetailsEntity
import com.melrerel.mc.modules.GetTasksByMemberEntity
import com.melrerel.mc.modules.GetTasksByStatusEntity
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.net.ICloudCollectService
import com.melrerel.mc.net.ICloudDataHandleService
import com.melrerel.mc.net.ICloudFileService
import com.melrerel.mc.net.ICloudFileUploadService
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.net.MiniProgrameServices
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.log
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import retrofit2.HttpException
import com.melrerel.mc.modules.GetPosterListEntity
import com.melrerel.mc.modules.GetVideoListEntity
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.CreatePosterSnapshotEntity
import com.melrerel.mc.modules.ExcelData
import com.melrerel.mc.modules.GetArticleListEntity
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.RequestVisitorRank
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.module_common.extensions.logd
import java.io.IOException
import com.melrerel.mc.modules.CaseCreateEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.GetNewsListEntity
import com.melrerel.mc.modules.GetBrocherListEntity
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.GetVisitorEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.SubmitArticleLinksEntity
import com.melrerel.mc.repository.remote.response.RequestRunningException
import com.melrerel.mc.modules.AddLabelEntity
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.TagUpdateEntity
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
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.VideoAddEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.modules.FilterBehaviorOption
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.modules.VodEntity
import javax.inject.Inject
import com.melrerel.mc.modules.GetShareHistoryEntity
import com.melrerel.mc.modules.GetTeamDataEntity
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.google.gson.Gson
import okhttp3.RequestBody.Companion.toRequestBody
import com.melrerel.mc.modules.GetMasterIncreaseDataEntity
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.PushSetting
import com.melrerel.mc.modules.PushSettingParams
import com.melrerel.mc.modules.PushToken
import com.melrerel.mc.modules.SetDefaultDepEntity
import com.melrerel.mc.modules.ShieldCustomer
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.UpdateVersion
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.WxTokenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cloud-backed remote data source holding the LiveData stores, in-memory caches and
 * broadcast channels used by the fetch calls.
 */
class RemoteCloudDataSource(
    private val errorHandle: CloudErrorHandle,

    private val services: ICloudService,
    private val fileService: ICloudFileService,
    private val collectService: ICloudCollectService,
    private val dataService: ICloudDataHandleService,
    private val fileUploadService: ICloudFileUploadService,
    private val wxService: MiniProgrameServices,

    ) : IRemoteCloudDataSource {

    /**
     * Progress flags for the three Ex loaders. The two file flags are set at the start of
     * fetchFileListEnterpriseEx and fetchFileListPersonalEx and cleared after their catches. The
     * visitor flag is read by fetchVisitorListEx to turn away an overlapping load.
     * fetchVisitorList sets the same visitor flag, so a plain visitor fetch still in flight also
     * makes an Ex load report itself as busy.
     */
    private var isFileListEnterpriseProgress = false
    private var isFileListPersonalProgress = false
    private var isVisitorListProgress = false

    /** Posts the error matching the exception type to [errorHandle]. */
    private fun handleException(e: Exception, message: String? = null) {
        // Logs the raw exception before mapping it, so the original type and stack survive even
        // when the posted entity carries only a fixed message.
        log("error", e, "RemoteCloudDataSource  handleException response ")
        // Branches are tested in order. SocketTimeoutException is an IOException, not a
        // java.util.concurrent.TimeoutException, so it reaches its own branch and is posted with
        // code -1. Every other IOException, and any non-HTTP failure, falls to the final branch
        // with CODE_9999. Each of those three later branches posts a fixed message string with a
        // null payload.
        when (e) {
            is HttpException -> {
                // An explicit message takes priority over the code lookup. This function is
                // private and every call in this class passes only the exception, so the lookup
                // below is what actually runs.
                var msg = message
                if (msg == null) {
                    // The HTTP status is mapped to an Errors constant by name. A 404 looks up
                    // CODE_404 and uses that constant's message. If no constant has that name,
                    // valueOf throws and the catch falls back to CODE_9999's message.
                    msg = try {
                        Errors.valueOf("CODE_" + e.code()).message()
                    } catch (e1: Exception) {
                        Errors.CODE_9999.message()
                    }
                }
                // The posted entity keeps the raw HTTP status as its code, for example 500, while
                // its message comes from the Errors mapping above. This way observers of
                // errorHandle see the real status even when the text is the generic fallback.
                errorHandle.postValue(CloudResponseEntity(e.code(), msg!!, null))
            }
            is TimeoutException -> errorHandle.postValue(CloudResponseEntity(Errors.CODE_9999.code(), "\u7f51\u7edc\u4e2d\u65ad", null))
            is SocketTimeoutException -> errorHandle.postValue(CloudResponseEntity(-1, "\u8bf7\u6c42\u8d85\u65f6", null))
            else -> errorHandle.postValue(CloudResponseEntity(Errors.CODE_9999.code(), "\u8bf7\u6c42\u5f02\u5e38", null))
        }
    }

    private val _mainCountDataLiveData = MutableLiveData<MainCountData>()
    override fun getMainCountDataLiveData(): LiveData<MainCountData> =
        _mainCountDataLiveData


    /**
     * A pure pass-through. Its return type is inferred from the service method, and nothing is
     * cached or posted here.
     */
    override fun fetchMainCountData() = services.getMainCountData()


    /**
     * Wraps the caller's date string, in whatever format the caller already chose, into a
     * single-entry query map under "date". No parsing or validation happens here.
     */
    override fun fetchTaskByDate(date: String): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        val params = mutableMapOf<String, String>()
        params["date"] = date
        return services.getTasksByDate(params)
    }

    override fun fetchTaskByStatus(
        status: Int,
        pageNo: Int,
        sharedContentType: List<Int>?,
        taskType: List<Int>?
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        // The page size is fixed at 20 regardless of the caller, so pageNo steps through pages of
        // 20 tasks. The content-type and task-type lists are forwarded as given and may be null to
        // send no filter.
        return services.getTasksByStatus(
            GetTasksByStatusEntity(
                status,
                sharedContentType,
                taskType,
                pageNo,
                20
            )
        )
    }

    override fun fetchToDo(date: Calendar): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        // Unlike fetchTaskByDate, this formats the Calendar itself with the full "yyyy-MM-dd
        // HH:mm:ss" pattern, so the server receives the time of day as well as the date.
        val dateStr = DateUtil.format(date.time, "yyyy-MM-dd HH:mm:ss")
        val params = mutableMapOf<String, String>()
        params["date"] = dateStr
        return services.getToDo(params)
    }

    override fun fetchTaskByMember(
        date: String,
        id: Long
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        // Date text and member id travel together in one request entity. The date string is not
        // reformatted here.
        return services.getTasksByMember(GetTasksByMemberEntity(date, id))
    }


    /**
     * Holds a LiveDataEntity wrapping a pair of a string and executor task details. It is exposed
     * read-only through the getter below.
     */
    private val _taskDetailsLiveData =
        MutableLiveData<LiveDataEntity<Pair<String, ExecutorTaskDetailsEntity>>>()
    override fun getExecutorTaskDetailsLiveData(): LiveData<LiveDataEntity<Pair<String, ExecutorTaskDetailsEntity>>> =
        _taskDetailsLiveData

    override fun fetchExecutorTaskDetails(
        date: Calendar,
        taskId: Long,
        push: Int?
    ): CloudLiveData<CloudResponseEntity<ExecutorTaskDetailsEntity>> {
        // The Calendar is formatted with the full date-time pattern. push is forwarded unchanged
        // and may be null.
        return services.getExecutorTaskDetails(
            GetExecutorTaskDetailsEntity(
                DateUtil.format(date.time, "yyyy-MM-dd HH:mm:ss"),
                taskId,
                push
            )
        )
    }

    override fun fetchMasterTaskDetails(taskId: Long): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        // The numeric task id travels as its decimal text, so id 42 is sent as "42".
        return services.getMasterTaskDetails(taskId.toString())
    }

    override fun fetchExecutorSituationByDate(
        date: DateTime,
        taskId: Long
    ): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        // NORM_DATE_FORMAT keeps only the year-month-day part and drops the time of day. Two
        // DateTime values on the same day therefore produce identical requests. This differs from
        // fetchExecutorTaskDetails, which sends hours, minutes and seconds.
        val formatClassicOrEmpty = DateUtil.format(date, DatePattern.NORM_DATE_FORMAT)
        return services.getMemberSituationByDate(
            GetExecutorTaskDetailsEntity(
                formatClassicOrEmpty,
                taskId
            )
        )
    }

    override fun deleteTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>> {
        return services.deleteTask(taskId)
    }

    override fun stopTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>> {
        return services.stopTask(taskId)
    }

    /**
     * The getter is declared above its backing field. It only reads the field when called, which
     * is after construction, so the declaration order has no effect.
     */
    override fun getSubTypeListLiveData(): LiveData<Pair<String, List<SubTypeData>>> =
        _subTypeListLiveData

    private val _subTypeListLiveData = MutableLiveData<Pair<String, List<SubTypeData>>>()

    private val _subTypeLiveData = MutableLiveData<SubTypeData>()
    override fun getSubTypeLiveData(): LiveData<SubTypeData> = _subTypeLiveData

    /**
     * Most stores from here on hold a Pair of a string key and a response. One LiveData serves
     * every category, id or scope of its kind, so an observer compares the key with the one it
     * asked for and ignores the rest. Because postValue is used, several posts landing before the
     * main thread runs collapse to the last one.
     */
    private val _videoListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<VideoListData>>>()
    private val _posterListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<PosterListData>>>()
    private val _posterDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>()
    private val _savePosterLiveData = MutableLiveData<LiveDataEntity<String>>()
    private val _deletePosterLiveData = MutableLiveData<LiveDataEntity<String>>()
    private val _materialListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<MaterialListData>>>()
    private val _filesListLiveData = MutableLiveData<Pair<String?, List<FileEntity>>>()
    private val _filesDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>()
    private val _wordsListLiveData = MutableLiveData<List<WordsEntity>>()
    private val _wordsDetailLiveData = MutableLiveData<List<WordsItemEntity>>()
    private val _organizationLiveData = MutableLiveData<List<DepartmentEntity>>()
    private val _departmentLiveData = MutableLiveData<DepartmentEntity>()
    private val _executorDepartmentLiveData = MutableLiveData<List<ExecutorDepartmentEntity>>()
    private val _brochureListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<BrochureListData>>>()
    private val _brochureDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>()
    /**
     * A ConflatedBroadcastChannel keeps only its latest value and hands that value to each new
     * subscriber. A subscriber that attaches after a load has finished therefore still receives
     * the last result.
     */
    private val filesListEnterpriseResult = ConflatedBroadcastChannel<ResponseResult>()
    /**
     * Keyed by directory id. A null dirId and an empty string share the key "". A later load of
     * the same directory replaces the stored list.
     */
    private val fileEnterpriseMemoryCache = HashMap<String, List<FileEntity>>()
    /**
     * The personal-scope counterpart of the enterprise channel and cache. Because they are
     * separate objects, the two scopes never overwrite each other's entries.
     */
    private val filesListPersonalResult = ConflatedBroadcastChannel<ResponseResult>()
    private val filePersonalMemoryCache = HashMap<String, List<FileEntity>>()
    private val _articleListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ArticleListData>>>()
    private val _newsListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<NewsListData>>>()
    private val _newsDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<NewsDetailData>>>()
    private val _caseListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>()
    private val _caseDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>()
    private val _addCaseLiveData = MutableLiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>()
    private val _deleteCaseLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _formListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>()
    private val _formDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>>()
    private val _visitorListLiveData = MutableLiveData<Pair<String, List<VisitorEntity>>>()
    /**
     * Accumulates visitor pages across fetchVisitorListEx calls. It is cleared only when a call
     * passes neither paging key.
     */
    private val visitorMemoryCache: MutableList<VisitorEntity> = ArrayList()
    private val visitorListResult = ConflatedBroadcastChannel<ResponseResult>()

    override fun getVisitorListResult(): ConflatedBroadcastChannel<ResponseResult> = visitorListResult
    private val _articleDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>()
    private val _submitArticleLinksLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _checkLinksLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>()
    private val _checkFileLinksLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>()
    private val _createSnapshotLiveData = MutableLiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>()
    private val _videoDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>()
    private val _deleteVideoLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _addVideoLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _uploadFileLiveData = MutableLiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>>()
    private val _submitVideoLinksLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _deleteMaterialLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _saveMaterialLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _editCardLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _getLocalCardDetailLiveData = MutableLiveData<Pair<String, CardDetailData?>>()
    private val _getCardDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<CardDetailData>>>()
    private val _getLocalWebsiteDetailLiveData = MutableLiveData<Pair<String, WebsiteDetailEntity>>()
    private val _getWebsiteLiveData = MutableLiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>()
    private val _getTeamDataLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>()
    private val _getMasterDataIncreaseLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>()
    private val _setDefaultDepartmentLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _getDefaultDepartmentLiveData = MutableLiveData<Pair<String, CloudResponseEntity<Long>>>()
    /**
     * The result channel for getWebsiteDetailEx, used together with the isRequesting flag below.
     */
    private val websiteDetailResult = ConflatedBroadcastChannel<ResponseResult>()
    /**
     * Marks a getWebsiteDetailEx request in flight. It is set before the request and reset in that
     * method's finally block.
     */
    private var isRequesting = AtomicBoolean(false)
    private val _shareHistoryListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>()
    private val _cardShareListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>()
    private val _websiteShareListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>()
    /**
     * These report stores are keyed by a Long row id instead of a string, so the answer to a
     * background report can be matched to the rowId it was sent for.
     */
    private val _getLocalEventReportLiveData = MutableLiveData<Pair<Long, List<EventReportEntity>>>()
    private val _getDepPathLiveData = MutableLiveData<List<DepartmentEntity>>()
    private val _getShortUrlLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _getLocalTaskReportLiveData = MutableLiveData<Pair<Long, List<TaskReportEntity>>>()
    private val _reportEventLiveData = MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()
    private val _reportTaskLiveData = MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()

    /**
     * 说明:获取子分类数据
     */
    override suspend fun fetchSubTypeData(type: String, mainType: String): CloudResponseEntity<List<SubTypeData>> {
        return try {
            // The parameters land under crossed keys: the caller's type goes under "scope", and
            // mainType goes under "type".
            val map = mutableMapOf<String, String>().apply {
                put("type", mainType)
                put("scope", type)
            }

            val entity = services.getSubType(map)
            // If the service hands back null, the not-null assertion throws, and the catch below
            // turns that into a failure entity like any other exception.
            entity!!
        } catch (e: Exception) {
            // Unlike most fetchers here, this one returns its outcome instead of posting it. On
            // failure the caller receives an entity whose message is the exception's toString,
            // meaning its class name followed by its message. Meanwhile errorHandle receives the
            // mapped text.
            handleException(e)
            CloudResponseEntity<List<SubTypeData>>(
                message = e.toString()
            )
        }
    }


    override fun getVideoListLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoListData>>> =
        _videoListLiveData

    /**
     * 说明:获取列表数据
     */
    override suspend fun fetchVideoList(
        type: String,
        categoryId: String?,
        pageNo: Int,
        pageSize: Int,
        tags: ArrayList<String>
    ) {
        try {
            // The sentinel "all" becomes a null categoryId, so the request carries no category
            // filter while the key below still reads "all". The tags argument is not placed into
            // the request entity.
            val entity =
                GetVideoListEntity(type, if (categoryId == "all") null else categoryId, pageNo, pageSize)
            val response = services.getVideoList(entity)
            // The key is type and categoryId joined as text. Type "2" with "all" gives "2all". A
            // null categoryId gives "2null", because Kotlin renders null as "null" when
            // concatenating strings.
            _videoListLiveData.postValue(Pair(type + categoryId, response))
        } catch (e: Exception) {
            // The failure post reuses the success key, so the observer waiting on that key learns
            // the request ended. Code -1 marks it as failed.
            _videoListLiveData.postValue(
                Pair(
                    type + categoryId, CloudResponseEntity(
                        code = -1,
                        message = "接口请求失败,请检查您的网络"
                    )
                )
            )
            // Both reports happen on failure. The keyed post reaches the observer of this list,
            // and handleException separately reaches errorHandle with the mapped message.
            handleException(e)
        }
    }

    override fun getPosterListLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterListData>>> =
        _posterListLiveData

    /**
     * 说明:获取海报列表数据
     */
    override suspend fun fetchPosterList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        // Keys are "10" followed by the categoryId text, for example "10all". The same "10" prefix
        // is used by fetchPosterDetail and createPosterSnapShot in their own stores.
        try {
            "tag_http".log("request " + categoryId)

            // Keyword, scope, sort and paging values pass through unchanged. Only categoryId is
            // rewritten, with "all" becoming null.
            val entity =
                GetPosterListEntity(keyword, if (categoryId == "all") null else categoryId, scope, sortDir, sortField, pageNo, pageSize)
            val response = services.getPosterList(entity)
            "tag_http".log("response " + response)

            _posterListLiveData.postValue(Pair("10" + categoryId, response))
        } catch (e: Exception) {
            _posterListLiveData.postValue(
                Pair(
                    "10" + categoryId, CloudResponseEntity(
                        code = -1,
                        message = "接口请求失败，请检查您的网络"
                    )
                )
            )
            handleException(e)
        }
    }

    override fun getPosterDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>> =
        _posterDetailLiveData
    override fun getSavePosterLiveData(): LiveData<LiveDataEntity<String>> =
        _savePosterLiveData
    override fun getDeletePosterLiveData(): LiveData<LiveDataEntity<String>> =
        _deletePosterLiveData

    /**
     * 说明:获取海报详情
     */
    override suspend fun fetchPosterDetail(id: String) {
        try {
            val map = mutableMapOf<String, String>().apply {
                put("id", id)
            }
            val response = services.getPosterDetail(map)
            // The key is "10" plus the poster id, so two detail requests for different posters can
            // be told apart on the shared LiveData.
            _posterDetailLiveData.postValue(Pair("10" + id, response))
        } catch (e: Exception) {
            // Unlike its neighbours, this failure entity carries an empty message, so observers
            // have only code -1 to act on.
            _posterDetailLiveData.postValue(Pair("10" + id, CloudResponseEntity(code = -1, message = "")))
            handleException(e)
        }
    }

    /**
     * 说明:添加海报
     */
    override suspend fun savePoster(
        poster: PosterSaveEntity
    ) {
        "posterActivity".log("PosterSaveEntity" +poster);
        // The service call sits before the try block, so whoever launches savePoster must handle
        // exceptions thrown by the request itself. Only the post-processing below is guarded.
        val entity = services.savePoster(poster)
        "posterActivity".log("response" +entity);
        try {
            // checkToken posts the four listed session codes to errorHandle and returns false, and
            // in that case nothing is posted here. Any other code, success or error, reaches the
            // LiveData together with parseError's verdict.
            if (checkToken(entity.code, entity.message)) {
                // orEmpty turns a null String payload into "", so observers always get a non-null
                // value and judge the outcome by the Errors value instead.
                _savePosterLiveData.postValue(LiveDataEntity(parseError(entity), entity.data.orEmpty()))
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * 删除海报
     */
    override suspend fun deletePoster(id: String) {
        val map = mutableMapOf<String, String>().apply {
            put("id", id)
        }
        // As with savePoster, the request runs before the try block. Exceptions from the call
        // itself go to whoever launched deletePoster.
        val entity = services.deletePoster(map)
        "posterActivity".log("response" +entity);
        try {
            if (checkToken(entity.code, entity.message)) {
                // This follows savePoster's handling. A session code goes only to errorHandle. Any
                // other code is posted with its Errors verdict and a non-null string.
                _deletePosterLiveData.postValue(LiveDataEntity(parseError(entity), entity.data.orEmpty()))
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override suspend fun createPosterSnapShot(id: String, posterContent: PosterContent) {
        try{
            // The key is "10" plus the poster id. This store is shared with the other snapshot
            // creators, whose keys start with the type strings "1", "5", "6", "7", "8", or with
            // "11", "3" and "2".
            val response=services.createPosterSnapshot(CreatePosterSnapshotEntity(id,posterContent))
            _createSnapshotLiveData.postValue(Pair("10$id",response))
        }catch (e:Exception){
            _createSnapshotLiveData.postValue(
                    Pair("10$id", CloudResponseEntity(-1,"接口请求失败，请检查您的网络"))
            )
            handleException(e)
        }
    }

    override fun getMaterialListLiveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>> {
        return _materialListLiveData
    }

    override fun getFilesListLiveData(): LiveData<Pair<String?,List<FileEntity>>> {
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
            // Only code 0 is posted. Any other code leaves the previous list in place and reports
            // nothing. Exceptions still go to handleException.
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
            // As with the other department fetchers, only a code of 0 updates the store. An error
            // code is logged above but otherwise ignored, so observers keep the last good
            // organization list.
            if(response.code==0){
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
            // The root department is posted only for code 0. The log line above records both code
            // and payload, which helps tell an empty success from an error code.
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
            // Only code 0 updates the executor department list. Any other code leaves the store
            // untouched without reporting an error.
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

    override fun fetchReport(start: String, end: String): CloudLiveData<CloudResponseEntity<ExcelData>> {
        // Builds an immutable two-entry map with the range bounds exactly as given. Their format
        // and order are not checked here.
        return services.getDataReport(mapOf("startDate" to start, "endDate" to end))
    }

    override fun fetchVisitorRank(start: String, end: String, type: Int): CloudLiveData<CloudResponseEntity<List<VisitorRankData>>> {
        // Start, end and type are wrapped into one request object. The type value is forwarded
        // without interpretation.
        return services.getVisitorRank(RequestVisitorRank(start,end,type))
    }


    override suspend fun fetchMaterialList(type: String, categoryId: String?, pageNo: Int, pageSize: Int) {
        try {
            // Reuses GetArticleListEntity as the request body, with "all" mapped to a null
            // categoryId. The key is type plus categoryId text, as in fetchVideoList, so type "4"
            // with "all" gives "4all".
            val response = services.getMaterialList(
                    GetArticleListEntity(type,if(categoryId=="all") null else categoryId,pageNo,pageSize))
            _materialListLiveData.postValue(Pair(type + categoryId, response))
        } catch (e: Exception) {
            _materialListLiveData.postValue(
                    Pair(type + categoryId, CloudResponseEntity(-1,"接口请求失败,请检查您的网络"))
            )
            handleException(e)
        }
    }

    override suspend fun fetchFileList(dirId: String?) {
        try {
            val map = mutableMapOf<String, String>().apply {
                // A null dirId is sent as an empty parentId. No scope entry is added, unlike the
                // two Ex variants below, which send "corporate" or "individual".
                put("parentId", dirId ?: "")
            }
            val response = fileService.getFileList(map)
            log("RemoteDataSource","fetch file ${response.toString()}")
            // After checkToken has reported a session code, nothing more happens. Otherwise
            // parseError's message becomes the first element of the pair, so an observer reads the
            // outcome from that string rather than from a code.
            if (checkToken(response.code, response.message)){
                val errorCode = parseError(response)
                // The not-null assertion throws when the server sends no list. The catch then
                // reports through handleException only, so this store receives nothing for that
                // failure.
                _filesListLiveData.postValue(Pair(errorCode.message(), response.data!!))
            }
        }catch (e: Exception){
            handleException(e)
        }
    }

    override fun getFilesListEnterpriseResult(): ConflatedBroadcastChannel<ResponseResult> {
        return filesListEnterpriseResult
    }

    override suspend fun fetchFileListEnterpriseEx(dirId: String?): Boolean {
        isFileListEnterpriseProgress = true
        var isSuccess = false
        try {
            val map = mutableMapOf<String, String>().apply {
                put("parentId", dirId ?: "")
                put("scope", "corporate")
            }
            val response = fileService.getFileList(map)

            // A present list is cached first, and the cached entry is what gets offered. The
            // channel value and the cache therefore refer to the same list.
            if (response.data != null) {
                fileEnterpriseMemoryCache[dirId ?: ""] = response.data!!

                filesListEnterpriseResult.offer(
                    ResponseResult.Success(
                        fileEnterpriseMemoryCache[dirId ?: ""]
                    )
                )
                // Only a non-null list counts as success. A null list still caches and offers an
                // empty Success, but the method then returns false, so the caller's return value
                // and the channel can disagree.
                isSuccess = true
            }else{
                // Caching an empty list means later readers of this cache see an empty directory
                // rather than a missing key.
                fileEnterpriseMemoryCache[dirId ?: ""] = mutableListOf()
                filesListEnterpriseResult.offer(ResponseResult.Success(mutableListOf<FileEntity>()))
            }
        }catch (e: IOException){
            // Only IOException and HttpException are caught here. Any other exception type
            // propagates to the caller.
            handleException(e)
            // Subscribers receive a new Exception with no message or cause. The mapped error text
            // reaches them only through errorHandle.
            filesListEnterpriseResult.offer(ResponseResult.Error(Exception()))
        }catch (e: HttpException){
            handleException(e)
            filesListEnterpriseResult.offer(ResponseResult.Error(Exception()))
        }
        // Reached after success and after either caught failure, so in those cases the flag is
        // cleared before returning.
        isFileListEnterpriseProgress = false
        return isSuccess
    }

    override fun getFilesListPersonalResult(): ConflatedBroadcastChannel<ResponseResult> {
        return filesListPersonalResult
    }

    override suspend fun fetchFileListPersonalEx(dirId: String?): Boolean {
        // Follows fetchFileListEnterpriseEx step for step, but with scope "individual" and its own
        // flag, cache and channel.
        isFileListPersonalProgress = true
        var isSuccess = false
        try {
            val map = mutableMapOf<String,String>().apply {
                put("parentId", dirId ?: "")
                put("scope", "individual")
            }
            val response = fileService.getFileList(map)
            if (response.data != null){
                // Cached under dirId or "" for the root, then offered from the cache, so the
                // channel value is the cached list itself.
                filePersonalMemoryCache[dirId?:""] = response.data!!

                filesListPersonalResult.offer(ResponseResult.Success(filePersonalMemoryCache[dirId?:""]))
                isSuccess = true
            }else{
                // An empty payload caches and offers an empty list, while isSuccess stays false.
                filePersonalMemoryCache[dirId?:""] = mutableListOf()
                filesListPersonalResult.offer(ResponseResult.Success(mutableListOf<FileEntity>()))
            }
        }catch (e: IOException){
            handleException(e)
            filesListPersonalResult.offer(ResponseResult.Error(Exception()))
        }catch (e: HttpException){
            handleException(e)
            filesListPersonalResult.offer(ResponseResult.Error(Exception()))
        }
        isFileListPersonalProgress = false
        return isSuccess
    }

    override suspend fun fetchFileDetail(id: String) {
        try {
            val map = mutableMapOf<String,String>().apply {
                put("id", id)
            }
            val response = fileService.getFileDetail(map)
            // The key is "fileDetail" followed by the id, and the failure post below uses the same
            // key.
            _filesDetailLiveData.postValue(Pair("fileDetail$id", response))
        }catch (e: Exception){
            _filesDetailLiveData.postValue(Pair("fileDetail$id", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    override fun <T> parseError(responseEntity: CloudResponseEntity<T>?): Errors {
        // Code 0 maps to CODE_OK. Any other code is looked up by name, so 1003 gives CODE_1003. A
        // null entity is treated as code -1 and looked up as "CODE_-1". A name with no constant
        // throws, and the catch returns CODE_9999.
        return try {
            // The elvis operator binds tighter than ==, so this compares the defaulted code with
            // 0. A null entity gives -1 and is therefore not OK.
            if (responseEntity?.code ?: -1 == 0) Errors.CODE_OK
            else Errors.valueOf("CODE_" + (responseEntity?.code ?: -1).toString())
        }catch (e: Exception){
            logd("parseError", "error code ${responseEntity?.code} ; ${responseEntity?.message}")
            return Errors.CODE_9999 }
    }

    private fun checkToken(code: Int, message: String?): Boolean {
       // Returns false for the four listed Errors codes after posting them to errorHandle, so
       // callers skip their own post. Every other code returns true and lets the caller continue.
       return if (code in listOf(
                Errors.CODE_1003.code(), Errors.CODE_1028.code(),
                Errors.CODE_1029.code(), Errors.CODE_401.code())){
            // A null message becomes an empty string, and Object() gives the entity a non-null
            // payload.
            errorHandle.postValue(CloudResponseEntity(code, message ?: "", Object()))
            false
        }else true
    }

    override fun getArticleListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>>> {
        return _articleListLiveData
    }

    override suspend fun fetchArticleList(scope: String, categoryId: String?, pageNo: Int, pageSize: Int) {
        try {
            logd("viewModel", "scope=${scope}  category=$categoryId")
            // "all" becomes a null categoryId in the request, while the key keeps the caller's
            // text.
            val data = GetArticleListEntity(scope, if (categoryId == "all") null else categoryId, pageNo, pageSize)

            val response = services.getArticleList(data)
            logd("viewModel","articleFragment$response")
            // The key is scope followed by categoryId, so a null categoryId with scope "x" gives
            // "xnull".
            _articleListLiveData.postValue(Pair("$scope$categoryId", response))
        }catch (e: Exception){
            _articleListLiveData.postValue(Pair("$scope$categoryId", CloudResponseEntity(-1, "接口请求失败，请检查您的网路")))
            handleException(e)
        }
    }

    override fun getNewsListLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>>> = _newsListLiveData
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
            // Every filter is passed by name. Only categoryId is rewritten, with "all" becoming
            // null.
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

            // The key is "news" + categoryId + dateStart. With both null it is "newsnullnull".
            // Requests that differ only in keyword, dateEnd or page share a key, so their answers
            // can only be told apart by order.
            _newsListLiveData.postValue(Pair("news" + categoryId + dateStart, result))
        } catch (e: Exception) {
            _newsListLiveData.postValue(
                Pair(
                    "news" + categoryId + dateStart,
                    CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                )
            )
            handleException(e)
        }
    }

    override fun getNewsDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsDetailData>>> = _newsDetailLiveData
    override suspend fun fetchNewsDetail(newsId: String?) {
        try {
            // newsId may be null and is then put into the map as a null value. The key becomes
            // "newsnull".
            val re: CloudResponseEntity<NewsDetailData> = services.getSusNewsDetail(
                infos = mutableMapOf<String, String?>().apply {
                    put("id", newsId)
                }
            )
            // This shares the "news" prefix with the list keys but lives in its own store, so the
            // two cannot collide.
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
            // On failure (an error code comes with no data) nothing is posted here, so the previous list stays.
            response.data?.let { _wordsListLiveData.postValue(it) }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    override fun getCaseListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> = _caseListLiveData
    override fun getCaseDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> = _caseDetailLiveData
    override fun getAddCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> = _addCaseLiveData
    override fun getDeleteCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> = _deleteCaseLiveData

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
            // Reuses GetPosterListEntity as the request for cases, with "all" mapped to a null
            // categoryId.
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

            // The key is "cases" + scope + categoryId, so scope null with categoryId "all" gives
            // "casesnullall".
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
            // id and corpid go in as given, and salesId is turned into text with toString. The key
            // below is "case" plus id, which differs from the "cases" list keys in another store.
            val re: CloudResponseEntity<CaseDetailEntity> = services.getCaseDetail(
                infos = mutableMapOf<String, String?>().apply {
                    put("id", content.id)
                    put("corpid", content.corpid)
                    put("salesId", content.salesId.toString())
                }
            )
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

            // Uses the fixed key "addCase", so observers cannot tell two overlapping adds apart.
            // If both arrive before the main thread runs, postValue delivers only the last.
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

    override suspend fun deleteCase(id: String) {
        try {
            val params = mutableMapOf<String, String>()
            params["id"] = id

            val response = services.deleteCase(params)

            "tag_http".log("deleteCase response='$response'")

            // The key is "case" plus id, the same text fetchCaseDetail uses, but in a separate
            // store.
            _deleteCaseLiveData.postValue("case$id" to response)

        }catch (e: Exception){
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

            // sortDir is a String here, unlike the Int used by the poster, case and form lists.
            // "all" still becomes a null categoryId.
            val content = GetBrocherListEntity(
                keyword,
                if(categoryId == "all") null else categoryId,
                sortDir, sortField, pageNo, pageSize)

            val response = services.getBrochureList(content)

            // The key is "6" plus the categoryId text. "6" is the type string createSnapShot
            // routes to brochure snapshots.
            _brochureListLiveData.postValue( "6$categoryId" to response)
        }catch (e: Exception){

            _brochureListLiveData.postValue("6$categoryId" to CloudResponseEntity<BrochureListData>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override suspend fun fetchBrochureDetail(content: DetailRequestEntity) {
        try{

            // These are the same three detail parameters as the case and form detail requests,
            // with salesId converted by toString.
            val params = mutableMapOf<String, String>()
            params["id"] = content.id
            params["corpid"] = content.corpid
            params["salesId"] = content.salesId.toString()

            val response = services.getBrochureDetial(params)

            // The key is "brochure" plus id, and the failure post below uses the same key.
            _brochureDetailLiveData.postValue( "brochure${content.id}" to response)

        }catch (e: Exception){
            _brochureDetailLiveData.postValue("brochure${content.id}" to CloudResponseEntity<BrochureDetailEntity>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override fun getFormListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> = _formListLiveData
    override fun getFormDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>> = _formDetailLiveData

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
            // Positional arguments fill GetPosterListEntity in its declared order: keyword,
            // category, scope, sort, paging.
            val content = GetPosterListEntity(keyword,
                if(categoryId == "all") null else categoryId,
                scope, sortDir, sortField, pageNo, pageSize
            )
            val response = services.getFormList(content)
            // The key is "form" + scope + categoryId. For example, scope "a" with "all" gives
            // "formaall".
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

            // The key is "8" plus the form id. "8" is the type createSnapShot routes to form
            // template snapshots.
            _formDetailLiveData.postValue( "8${content.id}" to response)

        }catch (e: Exception){
            _formDetailLiveData.postValue("8${content.id}" to CloudResponseEntity<FormDetailEntity>(-1,"接口请求失败，请检查您的网络"))
            handleException(e)
        }
    }

    override fun getVisitorListLiveData(): LiveData<Pair<String, List<VisitorEntity>>> = _visitorListLiveData

    /**
     * Loads a page of visitors into the memory cache and publishes the cache.
     * Returns true when the page was loaded, or when another load is already running.
     */
    override suspend fun fetchVisitorListEx(lastEventId: String?, lastShareTime: String?, pageSize: Int): Boolean {
        if (isVisitorListProgress) {
            // A busy call offers RequestRunningException, so subscribers can tell an overlap apart
            // from a failed request. The cache is left untouched.
            getVisitorListResult().offer(ResponseResult.Error(RequestRunningException()))
            return true
        }
        // Set before the cache may be cleared, so a second call arriving during the request is
        // turned away instead of clearing pages mid-load.
        isVisitorListProgress = true
        // A request without paging keys starts a fresh list
        if (lastEventId == null && lastShareTime == null) {
            visitorMemoryCache.clear()
        }
        var success = false
        try {
            // Passing the lastEventId and lastShareTime taken from the previous page continues the
            // list. Passing both as null restarts it, as the cache was cleared above.
            val response = services.getVisitor(GetVisitorEntity(lastEventId, lastShareTime, pageSize))
            val data = response.data
            // A null page offers an Error without touching the cache, so the earlier pages remain
            // for the next attempt.
            if (data == null) {
                getVisitorListResult().offer(ResponseResult.Error(Exception()))
            } else {
                // Each page is appended. After pages of 20 and 15 visitors, the offered list holds
                // 35. Loading the same page twice appends its visitors twice, because nothing here
                // removes duplicates.
                visitorMemoryCache.addAll(data)
                getVisitorListResult().offer(ResponseResult.Success(visitorByEventId()))
                success = true
            }
        } catch (e: IOException) {
            handleException(e)
            // Unlike the file loaders, the caught exception itself is offered, so subscribers can
            // inspect its type.
            getVisitorListResult().offer(ResponseResult.Error(e))
        } catch (e: HttpException) {
            handleException(e)
            getVisitorListResult().offer(ResponseResult.Error(e))
        } finally {
            // Cleared on every exit path, so the next page request can run.
            isVisitorListProgress = false
        }
        // True only when a page arrived with data. Null data or a caught exception returns false,
        // while the busy path above returns true.
        return success
    }

    private fun visitorByEventId(): List<VisitorEntity> {
        // Returns the cache list itself, so the Success value offered above holds the same list
        // object that later pages are appended to.
        return visitorMemoryCache
    }

    override suspend fun fetchVisitorList(lastEventId: String?, lastShareTime: String?, pageSize: Int) {
        // Sets the same flag fetchVisitorListEx checks, so an Ex load started meanwhile reports
        // RequestRunningException. This variant neither reads nor fills the visitor cache.
        isVisitorListProgress = true
        try {
            val response = services.getVisitor(GetVisitorEntity(lastEventId, lastShareTime, pageSize))
            if (checkToken(response.code, response.message)) {
                // The key is parseError's code written as text, so observers read the outcome from
                // it. A null payload makes the not-null assertion throw, and the catch then posts
                // "-1" with an empty list.
                _visitorListLiveData.postValue(Pair(parseError(response).code().toString(), response.data!!))
            }
        } catch (e: Exception) {
            _visitorListLiveData.postValue(Pair("-1", ArrayList()))
            handleException(e)
        } finally {
            isVisitorListProgress = false
        }
    }

    override fun getArticleDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>> = _articleDetailLiveData

    /**
     * 请求文章详情
     */
    override suspend fun fetchArticleDetail(content: DetailRequestEntity) {
        try {
            // LinkedHashMap keeps the insertion order id, corpid, salesId for the request
            // parameters.
            val params = LinkedHashMap<String, String>().apply {
                this["id"] = content.id
                this["corpid"] = content.corpid
                this["salesId"] = content.salesId.toString()
            }
            val response = services.getArticleDetail(params)
            // The key is "article" plus id, and the failure post below repeats it.
            _articleDetailLiveData.postValue(Pair("article${content.id}", response))
        } catch (e: Exception) {
            _articleDetailLiveData.postValue(Pair("article${content.id}", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    //添加文章关联数据
    override fun getSubmitArticleLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return _submitArticleLinksLiveData
    }

    override fun getCheckLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        return _checkLinksLiveData
    }

    override fun getCheckFileLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        return _checkFileLinksLiveData
    }

    override suspend fun submitArticleLinks(entity: AddArticleLinksEntity) {
        try {
            // Only id and relation are copied from the caller's entity into the request.
            val params = SubmitArticleLinksEntity(entity.id, entity.relation)
            val response = services.submitArticleLinks(params)
            // The key is "articleEdit" plus the article id.
            _submitArticleLinksLiveData.postValue(Pair("articleEdit${entity.id}", response))
        } catch (e: Exception) {
            _submitArticleLinksLiveData.postValue(Pair("articleEdit${entity.id}", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    override suspend fun checkLinks(entity: LinkCheckEntity, isFile: Boolean) {
        try {
            // isFile selects both the service and the store. File links go through fileService
            // into the file-links store, and all others through services into the general one,
            // each under its own fixed key.
            if (isFile) {
                val response = fileService.checkFileLinks(entity)
                "tag_http".log("checkFileLinks response='$response'")
                _checkFileLinksLiveData.postValue(Pair("checkFileLinks", response))
            } else {
                val response = services.checkLinks(entity)
                "tag_http".log("checkLinks response='$response'")
                _checkLinksLiveData.postValue(Pair("checkLinks", response))
            }

        } catch (e: Exception) {
            // The failure goes to the same store the request would have used, so each observer
            // hears only about its own kind of check.
            if (isFile) {
                _checkFileLinksLiveData.postValue(Pair("checkFileLinks", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            } else {
                _checkLinksLiveData.postValue(Pair("checkLinks", CloudResponseEntity(-1, "接口请求失败，请检查您的网络")))
            }
            handleException(e)
        }
    }

    override fun getCreateSnapshotLiveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>> {
        return _createSnapshotLiveData
    }

    override suspend fun createSnapShot(type: String, id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            // Types "1", "5", "6", "8" and "7" each call a dedicated endpoint. Any other type,
            // such as "2" or "3" which have their own creators below, gets a synthetic code-0
            // response with empty snapshot fields and no network call.
            val response = when (type) {
                "1" -> services.createSnapshot(map) //文章
                "5" -> services.createCaseSnapshot(map) //案例
                "6" -> services.createBrochureSnapshot(map) //宣传册
                "8" -> services. createFormSnapshot(map) //表单模版
                "7" -> fileService.createFileSnapshot(map) //办公文件
                else -> CloudResponseEntity(0, "success", SnapShotCreateEntity("", ""))
            }
            log("tag_http", "createSnapShot response='$response'")
            // The key is type followed by id, so type "5" with id "42" gives "542".
            _createSnapshotLiveData.postValue(Pair(type + id, response))
        } catch (e: Exception) {
            _createSnapshotLiveData.postValue(
                    Pair(
                            type + id,
                            CloudResponseEntity(-1, "接口请求失败，请检查您的网络")
                                              )
                                             )
            handleException(e)
        }
    }

    /**
     * 创建素材快照
     */
    override suspend fun createMaterialSnapShot(data: MaterialCreateSnapshotEntity) {
        try {
            val response = services.createMaterialSnapshot(data)
            // The key is "11" plus the material id, and it shares the snapshot store with the
            // other creators.
            _createSnapshotLiveData.postValue(Pair("11" + data.id, response))
        } catch (e: Exception) {
            _createSnapshotLiveData.postValue(
                    Pair("11" + data.id, CloudResponseEntity(-1, "接口请求失败，请检查您的网络"))
                                             )
            handleException(e)
        }
    }

    /**
     * 创建资讯快照
     */
    override suspend fun createNewsSnapShot(data: NewsCreateSnapshotEntity) {
        try {
            val response = services.createNewsSnapshot(data)
            // The key is "3" plus the news id. "3" is also the type addContentLabels maps to news.
            _createSnapshotLiveData.postValue(Pair("3" + data.id, response))
        } catch (e: Exception) {
            _createSnapshotLiveData.postValue(
                    Pair("3" + data.id, CloudResponseEntity(-1, "接口请求失败,请检查您的网络"))
                                             )
            handleException(e)
        }
    }

    override fun loadContentLabel() = services.loadContentLabel()

    override fun addContentLabels(mainType: String, id: String, tags: List<TagUpdateEntity>): CloudLiveData<CloudResponseEntity<Any>>? {
        // toMutableList builds a new list for the request entity, so later changes to the caller's
        // tags do not reach it.
        val data = AddLabelEntity(id, tags.toMutableList())

        // Returns null for a mainType outside the listed ones, for example "10", so callers must
        // check for null before observing.
        val ld = when(mainType) {
            // Article
            "1" -> { services.addArticleLabels(data) }
            // Video
            "2" -> services.addVideoLabels(data)
            // News
            "3" -> services.addNewsLabels(data)
            // Case
            "5" -> services.addCaseLabels(data)
            // Brochure
            "6" -> services.addBrochureLabels(data)
            // Form
            "8" -> services.addFormLabels(data)
            // 文件
            "7" -> fileService.addFileLabels(data)
            else -> null
        }

        return ld
    }

    override fun getVideoDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>> =
            _videoDetailLiveData

    override suspend fun getVideoDetails(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val response = services.getVideoDetail(map)
            log("tag_http", "getVideoDetails  response=$response")
            // The key is "videodetail" plus id.
            _videoDetailLiveData.postValue(Pair("videodetail" + id, response))
        } catch (e: Exception) {
            _videoDetailLiveData.postValue(
                    Pair("videodetail" + id, CloudResponseEntity(-1, "接口请求失败,请检查您的网络"))
                                          )
            handleException(e)
        }
    }

    override fun getDeleteVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return _deleteVideoLiveData
    }

    override suspend fun deleteVideo(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val response = services.deleteVideo(map)
            // The key is "deleteVideo" plus id. Deletions of different videos can therefore be
            // told apart.
            _deleteVideoLiveData.postValue(Pair("deleteVideo" + id, response))
        } catch (e: Exception) {
            _deleteVideoLiveData.postValue(
                    Pair("deleteVideo" + id, CloudResponseEntity(-1, "接口请求失败,请检查您的网络"))
                                          )
            handleException(e)
        }
    }

    override fun getAddVideoLiveData(): LiveData<Pair<String,CloudResponseEntity<String>>> =
        _addVideoLiveData

    override suspend fun addVideo(data: VideoAddEntity) {
        try {
            val resultData =services.addVideo(data)
            // Uses the fixed key "addVideo", so only the most recent outcome is distinguishable.
            _addVideoLiveData.postValue(Pair("addVideo",resultData))
        } catch (e: Exception) {
            _addVideoLiveData.postValue(Pair("addVideo",CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getUploadFileLiveData(): LiveData<Pair<String,CloudResponseEntity<UploadFileResponseData>>> =
        _uploadFileLiveData

    override suspend fun uploadFile(data: UploadFileEntity) {
        try {
            // The file is streamed as the body of one part. The multipart form has three parts,
            // corpid, fileName and file, and the file part repeats the file's name as its
            // filename.
            val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), data.file)
            val fileName = data.file.name
            val bodyDo =MultipartBody.Builder()
                .addFormDataPart("corpid",data.corpid)
                .addFormDataPart("fileName",fileName)
                .addFormDataPart("file",data.file.name,fileBody)
                .build()
            // Sent through the dedicated upload service rather than the general one.
            val resultData =fileUploadService.uploadFile(bodyDo)
            // Keyed by the file's absolute path, so several uploads can be tracked at once; two
            // uploads of the same path share one key. Set on the main thread, so answers that come
            // close together each reach the observers (postValue would keep only the last).
            withContext(Dispatchers.Main) { _uploadFileLiveData.value = Pair(data.file.absolutePath,resultData) }
        } catch (e: Exception) {
            // The failure is set on the main thread under the same absolute-path key, so the
            // observer tracking that file learns it failed.
            withContext(Dispatchers.Main) { _uploadFileLiveData.value = Pair(data.file.absolutePath,CloudResponseEntity(-1,"文件上传失败")) }
            handleException(e)
        }
    }

    override suspend fun createVideoSnapShot(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val resultData =services.createVideoSnapshot(map)
            // The key is "2" plus id. "2" is also the type addContentLabels maps to video.
            _createSnapshotLiveData.postValue(Pair("2"+id,resultData))
        } catch (e: Exception) {
            _createSnapshotLiveData.postValue(Pair("2"+id,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getSubmitVideoLinksLiveData(): LiveData<Pair<String,CloudResponseEntity<String>>> =
        _submitVideoLinksLiveData

    override suspend fun submitVideoLinks(entity: AddArticleLinksEntity) {
        try {
            val submitEntity = SubmitArticleLinksEntity(entity.id, entity.relation)
            val resultData =services.submitVideoLinks(submitEntity)
            // The key is "videoLinks" plus the video id. The request reuses
            // SubmitArticleLinksEntity with only id and relation.
            _submitVideoLinksLiveData.postValue(Pair("videoLinks"+entity.id,resultData))
        } catch (e: Exception) {
            _submitVideoLinksLiveData.postValue(Pair("videoLinks"+entity.id,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getDeleteMaterialLiveData(): LiveData<Pair<String,CloudResponseEntity<String>>> =
        _deleteMaterialLiveData

    override suspend fun deleteMaterial(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            map["id"] = id
            val resultData=services.deleteMaterial(map)
            // The key is "deleteMaterial" plus id, and the failure post uses the same key.
            _deleteMaterialLiveData.postValue(Pair("deleteMaterial"+id,resultData))
        } catch (e: Exception) {
            _deleteMaterialLiveData.postValue(Pair("deleteMaterial"+id,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getSaveMaterialLiveData(): LiveData<Pair<String,CloudResponseEntity<String>>> =
        _saveMaterialLiveData

    override suspend fun saveMaterial(entity: SaveMaterialEntity) {
        try {
            val resultData=services.saveMaterial(entity)
            // The key is "saveMaterial" plus the entity's createTimeStample, so distinct values
            // are what let observers tell saves apart.
            _saveMaterialLiveData.postValue(Pair("saveMaterial"+entity.createTimeStample,resultData))
        } catch (e: Exception) {
            _saveMaterialLiveData.postValue(Pair("saveMaterial"+entity.createTimeStample,CloudResponseEntity(-1,"接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getCustomerStatistics(isCustomer: Int): CloudLiveData<CloudResponseEntity<CustomerStatistics>> {
        // isCustomer is sent as an Int under a single key. Its values are not interpreted here.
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
        // Routed through dataService rather than services. The same holds for the push
        // configuration, push on/off, push token, shield and logout calls.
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
        // Goes through fileUploadService, which also handles uploadFile.
        return fileUploadService.getVodUrl(params)
    }

    override fun delCustomerFollow(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>> {
        return services.delCustomerFollow(params)
    }

    override fun getEditCardLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> = _editCardLiveData
    override suspend fun editCard(entity: CardDetailData) {
        try {
            val data = services.editCard(entity)
            // Uses the fixed key "editCard". The whole card entity is sent as given.
            _editCardLiveData.postValue("editCard" to data)
        } catch (e: Exception) {
            _editCardLiveData.postValue(
                "editCard" to CloudResponseEntity(
                    -1,
                    "接口请求失败,请检查您的网络"
                )
            )
            handleException(e)
        }
    }

    override fun getGetLocalCardDetailLiveData(): LiveData<Pair<String, CardDetailData?>> =
        _getLocalCardDetailLiveData

    override fun getGetCardDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>>> =
        _getCardDetailLiveData
    override suspend fun getCardDetail(id: String) {
        try {
            // The card id goes under "id", but the key below is the fixed "cardDetail", so answers
            // for different ids share it.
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

    override suspend fun getWebsiteDetail(id: String) {
        try {
            val map = mutableMapOf<String, String>()
            // The id argument is sent under "corpid".
            map["corpid"] = id
            val data = services.getWebsiteDetail(map)
            // The not-null assertion throws on a missing payload before either post. The catch
            // then posts only the failure to _getWebsiteLiveData, while the local store keeps its
            // old value.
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

    override fun getWebsiteDetailResult(): ConflatedBroadcastChannel<ResponseResult> =
        websiteDetailResult

    override suspend fun getWebsiteDetailEx(id: String): Boolean {
        // Only one request may run at a time; a concurrent call reports RequestRunningException
        if (isRequesting.get()) {
            // A busy call offers RequestRunningException and returns true without touching the
            // flag, so the running request still owns it.
            getWebsiteDetailResult().offer(ResponseResult.Error(RequestRunningException()))
            return true
        }
        isRequesting.set(true)
        // Starts true and is set to false on each failure path. Together with the busy path, the
        // return is false only when this call itself failed.
        var result = true
        try {
            // Uses an immutable map, unlike getWebsiteDetail, but sends the same single "corpid"
            // parameter.
            val entity = services.getWebsiteDetail(mapOf("corpid" to id))
            val data = entity.data


            // A missing payload is reported as an Error. Its text is the server's message only
            // when the code is -1, and a fixed fallback otherwise.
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
            // finally clears the flag on every exit, including exceptions other than IO and HTTP,
            // which still propagate to the caller.
            isRequesting.set(false)
        }
        return result
    }

    override suspend fun getShortUrl(params: Map<String, String>) {
        try {
            val data = services.getShortUrl(params)
            // Uses the fixed key "shortUrl". The caller's params map is forwarded unchanged.
            _getShortUrlLiveData.postValue(Pair("shortUrl",data))
        }catch (e:Exception){
            _getShortUrlLiveData.postValue(Pair("shortUrl",CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getShareHistoryListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>> {
        return _shareHistoryListLiveData
    }

    override suspend fun getShareHistory(
        type: String,
        lastShareTime: String?,
        lastId: Long?,
        pageSize: Int
    ) {
        try {
            // Pages by the last share time and last id seen, passed straight through. Null values
            // are forwarded as given.
            val data = services.getShareHistory(GetShareHistoryEntity(type, lastShareTime, lastId, pageSize))
            "tag_http".log("getShareHistory  response $data")
            // The key is "shareHistory" followed by type, so lists of different types share one
            // store without clashing.
            _shareHistoryListLiveData.postValue(Pair("shareHistory$type",data))
        }catch (e: Exception){
          _shareHistoryListLiveData.postValue(Pair("shareHistory$type", CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getCardShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> {
       return _cardShareListLiveData
    }

    override suspend fun getCardShareHistory() {
        try {
            val data = services.getCardShareHistory()
            "tag_http".log("getCardShareHistory  response $data")
            // Uses the fixed key "cardShareList". This call takes no parameters.
            _cardShareListLiveData.postValue(Pair("cardShareList",data))
        }catch (e: Exception){
            _cardShareListLiveData.postValue(Pair("cardShareList", CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getWebsiteShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> {
        return _websiteShareListLiveData
    }

    override suspend fun getWebsiteShareHistory() {
        try {
            val data = services.getWebSiteShareHistory()
            "tag_http".log("getWebsiteShareHistory   response $data")
            // Uses the fixed key "websiteShareList", and the failure post below uses the same key.
            _websiteShareListLiveData.postValue(Pair("websiteShareList",data))
        }catch (e:java.lang.Exception){
            _websiteShareListLiveData.postValue(Pair("websiteShareList", CloudResponseEntity(code = -1,message = "接口请求失败,请检查您的网络")))
            handleException(e)
        }
    }

    override fun getShareDetailVisitorList(params: GetVisitorDetailEntity): CloudLiveData<CloudResponseEntity<List<VisitorEntity>>> {
        return services.getShareDetailVisitorList(params)
    }

    override fun getShareDetailCollectionData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<ShareDetailCollectionData>> {
        return services.getShareDetailCollectionData(params)
    }

    override fun getMaterialDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<MaterialDetailData>> {
        return services.getMaterialDetail(params)
    }

    override fun getNewsDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<NewsDetailEntity>> {
        return services.getNewsDetail(params)
    }

    override fun setNotificationConfig(params: Map<String, Map<String, Boolean>>): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>> {
        // Gson turns the nested map into a JSON object, so "x" mapped to {"y": true} becomes
        // {"x":{"y":true}}. It is sent as a UTF-8 JSON request body.
        val str = Gson().toJson(params)
        return dataService.setPushConfig(str
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

    override fun getNotificationConfig(): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>> {
        return dataService.getPushConfig()
    }

    override suspend fun getTeamData(departmentId: Long,dataType: Int,dateRegion:Int,startDate: String,endDate: String) {
        try {
            // departmentId, dataType and both dates go into the request. dateRegion does not; it
            // is only stamped on the returned entries.
            val data = services.getTeamData(GetTeamDataEntity(departmentId, dataType, startDate, endDate))
            // Tag each entry with the query it came from
            data?.data?.forEach {
                it.departmentId = departmentId
                it.dateRegion = dateRegion
                it.dataType = dataType
            }

            // Uses the fixed key "teamData", so the stamped departmentId, dateRegion and dataType
            // fields are what let an observer match an answer to its query.
            _getTeamDataLiveData.postValue(Pair("teamData",data))

        }catch (e:Exception){
            _getTeamDataLiveData.postValue(Pair("teamData",CloudResponseEntity(code = -1,message = "接口请求失败，请检查您的网络")))
            handleException(e)
        }
    }

    override suspend fun getMasterIncreasData(
        departmentId: Long,
        dateRegion: Int,
        dataType: Int
    ) {
        try {
            // apply runs on the returned entity, logging it and then posting it under
            // "masterIncreasData".
            services.getMasterIncreasData(
                GetMasterIncreaseDataEntity(
                    departmentId,
                    dateRegion,
                    dataType
                )
            ).apply {
                log("tag_http", "getMasterIncreasData  response $this")
                _getMasterDataIncreaseLiveData.postValue("masterIncreasData" to this)
            }
        } catch (e: Exception) {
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
            // The response is logged and posted under "defaultDepartment". getDefaultDep uses the
            // same key text in its own store.
            services.setDefaultDep(
                SetDefaultDepEntity(
                    departmentId
                )
            ).apply {
                log("tag_http", "setDefaultDep  response $this")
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
            // The current default department id is posted as a Long payload under
            // "defaultDepartment".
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
        // Paging keys are "currentPage" and "pageSize" in an immutable map of Ints.
        return services.fetchShieldCustomer(mapOf("currentPage" to pageNo, "pageSize" to pageSize))
    }

    override fun shieldCustomer(
        shield: Array<Long>,
        unShield: Array<Long>
    ): CloudLiveData<CloudResponseEntity<Any>> {
        // Both arrays go in one body, ids to add under "addShieldUnionIds" and ids to lift under
        // "cancelShieldUnionIds". Either may be empty.
        return dataService.shieldCustomer(mapOf("addShieldUnionIds" to shield, "cancelShieldUnionIds" to unShield))
    }

    override fun getTaskStatusByDuration(start: DateTime, end: DateTime): CloudLiveData<CloudResponseEntity<List<Int>>> {
        // Both bounds are sent as DateTime's toString text rather than through an explicit
        // pattern.
        return services.fetchTaskStatusByDate(mapOf("startDate" to start.toString(), "endDate" to end.toString()))
    }

    override fun getGetLocalEventReportLiveData(): LiveData<Pair<Long, List<EventReportEntity>>> {
        return _getLocalEventReportLiveData
    }

    override fun getGetDepPathLiveData(): LiveData<List<DepartmentEntity>> {
        return _getDepPathLiveData
    }

    override fun getGetShortUrlLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return _getShortUrlLiveData
    }

    override fun getGetLocalTaskReportLiveData(): LiveData<Pair<Long, List<TaskReportEntity>>> {
        return _getLocalTaskReportLiveData
    }


    override fun publishTask(taskAddEntity: TaskAddEntity): CloudLiveData<CloudResponseEntity<Long>> {
        // The task entity is forwarded whole. The CloudLiveData carries a Long payload.
        return services.publishTask(taskAddEntity)
    }

    override fun getShareConfig(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<GetShareConfigureEntity>> {
        return services.getShareConfig(params)
    }

    override fun getUserInfo(): CloudLiveData<CloudResponseEntity<UserInfoEntity>> {
        return services.getUserInfo()
    }


    override fun login(params: Map<String, String>): CloudLiveData<CloudResponseEntity<LoginEntity>> {
        return services.login(params)
    }

    override fun logOut(): CloudLiveData<CloudResponseEntity<Any>> {
        return dataService.logOut()
    }

    override fun modifyPassword(pass: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>> {
        return services.modifyPassword(pass)
    }


    override fun reportEvent(params: EventReportEntity): CloudLiveData<CloudResponseEntity<String>> {
        return collectService.reportEvent(params)
    }

    override fun getShortLink(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>> {
        return services.getShortLink(params)
    }

    override fun getCardLogo(cropId: String): CloudLiveData<CloudResponseEntity<String>> {
        return services.getCardLogo(cropId)
    }


    override fun getWxToken(grant_type: String, appid: String, secret: String): CloudLiveData<WxTokenEntity> {
        // The three values are forwarded unchanged. The result is a WxTokenEntity, not wrapped in
        // CloudResponseEntity.
        return wxService.getWxToken(grant_type, appid, secret)
    }


    override fun reportTask(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>> {
        return services.reportTask(params)
    }

    override fun getReportEventLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return _reportEventLiveData
    }

    override fun getReportTaskLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return _reportTaskLiveData
    }


    override fun reportHistoryEvent(params: EventReportEntity) {
        // The call returns at once. The request runs in GlobalScope, outside any lifecycle, and
        // its answer appears in the event report store keyed by the event's rowId.
        GlobalScope.launch {
            try {
                collectService.reportHistoryEvent(params).apply {
                    _reportEventLiveData.postValue(params.rowId to this)
                }
            } catch (e: Exception) {
                // Failures are both printed and mapped through handleException. Nothing is posted
                // to the report store, so the rowId gets no answer.
                e.printStackTrace()
                handleException(e)
            }
        }
    }

    override fun reportHistoryTask(params: Map<String, String?>) {
        // Runs like reportHistoryEvent, launched in GlobalScope and answered through the task
        // report store.
        GlobalScope.launch {
            try {
                services.reportHistoryTask(params).apply {
                    // rowId is parsed from the params after the request returns. A missing value
                    // becomes 0. Text that is not a number throws NumberFormatException, which the
                    // catch reports even though the request already succeeded.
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
        // The token is wrapped as PushToken with the first field set to 1.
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

    override fun updatePushOnOff(params: Map<Int, Boolean>): CloudLiveData<CloudResponseEntity<Any>> {
        // The map of switch ids to on/off flags is wrapped as-is in PushSettingParams.
        return dataService.updatePushOnOff(PushSettingParams(params))
    }

    override fun loadPushOnOff(): CloudLiveData<CloudResponseEntity<List<PushSetting>>> {
        return dataService.loadPushOnOff()
    }
}
