/*
 * Acts as the app's single data access point, implementing ICloudRepository on top of a local
 * source, a remote source, an IM source, a report source and SharedPreferences. Many fetch methods
 * launch a GlobalScope coroutine that calls the remote or local source and return nothing, so
 * callers read results from a LiveData getter; others return the remote source's CloudLiveData
 * directly. The init block attaches observers, each given this repository, to the remote LiveData
 * objects, and caches each IM token the IM source delivers. Subtype lists are merged between
 * server and database before publishing, file lists and word details are served from the local
 * cache when present, and user, push, reminder and blacklist state goes straight to the local
 * source.
 */
package com.melrerel.mc.repository

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.ExcelData
import com.melrerel.mc.modules.ExecutorSituation
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.RemoteIMDataSource
import com.melrerel.mc.repository.remote.RemoteReportDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.repository.local.SearchOperation
import kotlin.Pair
import cn.hutool.core.date.DateTime
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.ExecutorTaskDetailsEntity
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.RongMessageEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.repository.local.DepartmentDBOperation
import com.melrerel.mc.repository.local.MemberDBOperation
import java.util.Calendar
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.PosterSaveEntity
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.CaseCreateEntity
import com.melrerel.mc.modules.FormDetailEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import javax.inject.Inject
import javax.inject.Named
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.VideoAddEntity
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.modules.CardDetailData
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
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.SaveMaterialEntity
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.GetVisitorDetailEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.modules.WxTokenEntity
import android.app.Application
import com.melrerel.mc.modules.IMToken
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.repository.local.LocalCloudDataSource
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import androidx.core.content.edit
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.modules.ReminderEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.UpdateVersion
import io.rong.imkit.RongIM

/**
 * 云仓数据仓库
 */
class CloudRepository(
    internal val local: ILocalCloudDataSource,
    internal val remote: IRemoteCloudDataSource,
    private val imRemote: RemoteIMDataSource,
    private val report: RemoteReportDataSource,
    internal val sp: SharedPreferences
) : ICloudRepository {

    // 缓存执行情况
    var situationCache: List<ExecutorSituation>? = null

    // 协程异常处理
    internal val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Runs at construction. observeForever may only be called on the main thread, so the
     * repository must be built there. The observers are attached before any other method of this
     * instance can run, and this class never removes them, so they keep receiving values for as
     * long as the observed LiveData objects live.
     */
    init {
        // 观察remote层的变化
        remote.getMainCountDataLiveData().observeForever(MainCountObserver(this))
        remote.getSubTypeListLiveData().observeForever(SubTypeListObserver(this))
        remote.getVideoListLiveData().observeForever(VideoListObserver(this))
        remote.getArticleListLiveData().observeForever(ArticleListObserver(this))
        remote.getArticleDetailLiveData().observeForever(ArticleDetailObserver(this))
        remote.getPosterListLiveData().observeForever(PosterListObserver(this))
        remote.getPosterDetailLiveData().observeForever(PosterDetailObserver(this))
        remote.getSavePosterLiveData().observeForever(SavePosterObserver(this))
        remote.getDeletePosterLiveData().observeForever(PosterDeleteObserver<String>(this))
        remote.getMaterialListLiveData().observeForever(MaterialListObserver(this))
        remote.getNewsDetailLiveData().observeForever(NewsDetailObserver(this))
        remote.getFilesListLiveData().observeForever(FileListObserver(this))
        remote.getWordsListLiveData().observeForever(WordsObserver(this))
        remote.getCaseListLiveData().observeForever(CaseListObserver(this))
        remote.getCaseDetailLiveData().observeForever(CaseDetailObserver(this))
        remote.getDeleteCaseLiveData().observeForever(DeleteCaseObserver(this))
        remote.getFormDetailLiveData().observeForever(FormDetailObserver(this))
        remote.getBrochureListLiveData().observeForever(BrochureListObserver(this))
        remote.getBrochureDetailLiveData().observeForever(BrochureDetailObserver(this))
        remote.getFormListLiveData().observeForever(FormListObserver(this))
        remote.getSubmitArticleLinksLiveData().observeForever(SubmitArticleLinksObserver(this))
        remote.getCreateSnapshotLiveData().observeForever(SnapShotCreateObserver(this))
        remote.getWordsItemLiveData().observeForever(WordsItemsObserver(this))
        remote.getVideoDetailLiveData().observeForever(VideoDetailObserver(this))
        remote.getDeleteVideoLiveData().observeForever(DeleteVideoObserver(this))
        remote.getOrganizationLiveData().observeForever(OrganizationObserver(this))
        remote.getDepartmentLiveData().observeForever(RootDepartmentObserver(this))
        remote.getAddVideoLiveData().observeForever(AddVideoObserver(this))
        remote.getUploadFileLiveData().observeForever(UploadFileObserver(this))
        remote.getSubmitVideoLinksLiveData().observeForever(SubmitVideoLinksObserver(this))
        remote.getDeleteMaterialLiveData().observeForever(DeleteMaterialObserver(this))
        remote.getSaveMaterialLiveData().observeForever(SaveMaterialObserver(this))
        remote.getAddCaseLiveData().observeForever(CaseDetailSaveObserver(this))
        remote.getEditCardLiveData().observeForever(CardEditObserver(this))
        remote.getGetCardDetailLiveData().observeForever(CardDetailObserver(this))
        remote.getGetWebsiteLiveData().observeForever(WebsiteDetailObserver(this))
        remote.getGetLocalCardDetailLiveData().observeForever(LocalCardDetailObserver(this))
        remote.getShareHistoryListLiveData().observeForever(ShareHistoryListObserver(this))
        remote.getCardShareListLiveData().observeForever(CardShareHistoryObserver(this))
        remote.getWebsiteShareListLiveData().observeForever(WebsiteShareHistoryObserver(this))
        remote.getFileDetailLiveData().observeForever(FileDetailObserver(this))

        // 数据上报
        remote.getReportEventLiveData().observeForever(EventReportObserver(this))
        remote.getReportTaskLiveData().observeForever(TaskReportObserver(this))
        // Unlike the other registrations, this one is a lambda on the IM source rather than an
        // observer class. Each delivered pair is stored with its first value as the
        // SharedPreferences key and the token from its second value. The key is whatever id the IM
        // source sent, not one rebuilt from the current cropId and salesId.
        imRemote.imTokenLiveData.observeForever {
            cacheIMToken(it.first, it.second.token)
        }
        remote.getGetTeamDataLiveData().observeForever(TeamDataObserver(this))
        remote.getGetMasterDataIncreaseLiveData()
            .observeForever(MasterDataIncreaseObserver(this))
    }

    // 数据统计
    override fun fetchReport(
        start: String,
        end: String
    ): CloudLiveData<CloudResponseEntity<ExcelData>> =
        remote.fetchReport(start, end)

    // 访客排行
    override fun fetchVisitorRank(
        start: String,
        end: String,
        type: Int
    ): CloudLiveData<CloudResponseEntity<List<VisitorRankData>>> =
        remote.fetchVisitorRank(start, end, type)

    // 主页数量统计
    override fun fetchMainCount(): CloudLiveData<CloudResponseEntity<MainCountData>> =
        remote.fetchMainCountData()

    // 主页数量统计
    override fun mainCountLiveData(): LiveData<MainCountData> = local.getMainCountDataLiveData()

    /**
     * Both organization requests run in one IO coroutine in the order written, root department
     * first. If fetchRootDepartment throws, fetchOrganization is never reached. This launch passes
     * no handler, so such an exception does not go to the printing handler that other methods use.
     */
    override fun fetchOrganization() {
        GlobalScope.launch(Dispatchers.IO) {
            // 先调用获取根部门接口
            remote.fetchRootDepartment()
            // 再调用获取组织接口
            remote.fetchOrganization()
        }
    }

    /**
     * The clear runs on IO after this method has already returned, so a read made right after the
     * call can still see the old organization data.
     */
    override fun clearOrganization() {
        GlobalScope.launch(Dispatchers.IO) {
            local.clearOrganization()
        }
    }

    /**
     * Returns as soon as the IO coroutine is launched, and any result of the remote call is not
     * passed back from here.
     */
    override fun fetchDepartment() {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchDepartment()
        }
    }

    /**
     * The lookup runs on IO and its return value, if any, is discarded, so the caller gets nothing
     * back from this method.
     */
    override fun getAllMyDepartment() {
        GlobalScope.launch(Dispatchers.IO) {
            local.getAllDepartment()
        }
    }

    /**
     * The id list is forwarded unchanged, so an empty list reaches the local query as it is.
     */
    override fun getMembersByDepartmentId(id: List<Long>) {
        GlobalScope.launch(Dispatchers.IO) {
            local.getMemberByDepartmentId(id)
        }
    }

    override fun getAllMember() {
        GlobalScope.launch(Dispatchers.IO) {
            local.getAllMember()
        }
    }

	/**
	 * Same launch as the methods above, written with fully qualified kotlinx.coroutines names, so
	 * it also runs on Dispatchers.IO.
	 */
	override fun getMemberById(id: List<Long>) {
		kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
			local.getMemberById(id)
		}
	}

	/**
	 * Returns the local source's search LiveData object itself, typed MutableLiveData, so a caller
	 * holding it can post values as well as observe them.
	 */
	override fun searchLiveData(): MutableLiveData<Pair<SearchOperation, List<SearchItem>>> {
		return local.getSearchLiveData()
	}

	/**
	 * local.search takes a list, so the single id is wrapped, e.g. 42 becomes [42]. launch gets no
	 * context here, so unlike the IO launches above this coroutine runs on Dispatchers.Default.
	 */
	override fun search(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			local.search(arrayListOf(id))
		}
	}

	/**
	 * Runs on Dispatchers.Default like search, and the name string goes to the local member lookup
	 * unchanged.
	 */
	override fun searchByName(s: String) {
		kotlinx.coroutines.GlobalScope.launch{
			local.getMemberByName(s)
		}
	}

	/**
	 * The search, select and inverse methods by level id share one shape: a Default-dispatcher
	 * launch that hands the id to the local method of the same name and returns at once. Two quick
	 * calls, such as select then inverse, run in separate coroutines with no ordering guarantee
	 * between them.
	 */
	override fun searchMemberByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			local.searchMemberByLevelId(id)
		}
	}

	override fun selectMemberByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			local.selectMemberByLevelId(id)
		}
	}

	override fun inverseMemberByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch{
			local.inverseMemberByLevelId(id)
		}
	}

	/**
	 * Department lookups by level id, child id and sibling id follow the same Default-dispatcher,
	 * fire-and-forget pattern as the member lookups above.
	 */
	override fun searchDeptByLevelId(id: Long) {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchDeptByLevelId(id)
		}
	}

	override fun searchChildDepartmentById(id: Long) {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchChildDepartmentById(id)
		}
	}

	override fun searchBrothersDepartmentById(id: Long) {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchBrothersDepartmentById(id)
		}
	}

	/**
	 * Takes no argument and starts the local root lookup on Dispatchers.Default, returning before
	 * it runs.
	 */
	override fun searchRoot() {
		kotlinx.coroutines.GlobalScope.launch {
			local.searchRoot()
		}
	}

	/**
	 * Unlike the launch-based methods above, these Ex variants start no coroutine and return the
	 * local source's LiveData directly, so the caller observes the query result itself.
	 */
	override fun queryAllMyDepartmentEx(): LiveData<List<DepartmentEntity>> = local.queryAllDepartmentEx()

	override fun queryMyDepartmentExWithRoot(): LiveData<List<DepartmentEntity>> = local.queryAllDepartmentWithRoot()

	override fun queryDepartmentByIdEx(id: List<Long>): LiveData<List<DepartmentEntity>> = local.queryDepartmentByIdEx(id)

    override fun queryMembersByDepartmentIdEx(
        id: List<Long>,
    ): LiveData<List<MemberEntity>> = local.queryMemberByDepartmentIdEx(id)

    override fun queryAllMemberEx(): LiveData<List<MemberEntity>> = local.queryAllMemberEx()

    override fun queryMemberByIdEx(id: List<Long>): LiveData<List<MemberEntity>> =
        local.queryMemberByIdEx(id)

    override fun queryDeptByLevelIdEx(id: Long): LiveData<List<DepartmentEntity>> =
        local.queryDeptByLevelIdEx(id)

    override fun queryMemberByLevelIdEx(id: Long): LiveData<List<MemberEntity>> =
        local.queryMemberByLevelIdEx(id)

    override fun queryChildDepartmentByIdEx(id: Long): LiveData<List<DepartmentEntity>> =
        local.queryChildDepartmentByIdEx(id)

    override fun queryMemberByNameEx(s: String): LiveData<List<MemberEntity>> =
        local.queryMemberByNameEx(s)

    /**
     * The local query takes a list of names, so the single string s is wrapped, e.g. "sales"
     * becomes listOf("sales").
     */
    override fun queryDeptByNameEx(s: String): LiveData<List<DepartmentEntity>> =
        local.queryDepartmentByNameEx(listOf(s))

    /**
     * Each value pairs a DepartmentDBOperation with a department list, so an observer receives
     * both together from the local source.
     */
    override fun departmentLiveData(): LiveData<Pair<DepartmentDBOperation, List<DepartmentEntity>>> {
        return local.getDepartmentLiveData()
    }

    /**
     * Read from the remote source, not the local one that departmentLiveData uses.
     */
    override fun executorDepartmentLiveData(): LiveData<List<ExecutorDepartmentEntity>> {
        return remote.getExecutorDepartmentLiveData()
    }

    /**
     * Member counterpart of departmentLiveData: each value pairs a MemberDBOperation with the
     * member list from the local source.
     */
    override fun memberLiveData(): LiveData<Pair<MemberDBOperation, List<MemberEntity>>> {
        return local.getMemberLiveData()
    }

    /**
     * Returns the local LiveData as is; sender may be null and is forwarded without a default.
     */
    override fun hasMessage(messageId: Int, sender: String?): LiveData<Boolean> {
        return local.hasMessage(messageId, sender)
    }

    /**
     * deadLine is passed through unchanged on IO, and the method returns before any deletion
     * happens.
     */
    override fun deleteOvertime(deadLine: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            local.deleteOvertime(deadLine)
        }
    }

    /**
     * Fire-and-forget on IO: the method returns before the insert runs and reports no failure to
     * the caller.
     */
    override fun insertMessage(message: RongMessageEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            local.insertMessage(message)
        }
    }

    /**
     * Returns the remote CloudLiveData without launching anything; push may be null and is
     * forwarded unchanged along with the Calendar date.
     */
    override fun getExecutorTaskDetails(
        date: Calendar,
        taskId: Long,
        push: Int?,
    ): CloudLiveData<CloudResponseEntity<ExecutorTaskDetailsEntity>> {
        return remote.fetchExecutorTaskDetails(date, taskId, push)
    }

    override fun getMasterTaskDetails(taskId: Long): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        return remote.fetchMasterTaskDetails(taskId)
    }

    /**
     * Uses fetchExecutorSituationByDate with a hutool DateTime, and the result has the same
     * MasterTaskDetailsEntity type as getMasterTaskDetails.
     */
    override fun getMemberSituation(
        dateTime: DateTime,
        taskId: Long,
    ): CloudLiveData<CloudResponseEntity<MasterTaskDetailsEntity>> {
        return remote.fetchExecutorSituationByDate(dateTime, taskId)
    }

    /**
     * Delete and stop both return the remote CloudLiveData with an Any payload, so there is no
     * typed body to read from either response.
     */
    override fun deleteTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>> {
        return remote.deleteTask(taskId)
    }

    override fun stopTask(taskId: Long): CloudLiveData<CloudResponseEntity<Any>> {
        return remote.stopTask(taskId)
    }

    /**
     * Merges the server's subtype list with the stored one and publishes the result under the key
     * mainType + type, e.g. mainType "1" and type "2" give "12". It runs on IO, reads remote first
     * and local second, and returns nothing to the caller.
     */
    override fun fetchSubtypeList(type: String, mainType: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val remoteList = remote.fetchSubTypeData(type, mainType)

            val localList = local.fetchSubListDataByType(type, mainType)

            // A failed fetch means a null response, a nonzero code or null data. In that case the
            // stored list, which may itself be null, is published unchanged and nothing is written
            // to the database.
            if (remoteList?.code != 0 || remoteList.data == null) {
                local.publishSubListDataList(
                    Pair(
                        first = mainType + type,
                        second = localList,
                    )
                )
                return@launch
            }

            // dataList is the same object as remoteList.data, not a copy. The entry inserted below
            // therefore also appears in remoteList.data and takes part in the indexing, saving and
            // comparison that follow. The cast needs the data to be an ArrayList at runtime.
            val dataList = remoteList.data as ArrayList<SubTypeData>
            // Only mainType "3" skips the leading "全部" entry. For any other value it is inserted
            // at index 0 with a null id and type "all". Both branches below then overwrite that
            // type with mainType + type.
            if (mainType != "3") {
                dataList.add(
                    0,
                    SubTypeData(
                        name = "全部",
                        id = null,
                        type = "all",
                    )
                )
            }

            // With no stored list, each server entry, the "全部" entry included, is marked selected,
            // retyped, indexed, saved and published. Example with mainType "1", cropId "c1" and
            // data [全部, A, 1-c1, B]: 全部 gets 0 and A gets 1, 1-c1 gets size-1 = 3, and B gets 2,
            // so the indices are 0, 1, 3, 2.
            if (localList.isNullOrEmpty()) {
                // the current crop's entry goes last, the others keep their order
                var position = 0
                remoteList.data?.forEach { subTypeData ->
                    subTypeData.isSelected = true
                    subTypeData.type = mainType + type
                    if (subTypeData.id == (mainType + "-" + cropId)) {
                        subTypeData.index = remoteList.data.size-1
                    }else{
                        subTypeData.index = position
                        position++
                    }
                }
                // The same list object is saved and then published, so the published entries carry
                // the selection, type and index just assigned.
                local.saveSubTypeList(remoteList.data)

                local.publishSubListDataList(Pair(first = mainType + type, second = remoteList.data))

                return@launch
            }

            // From here on a stored list exists. contains relies on SubTypeData's equals, so that
            // class decides what counts as the same entry on both sides.
            val deleteList = arrayListOf<SubTypeData>()
            val saveList = arrayListOf<SubTypeData>()

            val currentList = arrayListOf<SubTypeData>()

            // A stored entry still present on the server is kept only if it is selected, and one
            // missing from the server is queued for deletion. Unselected kept entries are left out
            // of the published list but stay in the database.
            localList.forEach {
                if (remoteList.data.contains(it)) {
                    if (it.isSelected) {
                        currentList.add(it)
                    }
                } else {
                    deleteList.add(it)
                }
            }

            // Each server entry is retyped to mainType + type. Those not in the stored list are
            // new: they are marked selected and go into both the published list and the save list.
            // The published order is therefore the stored selected entries first, in stored order,
            // followed by the new ones in server order.
            if (!remoteList.data.isNullOrEmpty()) {
                remoteList.data.forEach {
                    it.type = mainType + type
                    if (!localList.contains(it)) {
                        it.isSelected = true
                        currentList.add(it)

                        // 此处是新增数据
                        it.isSelected = true
                        it.type = mainType + type
                        saveList.add(it)
                    }
                }
            }

            // Delete and save go through deleteSubTypeLocal and addSubTypeListLocal, which each
            // launch their own IO coroutine and return at once. The publish below can therefore
            // happen before either database write finishes.
            if (deleteList.size != 0) {
                deleteSubTypeLocal(deleteList)
            }

            if (saveList.size != 0) {
                addSubTypeListLocal(saveList)
            }

            // Published under the plain mainType + type key; the variant below adds "_all" to its
            // key instead.
            local.publishSubListDataList(Pair(first = mainType + type, second = currentList))
        }
    }

    /**
     * Variant of fetchSubtypeList that publishes under mainType + type + "_all", e.g. "12_all".
     * Observers can therefore tell its lists apart from those published under "12" for the same
     * type pair.
     */
    override fun fetchSubTypeManagerList(type: String, mainType: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val fetchRemote=remote.fetchSubTypeData(type,mainType)
            val localData=local.fetchSubListDataByType(type,mainType)
            // Failure is a null response, a nonzero code or null data. In that case the stored
            // list is published as it is under the "_all" key and nothing is written.
            if(null==fetchRemote||fetchRemote.code!=0||null==fetchRemote.data){
                local.publishSubListDataList(Pair(mainType+type+"_all",localData))
            }else {
                // serverData is the response's own list, so the all-entry added below is also part
                // of fetchRemote.data. This entry is built from positional arguments with 0L
                // second, where fetchSubtypeList names id = null.
                val serverData = fetchRemote.data as ArrayList<SubTypeData>
                if(mainType!="3"){
                    serverData.add(
                        0, SubTypeData(
                            "全部", 0L,
                            "all",0,false
                        )
                    )
                }
                // Unlike fetchSubtypeList, each stored entry still on the server is kept whatever
                // its isSelected value, so the published list holds all matching stored entries,
                // not just the selected ones.
                if (!localData.isNullOrEmpty()) {
                    val deleteList = ArrayList<SubTypeData>()
                    val addList = ArrayList<SubTypeData>()
                    val resultList = ArrayList<SubTypeData>()
                    //比较后服务端多或少的差异，进行更新数据库并返回数据
                    for (entity in localData) {
                        if (!serverData.contains(entity)) {
                            deleteList.add(entity)
                        } else {
                            resultList.add(entity)
                        }
                    }
                    // New server entries are retyped, marked selected, queued for saving and
                    // appended after the kept stored entries. Server entries that are already
                    // stored are retyped in memory only, because the kept objects in resultList
                    // are the stored ones.
                    if (serverData.isNotEmpty()) {
                        for (entity in serverData) {
                            entity.type=mainType+type
                            if (!localData.contains(entity)) {
                                entity.isSelected = true
                                addList.add(entity)
                                resultList.add(entity)
                            }
                        }
                    }

                    // As in fetchSubtypeList, the two writes run in separate coroutines, so the
                    // publish on the next lines can come before either of them.
                    if (deleteList.size != 0) {
                        deleteSubTypeLocal(deleteList)
                    }
                    if (addList.size != 0) {
                        addSubTypeListLocal(addList)
                    }
                    local.publishSubListDataList(Pair(mainType+type+"_all",resultList))
                } else {
                    //首次数据插入，需要处理index问题
                    var index = 0
                    for (i in serverData.indices) {
                        // On first insert, the entry whose id equals mainType + "-" + cropId
                        // is moved to the last index and the rest keep their order. With four
                        // entries and that match at position 1, the indices become 0, 3, 1, 2.
                        if (serverData[i].id == mainType+"-" + cropId) {
                            serverData[i].index = serverData.size-1
                        } else {
                            serverData[i].index = index
                            index++
                        }
                        // On first insert each server entry is selected and retyped, so the whole
                        // list is saved, including the all-entry unless mainType is "3".
                        serverData[i].isSelected=true
                        serverData[i].type=mainType+type
                    }
                    local.saveSubTypeList(serverData)
                    local.publishSubListDataList(Pair(mainType+type+"_all",serverData))
                }
            }
        }
    }

    /**
     * The filter rule is read and saved synchronously on the caller's thread with no coroutine,
     * unlike the subtype writes below.
     */
    override fun getTaskFilterRule(): Array<Int> {
        return local.getTaskFilterRule()
    }

    override fun saveTaskFilterRule(rule: Array<Int>) {
        local.saveTaskFilterRule(rule)
    }

    /**
     * Suspend read that returns the stored list directly in the caller's coroutine; the result may
     * be null.
     */
    override suspend fun fetchSubTypeListLocal(type: String, mainType: String): List<SubTypeData>? {
        return local.fetchSubListDataByType(type, mainType)
    }

    /**
     * Each subtype write launches its own IO coroutine and returns at once. Two calls made back to
     * back, such as a delete followed by an add, can therefore reach the database in either order.
     */
    override fun updateSubTypeListLocal(subTypeList: ArrayList<SubTypeData>) {
        GlobalScope.launch(Dispatchers.IO) {
            local.updateSubTypeList(subTypeList)
        }
    }

    override fun updateSubTypeLocal(subType: SubTypeData) {
        GlobalScope.launch(Dispatchers.IO) {
            local.updateSubType(subType)
        }
    }

    override fun addSubTypeListLocal(subTypeList: ArrayList<SubTypeData>) {
        GlobalScope.launch(Dispatchers.IO) {
            local.saveSubTypeList(subTypeList)
        }
    }

    override fun addSubTypeLocal(subType: SubTypeData) {
        GlobalScope.launch(Dispatchers.IO) {
            local.saveSubType(subType)
        }
    }

    override fun deleteSubTypeLocal(subTypeList: ArrayList<SubTypeData>) {
        GlobalScope.launch(Dispatchers.IO) {
            local.deleteSubTypeList(subTypeList)
        }
    }

    /**
     * Values are pairs of a String key and a list, matching the pairs that the merge methods above
     * pass to publishSubListDataList.
     */
    override fun subTypeListLiveData(): LiveData<Pair<String, List<SubTypeData>>> {
        return local.getSubTypeListLiveData()
    }

    @Volatile
    var isLogin = false

    /**
     * Task queries return the remote CloudLiveData directly, and no coroutine is launched here.
     */
    override fun getToDo(date: Calendar): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return remote.fetchToDo(date)
    }

    override fun getTaskByDate(date: String): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return remote.fetchTaskByDate(date)
    }

    override fun getTaskByStatus(
        status: Int,
        pageNo: Int,
        sharedContentType: List<Int>?,
        taskType: List<Int>?,
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        return remote.fetchTaskByStatus(status, pageNo, sharedContentType, taskType)
    }

    override fun getTaskByMember(
        id: Long,
        date: String,
    ): CloudLiveData<CloudResponseEntity<List<TaskEntity>>> {
        // The arguments are swapped on the way through: this method takes id then date, while the
        // remote call takes date then id.
        return remote.fetchTaskByMember(date, id)
    }

    override fun videoListLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoListData>>> {
        return local.getVideoListLiveData()
    }

    override fun fetchVideoList(
        type: String,
        categoryId: String?,
        pageNo: Int,
        pageSize: Int,
        tags: ArrayList<String>
    ) {
        // Each parameter goes through unchanged, including the tags list and a categoryId that may
        // be null, and no result is returned here.
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchVideoList(
                type,
                categoryId,
                pageNo,
                pageSize,
                tags
            )
        }
    }

    override fun posterListLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterListData>>> {
        return local.getPosterListLiveData()
    }

    /**
     * Poster detail, save, delete and snapshot each start a remote call on IO and return at once,
     * with no result passed back.
     */
    override fun fetchPosterDetail(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchPosterDetail(id)
        }

    }

    override fun posterDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>> {
        return local.getPosterDetailLiveData()
    }

    override fun savePoster(poster: PosterSaveEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.savePoster(poster)

        }
    }

    /**
     * Save and delete results are wrapped in LiveDataEntity rather than in the String-keyed pairs
     * that the other content LiveData use.
     */
    override fun savePosterLivedata(): LiveData<LiveDataEntity<String>> {
        return local.getSavePosterLiveData()
    }

    override fun deletePoster(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.deletePoster(id)
        }
    }

    override fun deletePosterLivedata(): LiveData<LiveDataEntity<String>> {
        return local.getDeletePosterLiveData()
    }

    override fun createPosterSnapshot(id: String, posterAttribute: PosterContent) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.createPosterSnapShot(id, posterAttribute)
        }
    }

    /**
     * Every filter and paging argument is nullable and is forwarded as it is, so a null leaves
     * that choice to the remote source.
     */
    override fun fetchPosteroList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchPosterList(
                keyword,
                categoryId,
                scope,
                sortDir,
                sortField,
                pageNo,
                pageSize
            )
        }
    }

    override fun MaterialListLiveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>> {
        return local.getMaterialListLiveData()
    }

    /**
     * Material lists take a required type and required paging values, unlike the nullable
     * arguments of the poster list.
     */
    override fun fetchMaterialList(
        type: String,
        categoryId: String?,
        pageNo: Int,
        pageSize: Int
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchMaterialList(
                type, categoryId, pageNo, pageSize
            )
        }
    }

    /**
     * Runs on Dispatchers.Default, because handler, which prints uncaught exceptions, is the only
     * context element given. A null dirId becomes an empty string for the local lookup, but the
     * remote request still receives the original null.
     */
    override fun fetchFileList(dirId: String?) {
        GlobalScope.launch(handler) {
            // Serve cached files when present, otherwise load them from the server
            val list = local.findFileFromLocal(dirId.orEmpty())

            // Cached files are published with a null key. The remote path is taken only when the
            // cache is empty, so a cached list is served whenever one exists.
            if (list.isNotEmpty()) {
                local.publishFileList(null to list)
            } else {
                remote.fetchFileList(dirId)
            }
        }
    }

    /**
     * The request is started first, and only then is the result source turned into a Flow, so the
     * caller receives the Flow after the fetch call has returned.
     */
    override suspend fun fetchFileListEnterpriseEx(dirId: String?): Flow<ResponseResult?> {
        remote.fetchFileListEnterpriseEx(dirId)
        return remote.getFilesListEnterpriseResult().asFlow()

    }

    /**
     * Personal files follow the same issue-then-Flow order as the enterprise variant, with their
     * own result source.
     */
    override suspend fun fetchFileListPersonalEx(dirId: String?): Flow<ResponseResult?> {
        remote.fetchFileListPersonalEx(dirId)
        return remote.getFilesListPersonalResult().asFlow()
    }

    /**
     * Values pair a nullable key with the files; the cache path in fetchFileList publishes with a
     * null key.
     */
    override fun filesLiveData(): LiveData<Pair<String?, List<FileEntity>>> =
        local.getFilesListLiveData()

    /**
     * Hands this repository and the id to fetchFileDetailInBackground in a coroutine on
     * Dispatchers.Default with handler, so uncaught exceptions are printed instead of propagating.
     */
    override fun fetchFile(id: String) {
        GlobalScope.launch(handler) {
            fetchFileDetailInBackground(this@CloudRepository, id)
        }
    }

    override fun fileDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>> =
        local.getFileDetailLiveData()

    override fun articleDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>> {
        return local.getArticleDetailLiveData()
    }

    /**
     * The log call with tag "viewModel" runs on the caller's thread before the launch. The fetch
     * itself uses handler and therefore runs on Dispatchers.Default.
     */
    override fun fetchArticleDetail(content: DetailRequestEntity) {
        "viewModel".log("startArticle")
        GlobalScope.launch(handler) {
            remote.fetchArticleDetail(content)
        }
    }

    override fun articleListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>>> {
        return local.getArticleListLiveData()
    }

    /**
     * Uses the same log tag as fetchArticleDetail, but this launch uses Dispatchers.IO and no
     * handler.
     */
    override fun fetchArticleList(scope: String, categoryId: String?, pageNo: Int, pageSize: Int) {
        "viewModel".log("startArticle")
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchArticleList(scope, categoryId, pageNo, pageSize)
        }
    }

    /**
     * News lists are read from the remote source's LiveData, while news details just below come
     * from the local source.
     */
    override fun newsListLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>>> {
        return remote.getNewsListLiveData()
    }

    override fun newsDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsDetailData>>> {
        return local.getNewsDetailLiveData()
    }

    override fun fetchNewsDetail(newsId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchNewsDetail(newsId)
        }
    }

    /**
     * The log runs before the IO launch; each filter and paging argument is nullable and is
     * forwarded unchanged.
     */
    override fun fetchBrochureList(
        keyword: String?,
        categoryId: String?,
        sortDir: String?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        "viewModel".log("startBrochure")
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchBrochureList(keyword, categoryId, sortDir, sortField, pageNo, pageSize)
        }
    }

    override fun fetchBrochureDetail(content: DetailRequestEntity) {
        "viewModel".log("startBrochureDetail")
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchBrochureDetail(content)
        }
    }

    /**
     * Report results are keyed by a Long rather than a String.
     */
    override fun taskEventLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return local.getReportEventLiveData()
    }

    override fun taskReportLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return local.getReportTaskLiveData()
    }

    override fun brochureDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>> {
        return local.getBrochureDetailLiveData()
    }

    override fun brochureListLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureListData>>> {
        return local.getBrochureListLiveData()
    }

    override fun localEventLiveData(): LiveData<Pair<Long, List<EventReportEntity>>> {
        return local.getGetLocalEventReportLiveData()
    }

    override fun localTaskReportLiveData(): LiveData<Pair<Long, List<TaskReportEntity>>> {
        return local.getGetLocalTaskReportLiveData()
    }

    /**
     * Short overload that calls the full one below with keyword, sortDir and sortField set to
     * null, so both overloads end in the same remote call.
     */
    override fun fetchNewsList(
        categoryId: String?,
        scope: String?,
        pageNo: Int?,
        pageSize: Int?,
        dateStart: String?,
        dateEnd: String?
    ) {
        fetchNewsList(
            keyword = null,
            categoryId = categoryId,
            scope = scope,
            sortDir = null,
            sortField = null,
            pageNo = pageNo,
            pageSize = pageSize,
            dateStart = dateStart,
            dateEnd = dateEnd
        )
    }

    override fun fetchNewsList(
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
        // Runs on Dispatchers.Default with handler, so an exception from the remote call is
        // printed and does not escape the coroutine.
        GlobalScope.launch(handler) {
            remote.fetchNewsList(
                keyword,
                categoryId,
                scope,
                sortDir,
                sortField,
                pageNo,
                pageSize,
                dateStart,
                dateEnd
            )
        }
    }

    /**
     * Paging uses lastEventId and lastShareTime, both nullable, plus pageSize, all forwarded
     * unchanged on Dispatchers.Default with handler.
     */
    override fun fetchVisitorList(
        lastEventId: String?,
        lastShareTime: String?,
        pageSize: Int
    ) {
        GlobalScope.launch(handler) {
            remote.fetchVisitorList(
                lastEventId,
                lastShareTime,
                pageSize
            )
        }
    }

    override suspend fun fetchVisitorListEx(
        lastEventId: String?,
        lastShareTime: String?,
        pageSize: Int
    ): Flow<ResponseResult> {
        // 先请求访客列表
        remote.fetchVisitorListEx(
            lastEventId,
            lastShareTime,
            pageSize
        )
        // 然后将结果广播通道转换为Flow
        return remote.getVisitorListResult().asFlow()
    }

    /**
     * Read from the remote source, not the local one.
     */
    override fun visitorLiveData(): LiveData<Pair<String, List<VisitorEntity>>> {
        return remote.getVisitorListLiveData()
    }

    /**
     * Suspends in the caller's coroutine instead of launching one, so the caller's dispatcher
     * decides where the request runs.
     */
    override suspend fun fetchWordsList() {
        remote.fetchWordsList()
    }

    override fun wordsLiveData(): LiveData<List<WordsEntity>> {
        return local.getWordsListLiveData()
    }

    /**
     * Also runs in the caller's coroutine, and the result of the local lookup is not returned.
     */
    override suspend fun getChildWords(parentId: String) {
        local.getChildWordsFromLocal(parentId)
    }

    override fun fetchWordDetail(id: String) {
        GlobalScope.launch {
            // Runs on Dispatchers.Default with no handler. Only the first cached item's updateTime
            // is checked, so the whole list counts as fresh or stale together.
            val words = local.getWordItemFromLocal(id)
            if (words.isEmpty()) {
                //如果没有找到相应的内容直接去请求
                remote.fetchWordsDetail(id)
            } else {
                //如果找到相应的内容判断是否过期 过期直接请求网络：未过期直接广播现有数据
                if (System.currentTimeMillis() - words[0].updateTime > 10 * 60 * 1000) {
                    // The limit is 10 * 60 * 1000 = 600000 ms. An updateTime 11 minutes old gives
                    // 660000, which is above the limit, so the network is asked. One exactly 10
                    // minutes old gives 600000, which is not greater, so the cached list is still
                    // published.
                    remote.fetchWordsDetail(id)
                } else {
                    local.publishWordsItemsDetail(words)
                }
            }
        }
    }

    override fun wordItemLiveData(): LiveData<List<WordsItemEntity>> {
        return local.getWordsItemLiveData()
    }

    /**
     * Case and form lists share the CaseAndFormListData response type but arrive on separate
     * LiveData.
     */
    override fun caseListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
        return local.getCaseListLiveData()
    }

    override fun caseDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> {
        return local.getCaseDetailLiveData()
    }

    override fun caseAddLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> {
        return local.getAddCaseLiveData()
    }

    override fun fetchCaseDetail(content: DetailRequestEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchCaseDetail(content)
        }
    }

    /**
     * Returns once the IO launch is made, and the created case is not handed back here.
     */
    override fun addCase(data: CaseCreateEntity) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.addCase(data)
        }
    }

    override fun deleteCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getDeleteCaseLiveData()
    }

    override fun deleteCase(id: String) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.deleteCase(id)
        }
    }

    override fun fetchCasesList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        GlobalScope.launch (Dispatchers.IO) {
            // The repository method is fetchCasesList, but the remote method it calls is
            // fetchCaseList.
            remote.fetchCaseList(
                keyword,
                categoryId,
                scope,
                sortDir,
                sortField,
                pageNo,
                pageSize
            )
        }
    }

    override fun formListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
        return local.getFormListLiveData()
    }

    /**
     * isFile is forwarded along with the entity. The two kinds of check result are exposed by
     * separate remote LiveData getters below.
     */
    override fun checkLinks(entity: LinkCheckEntity, isFile: Boolean) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.checkLinks(entity, isFile)
        }
    }

    /**
     * Both link-check LiveData come from the remote source, not the local one.
     */
    override fun checkLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        return remote.getCheckLinksLiveData()
    }

    override fun checkFileLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>> {
        return remote.getCheckFileLinksLiveData()
    }

    override fun fetchFormsList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?
    ) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.fetchFormList(
                keyword,
                categoryId,
                scope,
                sortDir,
                sortField,
                pageNo,
                pageSize
            )
        }
    }

    override fun formDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>> {
        return local.getFormDetailLiveData()
    }

    override fun fetchFormDetail(content: DetailRequestEntity) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.fetchFormDetail(content)
        }
    }

    override fun submitArticleLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getSubmitArticleLinksLiveData()
    }

    override fun createSnapshotLiveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>> {
        return local.getCreateSnapshotLiveData()
    }

    override fun submitArticleLinks(entity: AddArticleLinksEntity) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.submitArticleLinks(entity)
        }
    }

    /**
     * The generic snapshot takes a type string and an id, while the material, news, video and
     * poster snapshots have their own remote calls.
     */
    override fun createSnapshot(type: String, id: String) {
        GlobalScope.launch (Dispatchers.IO) {
            remote.createSnapShot(type, id)
        }
    }

    override fun createMaterialSnapshot(data: MaterialCreateSnapshotEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.createMaterialSnapShot(data)
        }
    }

    /**
     * Unlike createSnapshot, this passes a whole NewsCreateSnapshotEntity to the remote source.
     */
    override fun createNewsSnapshot(date: NewsCreateSnapshotEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.createNewsSnapShot(date)
        }
    }

    override fun videoDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>> {
        return local.getVideoDetailLiveData()
    }

    /**
     * Calls the remote getVideoDetails, while the LiveData getter above reads from the local
     * source.
     */
    override fun fetchVideoDetail(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.getVideoDetails(id)
        }
    }

    override fun deleteVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getDeleteVideoLiveData()
    }

    /**
     * The only video method launched with handler, so it runs on Dispatchers.Default and its
     * uncaught exceptions are printed.
     */
    override fun deleteVideo(id: String) {
        GlobalScope.launch(handler) {
            remote.deleteVideo(id)
        }
    }

    override fun addVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getAddVideoLiveData()
    }

    override fun addVideo(data: VideoAddEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.addVideo(data)
        }
    }

    override fun uploadFileLiveData(): LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>> {
        return local.getUploadFileLiveData()
    }

    /**
     * The upload starts on IO and returns at once, and nothing about the upload is returned from
     * this method.
     */
    override fun uploadFile(data: UploadFileEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.uploadFile(data)
        }
    }

    /**
     * Video snapshots need only the id, unlike the material and news snapshot requests, which take
     * whole entities.
     */
    override fun createVideoSnapshot(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.createVideoSnapShot(id)
        }
    }

    override fun submitVideoLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getSubmitVideoLinksLiveData()
    }

    /**
     * Takes the same AddArticleLinksEntity as submitArticleLinks but calls the remote video
     * variant.
     */
    override fun submitVideoLinks(entity: AddArticleLinksEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.submitVideoLinks(entity)
        }
    }

    override fun deleteMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getDeleteMaterialLiveData()
    }

    override fun deleteMaterial(id: String) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.deleteMaterial(id)
        }
    }

    /*******************素材***************************/
    /**
     * @desc： 保存素材
     */
    override fun saveMaterial(entity: SaveMaterialEntity) {
        // Saving is fire-and-forget on IO, and nothing is returned to the caller.
        GlobalScope.launch(Dispatchers.IO){
            remote.saveMaterial(entity)
        }
    }

    /**
     * @desc： 获取保存素材的数据
     */
    override fun saveMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getSaveMaterialLiveData()
    }

    /*******************客户***************************/
    /**
     * @desc： 客户总览
     */
    override fun getCustomerStatistics(isCustomer: Int): CloudLiveData<CloudResponseEntity<CustomerStatistics>> {
        // The customer calls return the remote CloudLiveData directly, so no coroutine is started
        // here; isCustomer is forwarded as an Int.
        return remote.getCustomerStatistics(isCustomer)
    }

    /**
     * @desc： 条件筛选获取客户列表
     */
    override fun getCustomerOrClewList(params: FilterParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>> {
        return remote.getCustomerOrClewList(params)
    }

    /**
     * @desc： 客户详情记录list数据
     */
    override fun getCustomerFollowOrOperateRecord(params: CustomerFollowOrOperationParams):
            CloudLiveData<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>> {
        return remote.getCustomerFollowOrOperationRecord(params)
    }

    /**
     * @desc： 客户详情中客户实时动态trendinfo
     */
    override fun getCustomerVisitorTrends(params: CustomerTrendParams): CloudLiveData<CloudResponseEntity<List<CustomerVisitorTrend>>> {
        return remote.getCustomerVisitorTrends(params)
    }

    /**
     * @desc： 客户详情中客户标签
     */
    override fun getCustomerDetailManualLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerInfoLabel>>> {
        return remote.getCustomerDetailManualLabel(params)
    }

    /**
     * @desc： 客户详情字段
     */
    override fun getCustomerDetailFieldList(): CloudLiveData<CloudResponseEntity<List<CustomerField>>> {
        return remote.getCustomerDetailFieldList()
    }

    /**
     * @desc： 标签字段
     */
    override fun getCustomerDetailAutoLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerAutoLabel>>> {
        return remote.getCustomerDetailAutoLabel(params)
    }

    override fun getCustomerDetailStatus(params: Map<String, String>): CloudLiveData<CloudResponseEntity<CustomerDetailStatus>> {
        return remote.getCustomerDetailStatus(params)
    }

    override fun getCustomerDetailInfo(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Map<String, String>>> {
        return remote.getCustomerDetailInfo(params)
    }

    /**
     * @desc： 设置/取消客户通知
     */
    override fun forbiddenCustomerNotification(mutableMap: MutableMap<String, Array<String>>): CloudLiveData<CloudResponseEntity<Any>> {
        // The map values are String arrays, so one key can carry several values.
        return remote.forbiddenCustomerNotification(mutableMap)
    }

    /**
     * @desc： 添加客户跟进记录
     */
    override fun addCustomerFollow(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<String>> {
        return remote.addCustomerFollow(params)
    }

    /**
     * @desc： 转客户
     */
    override fun clewTransToCustomer(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        return remote.clewTransToCustomer(params)
    }

    /**
     * @desc： 删除跟进记录
     */
    override fun delCustomerFollow(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>> {
        return remote.delCustomerFollow(params)
    }

    /**
     * @desc： 通过unionId获取customerId
     */
    fun getCustomerIdByUnionId(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        // Has no override modifier, so, like searchCustomer, it is reachable only through a
        // CloudRepository reference and not through ICloudRepository.
        return remote.getCustomerIdByUnionId(params)
    }

    /**
     * @desc： 搜索客户
     */
    fun searchCustomer(params: SearchCustomerParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>> {
        return remote.searchCustomer(params)
    }

    /*****************************卡片******************************/
    /**
     * @desc： 获取编辑卡片的liveData数据
     */
    override fun editCardLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return local.getEditCardLiveData()
    }

    /**
     * @desc： 编辑保存卡片接口
     */
    override fun editCard(entity: CardDetailData) {
        GlobalScope.launch(Dispatchers.IO) {
            // Card edits start on IO and return at once, with no result passed back here.
            remote.editCard(entity)
        }
    }

    override fun getCardDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>>> {
        return local.getGetCardDetailLiveData()
    }

    /**
     * @desc： 通过卡片Id获取云端卡片数据详情
     */
    override fun getCardDetail(id: String) {
        // Fetches the card from the remote source, while getLocalCardDetail below reads it from
        // the local store.
        GlobalScope.launch(Dispatchers.IO){
            remote.getCardDetail(id)
        }
    }

    /*****************************分享记录******************************/
    /**
     * @desc： 获取本地官网的liveData数据
     */
    override fun getLocalwebsiteDetailLiveData(): LiveData<Pair<String, WebsiteDetailEntity>> {
        return local.getGetLocalWebsiteDetailLiveData()
    }

    /**
     * @desc： 获取本地官网详情
     */
    override fun getLocalWebsiteDetail(id: String) {
        // The local website lookup runs on IO, and the method returns before it completes.
        GlobalScope.launch(Dispatchers.IO){
            local.getwebSiteFromLocal(id)
        }
    }

    /**
     * @desc： 获取本地卡片的liveData数据
     */
    override fun getLocalCardDetailLiveData(): LiveData<Pair<String, CardDetailData?>> {
        // Values carry a nullable CardDetailData, so a local lookup can deliver null to observers.
        return local.getGetLocalCardDetailLiveData()
    }

    /**
     * @desc： 获取本地卡片详情
     */
    override fun getLocalCardDetail(id: String) {
        GlobalScope.launch(Dispatchers.IO){
            local.getCardFromLocal(id)
        }
    }

    /**
     * @desc： 获取分享记录
     */
    override fun getShareHistory(type: String,
                                 lastShareTime: String?,
                                 lastId: Long?,
                                 pageSize: Int) {
        GlobalScope.launch(Dispatchers.IO){
            // lastShareTime and lastId are nullable while pageSize is required; all four go
            // unchanged to the remote source on IO.
            remote.getShareHistory(type, lastShareTime, lastId, pageSize)
        }
    }

    override fun getShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>> {
        return local.getShareHistoryListLiveData()
    }

    /**
     * @desc： 名片分享记录
     */
    override fun getCardShareHistory() {
        // Card and website share histories take no arguments, and their LiveData carry a single
        // ShareHistoryData rather than the list that getShareHistory's LiveData carries.
        GlobalScope.launch(Dispatchers.IO){
            remote.getCardShareHistory()
        }
    }

    override fun getCardShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> = local.getCardShareListLiveData()

    override fun getWebsiteShareHistory() {
        GlobalScope.launch(Dispatchers.IO) {
            remote.getWebsiteShareHistory()
        }
    }

    override fun getWebsiteShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>> = local.getWebsiteShareListLiveData()

    /**
     * These share-detail, notification, task and user calls return the remote CloudLiveData
     * directly without launching a coroutine.
     */
    override fun getShareDetailVisitorList(params: GetVisitorDetailEntity): CloudLiveData<CloudResponseEntity<List<VisitorEntity>>> = remote.getShareDetailVisitorList(params)

    override fun getShareDetailCollectionData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<ShareDetailCollectionData>> = remote.getShareDetailCollectionData(params)

    override fun getMaterialDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<MaterialDetailData>>  = remote.getMaterialDetailData(params)

    override fun getNewsDetailData(params: Map<String, String>): CloudLiveData<CloudResponseEntity<NewsDetailEntity>> = remote.getNewsDetailData(params)

    // The switches are sent wrapped under the "onoff" key
    override fun setNotificationConfig(params: Map<String, Boolean>): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>> = remote.setNotificationConfig(mapOf("onoff" to params))

    override fun getNotificationConfig(): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>> = remote.getNotificationConfig()

    /**
     * Returns a CloudLiveData whose payload is a Long from the remote publishTask call.
     */
    override fun publisTask(params: TaskAddEntity): CloudLiveData<CloudResponseEntity<Long>> = remote.publishTask(params)

    override fun getShareConfig(params: Map<String, String?>):CloudLiveData<CloudResponseEntity<GetShareConfigureEntity>>  = remote.getShareConfig(params)

    override fun getUserInfo(): CloudLiveData<CloudResponseEntity<UserInfoEntity>> = remote.getUserInfo()

    override fun reportEvent(params: EventReportEntity): CloudLiveData<CloudResponseEntity<String>>  = remote.reportEvent(params)

    override fun editTask(params: TaskAddEntity): CloudLiveData<CloudResponseEntity<String>>  = remote.editTask(params)

    override fun getShortLink(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>> = remote.getShortLink(params)

    override fun getEditTaskDetail(id: Long): CloudLiveData<CloudResponseEntity<TaskAddEntity>> = remote.getEditTaskDetail(id)

    override fun reportTask(params: Map<String, String?>): CloudLiveData<CloudResponseEntity<String>> = remote.reportTask(params)

    /**
     * Unlike the other remote calls, the response is a bare WxTokenEntity that is not wrapped in
     * CloudResponseEntity; the three arguments are forwarded unchanged.
     */
    override fun getWxToken(grant_type: String, appid: String, secret: String): CloudLiveData<WxTokenEntity> = remote.getWxToken(grant_type, appid, secret)

    override fun getCardLogo(cropId: String): CloudLiveData<CloudResponseEntity<String>> = remote.getCardLogo(cropId)

    /**
     * reportTask above returns a CloudLiveData, while this history variant launches the remote
     * call on Dispatchers.Default and discards its result.
     */
    override fun historyReportTask(params: Map<String, String?>) {
        GlobalScope.launch {
            remote.reportHistoryTask(params)
        }
    }

    /**
     * Event counterpart of historyReportTask; reportEvent above returns a CloudLiveData instead.
     */
    override fun historyReportEvent(params: EventReportEntity) {
        GlobalScope.launch {
            remote.reportHistoryEvent(params)
        }
    }

    /**
     * The local report calls each launch on Dispatchers.Default and return before the save, read
     * or delete takes place.
     */
    override fun saveLocalTaskReport(data: TaskReportEntity) {
        GlobalScope.launch {
            local.saveTaskReport(data)
        }
    }

    /**
     * The Long flag is forwarded to the local read, and nothing is returned here.
     */
    override fun getLocalTaskReport(flag: Long) {
        GlobalScope.launch {
            local.getTaskReport(flag)
        }
    }

    override fun saveLocalEventReport(data: EventReportEntity) {
        GlobalScope.launch {
            local.saveEventReport(data)
        }
    }

    override fun getLocalEventReport(flag: Long) {
        GlobalScope.launch {
            local.getEventReport(flag)
        }
    }

    override fun deleteLocalEventReport(id: Long) {
        GlobalScope.launch {
            local.deleteEventReport(id)
        }
    }

    /**
     * These getters call the local source on every access and keep no copy, so each read reflects
     * what the local source holds at that moment.
     */
    override val name: String get() = local.salesName()

    /**
     * cropId is read afresh for the subtype ordering in both merge methods and for each IM token
     * key.
     */
    override val cropId: String get() = local.cropId()

    override val salesId: Long get() = local.id()

    override val avatar: String get() = local.salesAvatar()

    override fun deleteLocalTaskReport(id: Long) {
        GlobalScope.launch {
            local.deleteTaskReport(id)
        }
    }

    /**
     * Calls remote.getDefaultDep on Dispatchers.Default, and nothing is returned here.
     */
    override fun getHomeShowDepart() {
        GlobalScope.launch {
            remote.getDefaultDep()
        }
    }

    override fun getDepPathLiveData(): LiveData<List<DepartmentEntity>> {
        return local.getGetDepPathLiveData()
    }

    override fun getDepPathByLevel(id: Long) {
        GlobalScope.launch {
            local.getDepPathByLevel(id)
        }
    }

    /**
     * Runs synchronously and keys the saved department by the current salesId, so the value
     * belongs to whichever user is logged in when it is called.
     */
    override fun saveHomeShowDepart(id: Long) {
        local.saveHomeShowDepart(salesId, id)
    }

    /**
     * Update times are read and saved synchronously, addressed by the triple departmentId,
     * dataType and dateRegion.
     */
    override fun getTeamDataUpdateTime(departmentId: Long, dataType: Int, dateRegion: Int): Long {
        return local.getTeamDataUpdateTime(departmentId, dataType, dateRegion)
    }

    override fun saveTeamDataUpdateTime(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        time: Long
    ) {
        local.saveTeamDataUpdateTime(departmentId, dataType, dateRegion, time)
    }

    override fun getTeamDataLiveData(): LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>> {
        return local.getGetTeamDataLiveData()
    }

    override fun getMasterIncreasDataLiveData(): LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>> {
        return local.getGetMasterDataIncreaseLiveData()
    }

    /**
     * Both default-department LiveData come from the remote source, not the local one.
     */
    override fun setDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>> {
        return remote.getSetDefaultDepartmentLiveData()
    }

    override fun getDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<Long>>> {
        return remote.getGetDefaultDepartmentLiveData()
    }

    /**
     * All five arguments go unchanged to the remote source on IO; startDate and endDate are plain
     * strings.
     */
    override fun getTeamDataRemote(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        startDate: String,
        endDate: String
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.getTeamData(
                departmentId,
                dataType,
                dateRegion,
                startDate,
                endDate
            )
        }
    }

    /**
     * Local team-data reads and writes run on IO and use the same departmentId, dataType and
     * dateRegion triple as the update-time methods above.
     */
    override fun getTeamDataLocal(departmentId: Long, dataType: Int, dateRegion: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            local.getTeamDataLocal(departmentId, dataType, dateRegion)
        }
    }

    override fun saveTeamDataLocal(
        departmentId: Long,
        dataType: Int,
        dateRegion: Int,
        teamDatas: List<TeamDataEntity>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            local.saveTeamDataLocal(departmentId, dataType, dateRegion, teamDatas)
        }
    }

    /**
     * The argument order here is departmentId, dateRegion, dataType, which reverses the last two
     * compared with getTeamDataRemote, and that order is kept for the remote call.
     */
    override fun getMasterIncreasData(
        departmentId: Long,
        dateRegion: Int,
        dataType: Int
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.getMasterIncreasData(departmentId, dateRegion, dataType)
        }
    }

    /**
     * Calls remote.setDefaultDep on IO and returns at once.
     */
    override fun setDefaultDevelopment(departmentId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.setDefaultDep(departmentId)
        }
    }

    /**
     * Exposes the same LiveData that the init block observes, so emitted tokens are cached whether
     * or not a caller observes this one.
     */
    fun imTokenLiveData(): LiveData<Pair<String, IMToken>> {
        return imRemote.imTokenLiveData
    }

    /**
     * Returns the IM source's error LiveData object itself, typed as mutable.
     */
    fun imErrorLiveData(): MutableLiveData<Pair<String, String>> {
        return imRemote.errorLiveData
    }

    /**
     * Skipped when name is blank. Otherwise it registers sale_<cropId>_<salesId> with the current
     * name and avatar, e.g. corp "c1" and id 7 give "sale_c1_7".
     */
    fun registryImToken() {
        if (name.isNotBlank()) {
            imRemote.registryImToken("sale_${cropId}_${salesId}", name, avatar)
        }
    }

    // IM user ids and cached IM tokens are keyed as sale_<corpId>_<salesId>
    val imUserId get() = "sale${"_"}${cropId}${"_"}${salesId}"

    /**
     * The key is the given IM userId, already in the sale_<corpId>_<id> form that
     * getImTokenFromLocal reads, e.g. corp "c1" and id 7 give "sale_c1_7".
     */
    private fun cacheIMToken(userId: String, token: String) = sp.edit {
        putString(userId, token)
    }

    /**
     * Removes only the entry for the current cropId and salesId, so it must run while those still
     * describe the logged-in user. logout calls it before saveUser resets the user.
     */
    private fun clearImToken() = sp.edit {
        remove("sale${"_"}${cropId}${"_"}${salesId}")
    }

    /**
     * Builds the key from the current cropId and the given saleId, e.g. "c1" and 7 give
     * "sale_c1_7", and returns null when nothing is cached under that key.
     */
    fun getImTokenFromLocal(saleId: Long): String? =
        sp.getString("sale${"_"}${cropId}${"_"}$saleId", null)

    override fun getWebsiteLiveData() = local.getGetWebsiteLiveData()

    override fun getWebsiteDetail(id: String) {
        GlobalScope.launch {
            remote.getWebsiteDetail(id)
        }
    }

    /**
     * Same issue-then-Flow order as the other Ex methods: the remote request is made before the
     * result source becomes a Flow.
     */
    override suspend fun getWebsiteDetailsEx(id: String): Flow<ResponseResult> {
        remote.getWebsiteDetailEx(id)
        return remote.getWebsiteDetailResult().asFlow()
    }

    /**
     * Both shield calls return whatever the remote source returns; the shield and unShield arrays
     * are forwarded unchanged.
     */
    override fun getShieldCustomer(pageNo: Int, pageSize: Int) =
        remote.fetchShieldCustomer(pageNo, pageSize)

    override fun shieldCustomer(shield: Array<Long>, unShield: Array<Long>) =
        remote.shieldCustomer(shield, unShield)

    override fun fetchTaskStatusByDate(start: DateTime, end: DateTime) =
        remote.getTaskStatusByDuration(start, end)

    /**
     * Stores a DateTime with its status list in the local source. getTaskByDate(DateTime) below
     * reads from local, unlike the String overload above, which asks the remote source.
     */
    override fun saveTaskStatus(result: Pair<DateTime, List<Int>>) =
        local.publishTaskStatus(result)

    override fun getTaskByDate(dateTime: DateTime) = local.getTaskStatusByDate(dateTime)

    override fun login(params: Map<String, String>) = remote.login(params)

    /**
     * Order matters. lastLogin takes salesId before the user is replaced, and clearImToken uses
     * the current cropId and salesId, so both must run before saveUser(LoginEntity()). An
     * exception from any step is caught and ignored, so the later steps are skipped without any
     * report to the caller.
     */
    override fun logout() {
        try {
            lastLogin = salesId
            clearImToken()
            RongIM.getInstance().logout()
            saveUser(LoginEntity())
        } catch (e: Exception) {
        }
    }

    /**
     * The share configuration is cleared locally before the request is made, so it is gone
     * whatever the logout response turns out to be.
     */
    fun logOutRemote(): CloudLiveData<CloudResponseEntity<Any>> {
        clearShareConfigure()
        return remote.logOut()
    }

    override fun saveUser(loginEntity: LoginEntity) = local.saveUser(loginEntity)

    override fun refreshUser(userInfoEntity: UserInfoEntity) = local.refreshUser(userInfoEntity)

    override fun clearUser() = local.clearUser()

    override fun saveCardStatus(hasCard: Boolean) = local.saveCardStatus(hasCard)

    override fun getLastVisitor(userId: String): Long {
        return local.getVisitTime(userId)
    }

    override fun saveLastVisitor(userId: String, visitTime: Long) {
        local.saveVisitTime(userId, visitTime)
    }

    override fun configLocalDataSource(id: Long) {

    }

    override fun fetchSubTypeLocal(type: String, mainType: String) {

    }

    /**
     * Token, refresh token and company values are read from the local source on every call.
     */
    override fun getToken(): String = local.token()

    override val cropName: String get() = local.cropName()

    override val corpLogo: String get() = local.corpLogo()

    override val cardLogo: String get() = local.cardLogo()

    override fun getRefreshToken(): String = local.refreshToken()

    /**
     * Only the string "1" gives Role.MASTER, and any other value from local.isLeader() gives
     * Role.EXECUTOR.
     */
    override val role: Role get() = if (local.isLeader() == "1") Role.MASTER else Role.EXECUTOR

    override val hasCard: Boolean get() = local.getCardStatus()

    override val hasWeb get() = local.getWebsiteStatus()

    override fun saveShareConfigure(entity: GetShareConfigureEntity) =
        local.saveShareConfigure(entity)

    override fun clearShareConfigure() = local.clearShareConfigure()

    override val appid get() = local.appid()

    override val agentId get() = local.agentId()

    override val wechatSchema get() = local.wechatSchema()

    /**
     * App and applet settings go straight to the local source and are read on each access.
     */
    override fun getAppletAppid() = local.appletAppid()

    override val appletOriginId get() = local.appletOriginId()

    override fun getAppletSecret() = local.appletSecret()

    override val auth: Boolean get() = local.auth()

    override val isSharePoster get() = local.isSharePoster()

    /**
     * Backed by the local source on both read and write; logout assigns it the current salesId.
     */
    override var lastLogin: Long
        get() = local.lastLogin()
        set(value) {
            local.saveLastLogin(value)
        }

    /**
     * Each push flag below keeps no in-memory copy: every get and set goes directly to the local
     * source.
     */
    override var isFirstLoadPushSetting: Boolean
        get() = local.isFirstLoadPushSetting()
        set(value) {
            local.saveFirstLoadPushSetting(value)
        }

    override var isRadarOpenPush: Boolean
        get() = local.isRadarOpenPush()
        set(value) {
            local.savePushRadarOpen(value)
        }

    override var isConsultOpenPush: Boolean
        get() = local.isConsultOpenPush()
        set(value) {
            local.savePushConsultOpen(value)
        }

    override var isIssuedOpenPush: Boolean
        get() = local.isIssuedOpenPush()
        set(value) {
            local.savePushIssuedOpen(value)
        }

    override var isUpComingOpenPush: Boolean
        get() = local.isUpComingOpenPush()
        set(value) {
            local.savePushUpComingOpen(value)
        }

    override var isTaskBeforeOpenPush: Boolean
        get() = local.isTaskBeforeOpenPush()
        set(value) {
            local.savePushTaskBeforeOpen(value)
        }

    override var isNeedModifyPass: Boolean
        get() = local.getNeedModifyPass()
        set(value) {
            local.saveNeedModifyPass(value)
        }

    /**
     * Returns the remote result of the password change directly.
     */
    override fun modifyPassword(pass: Map<String, String>) = remote.modifyPassword(pass)

    /**
     * The stored refresh token is read through getRefreshToken at call time and sent with the
     * request.
     */
    override fun refreshToken(): CloudLiveData<CloudResponseEntity<LoginEntity>> =
        remote.refreshToken(getRefreshToken())

    override fun uploadPushToken(pushToken: String): CloudLiveData<CloudResponseEntity<Any>> =
        remote.uploadPushToken(pushToken)

    /**
     * Saving the push token is local only; uploadPushToken above sends a token to the server
     * separately.
     */
    override fun savePushToken(token: String) = local.savePushToken(token)

    override fun fetchNotify() = remote.fetchNotify()

    /**
     * The reminder operations are synchronous calls to the local source, with no coroutine
     * involved.
     */
    override fun addRemind(reminderEntity: ReminderEntity) = local.addRemind(reminderEntity)

    override fun removeRemindByTaskId(taskId: Long) = local.removeRemindByTaskId(taskId)

    override fun removeRemindByRemindNotEquals(ids: List<Int>) =
        local.removeRemindByRemindNotEquals(ids)

    override fun queryAllRemind() = local.queryAllRemind()

    override fun queryRemindByTaskId(taskId: List<Long>) = local.queryRemindByTaskId(taskId)

    override fun updateReminder(reminderEntity: ReminderEntity) =
        local.updateReminder(reminderEntity)

    override fun queryNeedRemind(start: Long, end: Long) = local.queryNeedRemind(start, end)

    override fun clearRemind() = local.clearRemind()

    override fun checkFinishNotify(taskId: Long): Boolean = local.checkTaskFinishNotify(taskId)

    /**
     * Builds a four-entry map from the arguments under the keys corpid, push_id, send_time and
     * receive_time, and sends it through the report source rather than the main remote source.
     */
    override fun reportPush(corpid: String, push_id: String, send_time: String, receive_time: String) =
        report.reportPush(
            mapOf(
                "corpid" to corpid, "push_id" to push_id,
                "send_time" to send_time, "receive_time" to receive_time
            )
        )

    /**
     * checkUpdate, updatePushOnOff and loadPushOnOff have no override modifier, so they are
     * reachable only through a CloudRepository reference.
     */
    fun checkUpdate(): CloudLiveData<CloudResponseEntity<UpdateVersion>> =
        remote.checkUpdate()

    fun updatePushOnOff(params: Map<Int, Boolean>) = remote.updatePushOnOff(params)

    fun loadPushOnOff() = remote.loadPushOnOff()

    override fun isOrganizationChanged(): CloudLiveData<CloudResponseEntity<Boolean>> =
        remote.isOrganizationChanged()

    /**
     * The getter and setter proxy the local source's field. Assigning a new LiveData replaces the
     * object there, so observers attached to the previous one get nothing further from it.
     */
    var syncOrgLiveData: MutableLiveData<Boolean>
        get() = local.syncOrgLiveData
        set(value) {
            local.syncOrgLiveData = value
        }

    /**
     * Blacklist rollback caching is handled by the local source; removeRollback returns its stored
     * Set<String>.
     */
    override fun cacheBlackRollback(unionId: String) = local.cacheBlackRollback(unionId)

    override fun blackRollback() = local.blackRollback()

    override fun blackRollbackRemove(unionId: String) = local.blackRollbackRemove(unionId)

    override fun cacheRemoveFromBlackRollback(unionId: String) = local.cacheRemoveFromBlackRollback(unionId)

    override fun removeRollback(): Set<String> = local.removeRollback()

    override fun removeRollbackRemove(unionId: String) = local.removeRollbackRemove(unionId)

    override fun getShortUrlLiveData() = remote.getGetShortUrlLiveData()

    /**
     * Launched on Dispatchers.Default without handler, and the method returns before the request
     * is made.
     */
    override fun getShortUrl(params: Map<String, String>) {
        GlobalScope.launch {
            remote.getShortUrl(params)
        }
    }

    /**
     * Reads and writes go straight to the local source: assigning a map caches it there, and the
     * next read returns what the local source holds.
     */
    override var notificationSettings: Map<String, Boolean>
        get() = local.getNotificationSettings()
        set(value) {
            local.cacheNotificationSettings(value)
        }
}
