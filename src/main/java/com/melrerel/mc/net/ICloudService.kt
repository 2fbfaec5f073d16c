/*
 * Declares the app's HTTP API as a Retrofit interface and builds a configured instance through the
 * companion's invoke operator. Each method maps one endpoint path to a request shape and a
 * response wrapped in CloudResponseEntity. The request goes out as a JSON body from a map or
 * model, as a URL query, or as a header. Results come back in three styles: CloudLiveData through
 * LiveDataCallAdapterFactory, the converted body directly for suspend functions, and a raw Call
 * for checkOrderStatus. Every request first passes an interceptor that either answers locally with
 * a failure JSON when the device is offline, or adds token and device headers read from
 * SharedPreferences before Gson converts the bodies. The token and device number are read again on
 * each request, while the base URL is read only once, when the instance is built.
 */
package com.melrerel.mc.net

import android.content.Context
import android.content.SharedPreferences

import com.melrerel.mc.modules.AddLabelEntity
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseCreateEntity
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.CreatePosterSnapshotEntity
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
import com.melrerel.mc.modules.ExcelData
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.FilterBehaviorOption
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.modules.GetArticleListEntity
import com.melrerel.mc.modules.GetBrocherListEntity
import com.melrerel.mc.modules.GetExecutorTaskDetailsEntity
import com.melrerel.mc.modules.GetMasterIncreaseDataEntity
import com.melrerel.mc.modules.GetNewsListEntity
import com.melrerel.mc.modules.GetPosterListEntity
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.GetShareHistoryEntity
import com.melrerel.mc.modules.GetTasksByMemberEntity
import com.melrerel.mc.modules.GetTasksByStatusEntity
import com.melrerel.mc.modules.GetTeamDataEntity
import com.melrerel.mc.modules.GetVideoListEntity
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.GetVisitorEntity
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.OrderStatus
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.RequestVisitorRank
import com.melrerel.mc.modules.SaveMaterialEntity
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.modules.SetDefaultDepEntity
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.ShieldCustomer
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.SubmitArticleLinksEntity
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.UpdateVersion
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.VideoAddEntity
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.repository.LiveDataCallAdapterFactory
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.logger.HttpLogger

import com.melrerel.module_common.utils.Utils
import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ICloudService {

    //region --- 登录模块 ---
    @POST("market-cloud/user/login")
    fun login(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<LoginEntity>>

    /**
     * The refresh token goes only in the refreshtoken header and the method takes no JSON body.
     * The interceptor still adds its own token header, so the server receives both values.
     */
    @POST("market-cloud/user/refreshtoken")
    fun refreshToken(@Header("refreshtoken") refreshToken: String): CloudLiveData<CloudResponseEntity<LoginEntity>>

    /**
     * Retrofit resolves a path that starts with a slash against the host root of the base URL. A
     * path without one is appended to the base URL's own path. The two forms only differ if the
     * configured base URL carries a path segment after the host.
     */
    @POST("/applet/config")
    fun getShareConfig(@Body params: Map<String, String?>): CloudLiveData<CloudResponseEntity<GetShareConfigureEntity>>


    /**
     * getShortLink and getShortUrl post to the same endpoint. This one delivers its result through
     * CloudLiveData for observers and allows null map values.
     */
    @POST("/get/short_url")
    fun getShortLink(@Body params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>>

    /**
     * As a suspend function, Retrofit returns the converted body directly and throws on transport
     * or conversion failure. While offline it does not throw, because the interceptor answers with
     * a 200 whose entity carries code -1.
     */
    @POST("/get/short_url")
    suspend fun getShortUrl(@Body params: Map<String, String>): CloudResponseEntity<String>

    //endregion

    //region --- 首页模块 ---
    @POST("market-cloud/home/getMainCountData")
    fun getMainCountData(): CloudLiveData<CloudResponseEntity<MainCountData>>
    //endregion

    //region --- 任务模块 ---
    @POST("task/add")
    fun publishTask(@Body params: TaskAddEntity): CloudLiveData<CloudResponseEntity<Long>>

    /**
     * The status query is a typed GetTasksByStatusEntity. The date query at the next endpoint
     * instead takes a free-form string map whose keys are not fixed by this interface.
     */
    @POST("hairdown/task/list/bystatus")
    fun getTasksByStatus(@Body params: GetTasksByStatusEntity): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>


    @POST("hairdown/task/list/bydate")
    fun getTasksByDate(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>


    /**
     * Returns a plain list of integers rather than task entities, unlike the other task list
     * calls.
     */
    @POST("task/getTaskStatusByDuration")
    fun fetchTaskStatusByDate(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<Int>>>

    @POST("hairdown/task/list/byexcutor")
    fun getTasksByMember(@Body params: GetTasksByMemberEntity): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    /**
     * Takes no parameters, so the call carries only the headers added by the interceptor.
     */
    @POST("hairdown/task/finish/situation")
    fun fetchTaskNeedNotify(): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    @POST("task/excutor/list")
    fun getToDo(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<TaskEntity>>>

    @POST("excutor/task/detail")
    fun getExecutorTaskDetails(@Body params: GetExecutorTaskDetailsEntity): CloudLiveData<CloudResponseEntity<ExecutorTaskDetailsEntity>>

    /**
     * reportTask and reportHistoryTask post the same map type to the same share/inform path and
     * differ only in how the result is returned.
     */
    @POST("share/inform")
    fun reportTask(@Body params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>>

    @POST("share/inform")
    fun reportHistoryTask(@Body params: Map<String, String?>): CloudResponseEntity<String>

    /**
     * The id goes in the URL query as taskId. stopTask, deleteTask and getEditTaskDetail below use
     * task_id instead, so the spelling must match each endpoint.
     */
    @POST("hair_down/task/detail")
    fun getMasterTaskDetails(@Query("taskId") taskId: String): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>>

    /**
     * Shares the GetExecutorTaskDetailsEntity request type with getExecutorTaskDetails but decodes
     * into MasterTaskDetailsEntity.
     */
    @POST("hair_down/repeat_task/excute_situation/byDate")
    fun getMemberSituationByDate(@Body params: GetExecutorTaskDetailsEntity): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>>

    /**
     * The Long id becomes a query parameter, so 42 is sent as task_id=42 on the URL. The payload
     * type is Any, so Gson leaves whatever comes back as generic maps, lists or primitives.
     */
    @POST("task/stop")
    fun stopTask(@Query("task_id") taskId: Long): CloudLiveData<CloudResponseEntity<Any>>

    @POST("task/delete")
    fun deleteTask(@Query("task_id") taskId: Long): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Uses GET and returns the same TaskAddEntity type that publishTask and editTask accept. A
     * loaded task can therefore be changed and sent back as one object.
     */
    @GET("task/detail/for/update")
    fun getEditTaskDetail(@Query("task_id") task_id: Long): CloudLiveData<CloudResponseEntity<TaskAddEntity>>

    @POST("task/update")
    fun editTask(@Body params: TaskAddEntity): CloudLiveData<CloudResponseEntity<String>>

    //endregion

    //region --- 组织架构模块 ---
    @GET("dept/author/list/app")
    suspend fun getOrganization(): CloudResponseEntity<List<DepartmentEntity>>

    /**
     * Leading-slash path, so it resolves from the host root rather than under any base URL path.
     */
    @POST("/dept/topDept")
    suspend fun getRootDepartment(): CloudResponseEntity<DepartmentEntity>

    @POST("/user/myinfo")
    fun getUserInfo(): CloudLiveData<CloudResponseEntity<UserInfoEntity>>

    /**
     * Returns the caller's departments as ExecutorDepartmentEntity. getOrganization above returns
     * DepartmentEntity, and the two models are not interchangeable.
     */
    @POST("user/department")
    suspend fun getDepartment(): CloudResponseEntity<List<ExecutorDepartmentEntity>>

    @POST("/dept/author/is_change")
    fun isOrganizationChanged(): CloudLiveData<CloudResponseEntity<Boolean>>
    //endregion

    //region --- 雷达模块 ---
    @POST("market-cloud/radar/getVisitor")
    suspend fun getVisitor(@Body param: GetVisitorEntity): CloudResponseEntity<List<VisitorEntity>>

    @POST("market-cloud/radar/vistorRank")
    fun getVisitorRank(@Body params: RequestVisitorRank): CloudLiveData<CloudResponseEntity<List<VisitorRankData>>>


    /**
     * 分享详情 访客列表
     */
    @POST("market-cloud/share/getVisitDetail")
    fun getShareDetailVisitorList(@Body params: GetVisitorDetailEntity): CloudLiveData<CloudResponseEntity<List<VisitorEntity>>>

    //endregion

    //region --- 客户标签 ---
    /**
     * 自动生成的标签
     */
    @POST("marketCloud/customerTag/getSmartContentTag")
    fun getCustomerDetailAutoLabel(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerAutoLabel>>>

    /**
     * 人工生成的标签
     */
    @POST("marketCloud/customerTag/getCustomerTag")
    fun getCustomerDetailManualLabel(@Body prams: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerInfoLabel>>>

    /**
     * 获取全部的标签
     */
    @POST("marketCloud/customerTag/getCustomerTagAllSecond")
    fun loadManualLabel(): CloudLiveData<CloudResponseEntity<List<ManualLabel>>>

    /**
     * 上传删除的标签
     */
    @POST("marketCloud/customerTag/DelCustomerTag")
    fun uploadDeletedLabels(@Body params: Map<String, @JvmSuppressWildcards Any?>): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * 上传新增的手动标签
     */
    @POST("marketCloud/customerTag/addCustomerTag")
    fun addManualLabels(@Body params: Map<String, @JvmSuppressWildcards Any>): CloudLiveData<CloudResponseEntity<Any>>

    //region 文章 视频 页面/表单 图文 海报
    @POST("market-cloud/case/save")
    suspend fun addCase(@Body content: CaseCreateEntity): CloudResponseEntity<CaseDetailEntity>

    /**
     * The six tag-update endpoints all take AddLabelEntity and differ only in path and content
     * kind.
     */
    @POST("market-cloud/article/update-derive-tags")
    fun addArticleLabels(@Body params: AddLabelEntity): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Unlike its siblings, the brochure path starts with a slash, so it is resolved from the host
     * root.
     */
    @POST("/market-cloud/brochure/update-app-tags")
    fun addBrochureLabels(@Body params: AddLabelEntity): CloudLiveData<CloudResponseEntity<Any>>

    @POST("market-cloud/morning-paper/update-app-tags")
    fun addNewsLabels(@Body params: AddLabelEntity): CloudLiveData<CloudResponseEntity<Any>>

    @POST("market-cloud/video/update-derive-tags")
    fun addVideoLabels(@Body params: AddLabelEntity): CloudLiveData<CloudResponseEntity<Any>>

    @POST("market-cloud/form/update-app-tags")
    fun addFormLabels(@Body params: AddLabelEntity): CloudLiveData<CloudResponseEntity<Any>>

    @POST("market-cloud/case/update-app-tags")
    fun addCaseLabels(@Body params: AddLabelEntity): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Sends all links to check in one LinkCheckEntity and receives a list of LinkCheckResultEntity
     * from a single request.
     */
    @POST("market-cloud/content/batch-brief")
    suspend fun checkLinks(@Body params: LinkCheckEntity): CloudResponseEntity<List<LinkCheckResultEntity>>
    //endregion

    //endregion

    //region --- 更新模块 ---

    @POST("market-cloud/version/getVersion")
    fun checkUpdate(): CloudLiveData<CloudResponseEntity<UpdateVersion>>
    //endregion

    //region --- 修改密码 ---
    @POST("systemManager/staff/compare/password")
    fun comparePassword(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<Boolean>>

    @POST("systemManager/staff/setpassword")
    fun modifyPassword(@Body pass: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>>
    //endregion

    //region --- 客户详情 ---
    //客户详情信息
    @POST("marketCloud/customer/getCustomerInfo")
    fun getCustomerDetailInfo(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<Map<String, String>>>

    //客户动态
    @POST("marketCloud/customer/getFollowStatus")
    fun getCustomerFollowOrOperationRecord(@Body params: CustomerFollowOrOperationParams): CloudLiveData<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>>

    //获取客户访问趋势
    @POST("marketCloud/customer/getVisitDetailByCustomerId")
    fun getCustomerVisitorTrends(@Body params: CustomerTrendParams): CloudLiveData<CloudResponseEntity<List<CustomerVisitorTrend>>>

    //最近一次动态与阅读量以及跟进次数
    @POST("marketCloud/customer/getCustomerStat")
    fun getCustomerDetailStatus(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<CustomerDetailStatus>>

    //联系详情中的字段
    @POST("marketCloud/customer/customerFieldList")
    fun getCustomerDetailFieldList(): CloudLiveData<CloudResponseEntity<List<CustomerField>>>

    //追踪客户类型
    @POST("marketCloud/customer/changeCustomer")
    fun clewTransToCustomer(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>>

    //增加跟进状态
    @POST("marketCloud/customer/addCustomerFollow")
    fun addCustomerFollow(@Body params: Map<String, @JvmSuppressWildcards Any?>): CloudLiveData<CloudResponseEntity<String>>

    //编辑联系人信息
    @POST("marketCloud/customer/customerInfoUpdate")
    fun updateCustomerInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): CloudLiveData<CloudResponseEntity<Any>>

    //删除客户动态
    @POST("marketCloud/customer/delFollowStatus")
    fun delCustomerFollow(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>>

    //unid查customerid
    @POST("marketCloud/customer/unionIdToCustomerId")
    fun getCustomerIdByUnionId(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>>
    //endregion

    //region --- 客户列表 ---
    // 获取线索或者客户列表
    @POST("marketCloud/customer/customerListRetrieveApp")
    fun getCustomerOrClewList(@Body params: FilterParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>>

    /**
     * Returns the same List<CustomerList> as getCustomerOrClewList, so search results and filtered
     * lists decode into one model.
     */
    @POST("marketCloud/customer/searchCustomerInfo")
    fun searchCustomer(@Body params: SearchCustomerParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>>

    @POST("marketCloud/customerTag/getBehindTagAll")
    fun loadFilterBehaviorOptions(): CloudLiveData<CloudResponseEntity<List<FilterBehaviorOption>>>

    /**
     * Marked deprecated in favour of loadContentLabel, which returns the same List<LabelEntity>
     * from a different path. Kotlin callers get a warning, but the call still works.
     */
    @Deprecated("Use loadContentLabel")
    @POST("market-cloud/content-tag/tree")
    fun getLables(): CloudLiveData<CloudResponseEntity<List<LabelEntity>>>

    @POST("market-cloud/content-tag-2l/tree")
    fun loadContentLabel(): CloudLiveData<CloudResponseEntity<List<LabelEntity>>>

    @POST("marketCloud/customer/getCustomerCountData")
    fun getCustomerStatistics(@Body params: Map<String, Int>): CloudLiveData<CloudResponseEntity<CustomerStatistics>>

    /**
     * Declared as ArrayList rather than List, so Gson builds a mutable ArrayList that the caller
     * can extend directly, for example when appending pages.
     */
    @POST("market-cloud/share/getShareHistory")
    suspend fun getShareHistory(@Body body: GetShareHistoryEntity): CloudResponseEntity<ArrayList<ShareHistoryData>>

    @POST("market-cloud/share/getContentShareData")
    fun getShareDetailCollectionData(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<ShareDetailCollectionData>>
    //endregion

    //region --- 季报 ---
    @POST("market-cloud/radar/dataReport")
    fun getDataReport(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<ExcelData>>
    //endregion

    //region  --- TanScreen下的 ---
    //获取屏蔽的用户
    @POST("marketCloud/customer/customerShieldListRetrieveApp")
    fun fetchShieldCustomer(@Body params: Map<String, Int>): CloudLiveData<CloudResponseEntity<List<ShieldCustomer>>>

    /**
     * Uses GET, and Retrofit leaves out a null corpid entirely instead of sending an empty
     * parameter.
     */
    @GET("/market-cloud/getVisitingLogo")
    fun getCardLogo(@Query("corpid") corpid: String?): CloudLiveData<CloudResponseEntity<String>>
    //endregion

    //region --- 图文 海报 模块 ---
    @POST("market-cloud/poster/list")
    suspend fun getPosterList(@Body params: GetPosterListEntity): CloudResponseEntity<PosterListData>

    @POST("market-cloud/poster/delete")
    suspend fun deletePoster(@Body params: Map<String, String>): CloudResponseEntity<String>

    @POST("market-cloud/poster/view")
    suspend fun getPosterDetail(@Body params: Map<String, String>): CloudResponseEntity<PosterDetailData>

    @POST("market-cloud/poster/save")
    suspend fun savePoster(@Body params: PosterSaveEntity): CloudResponseEntity<String>

    /**
     * Returns the default department id as a Long. setDefaultDep below writes it through
     * SetDefaultDepEntity.
     */
    @POST("market-cloud/team/getDefaultDep")
    suspend fun getDefaultDep(): CloudResponseEntity<Long>

    @POST("market-cloud/team/setDefaultDep")
    suspend fun setDefaultDep(@Body param: SetDefaultDepEntity): CloudResponseEntity<String>

    @POST("market-cloud/team/getTeamDataList")
    suspend fun getTeamData(@Body param: GetTeamDataEntity): CloudResponseEntity<List<TeamDataEntity>>

    /**
     * Every snapshot endpoint returns SnapShotCreateEntity, but the request bodies vary. Posters,
     * news and materials use typed entities, while articles, videos, brochures, forms and cases
     * send a string map.
     */
    @POST("market-cloud/poster/snapshot")
    suspend fun createPosterSnapshot(@Body params: CreatePosterSnapshotEntity): CloudResponseEntity<SnapShotCreateEntity>

    @POST("market-cloud/team/teamDataTendency")
    suspend fun getMasterIncreasData(@Body param: GetMasterIncreaseDataEntity): CloudResponseEntity<List<MasterDataIncreaseEntity>>
    //endregion

    //region --- 名片 ---
    @POST("market-cloud/share/getUserCardShareData")
    suspend fun getCardShareHistory(): CloudResponseEntity<ShareHistoryData>

    /**
     * Sends the same CardDetailData type that getCardDetail returns, so a loaded card can be
     * edited and saved back.
     */
    @POST("market-cloud/business-card/save")
    suspend fun editCard(@Body param: CardDetailData): CloudResponseEntity<String>

    @POST("market-cloud/business-card/get")
    suspend fun getCardDetail(@Body params: Map<String, String>): CloudResponseEntity<CardDetailData>

    //endregion

    //region --- 新闻 模块 ---
    @POST("market-cloud/category/list")
    suspend fun getSubType(@Body params: Map<String, String>): CloudResponseEntity<List<SubTypeData>>

    @POST("market-cloud/morning-paper/list")
    suspend fun getNewsList(@Body content: GetNewsListEntity): CloudResponseEntity<NewsListData>

    /**
     * getSusNewsDetail and getNewsDetail hit the same morning-paper/view path. The suspend variant
     * accepts null map values and decodes into NewsDetailData, while the LiveData variant decodes
     * into NewsDetailEntity.
     */
    @POST("market-cloud/morning-paper/view")
    suspend fun getSusNewsDetail(@Body infos: Map<String, String?>): CloudResponseEntity<NewsDetailData>

    @POST("market-cloud/morning-paper/view")
    fun getNewsDetail(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<NewsDetailEntity>>

    @POST("market-cloud/morning-paper/snapshot")
    suspend fun createNewsSnapshot(@Body body: NewsCreateSnapshotEntity): CloudResponseEntity<SnapShotCreateEntity>
    //endregion

    //region --- 文章 模块 ---
    @POST("market-cloud/article/snapshot")
    suspend fun createSnapshot(@Body params: Map<String, String>): CloudResponseEntity<SnapShotCreateEntity>

    @POST("market-cloud/article/update-derive-relation")
    suspend fun submitArticleLinks(@Body params: SubmitArticleLinksEntity): CloudResponseEntity<String>

    @POST("market-cloud/article/list")
    suspend fun getArticleList(@Body params: GetArticleListEntity): CloudResponseEntity<ArticleListData>

    @POST("market-cloud/article/app-view")
    suspend fun getArticleDetail(@Body params: Map<String, String>): CloudResponseEntity<ArticleDetailData>
    //endregion

    //region --- 视频 模块 ---
    @POST("market-cloud/video/list")
    suspend fun getVideoList(@Body params: GetVideoListEntity): CloudResponseEntity<VideoListData>

    @POST("market-cloud/video/view")
    suspend fun getVideoDetail(@Body params: Map<String, String>): CloudResponseEntity<VideoDetailData>

    @POST("market-cloud/video/delete")
    suspend fun deleteVideo(@Body params: Map<String, String>): CloudResponseEntity<String>

    @POST("market-cloud/video/snapshot")
    suspend fun createVideoSnapshot(@Body params: Map<String, String>): CloudResponseEntity<SnapShotCreateEntity>

    @POST("market-cloud/video/add")
    suspend fun addVideo(@Body body: VideoAddEntity): CloudResponseEntity<String>

    /**
     * Reuses the article request type SubmitArticleLinksEntity for video link submission.
     */
    @POST("market-cloud/video/update-derive-relation")
    suspend fun submitVideoLinks(@Body body: SubmitArticleLinksEntity): CloudResponseEntity<String>
    //endregion

    //region --- 图文 模块 ---
    @POST("market-cloud/brochure/list")
    suspend fun getBrochureList(@Body params: GetBrocherListEntity): CloudResponseEntity<BrochureListData>

    @POST("market-cloud/brochure/app-view")
    suspend fun getBrochureDetial(@Body params: Map<String, String>): CloudResponseEntity<BrochureDetailEntity>

    @POST("market-cloud/brochure/snapshot")
    suspend fun createBrochureSnapshot(@Body params: Map<String, String>): CloudResponseEntity<SnapShotCreateEntity>
    //endregion

    //region --- 表单 模块 ---
    @POST("market-cloud/form/list")
    suspend fun getFormList(@Body params: GetPosterListEntity): CloudResponseEntity<CaseAndFormListData>

    @POST("market-cloud/form/snapshot")
    suspend fun createFormSnapshot(@Body params: Map<String, String>): CloudResponseEntity<SnapShotCreateEntity>

    @POST("market-cloud/form/app-view")
    suspend fun getFormDetail(@Body params: Map<String, String>): CloudResponseEntity<FormDetailEntity>
    //endregion

    //region --- 页面 模块 ---
    @POST("market-cloud/case/list")
    suspend fun getCaseList(@Body content: GetPosterListEntity): CloudResponseEntity<CaseAndFormListData>

    /**
     * getCaseList above and getFormList both take the poster query type GetPosterListEntity and
     * both decode into CaseAndFormListData.
     */
    @POST("market-cloud/case/app-view")
    suspend fun getCaseDetail(@Body infos: Map<String, String?>): CloudResponseEntity<CaseDetailEntity>

    @POST("market-cloud/case/snapshot")
    suspend fun createCaseSnapshot(@Body params: Map<String, String>): CloudResponseEntity<SnapShotCreateEntity>

    @POST("market-cloud/case/delete")
    suspend fun deleteCase(@Body params: Map<String, String>): CloudResponseEntity<String>
    //endregion

    //region --- 研究院/素材 模块 ---
    @POST("market-cloud/material/list")
    suspend fun getMaterialList(@Body params: GetArticleListEntity): CloudResponseEntity<MaterialListData>

    /**
     * The only LiveData call in the material group; its list, delete, snapshot and save calls are
     * suspend functions.
     */
    @POST("market-cloud/material/view")
    fun getMaterialDetail(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<MaterialDetailData>>

    @POST("market-cloud/material/delete")
    suspend fun deleteMaterial(@Body params: Map<String, String>): CloudResponseEntity<String>

    /**
     * Both words endpoints carry the deprecation message shown and use GET with paths relative to
     * the base URL.
     */
    @Deprecated("implement later")
    @GET("19/marketcloud/words/wordsList")
    suspend fun getWordsList(): CloudResponseEntity<List<WordsEntity>>

    @Deprecated("implement later")
    @GET("19/marketcloud/words/wordsDetail")
    suspend fun getWordsDetail(@Query("id") id: String): CloudResponseEntity<List<WordsItemEntity>>

    @POST("market-cloud/material/snapshot")
    suspend fun createMaterialSnapshot(@Body params: MaterialCreateSnapshotEntity): CloudResponseEntity<SnapShotCreateEntity>

    @POST("market-cloud/material/save")
    suspend fun saveMaterial(@Body body: SaveMaterialEntity): CloudResponseEntity<String>

    //endregion

    //region --- 新网站 模块 ---
    @POST("market-cloud/corp-website/public-view")
    suspend fun getWebsiteDetail(@Body params: Map<String, String>): CloudResponseEntity<WebsiteDetailEntity>

    @POST("market-cloud/share/getUserWebsiteShareData")
    suspend fun getWebSiteShareHistory(): CloudResponseEntity<ShareHistoryData>

    /**
     * Returns an unexecuted Retrofit Call, so nothing is sent until the caller runs execute() or
     * enqueue(). execute() blocks and cannot run on Android's main thread. A Call runs only once,
     * so a retry needs clone().
     */
    @POST("market-cloud/corp-order/status")
    fun checkOrderStatus(): Call<CloudResponseEntity<OrderStatus>>
    //endregion

    companion object {
        /**
         * 创建带请求头拦截与离线兜底响应的服务实例
         */
        operator fun invoke(context: Context, sp: SharedPreferences): ICloudService {
            // The interceptor is built once per service instance but reads SharedPreferences on
            // every request. A token saved after login therefore takes effect without rebuilding
            // the client.
            val interceptor =
                Interceptor { chain ->
                    val token = sp.getString("tanma_token", "1223")!!
                    // A missing device number becomes an empty string and is still sent as a
                    // header.
                    val deviceNum = sp.getString("device_num", "")!!

                    // 无网络时直接返回本地构造的失败响应
                    fun initFailResponse(chain: Interceptor.Chain): Response {
                        // Builds a complete response locally, so the request never reaches the
                        // network.
                        val builder: Response.Builder = Response.Builder()

                        builder.request(chain.request())
                        builder.protocol(Protocol.HTTP_1_1)
                        // Status 200 lets Retrofit treat the reply as a success and hand it to the
                        // Gson converter. Callers detect the offline case from the -1 code in the
                        // entity rather than from an HTTP error.
                        builder.code(200)
                        builder.message("网络不可用")
                        builder.addHeader("Content-Type", "application/json; charset=utf-8")
                        // The token header is echoed, so offline replies carry the same token
                        // header as online ones.
                        builder.addHeader("token", token)
                        // The body is the Gson serialization of a CloudResponseEntity built with
                        // -1 and the same unavailable-network text. It has the JSON shape of a
                        // real response, so each method's converter can parse it.
                        builder.body(
                            ResponseBody.create(
                                "application/json; charset=utf-8".toMediaType(),
                                Gson().toJson(CloudResponseEntity<Any>(-1, "网络不可用"))
                            )
                        )
                        return builder.build()
                    }

                    // Connectivity is checked before every request. When offline, the chain is
                    // never proceeded, so neither the logging interceptor nor the server sees the
                    // request.
                    if (!Utils.isNetworkConnected(context)) {
                        initFailResponse(chain = chain)
                    } else {
                        // addHeader appends rather than replaces, so a header of the same name
                        // already on the request stays alongside this one.
                        val request = chain.request()
                            .newBuilder()
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("token", token)
                            .addHeader("device_num", deviceNum)
                            .build()
                        // Returns whatever the rest of the chain produces, including HTTP error
                        // responses, unchanged.
                        chain.proceed(request)
                    }
                }

            // OkHttp runs application interceptors before network interceptors regardless of the
            // order they are added. The logger therefore sees the headers added above and never
            // sees the locally built offline replies.
            val client = OkHttpClient.Builder().run {
                addNetworkInterceptor(HttpLoggingInterceptor(HttpLogger).apply {
                    // At NONE the logging interceptor writes nothing. At HEADERS or BODY it logs
                    // through HttpLogger, including the token header.
                    level = HttpLoggingInterceptor.Level.NONE
                })
                addInterceptor(interceptor)
            }.build()

            // The base URL is read once, here, with a fixed fallback; changing the preference
            // later has no effect until invoke runs again. A stored value with a path must end in
            // a slash, or Retrofit's builder throws IllegalArgumentException.
            val retrofit =
                Retrofit.Builder()
                    .baseUrl(sp.getString("api_base_url", null) ?: "https://svc.example:10064/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                    .build()

            // create returns a dynamic proxy. By default Retrofit validates each method's
            // annotations only on that method's first call, so a bad declaration fails at call
            // time rather than here.
            return retrofit.create<ICloudService>(ICloudService::class.java)
        }
    }
}
