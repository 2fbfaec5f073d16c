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

    private var isFileListEnterpriseProgress = false
    private var isFileListPersonalProgress = false
    private var isVisitorListProgress = false

    /** Posts the error matching the exception type to [errorHandle]. */
    private fun handleException(e: Exception, message: String? = null) {
        log("error", e, "RemoteCloudDataSource  handleException response ")
        // HttpException is checked first. SocketTimeoutException comes from java.net and does not
        // extend java.util.concurrent.TimeoutException, so the two timeout branches never overlap
        // and their order does not matter. Every branch posts exactly one entity: -9999 for
        // TimeoutException and anything unrecognised, and -1 for SocketTimeoutException.
        when (e) {
            is HttpException -> {
                // A caller-supplied message takes precedence over the enum lookup. It is only used
                // for HTTP errors; the other branches ignore it.
                var msg = message
                if (msg == null) {
                    // Errors.valueOf throws IllegalArgumentException when no constant has that
                    // name. For example, status 404 looks up CODE_404, and a status with no
                    // matching constant falls back to CODE_9999's message.
                    msg = try {
                        Errors.valueOf("CODE_" + e.code()).message()
                    } catch (e1: Exception) {
                        Errors.CODE_9999.message()
                    }
                }
                // The posted code is the raw HTTP status (for example 404), not a negative
                // sentinel like the other branches use, so consumers can tell the two kinds of
                // error apart.
                errorHandle.postValue(CloudResponseEntity(e.code(), msg, null))
            }
            is TimeoutException -> errorHandle.postValue(CloudResponseEntity(-9999, "\u7f51\u7edc\u4e2d\u65ad"))
            is SocketTimeoutException -> errorHandle.postValue(CloudResponseEntity(-1, "\u8bf7\u6c42\u8d85\u65f6"))
            else -> errorHandle.postValue(CloudResponseEntity(-9999, "\u8bf7\u6c42\u5f02\u5e38", null))
        }
    }

    /**
     * The mutable backing field stays private. Callers only get the read-only LiveData view, so
     * they can observe it but not post to it.
     */
    private val _mainCountDataLiveData = MutableLiveData<MainCountData>()
    override val mainCountDataLiveData: LiveData<MainCountData>
        get() = _mainCountDataLiveData


    /**
     * The service call is returned directly, with no parameters and no local caching.
     */
    override fun fetchMainCountData() = services.getMainCountData()


    override fun fetchTaskByDate(date: String): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        val params = mutableMapOf<String, String>()
        // The date string is forwarded unchanged; no format is applied here.
        params["date"] = date
        return services.getTasksByDate(params)
    }

    override fun fetchTaskByStatus(
        status: Int,
        pageNo: Int,
        sharedContentType: List<Int>?,
        taskType: List<Int>?
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        // The page size is fixed at 20, and pageNo is forwarded unchanged. Null filter lists are
        // passed through as null rather than as empty lists.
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
        // The timestamp is formatted down to the second, so two calls within the same second send
        // identical parameters.
        val dateStr = DateUtil.format(date.time, "yyyy-MM-dd HH:mm:ss")
        val params = mutableMapOf<String, String>()
        params["date"] = dateStr
        return services.getToDo(params)
    }

    override fun fetchTaskByMember(
        date: String,
        id: Long
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return services.getTasksByMember(GetTasksByMemberEntity(date, id))
    }


    private val _taskDetailsLiveData =
        MutableLiveData<LiveDataEntity<Pair<String, ExecutorTaskDetailsEntity>>>()
    override fun getExecutorTaskDetailsLiveData(): LiveData<LiveDataEntity<Pair<String, ExecutorTaskDetailsEntity>>> =
        _taskDetailsLiveData

    override fun fetchExecutorTaskDetails(
        date: Calendar,
        taskId: Long,
        push: Int?
    ): CloudLiveData<CloudResponseEntity<ExecutorTaskDetailsEntity>> {
        // This uses the same second-precision pattern as fetchToDo. A null push is forwarded as
        // null.
        return services.getExecutorTaskDetails(
            GetExecutorTaskDetailsEntity(
                DateUtil.format(date.time, "yyyy-MM-dd HH:mm:ss"),
                taskId,
                push
            )
        )
    }

    override fun fetchMasterTaskDetails(taskId: Long): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        // The numeric id is sent as its decimal string, so 42 becomes "42".
        return services.getMasterTaskDetails(taskId.toString())
    }

    override fun fetchExecutorSituationByDate(
        date: DateTime,
        taskId: Long
    ): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        // NORM_DATE_FORMAT is the day-only pattern "yyyy-MM-dd". Unlike fetchExecutorTaskDetails,
        // the time of day is dropped, so every DateTime on the same calendar day produces the same
        // request.
        val formatClassicOrEmpty = DateUtil.format(date, DatePattern.NORM_DATE_FORMAT)
        // The entity is built with only the date and taskId; no push value is passed here.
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
     * This getter reads a field declared further down. That works because the getter body only
     * runs after construction has initialised every property.
     */
    override fun getSubTypeListLiveData(): LiveData<Pair<String, List<SubTypeData>>> =
        _subTypeListLiveData

    private val _subTypeListLiveData = MutableLiveData<Pair<String, List<SubTypeData>>>()

    private val _subTypeLiveData = MutableLiveData<SubTypeData>()
    override fun getSubTypeLiveData(): LiveData<SubTypeData> = _subTypeLiveData

    private val _videoListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<VideoListData>>>()
    private val _posterListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<PosterListData>>>()
    private val _posterDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>()
    private val _savePosterLiveData = MutableLiveData<LiveDataEntity<String>>()
    private val _deletePosterLiveData = MutableLiveData<LiveDataEntity<String>>()
    private val _materialListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<MaterialListData>>>()
    private val _filesListLiveData = MutableLiveData<Pair<String, List<FileEntity>>>()
    private val _filesDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>()
    private val _wordsListLiveData = MutableLiveData<List<WordsEntity>>()
    private val _wordsDetailLiveData = MutableLiveData<List<WordsItemEntity>>()
    private val _organizationLiveData = MutableLiveData<List<DepartmentEntity>>()
    private val _departmentLiveData = MutableLiveData<DepartmentEntity>()
    private val _executorDepartmentLiveData = MutableLiveData<List<ExecutorDepartmentEntity>>()
    private val _brochureListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<BrochureListData>>>()
    private val _brochureDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>()
    /**
     * A ConflatedBroadcastChannel keeps only the latest value. A slow subscriber skips
     * intermediate results, and a new subscriber immediately receives the most recent one.
     */
    private val filesListEnterpriseResult = ConflatedBroadcastChannel<ResponseResult>()
    /**
     * The cache maps a string key to a file list, kept separately from the personal cache so the
     * two lists never mix.
     */
    private val fileEnterpriseMemoryCache = HashMap<String, List<FileEntity>>()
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
     * Unlike the file caches, visitors are held in one flat list with no key.
     */
    private val visitorMemoryCache: MutableList<VisitorEntity> = ArrayList()
    private val visitorListResult = ConflatedBroadcastChannel<ResponseResult>()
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
    private val _getLocalCardDetailLiveData = MutableLiveData<Pair<String, CardDetailData>>()
    private val _getCardDetailLiveData = MutableLiveData<Pair<String, CloudResponseEntity<CardDetailData>>>()
    private val _getLocalWebsiteDetailLiveData = MutableLiveData<Pair<String, WebsiteDetailEntity>>()
    private val _getWebsiteLiveData = MutableLiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>()
    private val _getTeamDataLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>()
    private val _getMasterDataIncreaseLiveData = MutableLiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>()
    private val _setDefaultDepartmentLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _getDefaultDepartmentLiveData = MutableLiveData<Pair<String, CloudResponseEntity<Long>>>()
    private val websiteDetailResult = ConflatedBroadcastChannel<ResponseResult>()
    /**
     * The AtomicBoolean allows an atomic check-and-set across threads, unlike the plain Boolean
     * progress flags above.
     */
    private var isRequesting = AtomicBoolean(false)
    private val _shareHistoryListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>()
    private val _cardShareListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>()
    private val _websiteShareListLiveData = MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>()
    /**
     * These LiveData are keyed by a Long rather than the String used by most of the others.
     */
    private val _getLocalEventReportLiveData = MutableLiveData<Pair<Long, List<EventReportEntity>>>()
    private val _getDepPathLiveData = MutableLiveData<List<DepartmentEntity>>()
    private val _getShortUrlLiveData = MutableLiveData<Pair<String, CloudResponseEntity<String>>>()
    private val _getLocalTaskReportLiveData = MutableLiveData<Pair<Long, List<TaskReportEntity>>>()
    private val _reportEventLiveData = MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()
    private val _reportTaskLiveData = MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()


}
