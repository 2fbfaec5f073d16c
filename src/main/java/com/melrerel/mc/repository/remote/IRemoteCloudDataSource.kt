/*
 * Declares the remote half of the app's cloud data source as an interface over ICloudDataSource,
 * with one member per server operation: login and tokens, tasks, labels, push settings, customers
 * and clews, visitors, and shared content such as articles, cases, videos, posters and files. Two
 * call styles sit side by side. Non-suspend members return a new CloudLiveData wrapping a
 * CloudResponseEntity, so each call yields its own observable envelope, and parseError turns an
 * envelope, possibly null, into an Errors value. Many suspend members return Unit, so the caller
 * gets no value from the call itself. Separately, the interface exposes shared LiveData and
 * ConflatedBroadcastChannel getters that are observed independently of any single call.
 */
package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData

import cn.hutool.core.date.DateTime

import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CaseCreateEntity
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
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.ExcelData
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.FilterBehaviorOption
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.PushSetting
import com.melrerel.mc.modules.SaveMaterialEntity
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.ShieldCustomer
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.TagUpdateEntity
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.UpdateVersion
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.VideoAddEntity
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.modules.VodEntity
import com.melrerel.mc.modules.WxTokenEntity
import com.melrerel.mc.repository.ICloudDataSource
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult

import java.util.ArrayList
import java.util.Calendar

import kotlin.Pair

import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * Several members are suspend, so those can only be called from a coroutine or another suspend
 * function; the rest can be called directly.
 */
interface IRemoteCloudDataSource : ICloudDataSource {

    /**
     * 用户账号密码登录
     */
    fun login(params: Map<String, String>): CloudLiveData<CloudResponseEntity<LoginEntity>>

    /**
     * 获取微信 Token
     */
    fun getWxToken(
        grant_type: String,
        appid: String,
        secret: String
    ): CloudLiveData<WxTokenEntity>

    /**
     * 获取短链接
     */
    fun getShortLink(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>>

    /**
     * 解析错误信息
     */
    fun <T> parseError(responseEntity: CloudResponseEntity<T>?): Errors

    /**
     * 刷新 token
     */
    fun refreshToken(refreshToken: String):
            CloudLiveData<CloudResponseEntity<LoginEntity>>

    /**
     * 退出登录
     */
    fun logOut(): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 获取存储在服务器的 contentLabels
     */
    fun loadContentLabel(): CloudLiveData<CloudResponseEntity<List<LabelEntity>>>

    /**
     * 修改密码
     */
    fun modifyPassword(params: Map<String, String>):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 获取 todo 列表
     */
    fun fetchToDo(date: Calendar):
            CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    /**
     * 获取 Notify 列表
     */
    fun fetchNotify():
            CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    /**
     * 获取指定日期的 task 列表
     */
    fun fetchTaskByDate(date: String):
            CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    /**
     * 查询用户自身某一天在分发任务中是否被指定执行任务
     */
    fun fetchTaskByMember(date: String, id: Long):
            CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    /**
     * 获取指定状态的 task 列表
     */
    fun fetchTaskByStatus(
        status: Int,
        pageNo: Int,
        sharedContentType: List<Int>?,
        taskType: List<Int>?
    ):
            CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    /**
     * 获取主管主页数据
     */
    fun fetchMainCountData():
            CloudLiveData<CloudResponseEntity<MainCountData>>

    /**
     * 获取某端某段时间内的任务状态
     */
    fun getTaskStatusByDuration(start: DateTime, end: DateTime):
            CloudLiveData<CloudResponseEntity<List<Int>>>

    /**
     * 获取任务所在部门执行人员的任务情况
     */
    fun fetchExecutorTaskDetails(date: Calendar, taskId: Long, push: Int? = null):
            CloudLiveData<CloudResponseEntity<ExecutorTaskDetailsEntity>>

    /**
     * 结束任务
     */
    fun stopTask(taskId: Long):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 删除任务
     *
     * @param taskId Long
     */
    fun deleteTask(taskId: Long):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 根据主任务id获取主任务下所有执行人员及其任务执行情况
     */
    fun fetchMasterTaskDetails(taskId: Long):
            CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>>

    /**
     * 根据主任务id和任务下发时间获取主任务下的执行电员及其任务执行情况
     */
    fun fetchExecutorSituationByDate(date: DateTime, taskId: Long):
            CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>>

    /**
     * 获取用户信息
     */
    fun getUserInfo():
            CloudLiveData<CloudResponseEntity<UserInfoEntity>>

    /**
     * 修改或添加任务
     */
    fun publishTask(taskAddEntity: TaskAddEntity):
            CloudLiveData<CloudResponseEntity<Long>>

    /**
     * 获取 报告数据
     */
    fun fetchReport(start: String, end: String):
            CloudLiveData<CloudResponseEntity<ExcelData>>

    /**
     * 获取企业标签内容
     */
    fun loadManualLabel():
            CloudLiveData<CloudResponseEntity<List<ManualLabel>>>

    /**
     * 添加自定义标签
     */
    fun addManualLabels(params: Map<String, Any>):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 提交或删除标签内容
     */
    fun uploadDeletedLabels(params: Map<String, Any>):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 获取推送下开关配置
     */
    fun loadPushOnOff():
            CloudLiveData<CloudResponseEntity<List<PushSetting>>>

    /**
     * 上传推送 token
     *
     * @param token String
     */
    fun uploadPushToken(token: String):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 更新推送开关配置
     */
    fun updatePushOnOff(params: Map<Int, Boolean>):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 校验密码
     */
    fun comparePassword(params: Map<String, String>):
            CloudLiveData<CloudResponseEntity<Boolean>>

    /**
     * 获取密码（包括小程序）推送开关最新状态
     */
    fun getNotificationConfig():
            CloudLiveData<CloudResponseEntity<List<NotificationConfig>>>

    /**
     * 更新密码（包括小程序）推送开关最新状态
     */
    fun setNotificationConfig(params: Map<String, Map<String, @JvmSuppressWildcards Boolean>>):
            CloudLiveData<CloudResponseEntity<List<NotificationConfig>>>

    /**
     * 检查当前组织机构是否过期
     */
    fun isOrganizationChanged():
            CloudLiveData<CloudResponseEntity<Boolean>>


    /**
     * 拉取最新版本信息
     */
    fun checkUpdate():
            CloudLiveData<CloudResponseEntity<UpdateVersion>>

    /**
     * 获取线索列表
     */
    fun getCustomerOrClewList(params: FilterParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>>


    /**
     * isCustomer is an Int rather than a Boolean, so nothing in this signature limits it to two
     * values; the result is one CustomerStatistics object, not a list.
     */
    fun getCustomerStatistics(isCustomer: Int): CloudLiveData<CloudResponseEntity<CustomerStatistics>>

    /**
     * Follow-up and operation records come back as one element type,
     * CustomerDetailFollowOrOperation, so a caller cannot tell them apart by type alone.
     */
    fun getCustomerFollowOrOperationRecord(params: CustomerFollowOrOperationParams): CloudLiveData<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>>

    /**
     * Both arrays go in one call, so shielding and unshielding can happen in a single request; the
     * types allow either array to be empty but not null.
     */
    fun shieldCustomer(shield: Array<Long>, unShield: Array<Long>):
            CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Paged by explicit pageNo and pageSize; the signature does not fix whether pageNo counts from
     * zero or one.
     */
    fun fetchShieldCustomer(pageNo: Int, pageSize: Int):
            CloudLiveData<CloudResponseEntity<List<ShieldCustomer>>>

    fun getCustomerIdByUnionId(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>>

    fun getCustomerDetailFieldList(): CloudLiveData<CloudResponseEntity<List<CustomerField>>>

    /**
     * Detail info arrives as a Map<String, String> rather than a typed entity, so callers read
     * each field by key and must handle absent keys, for which Map.get returns null.
     */
    fun getCustomerDetailInfo(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Map<String, String>>>

    /**
     * Values are typed Any, so one update can mix value types, and the reply body is untyped as
     * well.
     */
    fun updateCustomerInfo(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Adding a follow-up returns a String body, while delCustomerFollow below returns Any.
     */
    fun addCustomerFollow(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<String>>

    //删除该条跟进记录
    fun delCustomerFollow(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Manual and auto labels take the same Map<String, String> shape but are two separate calls
     * with different element types, so showing both needs two requests.
     */
    fun getCustomerDetailManualLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerInfoLabel>>>

    fun getCustomerDetailAutoLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerAutoLabel>>>

    fun getCustomerDetailStatus(params: Map<String, String>): CloudLiveData<CloudResponseEntity<CustomerDetailStatus>>
                                                                                    //获取已读未读转发点赞评论以及积分等状态

    fun getCustomerVisitorTrends(params: CustomerTrendParams): CloudLiveData<CloudResponseEntity<List<CustomerVisitorTrend>>>  //获取线索的访客动态

    /**
     * Returns the same CustomerList element type as getCustomerOrClewList, so code written for one
     * list type can handle both results.
     */
    fun searchCustomer(params: SearchCustomerParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>>   //线索搜索

    fun getMaterialDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<MaterialDetailData>>  //动态或转发的内容

    fun getNewsDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<NewsDetailEntity>>  //资讯或文章的内容

    /**
     * Each map value is an Array<String>, so one key can carry several strings in a single
     * request.
     */
    fun forbiddenCustomerNotification(params: Map<String, Array<String>>): CloudLiveData<CloudResponseEntity<Any>>  //禁止收到通知

    fun clewTransToCustomer(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>>

    fun getVodUrl(params: Map<String, String>): CloudLiveData<CloudResponseEntity<VodEntity>>

    fun loadFilterBehaviorOptions(): CloudLiveData<CloudResponseEntity<List<FilterBehaviorOption>>>

    /**
     * Returns a CloudLiveData the caller can observe, whereas reportHistoryEvent takes the same
     * EventReportEntity but returns Unit.
     */
    fun reportEvent(params:EventReportEntity):CloudLiveData<CloudResponseEntity<String>>

    /**
     * Map values may be null; this variant returns an observable result, unlike reportHistoryTask.
     */
    fun reportTask(params:Map<String,String?>):CloudLiveData<CloudResponseEntity<String>>

    /**
     * Neither suspend nor returning a value, so the caller gets no result or completion signal
     * from this call.
     */
    fun reportHistoryEvent(params:EventReportEntity)

    fun reportHistoryTask(params:Map<String,String?>)

     /**
      * Returns Unit, so a caller awaiting it learns only that it finished or threw; no department
      * data comes back through the call.
      */
     suspend fun fetchDepartment()

     suspend fun fetchOrganization()

     /**
      * Plain LiveData rather than CloudLiveData, so observers get DepartmentEntity values with no
      * response envelope and nothing to pass to parseError.
      */
     fun getDepartmentLiveData():LiveData<DepartmentEntity>

     /**
      * Same plain-LiveData shape as getDepartmentLiveData, but each emission is a whole list.
      */
     fun getOrganizationLiveData():LiveData<List<DepartmentEntity>>

     fun getExecutorDepartmentLiveData():LiveData<List<ExecutorDepartmentEntity>>

     /**
      * Each emission is wrapped in LiveDataEntity and carries a Pair of a String and an
      * ExecutorTaskDetailsEntity, so an observer receives the details together with that String;
      * fetchExecutorTaskDetails, by contrast, returns a bare entity per call.
      */
     fun getExecutorTaskDetailsLiveData():LiveData<LiveDataEntity<Pair<String,ExecutorTaskDetailsEntity>>>

     /**
      * dataType comes before dateRegion here, but getMasterIncreasData takes dateRegion first, so
      * positional calls must follow each signature. The dates are Strings, so their format is not
      * checked by the type.
      */
     suspend fun getTeamData(departmentId:Long,dataType:Int,dateRegion:Int,startDate:String,endDate:String)

     /**
      * dateRegion precedes dataType here, the reverse of getTeamData.
      */
     suspend fun getMasterIncreasData(departmentId:Long,dateRegion:Int,dataType:Int)

     /**
      * A ConflatedBroadcastChannel holds only the latest ResponseResult. A new subscriber gets
      * that value first, and a slow reader sees only the newest of several sends. Personal and
      * enterprise lists use separate channels, so their results never overwrite each other.
      */
     fun getFilesListPersonalResult():ConflatedBroadcastChannel<ResponseResult>

     fun getFilesListEnterpriseResult():ConflatedBroadcastChannel<ResponseResult>

     suspend fun fetchRootDepartment()

     suspend fun getDefaultDep()

     /**
      * Takes a Long id and returns Unit, so success shows only as the call completing without
      * throwing.
      */
     suspend fun setDefaultDep(departmentId:Long)

     /**
      * Map values may be null, matching getShortLink and reportTask.
      */
     fun getShareConfig(params:Map<String,String?>) : CloudLiveData<CloudResponseEntity<GetShareConfigureEntity>>

     fun getCardLogo(cropId: String) : CloudLiveData<CloudResponseEntity<String>>

     /**
      * Returns TaskAddEntity, the type editTask and publishTask accept, so a loaded task can be
      * changed and sent back without conversion; editTask replies with a String while publishTask
      * replies with a Long.
      */
     fun getEditTaskDetail(id: Long):CloudLiveData<CloudResponseEntity<TaskAddEntity>>

     fun editTask(params: TaskAddEntity):CloudLiveData<CloudResponseEntity<String>>

     /**
      * The only member with a nullable return type, so callers must handle a null CloudLiveData as
      * well as a failed envelope.
      */
     fun addContentLabels(mainType:String,id:String,tags:List<TagUpdateEntity>):
             CloudLiveData<CloudResponseEntity<Any>>?

     fun getShareDetailCollectionData(params:Map<String,String>) : CloudLiveData<CloudResponseEntity<ShareDetailCollectionData>>

     fun getShareDetailVisitorList(params: GetVisitorDetailEntity):CloudLiveData<CloudResponseEntity<List<VisitorEntity>>>

     /**
      * Conflated like the file-list channels: subscribers see only the most recent ResponseResult.
      */
     fun getVisitorListResult():ConflatedBroadcastChannel<ResponseResult>

     fun getWebsiteDetailResult():ConflatedBroadcastChannel<ResponseResult>

     /**
      * pageNo and pageSize are non-null here, while fetchCaseList makes them nullable.
      */
     suspend fun fetchArticleList(scope:String,categoryId:String?,pageNo:Int,pageSize:Int)

     /**
      * Every parameter is nullable, so a caller can leave out any filter, sort or paging value;
      * sortDir is an Int here but a String in fetchBrochureList.
      */
     suspend fun fetchCaseList(keyword:String?,
                               categoryId:String?,
                               scope:String?,
                               sortDir:Int?,
                               sortField:String?,
                               pageNo:Int?,
                               pageSize:Int?)

     /**
      * tags is a non-null ArrayList<String>, so a caller with no tags passes an empty list.
      */
     suspend fun fetchVideoList(type:String,
                                categoryId:String?,
                                pageNo:Int,
                                pageSize:Int,
                                tags:ArrayList<String>)

     /**
      * Takes type and id as strings, while news, material, video and poster snapshots have their
      * own typed members.
      */
     suspend fun createSnapShot(type:String,id:String)

    /**
     * Cases, articles, brochures and forms all request detail with the same DetailRequestEntity.
     */
    suspend fun fetchCaseDetail(content:DetailRequestEntity)

    suspend fun addCase(data:CaseCreateEntity)

    suspend fun fetchArticleDetail(content:DetailRequestEntity)

    /**
     * Article and video link submission share AddArticleLinksEntity.
     */
    suspend fun submitArticleLinks(entity:AddArticleLinksEntity)

    suspend fun submitVideoLinks(entity:AddArticleLinksEntity)

    suspend fun addVideo(data:VideoAddEntity)

    suspend fun getVideoDetails(id:String)

    suspend fun getWebsiteDetail(id:String)

    /**
     * Same argument as getWebsiteDetail, but returns a Boolean to the caller instead of Unit.
     */
    suspend fun getWebsiteDetailEx(id: String):Boolean

    suspend fun getWebsiteShareHistory()

    /**
     * Paging uses lastShareTime and lastId, both nullable, plus pageSize, rather than a page
     * number.
     */
    suspend fun getShareHistory(type: String,lastShareTime:String?,lastId:Long?,pageSize:Int,)

    /**
     * No scope parameter, and sortDir is a String, unlike the Int in the case, form, news and
     * poster lists.
     */
    suspend fun fetchBrochureList(keyword:String?,
                                  categoryId:String?,
                                  sortDir:String?,
                                  sortField:String?,
                                  pageNo:Int?,
                                  pageSize:Int?)

    /**
     * Same parameter shape as fetchCaseList, all nullable.
     */
    suspend fun fetchFormList(keyword:String?,
                                  categoryId:String?,
                                  scope:String?,
                                  sortDir:Int?,
                                  sortField:String?,
                                  pageNo:Int?,
                                  pageSize:Int?)

    suspend fun fetchWordsList()

    suspend fun fetchWordsDetail(id:String)

    suspend fun fetchBrochureDetail(content:DetailRequestEntity)

    suspend fun fetchFormDetail(content:DetailRequestEntity)

    /**
     * Extends the case-list shape with dateStart and dateEnd, passed as unchecked nullable
     * Strings.
     */
    suspend fun fetchNewsList(keyword:String?,
                              categoryId:String?,
                              scope:String?,
                              sortDir:Int?,
                              sortField:String?,
                              pageNo:Int?,
                              pageSize:Int?,
                              dateStart: String?,
                              dateEnd: String?)

    /**
     * newsId is nullable, so the type does not force a caller to supply an id.
     */
    suspend fun fetchNewsDetail(newsId:String?)

    suspend fun createNewsSnapShot(data:NewsCreateSnapshotEntity)

    suspend fun fetchMaterialList(type:String,categoryId:String?,pageNo:Int,pageSize:Int)

    suspend fun createMaterialSnapShot(data:MaterialCreateSnapshotEntity)

    suspend fun uploadFile(data:UploadFileEntity)

    suspend fun createVideoSnapShot(id:String)

    /**
     * Same paging parameters as fetchVisitorList but returns a Boolean, so the caller gets a value
     * back from this variant.
     */
    suspend fun fetchVisitorListEx(lastEventId:String?,
                                 lastShareTime:String?,
                                 pageSize:Int):Boolean


    suspend fun getCardDetail(id:String)


    suspend fun editCard(entity:CardDetailData)

    suspend fun fetchVisitorList(lastEventId:String?,
                                 lastShareTime:String?,
                                 pageSize:Int)


    /**
     * dirId is nullable, like the enterprise and personal Ex variants, which differ by returning
     * Boolean.
     */
    suspend fun fetchFileList(dirId:String?)

    suspend fun fetchFileDetail(id:String)

    suspend fun fetchFileListEnterpriseEx(dirId:String?):Boolean

    suspend fun fetchFileListPersonalEx(dirId:String?):Boolean

    /**
     * Non-suspend and observable, unlike most content queries around it; type is an Int with no
     * range given here.
     */
    fun fetchVisitorRank(start:String,end:String,type:Int):
            CloudLiveData<CloudResponseEntity<List<VisitorRankData>>>

    /**
     * The only suspend member that returns the CloudResponseEntity itself, so the caller gets the
     * envelope directly and needs no observer.
     */
    suspend fun fetchSubTypeData(type:String,mainType:String):CloudResponseEntity<List<SubTypeData>>

    /**
     * Map values are non-null here, whereas getShortLink allows null values and returns a
     * CloudLiveData instead of Unit.
     */
    suspend fun getShortUrl(params:Map<String,String>)

    suspend fun getCardShareHistory()

    suspend fun savePoster(poster: PosterSaveEntity)

    /**
     * Takes an id with a PosterContent, while savePoster takes a whole PosterSaveEntity.
     */
    suspend fun createPosterSnapShot(id:String,posterAttribute:PosterContent)

    /**
     * Content deletes take String ids, whereas deleteTask takes a Long.
     */
    suspend fun deletePoster(id:String)

    suspend fun deleteVideo(id:String)

    suspend fun deleteCase(id:String)

    suspend fun deleteMaterial(id:String)

    /**
     * All parameters are nullable, the same shape as fetchCaseList.
     */
    suspend fun fetchPosterList(keyword:String?,categoryId:String?,
                                scope:String?,sortDir:Int?,sortField:String?,pageNo:Int?,
                                pageSize:Int?)

    suspend fun fetchPosterDetail(id:String)

    /**
     * isFile is passed separately from the entity, so one LinkCheckEntity shape serves both values
     * of the flag.
     */
    suspend fun checkLinks(entity:LinkCheckEntity,isFile:Boolean)


    /**
     * Returns Unit, so a caller learns only whether the save completed or threw.
     */
    suspend fun saveMaterial(entity:SaveMaterialEntity)



}
