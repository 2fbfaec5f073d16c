/*
 * Declares the local storage side of the cloud data layer on top of ICloudDataSource: session and
 * settings values read and written synchronously, per-user flags and lists, and suspend methods
 * that either write to the database or post results into LiveData channels. Most suspend publish,
 * get and search methods return nothing and deliver their result through a LiveData that callers
 * must already observe. That result is tagged with a String, Long or operation enum so one channel
 * can carry several kinds of request. Methods ending in Ex instead hand back a LiveData for the
 * query itself. configLocalDataSource hands the user id to the database, and until saveUser runs,
 * id() is 0 and token() is empty.
 */
package com.melrerel.mc.repository.local

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.hutool.core.date.DateTime

import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.RongMessageEntity
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.repository.ICloudDataSource
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import java.util.ArrayList
import java.util.HashSet

interface ILocalCloudDataSource : ICloudDataSource {

    /**
     * 配置本地数据源
     */
    fun configLocalDataSource(context: Context, id: Long)

    /**
     * 保存用户数据
     */
    fun saveUser(loginEntity: LoginEntity)

    /**
     * Rewrites only the company logo, card logo and leader role from a refreshed profile; the ids,
     * tokens, name and avatar saved at login stay as they were.
     */
    fun refreshUser(userInfoEntity: UserInfoEntity)

    /**
     * 清除用户数据
     */
    fun clearUser()

    /**
     * Deletes every stored department and member; if deleting departments fails, the members are
     * kept and the error is only logged.
     */
    suspend fun clearOrganization()

    /**
     * 是否开启分享海报
     */
    fun isSharePoster(): Boolean


    /**
     * 获取用户ID
     */
    fun id(): Long

    /**
     * 获取ID
     */
    fun cropId(): String

    /**
     * 获取双因子信息是否完整 已有完整返回时
     */
    fun auth(): Boolean

    /**
     * 是否需要界面修改密码
     */
    fun getNeedModifyPass(): Boolean

    /**
     * 保存界面修改密码标识
     */
    fun saveNeedModifyPass(isNeed: Boolean)

    /**
     * 保存最后一次登录的id
     */
    fun saveLastLogin(id: Long)

    /**
     * 获取最后一次登录的id
     */
    fun lastLogin(): Long

    /**
     * 企业名称
     */
    fun cropName(): String

    /**
     * 应用Id
     */
    fun appid(): String

    /**
     * 机器人Id
     */
    fun agentId(): String

    /**
     * 获取企业微信头像
     */
    fun corpLogo(): String

    /**
     * 名片Logo
     */
    fun cardLogo(): String

    /**
     * 获取Token
     */
    fun token(): String

    /**
     * 刷新token
     */
    fun refreshToken(): String

    /**
     * 推送Token
     */
    fun pushToken(): String?

    /**
     * 保存推送Token
     */
    fun savePushToken(token: String)

    /**
     *云平台反馈的内容 企业微信授权二维码
     */
    fun wechatSchema(): String

    /**
     * 营销父级部门id
     */
    fun getHomeShowDepart(salesId: Long): Long

    /**
     * 保存营销父级部门id 0 为真实根部门id 不为0 为虚拟根部门id
     */
    fun saveHomeShowDepart(salesId: Long, id: Long)

    /**
     * 销售头像
     */
    fun salesAvatar(): String

    /**
     * 销售昵称
     */
    fun salesName(): String

    /**
     * 角色
     */
    fun isLeader(): String

    /**
     * 更新头像
     */
    fun updateSalesAvatar(uri: String)

    /**
     * 更新昵称
     */
    fun updateSalesName(name: String)

    /**
     * 小程序AppId
     */
    fun appletAppid(): String

    /**
     * 小程序密钥
     */
    fun appletSecret(): String

    /**
     * 小程序原始ID
     */
    fun appletOriginId(): String

    /**
     * 是否显示设置电子名片
     */
    fun getCardStatus(): Boolean

    /**
     * 是否显示设置企业官网
     */
    fun getWebsiteStatus(): Boolean

    /**
     * 保存电子名片标识
     */
    fun saveCardStatus(hasCard: Boolean)

    /**
     * 保存企业官网标识
     */
    fun saveWebsiteStatus(hasCard: Boolean)

    /**
     * 查询任务的完成状态 true完成  false 未完成
     */
    fun checkTaskFinishNotify(taskId: Long): Boolean

    /**
     * In-memory copy of the finished-task ids; checkTaskFinishNotify fills it from the per-user
     * JSON preference only while it is empty, and assigning it replaces the whole set without
     * writing preferences.
     */
    var taskIdFinishSet: HashSet<Long>

    /**
     * 拒绝任务状态表
     */
    fun cacheBlackRollback(unionId: String)

    /**
     * Returns the per-user black list ids, or a new empty set when none are stored.
     */
    fun blackRollback(): Set<String>

    /**
     * Removes one id from the black list; when nothing is stored, an empty set is written.
     */
    fun blackRollbackRemove(unionId: String)

    /**
     * Adds an id to the separate remove list, which is stored under its own per-user key and read
     * back by removeRollback.
     */
    fun cacheRemoveFromBlackRollback(unionId: String)

    /**
     * Removes one id from the remove list; a missing id leaves the contents unchanged, but the
     * list is still rewritten.
     */
    fun removeRollbackRemove(unionId: String)

    /**
     * 移除的名单
     */
    fun removeRollback(): Set<String>

    /**
     * 缓存筛选状态 0 全部 1进行中 2 已完成 3 accept 4 refuse
     */
    fun saveTaskFilterRule(rule: Array<Int>)

    /**
     * Returns two values, index 0 from the type filter key and index 1 from the shared filter key,
     * each 0 when never saved.
     */
    fun getTaskFilterRule(): Array<Int>

    /**
     * 缓存筛选状态的LiveData
     */
    fun getTaskFilterRuleLiveData(): LiveData<Array<Int>>


    /**
     * 筛选日程状态
     */
    fun getTaskStatusByDate(dateTime: DateTime): Int

    /**
     * Maps each status to a consecutive day from the given date, so a list of three statuses
     * covers that day and the next two; getTaskStatusByDate reads them back.
     */
    fun publishTaskStatus(result: Pair<DateTime, List<Int>>)

    /**
     * 访问时间
     */
    fun getVisitTime(key: String): Long

    /**
     * Stores the time under the key exactly as given, with no per-user prefix; getVisitTime
     * returns 0 for a key never saved.
     */
    fun saveVisitTime(key: String, time: Long)

    suspend fun publishWordsList(result: List<WordsEntity>)
    /**
     * Posts the items to the words-item LiveData first and then, only when persist is true, writes
     * them to the database.
     */
    suspend fun publishWordsItemsDetail(result: List<WordsItemEntity>, persist: Boolean = false)
    suspend fun publishVisitor(result: Pair<String, List<VisitorEntity>>)
    suspend fun publishAddVideoLiveData(result: Pair<String, CloudResponseEntity<String>>)
    suspend fun publishDeleteVideoLiveData(result: Pair<String, CloudResponseEntity<String>>)
    /**
     * Looks up the stored website by id and posts it to the local website LiveData tagged
     * localWebsite rather than returning it.
     */
    suspend fun getwebSiteFromLocal(id: String)
    /**
     * Posts the stored card, possibly null, to the local card LiveData tagged localCardDetail.
     */
    suspend fun getCardFromLocal(id: String)
    suspend fun saveCardDetail(data: CardDetailData)
    suspend fun saveWordsItemDetail(words: List<WordsItemEntity>)
    /**
     * Posts members matched by level id onto the search LiveData tagged SEARCH.
     */
    suspend fun searchMemberByLevelId(id: Long)
    /**
     * Unlike most lookups here, returns the stored items directly instead of posting them.
     */
    suspend fun getWordItemFromLocal(id: String): List<WordsItemEntity>
    suspend fun saveWords(words: List<WordsEntity>)
    /**
     * A null parent id is queried as an empty string, and the matching words are posted to the
     * words-list LiveData.
     */
    suspend fun getChildWordsFromLocal(parentId: String?)
    suspend fun publishGetWebsiteDetailLiveData(result: Pair<String, CloudResponseEntity<WebsiteDetailEntity>>)
    suspend fun publishGetCardDetailLiveData(result: Pair<String, CloudResponseEntity<CardDetailData>>)
    suspend fun saveWebsiteDetail(data: WebsiteDetailEntity)
    suspend fun publishUploadFileLiveData(result: Pair<String, CloudResponseEntity<UploadFileResponseData>>)
    suspend fun publishMasterIncreaseDataLiveData(result: Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>)
    /**
     * Posts to the get-default-department LiveData; publishDefaultDepartment serves the set result
     * instead.
     */
    suspend fun publishDefaultDep(result: Pair<String, CloudResponseEntity<Long>>)
    suspend fun publishTeamDataLiveData(result: Pair<String, CloudResponseEntity<List<TeamDataEntity>>>)
    /**
     * Replaces the stored rows for one department, data type and date region: rows for that triple
     * are deleted and then the given list is inserted.
     */
    suspend fun saveTeamDataLocal(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        teamDatas: List<TeamDataEntity>
    )

    /**
     * Posts the stored rows wrapped as a success response with code 0 and tag teamData, on the
     * same LiveData that publishTeamDataLiveData uses.
     */
    suspend fun getTeamDataLocal(departmentId: Long, dataType: Int, dateRegion: Int)
    suspend fun deleteTeamDataLocal()
    /**
     * Returns 0 when no time was saved for the department, data type and date region triple.
     */
    fun getTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int): Long
    fun saveTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int, time: Long)
    /**
     * Posts the members to the member LiveData tagged BY_ID.
     */
    suspend fun getMemberById(id: List<Long>)
    suspend fun saveEventReport(data: EventReportEntity)
    suspend fun saveTaskReport(data: TaskReportEntity)
    /**
     * In these report methods the Long in the pair is the caller's flag, passed through so the
     * reply can be matched with its request.
     */
    suspend fun publishLocalEventReportLiveData(result: Pair<Long, List<EventReportEntity>>)
    suspend fun publishtaskReportLiveData(result: Pair<Long, CloudResponseEntity<String>>)
    suspend fun publishLocalTaskReportLiveData(result: Pair<Long, List<TaskReportEntity>>)
    suspend fun publishEventReportLiveData(result: Pair<Long, CloudResponseEntity<String>>)


    /**
     * Receives true after publishOrganization has written both departments and members; a failed
     * write posts nothing.
     */
    var syncOrgLiveData: MutableLiveData<Boolean>

    /**
     * Posts matches to the department LiveData tagged BY_ID.
     */
    suspend fun getDepartmentById(id: List<Long>)

    /**
     * Posts members of the given departments to the member LiveData tagged BY_DEPARTMENT_ID.
     */
    suspend fun getMemberByDepartmentId(id: List<Long>)

    /**
     * Posts to the set-default-department LiveData, not the get LiveData that publishDefaultDep
     * feeds.
     */
    suspend fun publishDefaultDepartment(result: Pair<String, CloudResponseEntity<String>>)

    /**
     * Posts the counts to the main-count LiveData.
     */
    suspend fun publishMainCountData(mainCountData: MainCountData)

    /**
     * 是否首次加载推送设置
     */
    fun isFirstLoadPushSetting(): Boolean

    /**
     * 保存是否首次加载推送设置
     */
    fun saveFirstLoadPushSetting(isLoaded: Boolean)

    /**
     * 添加提醒
     */
    fun addRemind(entity: ReminderEntity)

    /**
     * 更新提醒
     */
    fun updateReminder(entity: ReminderEntity)

    /**
     * 删除指定任务提醒
     */
    fun removeRemindByTaskId(taskId: Long)

    /**
     * 删除非指定任务提醒
     */
    fun removeRemindByRemindNotEquals(ids: List<Int>)

    /**
     * 查询提醒表
     */
    fun queryAllRemind(): LiveData<List<ReminderEntity>>

    /**
     * 查询需要提醒的提醒项
     */
    fun queryNeedRemind(start: Long, end: Long): LiveData<List<ReminderEntity>>

    /**
     * 查询指定任务提醒项
     */
    fun queryRemindByTaskId(taskId: List<Long>): LiveData<List<ReminderEntity>>

    /**
     * 清空提醒项
     */
    fun clearRemind()

    /**
     * 是否已存在指定消息
     */
    fun hasMessage(messageId: Int, sender: String? = ""): LiveData<Boolean>

    /**
     * 消息插入
     */
    fun insertMessage(message: RongMessageEntity)

    /**
     * 删除过期任务
     */
    fun deleteOvertime(deadLine: Long)

    /**
     * 保存是否同意开启邀请新成员提示
     */
    fun savePushConsultOpen(on: Boolean)

    /**
     * 是否同意开启邀请新成员提示
     */
    fun isConsultOpenPush(): Boolean

    /**
     * 保存是否同意开启今日下发任务提示
     */
    fun savePushIssuedOpen(on: Boolean)

    /**
     * 是否同意开启今日下发任务提示
     */
    fun isIssuedOpenPush(): Boolean

    /**
     * 保存是否同意开启即将超时任务提示
     */
    fun savePushUpComingOpen(on: Boolean)

    /**
     * 是否同意开启即将超时任务提示
     */
    fun isUpComingOpenPush(): Boolean

    /**
     * 保存是否同意开启任务前1天/1小时提示
     */
    fun savePushTaskBeforeOpen(on: Boolean)

    /**
     * 是否同意开启任务前1天/1小时提示
     */
    fun isTaskBeforeOpenPush(): Boolean

    /**
     * 保存是否同意开启新客提示
     */
    fun savePushRadarOpen(on: Boolean)

    /**
     * 是否同意开启新客提示
     */
    fun isRadarOpenPush(): Boolean

    /**
     * 查询通知设置中心的通知设置
     */
    fun getNotificationSettings(): Map<String, Boolean>

    /**
     * 缓存通知设置
     */
    fun cacheNotificationSettings(settings: Map<String, Boolean>)

    /**
     * The Ex queries return the DAO's LiveData directly instead of posting into the shared
     * department, member or search LiveData.
     */
    fun queryAllDepartmentEx(): LiveData<List<DepartmentEntity>>

    fun queryChildDepartmentByIdEx(id: Long): LiveData<List<DepartmentEntity>>

    fun queryMemberByLevelIdEx(id: Long): LiveData<List<MemberEntity>>

    /**
     * Returned as mutable; getMemberByName and the level searches post into it through this
     * getter.
     */
    fun getSearchLiveData(): MutableLiveData<Pair<SearchOperation, List<SearchItem>>>

    fun queryAllMemberEx(): LiveData<List<MemberEntity>>

    fun queryMemberByIdEx(id: List<Long>): LiveData<List<MemberEntity>>

    fun queryMemberByDepartmentIdEx(id: List<Long>): LiveData<List<MemberEntity>>

    fun queryDepartmentByIdEx(id: List<Long>): LiveData<List<DepartmentEntity>>
    fun queryDepartmentByRowIdEx(ids: List<Long>): LiveData<List<DepartmentEntity>>

    fun queryMemberByNameEx(name: String): LiveData<List<MemberEntity>>

    fun queryDepartmentByNameEx(name: List<String>): LiveData<List<DepartmentEntity>>

    /**
     * Shared result channels: each pair carries the operation that produced the list, so observers
     * must check it before using the list.
     */
    fun getMemberLiveData(): LiveData<Pair<MemberDBOperation, List<MemberEntity>>>
    fun getDepartmentLiveData(): LiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>>

    fun queryDeptByLevelIdEx(id: Long): LiveData<List<DepartmentEntity>>
    fun queryMemberByRowIdEx(ids: List<Long>): LiveData<List<MemberEntity>>

    /**
     * Returns the DAO's department LiveData from its with-root query.
     */
    fun queryAllDepartmentWithRoot(): LiveData<List<DepartmentEntity>>

    /**
     * config message find operation
     */
    suspend fun search(id: List<Long>)

    /**
     * Posts every department tagged ALL.
     */
    suspend fun getAllDepartment()

    /**
     * Takes the first department found under id 0 and posts its sub-departments followed by its
     * members, tagged SEARCH; posts nothing when no such department exists.
     */
    suspend fun searchRoot()

    /**
     * Posts every member tagged ALL.
     */
    suspend fun getAllMember()

    /**
     * Inserts a single department; a null argument is ignored.
     */
    suspend fun publishRootDepartment(dept: DepartmentEntity?)
    suspend fun getDepartmentByName(name: List<String>)
    suspend fun searchDeptByLevelId(id: Long)
    suspend fun getMemberByName(name: String)

    /**
     * Flattens the nested department tree, stores departments and members, then signals
     * syncOrgLiveData.
     */
    suspend fun publishOrganization(list: List<DepartmentEntity>)

    /**
     * Stores the same flattened tree as publishOrganization but leaves syncOrgLiveData untouched.
     */
    suspend fun publishDepartment(list: List<DepartmentEntity>)

    /**
     * Posts the children of the given id tagged BY_ID, the same tag getDepartmentById uses.
     */
    suspend fun searchChildDepartmentById(id: Long)

    suspend fun getMemberByRowId(ids: List<Long>)

    suspend fun getDepartmentByRowId(ids: List<Long>)

    /**
     * Posts the children of the department's parent tagged SEARCH_BROTHER, or the children of id 0
     * tagged BY_ID when the department is not stored.
     */
    suspend fun searchBrothersDepartmentById(id: Long)

    /**
     * Subtype storage: the single and list variants of insert, update and delete go straight to
     * the DAO.
     */
    suspend fun saveSubType(subTypes: SubTypeData)

    suspend fun saveSubTypeList(subTypes: List<SubTypeData>)

    suspend fun updateSubType(subTypes: SubTypeData)

    suspend fun updateSubTypeList(subTypes: List<SubTypeData>)

    suspend fun deleteSubType(subTypes: SubTypeData)

    suspend fun deleteSubTypeList(subTypes: List<SubTypeData>)

    /**
     * Looks up by the key formed as mainType followed by type.
     */
    suspend fun fetchSubListDataByType(type: String, mainType: String): List<SubTypeData>

    suspend fun fetchSubListDataALL(): List<SubTypeData>

    //Cache File type and Key
    suspend fun publishSubListData(subType: SubTypeData)

    /**
     * The publish methods from here on only post the pair to the matching LiveData; nothing is
     * stored.
     */
    suspend fun publishArticleDetail(articleDetail: Pair<String, CloudResponseEntity<ArticleDetailData>>)
    suspend fun publishPosterList(posterData: Pair<String, CloudResponseEntity<PosterListData>>)
    suspend fun publishSubmitArticleLinksData(result: Pair<String, CloudResponseEntity<String>>)
    suspend fun publishNewsList(newsData: Pair<String, CloudResponseEntity<NewsListData>>)

    suspend fun publishShareHistoryLiveData(result: Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>)
    suspend fun publishCardShareHistoryLiveData(result: Pair<String, CloudResponseEntity<ShareHistoryData>>)
    suspend fun publishWebsiteShareHistoryLiveData(result: Pair<String, CloudResponseEntity<ShareHistoryData>>)
    suspend fun publishPosterDetail(posterData: Pair<String, CloudResponseEntity<PosterDetailData>>)
    /**
     * deletePoster and savePoster only post the entity to their LiveData; neither touches storage.
     */
    suspend fun deletePoster(posterData: LiveDataEntity<String>)
    suspend fun savePoster(posterData: LiveDataEntity<String>)
    suspend fun publishNewsDetail(newsData: Pair<String, CloudResponseEntity<NewsDetailData>>)
    suspend fun publishSubmitVideoLinksData(result: Pair<String, CloudResponseEntity<String>>)
    suspend fun publishArticleList(articleData: Pair<String, CloudResponseEntity<ArticleListData>>)
    suspend fun publishMaterialList(materialData: Pair<String, CloudResponseEntity<MaterialListData>>)
    suspend fun publishVideoList(videoData: Pair<String, CloudResponseEntity<VideoListData>>)
    suspend fun publishVideoDetailLiveData(result: Pair<String, CloudResponseEntity<VideoDetailData>>)
    suspend fun publishLocalWebsiteDetailLiveData(result: Pair<String, WebsiteDetailEntity>)
    suspend fun publishLocalCardDetailLiveData(result: Pair<String, CardDetailData?>)
    fun saveShareConfigure(entity: GetShareConfigureEntity)
    fun clearShareConfigure()
    suspend fun publishEditCardLiveData(data: Pair<String, CloudResponseEntity<String>>)
    suspend fun publishCreateSnapshotResult(result: Pair<String, CloudResponseEntity<SnapShotCreateEntity>>)

    //宣传册
    suspend fun publishBrochureListData(brochuresData: Pair<String, CloudResponseEntity<BrochureListData>>)
    suspend fun publishBrochureDetailData(brochuresData: Pair<String, CloudResponseEntity<BrochureDetailEntity>>)

    //case  案例
    suspend fun publishCaseList(caseData: Pair<String, CloudResponseEntity<CaseAndFormListData>>)

    /**
     * Posts to the add-case LiveData.
     */
    suspend fun publishSaveCaseDetail(data: Pair<String, CloudResponseEntity<CaseDetailEntity>>)

    suspend fun publishCaseDetail(caseData: Pair<String, CloudResponseEntity<CaseDetailEntity>>)
    suspend fun publishFormDetail(formData: Pair<String, CloudResponseEntity<FormDetailEntity>>)

    suspend fun publishDeleteCase(data: Pair<String, CloudResponseEntity<String>>)

    suspend fun publishFormList(formData: Pair<String, CloudResponseEntity<CaseAndFormListData>>)

    suspend fun publishSaveMaterialLiveData(result: Pair<String, CloudResponseEntity<String>>)

    suspend fun publishDeleteMaterialLiveData(result: Pair<String, CloudResponseEntity<String>>)

    //File type and Key
    suspend fun publishFileList(result: Pair<String?, List<FileEntity>>)

    /**
     * Returns stored files for the folder, limited by the ten-minute FILE_DEAD_TIME cutoff passed
     * to the DAO.
     */
    suspend fun findFileFromLocal(dirId: String): List<FileEntity>  //根据folderid 列出同级文件列表
    suspend fun publishFileDetail(result: Pair<String, CloudResponseEntity<FileDetailEntity>>)
    /**
     * Posts all stored event reports paired with the flag; getTaskReport does the same for task
     * reports.
     */
    suspend fun getEventReport(flag: Long)
    suspend fun getTaskReport(flag: Long)


    /**
     * Posts members at the level tagged SELECT; inverseMemberByLevelId runs the same query tagged
     * INVERSE.
     */
    suspend fun selectMemberByLevelId(id: Long) //选择下一级

    suspend fun inverseMemberByLevelId(id: Long) //反选下一级

    /**
     * Posts the departments named in the stored department's dot-separated level to the dep-path
     * LiveData; posts nothing when the id is not stored.
     */
    suspend fun getDepPathByLevel(id: Long) //根据id查找部门

    //Cache type and Key
    suspend fun publishSubListDataList(
        subTypeList: Pair<String, List<SubTypeData>>,
    )
    /**
     * Deletes one stored report by id.
     */
    suspend fun deleteEventReport(id: Long)
    suspend fun deleteTaskReport(id: Long)

}
