/*
 * Keeps the app's local state in three places. SharedPreferences holds the login session, share
 * configuration, flags and per-user lists. The CloudDAO holds the organization tree, files, words,
 * cards, websites, team data, reports, reminders and messages. A set of MutableLiveData channels
 * carries results to observers. Remote results arrive through the publish methods, which mostly
 * just post the pair to one channel, while lookups such as getAllDepartment or search read the DAO
 * and post to shared channels tagged with an operation enum, so observers must check the tag.
 * Per-user preference keys are prefixed with id(), so they follow whichever sales id saveUser last
 * stored, and the two tokens are also cached in memory for quick reads.
 */
package com.melrerel.mc.repository.local

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime

import com.melrerel.mc.db.AppDB
import com.melrerel.mc.db.CloudDAO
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
import com.melrerel.mc.modules.LinkCheckResultEntity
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
import com.melrerel.mc.modules.WordsType
import com.melrerel.mc.repository.LiveDataEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.utils.CONST_COMPANY_NAME
import com.melrerel.module_common.utils.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ten minutes in milliseconds, 10 * 60 * 1000 = 600000; findFileFromLocal subtracts it from the
 * current time to form the freshness cutoff.
 */
const val FILE_DEAD_TIME = 10 * 60 * 1000L

/**
 * The db is only used to hand the user id to changeDB; all other reads and writes go through dao
 * and sp.
 */
public class LocalCloudDataSource(
    public val db: AppDB,
    private val dao: CloudDAO,
    private var sp: SharedPreferences
) : ILocalCloudDataSource {


    /**
     * Backing channels: each private MutableLiveData is exposed read-only by a matching getter and
     * filled by a publish method with postValue, which, as standard LiveData behaviour, may
     * deliver only the newest of several values posted before the main thread runs.
     */
    private val _mainCountDataLiveData = MutableLiveData<MainCountData>()

    private val _videoListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<VideoListData>>>()

    private val _subTypeListLiveData = MutableLiveData<Pair<String, List<SubTypeData>>>()

    private val _subTypeLiveData = MutableLiveData<SubTypeData>()

    private val _articleListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<ArticleListData>>>()

    private val _articleDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>()

    private val _posterListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<PosterListData>>>()

    private val _posterDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>()

    /**
     * Poster save and delete results carry a LiveDataEntity rather than a tagged pair.
     */
    private val _savePosterLiveData = MutableLiveData<LiveDataEntity<String>>()

    private val _deletePosterLiveData = MutableLiveData<LiveDataEntity<String>>()

    private val _materialListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<MaterialListData>>>()

    private val _newsListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<NewsListData>>>()

    private val _newsDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<NewsDetailData>>>()

    private val _caseListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>()


    private val _caseDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>()

    private val _addCaseLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>()

    private val _deleteCaseLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _formListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>()

    private val _formDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>>()

    /**
     * The file list tag is nullable; publishFileList uses a null tag to decide whether to store
     * the list.
     */
    private val _filesListLiveData =
        MutableLiveData<Pair<String?, List<FileEntity>>>()

    private val _fileDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>()

    private val _brochureListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<BrochureListData>>>()

    private val _brochureDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>()

    private val _submitArticleLinksLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _checkLinksLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>()

    private val _checkFileLinksLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>()

    private val _createSnapshotLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>()

    private val _visitorListLiveData =
        MutableLiveData<Pair<String, List<VisitorEntity>>>()

    private val _wordsListLiveData =
        MutableLiveData<List<WordsEntity>>()

    private val _wordsItemLiveData =
        MutableLiveData<List<WordsItemEntity>>()

    private val _videoDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>()

    private val _deleteVideoLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _addVideoLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _uploadFileLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>>()

    private val _submitVideoLinksLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _deleteMaterialLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _saveMaterialLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _editCardLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _getCardDetailLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<CardDetailData>>>()

    /**
     * Local card lookups may post a null card when none is stored.
     */
    private val _getLocalCardLiveData =
        MutableLiveData<Pair<String, CardDetailData?>>()

    private val _cardShareListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>()

    private val _shareHistoryListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>()

    private val _websiteShareListLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>()

    private val _getWebsiteLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>()

    private val _getTeamDataLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>()

    private val _getMasterDataIncreaseLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>()

    private val _setDefaultDepartmentLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _getDefaultDepartmentLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<Long>>>()

    private val _getLocalWebsiteDetailLiveData =
        MutableLiveData<Pair<String, WebsiteDetailEntity>>()

    /**
     * Report channels are tagged with the caller's Long flag instead of a String.
     */
    private val _reportEventLiveData =
        MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()

    private val _reportTaskLiveData =
        MutableLiveData<Pair<Long, CloudResponseEntity<String>>>()

    private val _getLocalEventReportLiveData =
        MutableLiveData<Pair<Long, List<EventReportEntity>>>()

    private val _getDepPathLiveData =
        MutableLiveData<List<DepartmentEntity>>()

    private val _getShortUrlLiveData =
        MutableLiveData<Pair<String, CloudResponseEntity<String>>>()

    private val _getLocalTaskReportLiveData =
        MutableLiveData<Pair<Long, List<TaskReportEntity>>>()

    /**
     * Shared by all department lookups; the DepartmentDBOperation in the pair says which query
     * produced the list.
     */
    private val _departmentLiveData = MutableLiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>>()

    /**
     * Shared by all member lookups; the MemberDBOperation in the pair says which query produced
     * the list.
     */
    private val _memberLiveData = MutableLiveData<Pair<MemberDBOperation, List<MemberEntity>>>()

    /**
     * The getters return the private channels typed as LiveData, so callers can observe but not
     * post.
     */
    override fun getMainCountDataLiveData(): LiveData<MainCountData> {
        return _mainCountDataLiveData
    }

    override fun getVideoListLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoListData>>> =
        _videoListLiveData

    override fun getSubTypeListLiveData(): LiveData<Pair<String, List<SubTypeData>>> =
        _subTypeListLiveData

    override fun getSubTypeLiveData(): LiveData<SubTypeData> =
        _subTypeLiveData

    override fun getArticleListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>>> =
        _articleListLiveData

    override fun getArticleDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>> =
        _articleDetailLiveData

    override fun getPosterListLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterListData>>> =
        _posterListLiveData

    override fun getPosterDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>> =
        _posterDetailLiveData

    override fun getSavePosterLiveData(): LiveData<LiveDataEntity<String>> =
        _savePosterLiveData

    override fun getDeletePosterLiveData(): LiveData<LiveDataEntity<String>> =
        _deletePosterLiveData

    override fun getMaterialListLiveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>> =
        _materialListLiveData

    override fun getNewsListLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>>> =
        _newsListLiveData

    override fun getNewsDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsDetailData>>> =
        _newsDetailLiveData

    override fun getCaseListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> =
        _caseListLiveData

    override fun getCaseDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> =
        _caseDetailLiveData

    override fun getAddCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> =
        _addCaseLiveData

    override fun getDeleteCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _deleteCaseLiveData

    override fun getFormListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> =
        _formListLiveData

    override fun getFormDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>> =
        _formDetailLiveData

    override fun getFilesListLiveData(): LiveData<Pair<String?, List<FileEntity>>> =
        _filesListLiveData

    override fun getFileDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>> =
        _fileDetailLiveData

    override fun getBrochureListLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureListData>>> =
        _brochureListLiveData

    override fun getBrochureDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>> =
        _brochureDetailLiveData

    override fun getSubmitArticleLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _submitArticleLinksLiveData

    override fun getCheckLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> =
        _checkLinksLiveData

    override fun getCheckFileLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> =
        _checkFileLinksLiveData


    override fun getCreateSnapshotLiveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>> =
        _createSnapshotLiveData

    override fun getVisitorListLiveData(): LiveData<Pair<String, List<VisitorEntity>>> =
        _visitorListLiveData

    override fun getWordsListLiveData(): LiveData<List<WordsEntity>> =
        _wordsListLiveData

    override fun getWordsItemLiveData(): LiveData<List<WordsItemEntity>> =
        _wordsItemLiveData

    override fun getVideoDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>> =
        _videoDetailLiveData

    override fun getDeleteVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _deleteVideoLiveData

    override fun getAddVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _addVideoLiveData

    override fun getUploadFileLiveData(): LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>> =
        _uploadFileLiveData

    override fun getSubmitVideoLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _submitVideoLinksLiveData

    override fun getDeleteMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _deleteMaterialLiveData

    override fun getSaveMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _saveMaterialLiveData

    override fun getEditCardLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _editCardLiveData

    override fun getGetCardDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>>> =
        _getCardDetailLiveData

    override fun getGetLocalCardDetailLiveData(): LiveData<Pair<String, CardDetailData?>> =
        _getLocalCardLiveData

    override fun getCardShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> =
        _cardShareListLiveData

    override fun getShareHistoryListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>> =
        _shareHistoryListLiveData

    override fun getWebsiteShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> =
        _websiteShareListLiveData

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

    override fun getGetLocalWebsiteDetailLiveData(): LiveData<Pair<String, WebsiteDetailEntity>> =
        _getLocalWebsiteDetailLiveData

    override fun getReportEventLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> =
        _reportEventLiveData

    override fun getReportTaskLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> =
        _reportTaskLiveData

    override fun getGetLocalEventReportLiveData(): LiveData<Pair<Long, List<EventReportEntity>>> =
        _getLocalEventReportLiveData

    override fun getGetDepPathLiveData(): LiveData<List<DepartmentEntity>> =
        _getDepPathLiveData

    override fun getGetShortUrlLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> =
        _getShortUrlLiveData

    override fun getGetLocalTaskReportLiveData(): LiveData<Pair<Long, List<TaskReportEntity>>> =
        _getLocalTaskReportLiveData

    override fun getDepartmentLiveData(): LiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>> =
        _departmentLiveData

    override fun getMemberLiveData(): LiveData<Pair<MemberDBOperation, List<MemberEntity>>> =
        _memberLiveData


    /**
     * Feeds the get-default-department channel; publishDefaultDepartment feeds the set channel.
     */
    override suspend fun publishDefaultDep(result: Pair<String, CloudResponseEntity<Long>>) {
        _getDefaultDepartmentLiveData.postValue(result)
    }

    /**
     * Writes departments before members, and only after both succeed posts true to
     * syncOrgLiveData. An exception from either write is logged and swallowed, so observers simply
     * receive no signal.
     */
    override suspend fun publishOrganization(list: List<DepartmentEntity>) {
        val result = processOrganization(list)
        try {
            dao.refreshDepartment(result.first)
            dao.refresh(result.second)
            syncOrgLiveData.postValue(true)
            "search".log("finish refresh")
        } catch (e: Exception) {
            "exception".log(e.message, Log.ERROR)
            e.printStackTrace()
        }
    }

    /**
     * A null department returns before touching the DAO; insert errors are only logged.
     */
    override suspend fun publishRootDepartment(dept: DepartmentEntity?) {
        if (dept == null) {
            return
        }
        try {
            dao.insertSingleDepartment(dept)
            "search".log("finish refresh")
        } catch (e: Exception) {
            "exception".log(e.message, Log.ERROR)
            e.printStackTrace()
        }
    }

    /**
     * Departments are deleted before members; if the first delete throws, the member delete is
     * skipped.
     */
    override suspend fun clearOrganization() {

        try {
            dao.deleteAllDepartment()
            dao.deleteAllMember()
        } catch (e: Exception) {
            "exception".log(e.message, Log.ERROR)
            e.printStackTrace()
        }


    }

    /**
     * Same flatten-and-store as publishOrganization but without the sync signal, and failures are
     * logged at debug level.
     */
    override suspend fun publishDepartment(list: List<DepartmentEntity>) {
        val result = processOrganization(list)

        try {

            dao.refreshDepartment(result.first)
            dao.refresh(result.second)

        } catch (e: Exception) {
            "exception".logd(e.message)
            e.printStackTrace()
        }


    }


    /**
     * Flattens the department tree depth-first, setting hasChild on each node and collecting its
     * users. A node's descendants are appended before the node itself, so for A with child B,
     * depList is [B, A] and memberList holds B's users followed by A's.
     */
    private fun processOrganization(list: List<DepartmentEntity>): Pair<List<DepartmentEntity>, List<MemberEntity>> {

        val depList = arrayListOf<DepartmentEntity>()
        val memberList = arrayListOf<MemberEntity>()

        for (dept in list) {
            // hasChild comes from whether children is null or empty, so an empty list counts as a
            // leaf.
            if (dept.children.isNullOrEmpty())
                dept.hasChild = false
            else
                dept.hasChild = true

            if (!dept.children.isNullOrEmpty()) {
                val result = processOrganization(dept.children!!)
                depList.addAll(result.first)
                memberList.addAll(result.second)
            }
            if (!dept.users.isNullOrEmpty())
                memberList.addAll(dept.users!!)

            depList.add(dept)

        }
        return Pair(depList, memberList)
    }

    override suspend fun getAllDepartment() {
        // Tagged ALL so observers of the shared channel can tell it apart from by-id or by-name
        // results.
        _departmentLiveData.postValue(Pair(DepartmentDBOperation.ALL, dao.queryAllMyDepartment()))
    }

    override fun queryAllDepartmentEx(): LiveData<List<DepartmentEntity>> {
        return dao.queryAllMyDepartmentEx()
    }

    override fun queryAllDepartmentWithRoot(): LiveData<List<DepartmentEntity>> {
        return dao.queryAllMyDepartmentWithRoot()
    }

    override suspend fun getDepartmentById(id: List<Long>) {
        _departmentLiveData.postValue(Pair(DepartmentDBOperation.BY_ID, dao.queryDepartmentById(id)))
    }

    override fun queryDepartmentByIdEx(id: List<Long>): LiveData<List<DepartmentEntity>> {
        return dao.queryDepartmentByIdEx(id)
    }

    override suspend fun getDepartmentByName(name: List<String>) {
        _departmentLiveData.postValue(
            Pair(
                DepartmentDBOperation.BY_NAME,
                dao.queryDepartmentByName(name)
            )
        )
    }

    override fun queryDepartmentByNameEx(name: List<String>): LiveData<List<DepartmentEntity>> {
        return dao.queryDepartmentByNameEx(name)
    }

    override suspend fun getDepartmentByRowId(ids: List<Long>) {
        _departmentLiveData.postValue(
            Pair(
                DepartmentDBOperation.BY_ROW_ID,
                dao.queryDepartmentByRowId(ids)
            )
        )

    }

    override fun queryDepartmentByRowIdEx(ids: List<Long>): LiveData<List<DepartmentEntity>> {
        return dao.queryDepartmentByRowIdEx(ids)
    }

    override suspend fun getAllMember() {
        _memberLiveData.postValue(Pair(MemberDBOperation.ALL, dao.queryAllMember()))

    }

    override fun queryAllMemberEx(): LiveData<List<MemberEntity>> {
        return dao.queryAllMemberEx()
    }

    override suspend fun getMemberByDepartmentId(id: List<Long>) {
        _memberLiveData.postValue(
            Pair(
                MemberDBOperation.BY_DEPARTMENT_ID,
                dao.queryMemberByDepartmentId(id)
            )
        )
    }

    override fun queryMemberByDepartmentIdEx(id: List<Long>): LiveData<List<MemberEntity>> {
        return dao.queryMemberByDepartmentIdEx(id)
    }

    override suspend fun getMemberById(id: List<Long>) {
        _memberLiveData.postValue(Pair(MemberDBOperation.BY_ID, dao.queryMemberById(id)))
    }

    override fun queryMemberByIdEx(id: List<Long>): LiveData<List<MemberEntity>> {
        return dao.queryMemberByIdEx(id)
    }

    override suspend fun getMemberByRowId(ids: List<Long>) {
        _memberLiveData.postValue(Pair(MemberDBOperation.BY_ROW_ID, dao.queryMemberByRowId(ids)))
    }

    override fun queryMemberByRowIdEx(ids: List<Long>): LiveData<List<MemberEntity>> {
        return dao.queryMemberByRowIdEx(ids)
    }

    /**
     * A null sender is replaced by an empty string before the query.
     */
    override fun hasMessage(messageId: Int, sender: String?): LiveData<Boolean> {
        return dao.hasMessage(messageId, sender ?: "")
    }

    override fun deleteOvertime(deadLine: Long) {
        dao.deleteOvertime(deadLine)
    }

    override fun insertMessage(message: RongMessageEntity) {
        return dao.insertMessage(message)
    }

    /**
     * Case publishers only post; a saved case detail goes to the add-case channel.
     */
    override suspend fun publishCaseDetail(caseData: Pair<String, CloudResponseEntity<CaseDetailEntity>>) {
        _caseDetailLiveData.postValue(caseData)
    }

    override suspend fun publishSaveCaseDetail(data: Pair<String, CloudResponseEntity<CaseDetailEntity>>) {
        _addCaseLiveData.postValue(data)
    }

    override suspend fun publishDeleteCase(data: Pair<String, CloudResponseEntity<String>>) {
        _deleteCaseLiveData.postValue(data)
    }

    /**
     * Shared search channel: search, searchRoot, getMemberByName and the level methods all post
     * here, distinguished only by the SearchOperation tag.
     */
    private val searchLiveData = MutableLiveData<Pair<SearchOperation, List<SearchItem>>>()

    override fun getSearchLiveData(): MutableLiveData<Pair<SearchOperation, List<SearchItem>>> =
        searchLiveData


    /**
     * Combines sub-departments of the given ids with the members of those departments into one
     * SearchItem list, departments first, and posts it tagged SEARCH.
     */
    override suspend fun search(id: List<Long>) {

        val deptList = dao.querySubDepartmentById(id)
        val memberList = dao.queryMemberByDepartmentId(id)
        val result = ArrayList<SearchItem>()

        result.addAll(deptList)
        result.addAll(memberList)

        searchLiveData.postValue(Pair(SearchOperation.SEARCH, result))
    }

    /**
     * Tagged BY_ID, the same as getDepartmentById, so an observer cannot tell a child listing from
     * a by-id lookup by tag alone.
     */
    override suspend fun searchChildDepartmentById(id: Long) {

        _departmentLiveData.postValue(
            Pair(
                DepartmentDBOperation.BY_ID,
                dao.queryChildDepartmentById(id)
            ))

    }

    /**
     * Looks up the department, then posts the children of its parent. Example: id 12 stored with
     * parentId 3 posts the children of 3 tagged SEARCH_BROTHER; an id with no stored row falls
     * back to the children of 0 tagged BY_ID.
     */
    override suspend fun searchBrothersDepartmentById(id: Long) {
        val departmentEntity = dao.queryOneDepartmentById(id)
        if (departmentEntity.isNullOrEmpty()) {
            _departmentLiveData.postValue(
                Pair(
                    DepartmentDBOperation.BY_ID,
                    dao.queryChildDepartmentById(0)
                )
            )
            return
        }

        // Only the first matching row's parent is used.
        val parentId = departmentEntity[0].parentId
        _departmentLiveData.postValue(
            Pair(
                DepartmentDBOperation.SEARCH_BROTHER,
                dao.queryChildDepartmentById(
                    parentId
                )
            )
        )

    }

    override fun queryChildDepartmentByIdEx(id: Long): LiveData<List<DepartmentEntity>> {
        return dao.queryChildDepartmentByIdEx(id)
    }

    /**
     * Posts onto the search channel, not the member channel, even though the query is by name.
     */
    override suspend fun getMemberByName(name: String) {
        getSearchLiveData().postValue(
            Pair(
                SearchOperation.SEARCH,
                dao.queryMemberByName(name)
            )
        )
    }

    override fun queryMemberByNameEx(name: String): LiveData<List<MemberEntity>> {
        return dao.queryMemberByNameEx(name)
    }

    override suspend fun searchMemberByLevelId(id: Long) {
        getSearchLiveData().postValue(
            Pair(
                SearchOperation.SEARCH,
                dao.queryMemberByLevel(id)
            )
        )
    }

    override fun queryMemberByLevelIdEx(id: Long): LiveData<List<MemberEntity>> {
        return dao.queryMemberByLevelEx(id)
    }

    /**
     * selectMemberByLevelId and inverseMemberByLevelId run the same level query as
     * searchMemberByLevelId; only the tag differs, so the observer decides what to do with the
     * members.
     */
    override suspend fun selectMemberByLevelId(id: Long) {
        getSearchLiveData().postValue(
            Pair(
                SearchOperation.SELECT,
                dao.queryMemberByLevel(id)
            )
        )
    }

    override suspend fun inverseMemberByLevelId(id: Long) {
        getSearchLiveData().postValue(
            Pair(
                SearchOperation.INVERSE,
                dao.queryMemberByLevel(id)
            )
        )
    }

    override suspend fun searchDeptByLevelId(id: Long) {
        getSearchLiveData().postValue(
            Pair(
                SearchOperation.SEARCH,
                dao.querySubDepartmentByLevel(id)
            )
        )
    }

    /**
     * Needs a stored department with a non-null level; an unknown id returns without posting, so
     * observers keep the previous path.
     */
    override suspend fun getDepPathByLevel(id: Long) {

        val departmentEntity = dao.queryOneDepartmentById(id)
        if (departmentEntity.isNullOrEmpty())
            return

        val idList = arrayListOf<Long>()
        // Splits the level on dots, so "1.3.12." gives 1, 3, 12 and a trailing empty piece that
        // the loop skips; each remaining piece must parse as a Long.
        val levels = departmentEntity[0].level!!.split(".")
        for (s in levels) {
            if (s != "") {
                idList.add(s.toLong())
            }
        }

        // reverse() flips whatever order the query produced, so the posted order depends on the
        // order the DAO returns.
        val result = dao.queryDepartmentById(idList)
        result.reverse()
        _getDepPathLiveData.postValue(result)
    }

    override fun queryDeptByLevelIdEx(id: Long): LiveData<List<DepartmentEntity>> {
        return dao.querySubDepartmentByLevelEx(id)
    }

    /**
     * Takes the first department returned by the sub-department query for id 0 as the root, then
     * posts its sub-departments followed by its members, the same shape search produces for a
     * single id.
     */
    override suspend fun searchRoot() {
        val rootDept = dao.querySubDepartmentById(arrayListOf(0L))
        if (rootDept.isNullOrEmpty())
            return
        val rootId = rootDept.first().id
        val deptList = dao.querySubDepartmentById(arrayListOf(rootId))
        val memberList = dao.queryMemberByDepartmentId(arrayListOf(rootId))
        val result = ArrayList<SearchItem>()

        result.addAll(deptList)
        result.addAll(memberList)

        searchLiveData.postValue(Pair(SearchOperation.SEARCH, result))
    }

    override suspend fun saveWordsItemDetail(words: List<WordsItemEntity>) {
        dao.insertWordsItem(words)
    }

    /**
     * Posts before storing, so observers see the list even if the insert later fails.
     */
    override suspend fun publishWordsItemsDetail(
        list: List<WordsItemEntity>,
        persist: Boolean
    ) {
        _wordsItemLiveData.postValue(list)
        if (persist)
            saveWordsItemDetail(list)
    }

    override suspend fun getWordItemFromLocal(id: String): List<WordsItemEntity> {
        return dao.queryWordItemById(id)
    }

    @Deprecated("do not cache in local")
    override suspend fun publishVisitor(result: Pair<String, List<VisitorEntity>>) {
        _visitorListLiveData.postValue(result)
    }

    /**
     * Always posts. The whole list is refreshed in storage only when the tag is null, the list is
     * non-empty and its first item has a parentId, and it is then stored under that first item's
     * parentId.
     */
    override suspend fun publishFileList(pair: Pair<String?, List<FileEntity>>) {
        _filesListLiveData.postValue(pair)
        if (pair.first == null) {
            val result = pair.second

            if (result.size > 0 && result[0].parentId != null) {
                dao.refreshFiles(result[0].parentId!!, result)
            }
        }
    }

    override suspend fun publishFileDetail(result: Pair<String, CloudResponseEntity<FileDetailEntity>>) {
        _fileDetailLiveData.postValue(result)
    }

    override suspend fun findFileFromLocal(dirId: String): List<FileEntity> {

        // Only rows newer than FILE_DEAD_TIME (ten minutes) are returned.
        return dao.queryFilesByDirId(dirId, System.currentTimeMillis() - FILE_DEAD_TIME);
    }

    /**
     * Posts the counts to the main-count channel without storing them.
     */
    override suspend fun publishMainCountData(mainCountData: MainCountData) {
        _mainCountDataLiveData.postValue(mainCountData)
    }

    private val _taskFilterRuleLiveData = MutableLiveData<Array<Int>>()

    override fun getTaskFilterRuleLiveData(): LiveData<Array<Int>> =
        _taskFilterRuleLiveData

    // index 0: task type filter, index 1: task shared filter
    override fun getTaskFilterRule(): Array<Int> {
        // Builds the two-slot array by index; both slots default to 0.
        return Array(2) {
            if (it == 0) sp.getInt("task_type_filter", 0) else sp.getInt("task_shared_filter", 0)
        }
    }

    /**
     * Writes index 0 and 1 to their keys and logs any further index without storing it. Each entry
     * gets its own editor and apply, so a two-element array causes two writes and an empty array
     * none.
     */
    override fun saveTaskFilterRule(rule: Array<Int>) {
        rule.forEachIndexed { index, value ->
            val editor = sp.edit()
            when (index) {
                0 -> editor.putInt("task_type_filter", value)
                1 -> editor.putInt("task_shared_filter", value)
                else -> "filerCache".log("unknown index = $index int = $value")
            }
            editor.apply()
        }
    }


    /**
     * The key is mainType followed by subType: mainType "A" and subType "1" give "A1". The first
     * argument is appended after the second.
     */
    override suspend fun fetchSubListDataByType(subType: String, mainType: String): List<SubTypeData> {
        return dao.querySubTypeByType(mainType + subType)
    }

    override suspend fun fetchSubListDataALL(): List<SubTypeData> {
        return dao.querySubTypeAll()
    }

    override suspend fun updateSubType(subTypes: SubTypeData) {
        dao.updateSubType(arrayOf(subTypes))
    }

    override suspend fun updateSubTypeList(subTypes: List<SubTypeData>) {
        dao.updateSubTypeList(subTypes as ArrayList<SubTypeData>)
    }

    override suspend fun saveSubType(subTypes: SubTypeData) {
        dao.insertSubType(arrayOf(subTypes))
    }

    override suspend fun saveSubTypeList(subTypes: List<SubTypeData>) {
        dao.insertSubTypeList(subTypes)
    }

    override suspend fun deleteSubType(subTypes: SubTypeData) {
        dao.deleteSubType(arrayOf(subTypes))
    }

    override suspend fun deleteSubTypeList(subTypes: List<SubTypeData>) {
        dao.deleteSubTypeList(subTypes)
    }

    /**
     * Despite the name, this stores the subtype and posts nothing.
     */
    override suspend fun publishSubListData(subType: SubTypeData) {
        dao.insertSubType(arrayOf(subType))
    }

    override suspend fun publishSubListDataList(subTypeList: Pair<String, List<SubTypeData>>) {
        _subTypeListLiveData.postValue(subTypeList)
    }

    /**
     * List and detail publishers from here on only post the pair; none store it.
     */
    override suspend fun publishVideoList(videoData: Pair<String, CloudResponseEntity<VideoListData>>) {
        _videoListLiveData.postValue(videoData)
    }

    override suspend fun publishPosterList(posterData: Pair<String, CloudResponseEntity<PosterListData>>) {
        _posterListLiveData.postValue(posterData)
    }

    override suspend fun publishPosterDetail(posterData: Pair<String, CloudResponseEntity<PosterDetailData>>) {
        _posterDetailLiveData.postValue(posterData)
    }

    /**
     * Only posts; no poster is stored locally, and deletePoster below works the same way.
     */
    override suspend fun savePoster(posterData: LiveDataEntity<String>) {
        _savePosterLiveData.postValue(posterData)
    }

    override suspend fun deletePoster(posterData: LiveDataEntity<String>) {
        _deletePosterLiveData.postValue(posterData)
    }

    override suspend fun publishMaterialList(materialData: Pair<String, CloudResponseEntity<MaterialListData>>) {
        _materialListLiveData.postValue(materialData)
    }

    override suspend fun publishArticleList(articleData: Pair<String, CloudResponseEntity<ArticleListData>>) {
        _articleListLiveData.postValue(articleData)
    }

    override suspend fun publishArticleDetail(articleDetail: Pair<String, CloudResponseEntity<ArticleDetailData>>) {
        _articleDetailLiveData.postValue(articleDetail)
    }

    override suspend fun publishNewsList(newsData: Pair<String, CloudResponseEntity<NewsListData>>) {
        _newsListLiveData.postValue(newsData)
    }

    override suspend fun publishNewsDetail(newsData: Pair<String, CloudResponseEntity<NewsDetailData>>) {
        _newsDetailLiveData.postValue(newsData)
    }

    override suspend fun publishWordsList(result: List<WordsEntity>) {
        _wordsListLiveData.postValue(result)
    }

    /**
     * Flattens the words tree and fills each node's folder and words counts before refreshing the
     * table.
     */
    override suspend fun saveWords(words: List<WordsEntity>) {
        dao.refreshWords(processWords(words))
    }

    /**
     * Depth-first like processOrganization: each node's descendants are appended before it.
     * Example: a folder whose children are two FOLDER entries and three WORDS entries gets
     * subFolder 2 and subFile 3; children of any other talkType count toward neither.
     */
    private fun processWords(lists: List<WordsEntity>): List<WordsEntity> {
        val result = arrayListOf<WordsEntity>()
        for (words in lists) {
            var subFolder = 0
            var subFile = 0
            if (words.children != null) {
                for (child in words.children!!) {
                    // talkType is compared with the enum ordinal, so the stored numbers must
                    // follow the WordsType declaration order.
                    if (child.talkType == WordsType.FOLDER.ordinal)
                        ++subFolder
                    else if (child.talkType == WordsType.WORDS.ordinal)
                        ++subFile
                }
                if (words.children!!.size > 0) {
                    val children = processWords(words.children!!)
                    result.addAll(children)
                }
            }
            // A node with null or empty children ends with both counts at 0.
            words.subFolder = subFolder
            words.subFile = subFile

            result.add(words)
        }

        return result
    }

    /**
     * A null parent id becomes an empty string for the query, and the result goes out on the
     * words-list channel, the same as publishWordsList.
     */
    override suspend fun getChildWordsFromLocal(parentId: String?) {
        val result = dao.queryChildWords(parentId ?: "")
        publishWordsList(result)
    }

    override suspend fun getCardFromLocal(id: String) {

        // The card may be null and is posted anyway, tagged localCardDetail.
        val result = dao.queryCardDetail(id)
        publishLocalCardDetailLiveData(Pair("localCardDetail", result))
    }

    /**
     * Stores the card so that getCardFromLocal can post it later; saveWebsiteDetail does the same
     * for getwebSiteFromLocal.
     */
    override suspend fun saveCardDetail(data: CardDetailData) {
        dao.insertCard(data)
    }
    /**
     * The flag is echoed back in the pair so a caller can match the reply; all stored event
     * reports are returned.
     */
    override suspend fun getEventReport(flag: Long) {
        publishLocalEventReportLiveData(Pair(flag, dao.queryEventReport()))
    }

    override suspend fun deleteEventReport(id: Long) {
        dao.deleteEventReport(id);
    }

    override suspend fun deleteTaskReport(id: Long) {
        dao.deleteTaskReport(id);
    }

    override suspend fun getTaskReport(flag: Long) {
        publishLocalTaskReportLiveData(Pair(flag, dao.queryTaskReport()))
    }

    override suspend fun saveEventReport(data: EventReportEntity) {
        dao.insertReportEvent(data);
    }

    override suspend fun saveTaskReport(data: TaskReportEntity) {
        dao.insertReportTask(data);
    }

    override suspend fun getwebSiteFromLocal(id: String) {
        val result = dao.queryWebsiteDetail(id)
        publishLocalWebsiteDetailLiveData(Pair("localWebsite", result))
    }

    override suspend fun saveWebsiteDetail(data: WebsiteDetailEntity) {
        dao.insertWebsite(data)
    }

    override suspend fun publishCaseList(caseData: Pair<String, CloudResponseEntity<CaseAndFormListData>>) {
        _caseListLiveData.postValue(caseData)
    }

    override suspend fun publishFormList(formData: Pair<String, CloudResponseEntity<CaseAndFormListData>>) {
        _formListLiveData.postValue(formData)
    }

    override suspend fun publishFormDetail(formData: Pair<String, CloudResponseEntity<FormDetailEntity>>) {
        _formDetailLiveData.postValue(formData)
    }

    override suspend fun publishBrochureListData(brochuresData: Pair<String, CloudResponseEntity<BrochureListData>>) {
        _brochureListLiveData.postValue(brochuresData)
    }

    override suspend fun publishBrochureDetailData(brochuresData: Pair<String, CloudResponseEntity<BrochureDetailEntity>>) {
        _brochureDetailLiveData.postValue(brochuresData)
    }

    override suspend fun publishSubmitArticleLinksData(result: Pair<String, CloudResponseEntity<String>>) {
        _submitArticleLinksLiveData.postValue(result)
    }

    override suspend fun publishCreateSnapshotResult(result: Pair<String, CloudResponseEntity<SnapShotCreateEntity>>) {
        _createSnapshotLiveData.postValue(result)
    }

    override suspend fun publishVideoDetailLiveData(result: Pair<String, CloudResponseEntity<VideoDetailData>>) {
        _videoDetailLiveData.postValue(result)
    }

    override suspend fun publishDeleteVideoLiveData(result: Pair<String, CloudResponseEntity<String>>) {
        _deleteVideoLiveData.postValue(result)
    }

    override suspend fun publishAddVideoLiveData(result: Pair<String, CloudResponseEntity<String>>) {
        _addVideoLiveData.postValue(result)
    }

    override suspend fun publishUploadFileLiveData(result: Pair<String, CloudResponseEntity<UploadFileResponseData>>) {
        // Set on the main thread: two uploads answered close together must both reach the observer.
        withContext(Dispatchers.Main) { _uploadFileLiveData.value = result }
    }

    override suspend fun publishSubmitVideoLinksData(result: Pair<String, CloudResponseEntity<String>>) {
        _submitVideoLinksLiveData.postValue(result)
    }

    override suspend fun publishDeleteMaterialLiveData(result: Pair<String, CloudResponseEntity<String>>) {
        _deleteMaterialLiveData.postValue(result)
    }

    override suspend fun publishSaveMaterialLiveData(result: Pair<String, CloudResponseEntity<String>>) {
        _saveMaterialLiveData.postValue(result)
    }

    override suspend fun publishEditCardLiveData(data: Pair<String, CloudResponseEntity<String>>) {
        _editCardLiveData.postValue(data)
    }

    override suspend fun publishGetCardDetailLiveData(result: Pair<String, CloudResponseEntity<CardDetailData>>) {
        _getCardDetailLiveData.postValue(result)
    }

    override suspend fun publishLocalCardDetailLiveData(result: Pair<String, CardDetailData?>) {
        _getLocalCardLiveData.postValue(result)
    }

    override suspend fun publishGetWebsiteDetailLiveData(result: Pair<String, CloudResponseEntity<WebsiteDetailEntity>>) {
        _getWebsiteLiveData.postValue(result)
    }

    override suspend fun publishLocalWebsiteDetailLiveData(result: Pair<String, WebsiteDetailEntity>) {
        _getLocalWebsiteDetailLiveData.postValue(result)
    }

    override suspend fun publishShareHistoryLiveData(result: Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>) {
        _shareHistoryListLiveData.postValue(result)
    }

    override suspend fun publishCardShareHistoryLiveData(result: Pair<String, CloudResponseEntity<ShareHistoryData>>) {
        _cardShareListLiveData.postValue(result)
    }

    override suspend fun publishWebsiteShareHistoryLiveData(result: Pair<String, CloudResponseEntity<ShareHistoryData>>) {
        _websiteShareListLiveData.postValue(result)
    }

    override suspend fun publishEventReportLiveData(result: Pair<Long, CloudResponseEntity<String>>) {
        _reportEventLiveData.postValue(result)
    }

    override suspend fun publishtaskReportLiveData(result: Pair<Long, CloudResponseEntity<String>>) {
        _reportTaskLiveData.postValue(result)
    }

    /**
     * A null or empty status list leaves the cache untouched. Otherwise a working copy of the
     * start time is moved back one day and then forward one day per status, so for start day D and
     * statuses [1, 0, 2], the keys D, D+1 and D+2 get 1, 0 and 2. The caller's DateTime is not
     * moved. Entries for other days are kept, and nothing in this class removes entries.
     */
    override fun publishTaskStatus(result: Pair<DateTime, List<Int>>) {
        if (!result.second.isNullOrEmpty()) {
            val currentTime = DateTime()
            currentTime.time = result.first.time
            currentTime.offsetEx(DateField.DAY_OF_YEAR, -1);// one day before the start date

            for (status in result.second) {
                // Keys use yyyy-MM-dd, the same pattern getTaskStatusByDate formats with, so both
                // sides must keep the pattern in step.
                val day = currentTime.offsetEx(DateField.DAY_OF_YEAR, 1).toString("yyyy-MM-dd")
                taskCache[day] = status
            }
        }

    }

    /**
     * Keyed per sales id; -1 means nothing was saved, separate from the 0 that the interface
     * reserves for the real root department.
     */
    override fun getHomeShowDepart(salesId: Long): Long {
        return sp.getLong("${salesId}_home_show_id_department", -1)
    }

    override fun saveHomeShowDepart(salesId: Long, id: Long) {
        val edit = sp.edit()
        edit.putLong("${salesId}_home_show_id_department", id)
        edit.apply()
    }

    override fun saveCardStatus(hasCard: Boolean) {
        val editor = sp.edit()
        editor.putBoolean("has_card", hasCard)
        editor.apply()
    }

    override fun getCardStatus(): Boolean {
        return sp.getBoolean("has_card", false)
    }

    override fun getWebsiteStatus(): Boolean {
        return sp.getBoolean("has_Website", false)
    }

    override fun saveWebsiteStatus(hasCard: Boolean) {
        val editor = sp.edit()
        editor.putBoolean("has_Website", hasCard)
        editor.apply()
    }

    /**
     * Example: department 5, data type 2, region 1 reads team_data_update_time_5_2_1; the result
     * is 0 when never saved.
     */
    override fun getTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int): Long {
        return sp.getLong("team_data_update_time_${departmentId}_${dataType}_$dateRegion", 0L)
    }

    override fun saveTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int, time: Long) {
        val editor = sp.edit()
        editor.putLong("team_data_update_time_${departmentId}_${dataType}_$dateRegion", time)
        editor.apply()
    }

    /**
     * Wraps local rows as a success response, code 0 and message success, tagged teamData, on the
     * same channel remote results use, so one observer handles both.
     */
    override suspend fun getTeamDataLocal(departmentId: Long, dataType: Int, dateRegion: Int) {
        val teamDataList = dao.queryTeamData(departmentId, dataType, dateRegion)
        _getTeamDataLiveData.postValue(
            Pair(
                "teamData",
                CloudResponseEntity(0, "success", teamDataList)
            )
        )
    }

    override suspend fun saveTeamDataLocal(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        teamDatas: List<TeamDataEntity>,
    ) {
        // Delete comes before insert, so rows for this key triple are replaced rather than added
        // to.
        dao.deleteTeamData(departmentId, dataType, dateRegion)
        dao.insertTeamData(teamDatas)
    }

    /**
     * Deletes team data rows for every key; the update times saved in preferences are left as they
     * are.
     */
    override suspend fun deleteTeamDataLocal() {
        dao.deleteAllTeamData()
    }

    override suspend fun publishTeamDataLiveData(result: Pair<String, CloudResponseEntity<List<TeamDataEntity>>>) {
        _getTeamDataLiveData.postValue(result)
    }

    override suspend fun publishMasterIncreaseDataLiveData(result: Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>) {
        _getMasterDataIncreaseLiveData.postValue(result)
    }

    override suspend fun publishDefaultDepartment(result: Pair<String, CloudResponseEntity<String>>) {
        _setDefaultDepartmentLiveData.postValue(result)
    }

    /**
     * Day-to-status cache filled by publishTaskStatus; the ConcurrentHashMap lets it be written
     * and read from different threads without external locking.
     */
    private val taskCache = ConcurrentHashMap<String, Int>()

    override fun getTaskStatusByDate(dateTime: DateTime): Int {

        val date = DateUtils.format(dateTime, "yyyy-MM-dd")
        // -1 means no status was published for that day.
        return taskCache[date] ?: -1
    }

    override suspend fun publishLocalEventReportLiveData(result: Pair<Long, List<EventReportEntity>>) {
        _getLocalEventReportLiveData.postValue(result)
    }

    override suspend fun publishLocalTaskReportLiveData(result: Pair<Long, List<TaskReportEntity>>) {
        _getLocalTaskReportLiveData.postValue(result)
    }

    /**
     * Posted true by publishOrganization after a successful store.
     */
    override var syncOrgLiveData = MutableLiveData<Boolean>()

    /**
     * Sets the in-memory tokens before writing preferences, so token() and refreshToken() return
     * the new values at once. Name and avatar are only overwritten when non-empty; otherwise the
     * earlier values are kept.
     */
    override fun saveUser(loginEntity: LoginEntity) {

        "jobs".logd("save login entity")

        // CONST_COMPANY_NAME is a shared global; clearUser resets it to empty.
        CONST_COMPANY_NAME = loginEntity.corpName

        tanma_token = loginEntity.token
        refresh_token = loginEntity.refreshtoken

        val editor = sp.edit()
        editor.putLong("sales_id", loginEntity.salesId)
        editor.putString("corp_id", loginEntity.corpid)
        editor.putString("corp_name", loginEntity.corpName)
        editor.putString("corp_logo", loginEntity.corpLogo)
        editor.putString("visitingLogoUrl", loginEntity.visitingLogoUrl)
        editor.putString("refresh_token", loginEntity.refreshtoken)
        editor.putString("is_leader", loginEntity.isLeader)
        editor.putString("tanma_token", loginEntity.token)
        if (!loginEntity.name.isNullOrEmpty())
            editor.putString("sales_name", loginEntity.name)
        if (!loginEntity.avatar.isNullOrEmpty())
            editor.putString("sales_avatar", loginEntity.avatar)
        editor.apply()
    }

    /**
     * Stores the Boolean leader flag as "1" or "0", the string form that isLeader() returns.
     */
    override fun refreshUser(userInfoEntity: UserInfoEntity) {
        val editor = sp.edit()
        editor.putString("corp_logo", userInfoEntity.corpLogo)
        editor.putString("visitingLogoUrl", userInfoEntity.visitingLogoUrl)
        editor.putString("is_leader", if (userInfoEntity.isLeader) "1" else "0")
        editor.apply()
    }

    /**
     * Removes only the session keys listed; share configuration, push token, last login, flags and
     * per-user lists stay. Resetting the in-memory tokens to empty makes the next token() reread
     * preferences, which now also yields empty.
     */
    override fun clearUser() {

        "jobs".logd("clear login user")

        CONST_COMPANY_NAME = ""

        tanma_token = ""
        refresh_token = ""

        val editor = sp.edit()
        editor.remove("sales_id")
        editor.remove("corp_id")
        editor.remove("corp_name")
        editor.remove("corp_logo")
        editor.remove("refresh_token")
        editor.remove("is_leader")
        editor.remove("tanma_token")
        editor.remove("sales_name")
        editor.remove("sales_avatar")
        editor.remove("visitingLogoUrl")
        editor.apply()
    }

    /**
     * 0 when no user is saved; every per-user key, such as the finished-task or black list key, is
     * built from this value, so before login they read and write under the 0 prefix.
     */
    override fun id(): Long {
        return sp.getLong("sales_id", 0)
    }

    override fun cropId(): String {
        return sp.getString("corp_id", "")!!
    }

    override fun cropName(): String {
        return sp.getString("corp_name", "")!!
    }

    override fun corpLogo(): String {
        return sp.getString("corp_logo", "")!!
    }

    override fun cardLogo(): String {
        return sp.getString("visitingLogoUrl", "")!!
    }

    /**
     * In-memory cache; while it is blank, each call rereads preferences, and token() below works
     * the same way.
     */
    private var refresh_token = ""
    override fun refreshToken(): String {
        if (refresh_token.isBlank())
            refresh_token = sp.getString("refresh_token", "")!!

        return refresh_token
    }

    private var tanma_token = ""
    override fun token(): String {
        if (tanma_token.isBlank())
            tanma_token = sp.getString("tanma_token", "")!!
        return tanma_token

    }

    override fun isLeader(): String {
        return sp.getString("is_leader", "")!!
    }

    override fun salesName(): String {
        return sp.getString("sales_name", "")!!
    }

    override fun salesAvatar(): String {
        return sp.getString("sales_avatar", "")!!
    }

    override fun updateSalesName(name: String) {
        val editor = sp.edit()
        editor.putString("sales_name", name)
        editor.apply()
    }

    override fun updateSalesAvatar(uri: String) {
        val editor = sp.edit()
        editor.putString("sales_avatar", uri)
        editor.apply()
    }

    /**
     * Null strings are stored as empty strings, so the getters below return empty rather than
     * null.
     */
    override fun saveShareConfigure(entity: GetShareConfigureEntity) {
        val editor = sp.edit()
        editor.putString("appid", entity.appid ?: "")
        editor.putString("agentId", entity.agentId ?: "")
        editor.putString("wechatSchema", entity.wechatSchema ?: "")
        editor.putString("appletAppid", entity.appletAppid ?: "")
        editor.putString("appletOriginId", entity.appletOriginId ?: "")
        editor.putString("appletSecret", entity.appletSecret ?: "")
        editor.putBoolean("auth", entity.auth)
        editor.putBoolean("isSharePoster", entity.sharedBill)
        editor.apply()
    }

    override fun clearShareConfigure() {
        val editor = sp.edit()
        editor.remove("appid")
        editor.remove("agentId")
        editor.remove("wechatSchema")
        editor.remove("appletAppid")
        editor.remove("appletOriginId")
        editor.remove("appletSecret")
        editor.remove("auth")
        editor.remove("isSharePoster")
        editor.apply()
    }

    override fun appid(): String {
        return sp.getString("appid", "")!!
    }

    override fun agentId(): String {
        return sp.getString("agentId", "")!!
    }

    override fun wechatSchema(): String {
        return sp.getString("wechatSchema", "")!!
    }

    override fun appletAppid(): String {
        return sp.getString("appletAppid", "")!!
    }

    override fun appletOriginId(): String {
        return sp.getString("appletOriginId", "")!!
    }

    override fun appletSecret(): String {
        return sp.getString("appletSecret", "")!!
    }

    override fun auth(): Boolean {
        return sp.getBoolean("auth", false)
    }

    /**
     * Defaults to true when nothing is stored, unlike auth, which defaults to false.
     */
    override fun isSharePoster(): Boolean {
        return sp.getBoolean("isSharePoster", true)
    }

    override fun saveVisitTime(key: String, time: Long) {
        val edit = sp.edit()
        edit.putLong(key, time)
        edit.apply()
    }

    override fun getVisitTime(key: String): Long {
        return sp.getLong(key, 0);
    }

    override fun saveLastLogin(id: Long) {
        val edit = sp.edit()
        edit.putLong("last_login", id)
        edit.apply()
    }

    /**
     * -1 when no login was saved.
     */
    override fun lastLogin(): Long {
        return sp.getLong("last_login", -1);
    }

    /**
     * Defaults to true until saveFirstLoadPushSetting stores otherwise.
     */
    override fun isFirstLoadPushSetting(): Boolean {
        return sp.getBoolean("first_sync_push_setting", true)
    }

    override fun saveFirstLoadPushSetting(b: Boolean) {
        val edit = sp.edit()
        edit.putBoolean("first_sync_push_setting", b)
        edit.apply()
    }

    /**
     * Every push toggle from here on defaults to true when unsaved.
     */
    override fun isRadarOpenPush(): Boolean {
        return sp.getBoolean("push_radar_open", true)
    }

    override fun savePushRadarOpen(on: Boolean) {
        val edit = sp.edit()
        edit.putBoolean("push_radar_open", on)
        edit.apply()
    }

    override fun isConsultOpenPush(): Boolean {
        return sp.getBoolean("push_consult_open", true)
    }

    override fun savePushConsultOpen(on: Boolean) {
        val edit = sp.edit()
        edit.putBoolean("push_consult_open", on)
        edit.apply()
    }

    override fun isIssuedOpenPush(): Boolean {
        return sp.getBoolean("push_issued_open", true)
    }

    override fun savePushIssuedOpen(on: Boolean) {
        val edit = sp.edit()
        edit.putBoolean("push_issued_open", on)
        edit.apply()
    }

    override fun isUpComingOpenPush(): Boolean {
        return sp.getBoolean("push_up_coming_open", true)
    }

    override fun savePushUpComingOpen(on: Boolean) {
        val edit = sp.edit()
        edit.putBoolean("push_up_coming_open", on)
        edit.apply()
    }

    override fun isTaskBeforeOpenPush(): Boolean {
        return sp.getBoolean("push_task_before_open", true)
    }

    override fun savePushTaskBeforeOpen(on: Boolean) {
        val edit = sp.edit()
        edit.putBoolean("push_task_before_open", on)
        edit.apply()
    }

    /**
     * Passes the id as a string to AppDB.changeDB together with the context.
     */
    override fun configLocalDataSource(context: Context, id: Long) {
        db.changeDB(id.toString(), context)
    }

    override fun savePushToken(token: String) {
        val editor = sp.edit()
        "push".logd("token = " + token)
        editor.putString("tanma_push_token", token);
        editor.apply()
    }

    /**
     * Null when never saved, unlike the other string getters, which default to empty.
     */
    override fun pushToken(): String? {
        return sp.getString("tanma_push_token", null)
    }

    /**
     * reminder!
     */
    override fun addRemind(reminderEntity: ReminderEntity) {
        // Reminder methods pass straight through to the DAO; the query methods return its
        // LiveData.
        dao.insertRemind(reminderEntity)
    }

    override fun removeRemindByTaskId(taskId: Long) {
        dao.removeRemindByTaskId(taskId)
    }

    override fun removeRemindByRemindNotEquals(ids: List<Int>) {
        dao.removeRemindByRemindNotEquals(ids)
    }

    override fun queryAllRemind(): LiveData<List<ReminderEntity>> {
        return dao.queryAllRemind()
    }

    override fun queryRemindByTaskId(taskId: List<Long>): LiveData<List<ReminderEntity>> {
        return dao.queryRemindByTaskId(taskId)
    }

    override fun updateReminder(reminderEntity: ReminderEntity) {
        dao.updateRemind(reminderEntity)
    }

    override fun queryNeedRemind(start: Long, end: Long): LiveData<List<ReminderEntity>> {
        return dao.queryNeedRemind(start, end)
    }

    override fun clearRemind() {
        dao.clearRemind()
    }


    /**
     * Loaded lazily by checkTaskFinishNotify; reassigning it replaces the cache without touching
     * preferences.
     */
    override var taskIdFinishSet = HashSet<Long>()
    /**
     * Reports whether a task was already seen and records it if not: the first call for an id
     * returns false and stores it, and later calls return true. Example: with {7} stored, 7 gives
     * true, while 9 gives false and rewrites the JSON to hold both 7 and 9.
     */
    override fun checkTaskFinishNotify(taskId: Long): Boolean {
        // Reloads from preferences only while the in-memory set is empty; a stored blank string or
        // empty array leaves it empty, so the preference is read again on the next call.
        if (taskIdFinishSet.isEmpty()) {
            val finishTask = sp.getString("${id()}_finish_task", "")
            if (finishTask.isNotNullAndNotBlank()) {
                val typeToken = object : TypeToken<HashSet<Long>>() {}.type
                val ids = Gson().fromJson<HashSet<Long>>(finishTask, typeToken)
                if (ids != null && !ids.isEmpty()) {
                    taskIdFinishSet = ids
                }
            }
        }

        return if (taskIdFinishSet.contains(taskId)) {
            true
        } else {
            taskIdFinishSet.add(taskId)
            val edit = sp.edit()
            edit.putString("${id()}_finish_task", Gson().toJson(taskIdFinishSet))
            // commit writes synchronously, so the record is on disk before false is returned.
            edit.commit()
            false
        }
    }

    override fun saveNeedModifyPass(isNeed: Boolean) {
        val editor = sp.edit()
        editor.putBoolean("need_modify", isNeed)
        editor.apply()
    }

    override fun getNeedModifyPass(): Boolean {
        return sp.getBoolean("need_modify", false)
    }

    /**
     * Per-user key; adding an id already present leaves the set unchanged, but it is still
     * rewritten.
     */
    override fun cacheBlackRollback(unionId: String) {
        var stringSet = sp.getStringSet("${id()}_black_rollback", null)
        val edit = sp.edit()
        // the set returned by SharedPreferences must not be modified in place
        stringSet = if (stringSet == null) HashSet<String>() else HashSet(stringSet)

        stringSet.add(unionId)

        edit.putStringSet("${id()}_black_rollback", stringSet)
        edit.apply()
    }

    /**
     * When nothing is stored, a fresh empty set is returned instead of null.
     */
    override fun blackRollback(): Set<String> {
        return sp.getStringSet("${id()}_black_rollback", null) ?: HashSet<String>()
    }

    /**
     * Removing an id that is not present still rewrites the same contents; with nothing stored, an
     * empty set is written.
     */
    override fun blackRollbackRemove(unionId: String) {
        var stringSet = sp.getStringSet("${id()}_black_rollback", null)
        val edit = sp.edit()
        if(stringSet == null) {
            stringSet = HashSet<String>()
        } else {
            stringSet = HashSet(stringSet).apply { remove(unionId) }
        }

        edit.putStringSet("${id()}_black_rollback", stringSet)
        edit.apply()
    }

    /**
     * Separate list under the _remove_rollback key, handled exactly like the black list.
     */
    override fun cacheRemoveFromBlackRollback(unionId: String) {
        var stringSet = sp.getStringSet("${id()}_remove_rollback", null)
        val edit = sp.edit()
        // the set returned by SharedPreferences must not be modified in place
        stringSet = if (stringSet == null) HashSet<String>() else HashSet(stringSet)

        stringSet.add(unionId)

        edit.putStringSet("${id()}_remove_rollback", stringSet)
        edit.apply()

    }

    override fun removeRollback(): Set<String> {
        return sp.getStringSet("${id()}_remove_rollback", null) ?: HashSet<String>()
    }

    override fun removeRollbackRemove(unionId: String) {
        var stringSet = sp.getStringSet("${id()}_remove_rollback", null)
        val edit = sp.edit()
        if(stringSet == null) {
            stringSet = HashSet<String>()
        } else {
            stringSet = HashSet(stringSet).apply { remove(unionId) }
        }

        edit.putStringSet("${id()}_remove_rollback", stringSet)
        edit.apply()
    }

    /**
     * Only the three explore keys are written, and only when present in the map; other keys are
     * ignored, and a missing key keeps its stored value.
     */
    override fun cacheNotificationSettings(settings: Map<String, Boolean>) {
        val edit = sp.edit()
        settings["explore_start"]?.let {
            edit.putBoolean("${id()}_explore_start", it)
        }
        settings["explore_finish"]?.let {
            edit.putBoolean("${id()}_explore_finish", it)
        }
        settings["explore_on_going"]?.let {
            edit.putBoolean("${id()}_explore_on_going", it)
        }
        edit.apply()
    }

    /**
     * Each value defaults to true when nothing is stored for the current user.
     */
    override fun getNotificationSettings(): Map<String, Boolean> {
        val map = HashMap<String, Boolean>()
        map["explore_start"] = sp.getBoolean("${id()}_explore_start", true)
        map["explore_finish"] = sp.getBoolean("${id()}_explore_finish", true)
        map["explore_on_going"] = sp.getBoolean("${id()}_explore_on_going", true)
        return map
    }
}
