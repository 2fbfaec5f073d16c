/*
 * Declares the single repository contract that the app's screens use for both server calls and
 * on-device storage, covering login tokens, the organisation tree, tasks and reminders, sharing,
 * materials, customers, content lists and push settings. There are three call styles. Methods that
 * return CloudLiveData or LiveData hand the caller an observable for that call. Methods that
 * return Unit give nothing back, and the data type they load is exposed instead by a separate
 * no-argument accessor, usually as a LiveData of a Pair tagged with a String or Long. Suspend
 * methods return the data directly or a Flow of ResponseResult. Properties and plain getters
 * return stored values synchronously.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.hutool.core.date.DateTime

import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseCreateEntity
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.CustomerFollowOrOperationParams
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.CustomerStatistics
import com.melrerel.mc.modules.CustomerTrendParams
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.ExcelData
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.RongMessageEntity
import com.melrerel.mc.modules.SaveMaterialEntity
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.ShieldCustomer
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.VideoAddEntity
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.modules.WxTokenEntity
import com.melrerel.mc.repository.local.DepartmentDBOperation
import com.melrerel.mc.repository.local.MemberDBOperation
import com.melrerel.mc.repository.local.SearchOperation
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult

import java.util.ArrayList
import java.util.Calendar

import kotlin.Pair

import kotlinx.coroutines.flow.Flow

/**
 * Every member must be implemented, and each var property needs a setter because callers assign as
 * well as read it.
 */
interface ICloudRepository {
    fun savePushToken(token: String)
    /**
     * The Boolean comes inside CloudResponseEntity, so callers unwrap the response envelope before
     * reading the flag.
     */
    fun isOrganizationChanged(): CloudLiveData<CloudResponseEntity<Boolean>>
    /**
     * Returns nothing, so a caller that wants the list either observes subTypeListLiveData or
     * calls the suspend variant below. subTypeListLiveData is the only LiveData here that carries
     * SubTypeData.
     */
    fun fetchSubTypeLocal(type: String, mainType: String)
    /**
     * Hands the list back directly. The return type is nullable, so callers must treat a null
     * result separately from an empty list.
     */
    suspend fun fetchSubTypeListLocal(type: String, mainType: String): List<SubTypeData>?
    fun subTypeListLiveData(): LiveData<Pair<String, List<SubTypeData>>>
    fun fetchSubtypeList(type: String, mainType: String)
    fun addSubTypeLocal(subType: SubTypeData)
    fun updateSubTypeLocal(subType: SubTypeData)
    /**
     * The bulk variants take ArrayList rather than List, so a caller holding a read-only List must
     * copy it into an ArrayList first.
     */
    fun deleteSubTypeLocal(subTypeList: ArrayList<SubTypeData>)
    fun addSubTypeListLocal(subTypeList: ArrayList<SubTypeData>)
    fun updateSubTypeListLocal(subTypeList: ArrayList<SubTypeData>)

    /**
     * It suspends but returns Unit, so it must be called from a coroutine. The WordsEntity lists
     * appear only through wordsLiveData.
     */
    suspend fun fetchWordsList()
    /**
     * Returns nothing. WordsItemEntity lists are exposed only by wordItemLiveData, which
     * getChildWords also leaves as the only way to see its results.
     */
    fun fetchWordDetail(id: String)
    fun queryAllRemind(): LiveData<List<ReminderEntity>>
    /**
     * Takes the window as two Long bounds and returns its own LiveData, unlike the Unit-returning
     * reminder writers below.
     */
    fun queryNeedRemind(start: Long, end: Long): LiveData<List<ReminderEntity>>
    /**
     * Unlike the other reminder queries, this returns a plain Boolean, so the answer is computed
     * on the caller's thread before the call returns.
     */
    fun checkFinishNotify(taskId: Long): Boolean
    /**
     * Despite the singular parameter name, it takes a list of Long task ids, while
     * removeRemindByTaskId takes a single id.
     */
    fun queryRemindByTaskId(taskId: List<Long>): LiveData<List<ReminderEntity>>
    fun addRemind(reminderEntity: ReminderEntity)
    fun updateReminder(reminderEntity: ReminderEntity)
    /**
     * Reminder ids here are Int while task ids are Long, so the two kinds of id cannot be passed
     * in place of each other.
     */
    fun removeRemindByRemindNotEquals(ids: List<Int>)
    fun clearRemind()
    fun removeRemindByTaskId(taskId: Long)
    fun wordsLiveData(): LiveData<List<WordsEntity>>
    fun wordItemLiveData(): LiveData<List<WordsItemEntity>>
    suspend fun getChildWords(parentId: String)

    /**
     * Each emission pairs the list with a DepartmentDBOperation value, and observers take the list
     * from the second element. The member stream uses MemberDBOperation in the same way.
     */
    fun departmentLiveData(): LiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>>
    fun memberLiveData(): LiveData<Pair<MemberDBOperation, List<MemberEntity>>>
    fun executorDepartmentLiveData(): LiveData<List<ExecutorDepartmentEntity>>

    /**获取一级部门,和高层成员*/
    fun fetchDepartment()

    fun fetchOrganization()
    fun clearOrganization()

    /**
     * Methods ending in Ex return their own LiveData. The un-suffixed ones, such as
     * getAllMyDepartment and getAllMember, return Unit.
     */
    fun queryAllMyDepartmentEx(): LiveData<List<DepartmentEntity>>
    fun queryAllMemberEx(): LiveData<List<MemberEntity>>
    fun inverseMemberByLevelId(id: Long)
    fun getAllMyDepartment()
    fun getAllMember()
    /**
     * Despite the get prefix it returns Unit, so saveHomeShowDepart's value is not read back
     * through this call's result.
     */
    fun getHomeShowDepart()
    fun queryChildDepartmentByIdEx(id: Long): LiveData<List<DepartmentEntity>>
    /**
     * Both this query and the member query below take a list of Long ids, so a single lookup must
     * be wrapped in a one-element list.
     */
    fun queryDepartmentByIdEx(id: List<Long>): LiveData<List<DepartmentEntity>>
    fun queryMembersByDepartmentIdEx(id: List<Long>): LiveData<List<MemberEntity>>
    fun getMemberById(id: List<Long>)
    fun getMembersByDepartmentId(id: List<Long>)
    fun saveHomeShowDepart(id: Long)
    fun queryMyDepartmentExWithRoot(): LiveData<List<DepartmentEntity>>
    fun queryMemberByIdEx(id: List<Long>): LiveData<List<MemberEntity>>
    /**
     * The local website detail comes without the CloudResponseEntity envelope that
     * getWebsiteLiveData uses, so it carries no server status.
     */
    fun getLocalwebsiteDetailLiveData(): LiveData<Pair<String, WebsiteDetailEntity>>
    /**
     * Keyed by a Long rather than a String. The key has the same type as the flag passed to
     * getLocalEventReport and getLocalTaskReport.
     */
    fun localEventLiveData(): LiveData<Pair<Long, List<EventReportEntity>>>
    fun localTaskReportLiveData(): LiveData<Pair<Long, List<TaskReportEntity>>>
    fun selectMemberByLevelId(id: Long)
    fun getLocalWebsiteDetail(id: String)
    fun queryMemberByNameEx(name: String): LiveData<List<MemberEntity>>
    fun queryMemberByLevelIdEx(id: Long): LiveData<List<MemberEntity>>
    fun queryDeptByNameEx(name: String): LiveData<List<DepartmentEntity>>
    fun queryDeptByLevelIdEx(id: Long): LiveData<List<DepartmentEntity>>
    fun searchByName(name: String)
    fun searchBrothersDepartmentById(id: Long)
    fun searchChildDepartmentById(id: Long)
    fun searchRoot()
    fun searchMemberByLevelId(id: Long)
    fun searchDeptByLevelId(id: Long)
    /**
     * Unlike the other accessors this returns MutableLiveData, so any caller can post into the
     * stream. Every search method above returns Unit.
     */
    fun searchLiveData(): MutableLiveData<Pair<SearchOperation, List<SearchItem>>>
    fun search(id: Long)
    /**
     * The set side carries a String result and the get side carries a Long, each in a Pair with a
     * String tag.
     */
    fun setDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<Long>>>
    //获取雷达设置
    fun getNotificationConfig(): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>>

    //设置雷达
    fun setNotificationConfig(params: Map<String, Boolean>): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>>



    /**
     * 修改默认开发
     */
    fun setDefaultDevelopment(departmentId: Long)

    /**设置默认部门之后,需要进行刷新*/
    fun configLocalDataSource(id: Long)

    /**
     * Stores a list of Int status values against a hutool DateTime.
     */
    fun saveTaskStatus(result: Pair<DateTime, List<Int>>)

    /**
     * Overloaded with the String version below. Passing a DateTime returns an Int synchronously,
     * while passing a String returns a CloudLiveData of TaskEntity lists, so the argument type
     * decides both the result and whether it is asynchronous.
     */
    fun getTaskByDate(dateTime: DateTime): Int

    fun getTaskByDate(date: String): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    /**
     * The List<Int> it delivers has the same shape as the second element saveTaskStatus takes, so
     * a result can be stored by pairing it with a DateTime.
     */
    fun fetchTaskStatusByDate(start: DateTime, end: DateTime): CloudLiveData<CloudResponseEntity<List<Int>>>

    /***
     * 根据路径获取上级信息
     */
    fun getDepPathByLevel(id: Long)

    fun refreshUser(userInfoEntity: UserInfoEntity)

    /**
     * Returns the same MasterTaskDetailsEntity type as getMasterTaskDetails, but also takes a
     * DateTime.
     */
    fun getMemberSituation(
        dateTime: DateTime,
        taskId: Long
    ): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>>

    fun saveCardStatus(hasCard: Boolean)

    fun getCardDetail(id: String)
    fun getLocalCardDetail(id: String)
    /**
     * Takes non-null map values and returns Unit, whereas getShortLink accepts nullable values and
     * returns its own CloudLiveData.
     */
    fun getShortUrl(params: Map<String, String>)
    fun getShortUrlLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>

    fun getCardShareHistory()

    /**
     * This saver, the reader below and the local team-data save and read are all keyed by the same
     * departmentId, dataType and dateRegion triple. A read finds what was saved only when all
     * three values match.
     */
    fun saveTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int, time: Long)
    fun getTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int): Long
    fun saveTeamDataLocal(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        teamDatas: List<TeamDataEntity>
    )

    fun getTeamDataLocal(departmentId: Long, dataType: Int, dateRegion: Int)
    /**
     * Unlike the local read, it also takes the date range as two Strings. Both reads return Unit,
     * and TeamDataEntity lists are returned only by getTeamDataLiveData.
     */
    fun getTeamDataRemote(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        startDate: String,
        endDate: String
    )

    fun getTeamDataLiveData(): LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>
    /**
     * The arguments run departmentId, dateRegion, dataType, which swaps the last two compared with
     * the team-data methods. Both are Int, so a call with them swapped still compiles.
     */
    fun getMasterIncreasData(departmentId: Long, dateRegion: Int, dataType: Int)
    fun getMasterIncreasDataLiveData(): LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>

    /**保存分享配置*/
    fun saveShareConfigure(entity: GetShareConfigureEntity)

    fun clearShareConfigure()

    /**查询分享配置*/
    fun getShareConfig(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<GetShareConfigureEntity>>

    /**获取分享历史*/
    fun getShareHistory(type: String, lastShareTime: String?, lastId: Long?, pageSize: Int)
    /**
     * This stream carries an ArrayList of ShareHistoryData, while the website and card
     * share-history streams each carry a single ShareHistoryData.
     */
    fun getShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>

    //客户是否需要屏蔽
    fun shieldCustomer(
        shield: Array<Long>,
        unShield: Array<Long>
    ): CloudLiveData<CloudResponseEntity<Any>>

    //获取已屏蔽客户列表
    fun getShieldCustomer(
        pageNo: Int,
        pageSize: Int
    ): CloudLiveData<CloudResponseEntity<List<ShieldCustomer>>>
    /**获取官网的分享详情*/
    fun getWebsiteDetail(id: String)
    /**
     * It suspends and also returns a Flow, so a caller awaits the call and then collects. Items
     * are typed ResponseResult, not the WebsiteDetailEntity that getWebsiteLiveData carries.
     */
    suspend fun getWebsiteDetailsEx(id: String): Flow<ResponseResult>
    fun getWebsiteLiveData(): LiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>
    fun getWebsiteShareHistory()
    fun getWebsiteShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>

    /**获取分享的卡片详情*/
    fun getCardDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>>>
    /**
     * The local stream carries a nullable CardDetailData with no CloudResponseEntity envelope, so
     * observers must handle a missing card as null rather than as a failed response.
     */
    fun getLocalCardDetailLiveData(): LiveData<Pair<String, CardDetailData?>>

    /**获取卡片的分享记录*/
    fun getCardShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>

    fun addVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    //修改名片
    fun editCard(entity: CardDetailData)
    //保存资料
    fun saveMaterial(entity: SaveMaterialEntity)
    //编辑名片返回的liveData
    fun editCardLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    //添加视频
    fun addVideo(data: VideoAddEntity)
    /** 删除视频*/
    fun deleteVideo(id: String)
    fun deleteVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    /**查询短链接和H5链接是否有效*/
    fun checkLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>
    fun checkFileLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>

    /**
     * The isFile flag is a plain Boolean, and the two link-check streams above share one result
     * type. Nothing at compile time ties a given flag value to a particular stream.
     */
    fun checkLinks(entity: LinkCheckEntity, isFile: Boolean)


    // 编辑排期时获取任务详情
    fun getEditTaskDetail(id: Long): CloudLiveData<CloudResponseEntity<TaskAddEntity>>

    /**
     * Takes the same TaskAddEntity that getEditTaskDetail returns, so a loaded task can be changed
     * and sent back. The reply is a String, while publisTask replies with a Long.
     */
    fun editTask(params: TaskAddEntity): CloudLiveData<CloudResponseEntity<String>>

    /**查询小程序展码AppId*/
    fun getAppletAppid(): String
    /**查询小程序展码的OriginId*/
    val appletOriginId: String

    //查询身份
    val role: Role
    
    /** 公共配置获取 */
    val corpLogo: String
    val cropName: String
    val cropId: String
    val hasWeb: Boolean
    val hasCard: Boolean
    /**获取AgentId*/
    val agentId: String
    val appid: String
    fun getAppletSecret(): String
    val wechatSchema: String

    //获取部门路径
    fun getDepPathLiveData(): LiveData<List<DepartmentEntity>>

    val name: String
    val salesId: Long
    val avatar: String
    fun getCardLogo(cropId: String): CloudLiveData<CloudResponseEntity<String>>

    fun uploadFileLiveData(): LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>>
    //上传文件
    fun uploadFile(data: UploadFileEntity)
    //保存资料的liveDate
    fun saveMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>

    fun deleteMaterial(id: String)
    fun deleteMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>

    /**
     * These flags are declared var, so every implementation must store what callers assign.
     */
    var isFirstLoadPushSetting: Boolean
    var isRadarOpenPush: Boolean
    var isTaskBeforeOpenPush: Boolean
    var isUpComingOpenPush: Boolean
    var isIssuedOpenPush: Boolean
    var isConsultOpenPush: Boolean
    /**
     * Unlike savePushToken, which returns Unit, this returns a CloudLiveData carrying the server
     * reply.
     */
    fun uploadPushToken(pushToken:String): CloudLiveData<CloudResponseEntity<Any>>
    /**
     * All four arguments are Strings, including the send and receive times, so the caller formats
     * those times before calling.
     */
    fun reportPush(corpid:String,push_id: String,send_time: String, receive_time: String): CloudLiveData<CloudResponseEntity<Any>>
    //---------------------------------------------------------------------------------------
    val isSharePoster: Boolean
    fun reportTask(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>>
    fun reportEvent(params: EventReportEntity): CloudLiveData<CloudResponseEntity<String>>

    //稍后获取
    fun taskReportLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>>
    /**
     * Takes the same parameter types as reportTask and reportEvent but returns Unit. Replies for
     * task and event reports appear on the two Long-keyed streams declared beside these methods.
     */
    fun historyReportTask(params: Map<String, String?>)
    fun historyReportEvent(params: EventReportEntity)

    //稍后获取
    fun taskEventLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>>
    /**
     * Local reports are read by a Long flag and deleted by a Long id. The reads return Unit, and
     * their lists arrive on localEventLiveData or localTaskReportLiveData.
     */
    fun saveLocalEventReport(data: EventReportEntity)
    fun saveLocalTaskReport(data: TaskReportEntity)
    fun getLocalEventReport(flag: Long)
    fun getLocalTaskReport(flag: Long)
    fun deleteLocalEventReport(id: Long)
    fun deleteLocalTaskReport(id: Long)
    //黑名单管理
    fun blackRollback(): Set<String>
    fun cacheBlackRollback(unionId: String)
    fun cacheRemoveFromBlackRollback(unionId: String)
    fun removeRollback(): Set<String>
    fun blackRollbackRemove(unionId: String)
    fun removeRollbackRemove(unionId: String)

    val auth: Boolean
    /**
     * Unlike getCardLogo(cropId), which returns CloudLiveData, this property holds the String
     * directly.
     */
    val cardLogo: String
    /**获取userInfo*/
    fun getUserInfo(): CloudLiveData<CloudResponseEntity<UserInfoEntity>>

    fun login(params: Map<String, String>): CloudLiveData<CloudResponseEntity<LoginEntity>>
    fun refreshToken(): CloudLiveData<CloudResponseEntity<LoginEntity>>
    /**
     * Takes the LoginEntity type that login and refreshToken deliver, so their results can be
     * stored as they are.
     */
    fun saveUser(loginEntity: LoginEntity)
    fun clearUser()
    fun logout()
    fun getToken(): String
    fun getRefreshToken(): String
    var lastLogin: Long
    var isNeedModifyPass: Boolean

    /**保存任务过滤器规则*/
    fun saveTaskFilterRule(rule: Array<Int>)
    /**
     * Returns the same Array<Int> type that saveTaskFilterRule takes, so a value that was read can
     * be saved back unchanged.
     */
    fun getTaskFilterRule(): Array<Int>
    /**获取当天的社交或新闻任务*/
    fun getToDo(date: Calendar): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>
    fun fetchNotify(): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>
    /**
     * The push parameter defaults to null, so two-argument calls stay valid. Overriding
     * implementations cannot declare a different default.
     */
    fun getExecutorTaskDetails(date: Calendar, taskId: Long,push: Int? = null): CloudLiveData<CloudResponseEntity<ExecutorTaskDetailsEntity>>
    fun getMasterTaskDetails(taskId: Long): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>>
    fun deleteTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>>
    fun deleteOvertime(deadLine: Long)
    /**
     * This is the only CloudLiveData here whose payload is not wrapped in CloudResponseEntity, so
     * callers read WxTokenEntity directly.
     */
    fun getWxToken(
        grant_type: String,
        appid: String,
        secret: String
    ): CloudLiveData<WxTokenEntity>

    fun stopTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>>

    fun publisTask(params: TaskAddEntity): CloudLiveData<CloudResponseEntity<Long>>
    fun getTaskByMember(id: Long, date: String): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>
    fun modifyPassword(pass: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>>
    fun getNewsDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<NewsDetailEntity>>
    /**
     * Both filter lists are nullable, so callers may pass null or an empty list. Paging uses a
     * page number, not a cursor.
     */
    fun getTaskByStatus(
        status: Int,
        pageNo: Int,
        sharedContentType: List<Int>?,
        taskType: List<Int>?
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>
    /**获取报表*/
    fun fetchReport(
        start: String,
        end: String
    ): CloudLiveData<CloudResponseEntity<ExcelData>>

    fun fetchVisitorRank(start: String, end: String, type: Int): CloudLiveData<CloudResponseEntity<List<VisitorRankData>>>

    /**
     * Pages by a nullable lastEventId and lastShareTime cursor. visitorLiveData carries a bare
     * List of VisitorEntity with no response envelope.
     */
    fun fetchVisitorList(lastEventId: String?, lastShareTime: String?, pageSize: Int)
    suspend fun fetchVisitorListEx(lastEventId: String?, lastShareTime: String?, pageSize: Int): Flow<ResponseResult>
    fun visitorLiveData(): LiveData<Pair<String, List<VisitorEntity>>>

    /**素材库列表*/
    fun fetchMaterialList(type: String, categoryId: String?, pageNo: Int, pageSize: Int)
    fun MaterialListLiveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>>
    /**素材创建截图*/
    fun createSnapshot(type: String, id: String)
    fun createMaterialSnapshot(data: MaterialCreateSnapshotEntity)
    /**素材库详情*/
    fun getMaterialDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<MaterialDetailData>>
    fun createSnapshotLiveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>
    /**
     * Requires a MutableMap of String arrays, so a caller holding a read-only Map must copy it
     * into a mutable one.
     */
    fun forbiddenCustomerNotification(mutableMap: MutableMap<String, Array<String>>): CloudLiveData<CloudResponseEntity<Any>>
    //显示客户相关
    fun getCustomerOrClewList(params: FilterParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>>
    fun getCustomerStatistics(isCustomer: Int): CloudLiveData<CloudResponseEntity<CustomerStatistics>>
    fun getCustomerVisitorTrends(params: CustomerTrendParams): CloudLiveData<CloudResponseEntity<List<CustomerVisitorTrend>>>
    fun getCustomerDetailAutoLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerAutoLabel>>>
    fun getCustomerDetailManualLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerInfoLabel>>>
    /**
     * Customer details come back as a flat String-to-String map rather than a typed entity.
     */
    fun getCustomerDetailInfo(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Map<String, String>>>
    fun getCustomerDetailStatus(params: Map<String, String>): CloudLiveData<CloudResponseEntity<CustomerDetailStatus>>
    fun getCustomerFollowOrOperateRecord(params: CustomerFollowOrOperationParams): CloudLiveData<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>>
    fun getCustomerDetailFieldList(): CloudLiveData<CloudResponseEntity<List<CustomerField>>>
    /**
     * Map values are typed Any, so the compiler does not check what kind of value each key holds.
     */
    fun addCustomerFollow(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<String>>
    fun getShareDetailVisitorList(params: GetVisitorDetailEntity): CloudLiveData<CloudResponseEntity<List<VisitorEntity>>>
    fun getShareDetailCollectionData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<ShareDetailCollectionData>>
    fun getShortLink(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>>
    fun delCustomerFollow(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>>
    @Deprecated("deprecated")
    fun fetchFileList(dirId: String?)
    @Deprecated("deprecated")
    fun filesLiveData(): LiveData<Pair<String?, List<FileEntity>>>
    /**
     * Unlike the website and visitor Flows, items here are nullable ResponseResult, so collectors
     * must handle null emissions.
     */
    suspend fun fetchFileListEnterpriseEx(dirId: String?): Flow<ResponseResult?>
    fun fileDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>
    fun fetchFile(id: String)

    /**
     * Synchronous read of the time saved by saveLastVisitor under the same userId.
     */
    fun getLastVisitor(userId: String): Long
    fun saveLastVisitor(userId: String, visitTime: Long)

    fun insertMessage(message: RongMessageEntity)
    /**
     * The sender parameter defaults to an empty string rather than null, so leaving it out and
     * passing null give the implementation different values.
     */
    fun hasMessage(messageId: Int, sender: String? = ""): LiveData<Boolean>

    /**
     * Has the same Map<String, Boolean> type as the argument of setNotificationConfig.
     */
    var  notificationSettings:Map<String,Boolean>

    /**表单列表*/
    fun formListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>
    /**案例列表*/
    fun caseListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>

    /**
     * DetailRequestEntity is the request type for case, form, article and brochure details alike.
     */
    fun fetchCaseDetail(content: DetailRequestEntity)

    /** cases or onlineforms 添加返回数据 */
    fun caseAddLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>
    /** case or form detail data */
    fun caseDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>
    fun formDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>>

    /**
     * All seven parameters are nullable, and fetchCasesList takes the identical list.
     */
    fun fetchFormsList(keyword: String?, categoryId: String?, scope: String?, sortDir: Int?, sortField: String?, pageNo: Int?, pageSize: Int?)

    fun fetchFormDetail(content: DetailRequestEntity)

    fun fetchCasesList(keyword: String?, categoryId: String?, scope: String?, sortDir: Int?, sortField: String?, pageNo: Int?, pageSize: Int?)
    fun addCase(data: CaseCreateEntity)

    fun deleteCase(id: String)
    fun deleteCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>


    /**
     * 文章
     */
    fun fetchArticleList(scope: String, categoryId: String?, pageNo: Int, pageSize: Int)
    fun fetchArticleDetail(content: DetailRequestEntity)
    fun articleListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>>>
    fun articleDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>
    fun brochureListLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureListData>>>

    /**
     * Here sortDir is a String, while the form, case, news and poster lists take it as an Int.
     */
    fun fetchBrochureList(keyword: String?, categoryId: String?, sortDir: String?, sortField: String?, pageNo: Int?, pageSize: Int?)

    // 新闻列表
    fun fetchNewsList(categoryId: String?, scope: String?, pageNo: Int?, pageSize: Int?, dateStart: String?, dateEnd: String?)

    fun fetchNewsList(keyword: String?, categoryId: String?, scope: String?, sortDir: Int?, sortField: String?, pageNo: Int?, pageSize: Int?, dateStart: String?, dateEnd: String?)

    fun newsListLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>>>

    fun fetchNewsDetail(newsId: String)
    fun newsDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsDetailData>>>

    /**上传新闻菜单数据*/
    fun submitArticleLinks(entity: AddArticleLinksEntity)

    /**上传新闻菜单数据liveData*/
    fun submitArticleLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    /**
     * submitVideoLinks takes the same AddArticleLinksEntity as submitArticleLinks, and each has
     * its own result accessor.
     */
    fun submitVideoLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>

    fun fetchBrochureDetail(content: DetailRequestEntity)
    fun brochureDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>

    /**视频列表*/
    fun fetchVideoList(type: String, categoryId: String?, pageNo: Int, pageSize: Int, tags: ArrayList<String>)
    /**
     * The tags argument of fetchVideoList must be an ArrayList of Strings, not any List.
     */
    fun videoListLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoListData>>>

    /**视频详情*/
    fun fetchVideoDetail(id: String)
    fun videoDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>

    /**上传视频菜单数据*/
    fun submitVideoLinks(entity: AddArticleLinksEntity)

    /**视频创建截图*/
    fun createVideoSnapshot(id: String)

    /**新闻海报截图*/
    fun createNewsSnapshot(date: NewsCreateSnapshotEntity)

    /**海报列表*/
    fun fetchPosteroList(keyword: String?, categoryId: String?,scope: String?, sortDir: Int?, sortField: String?, pageNo: Int?, pageSize: Int?)
    fun posterListLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterListData>>>

    /**海报详情*/
    fun fetchPosterDetail(id: String)
    fun posterDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>

    /**添加海报*/
    fun savePoster(poster: PosterSaveEntity)
    /**
     * Poster save and delete results use a LiveDataEntity wrapper instead of the
     * Pair-with-CloudResponseEntity shape used by the other result streams.
     */
    fun savePosterLivedata(): LiveData<LiveDataEntity<String>>

    /**海报创建截图*/
    fun createPosterSnapshot(id: String, posterAttribute: PosterContent)

    /**删除海报*/
    fun deletePoster(id: String)
    fun deletePosterLivedata(): LiveData<LiveDataEntity<String>>

    /** 线索转客户 */
    fun clewTransToCustomer(
        params: Map<String, String>
    ): CloudLiveData<CloudResponseEntity<String>>

    /**获取任务标签数据*/
    fun fetchSubTypeManagerList(type: String, mainType: String)
    suspend fun fetchFileListPersonalEx(dirId: String?): Flow<ResponseResult?>

    /** 首页 */
    fun fetchMainCount(): CloudLiveData<CloudResponseEntity<MainCountData>>

    /**
     * Carries MainCountData unwrapped, while fetchMainCount delivers it inside
     * CloudResponseEntity, so observers of this stream see no response envelope.
     */
    fun mainCountLiveData(): LiveData<MainCountData>
}
