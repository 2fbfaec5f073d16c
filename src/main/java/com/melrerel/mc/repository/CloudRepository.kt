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

/**
 * 云仓数据仓库
 */
class CloudRepository(
    private val local: ILocalCloudDataSource,
    private val remote: IRemoteCloudDataSource,
    private val imRemote: RemoteIMDataSource,
    private val report: RemoteReportDataSource,
    private val sp: SharedPreferences
) : ICloudRepository {

    // 缓存执行情况
    private var situationCache: List<ExecutorSituation>? = null

    // 协程异常处理
    private val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * observeForever has no lifecycle owner, and nothing here removes these observers, so each
     * remote LiveData keeps this repository reachable for as long as it lives. Create only one
     * instance: a second one would register a second set of observers, and every emission would be
     * handled twice.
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
        remote.getDeletePosterLiveData().observeForever(DeletePosterObserver(this))
        remote.getMaterialListLiveData().observeForever(MaterialListObserver(this))
        remote.getNewsDetailLiveData().observeForever(NewsDetailObserver(this))
        remote.getFilesListLiveData().observeForever(FilesListObserver(this))
        remote.getWordsListLiveData().observeForever(WordsListObserver(this))
        remote.getCaseListLiveData().observeForever(CaseListObserver(this))
        remote.getCaseDetailLiveData().observeForever(CaseDetailObserver(this))
        remote.getDeleteCaseLiveData().observeForever(DeleteCaseObserver(this))
        remote.getFormDetailLiveData().observeForever(FormDetailObserver(this))
        remote.getBrochureListLiveData().observeForever(BrochureListObserver(this))
        remote.getBrochureDetailLiveData().observeForever(BrochureDetailObserver(this))
        remote.getFormListLiveData().observeForever(FormListObserver(this))
        remote.getSubmitArticleLinksLiveData().observeForever(SubmitArticleLinksObserver(this))
        remote.getCreateSnapshotLiveData().observeForever(CreateSnapshotObserver(this))
        remote.getWordsItemLiveData().observeForever(WordsItemObserver(this))
        remote.getVideoDetailLiveData().observeForever(VideoDetailObserver(this))
        remote.getDeleteVideoLiveData().observeForever(DeleteVideoObserver(this))
        remote.getOrganizationLiveData().observeForever(OrganizationObserver(this))
        remote.getDepartmentLiveData().observeForever(DepartmentObserver(this))
        remote.getAddVideoLiveData().observeForever(AddVideoObserver(this))
        remote.getUploadFileLiveData().observeForever(UploadFileObserver(this))
        remote.getSubmitVideoLinksLiveData().observeForever(SubmitVideoLinksObserver(this))
        remote.getDeleteMaterialLiveData().observeForever(DeleteMaterialObserver(this))
        remote.getSaveMaterialLiveData().observeForever(SaveMaterialObserver(this))
        remote.getAddCaseLiveData().observeForever(AddCaseObserver(this))
        remote.getEditCardLiveData().observeForever(EditCardObserver(this))
        remote.getGetCardDetailLiveData().observeForever(GetCardDetailObserver(this))
        remote.getGetWebsiteLiveData().observeForever(GetWebsiteObserver(this))
        remote.getGetLocalCardDetailLiveData().observeForever(GetLocalCardDetailObserver(this))
        remote.getShareHistoryListLiveData().observeForever(ShareHistoryListObserver(this))
        remote.getCardShareListLiveData().observeForever(CardShareListObserver(this))
        remote.getWebsiteShareListLiveData().observeForever(WebsiteShareListObserver(this))
        remote.getFileDetailLiveData().observeForever(FileDetailObserver(this))

        // 数据上报
        remote.getReportEventLiveData().observeForever(ReportEventObserver(this))
        remote.getReportTaskLiveData().observeForever(ReportTaskObserver(this))
        // Each emitted pair is cached as it arrives, using the first element together with the
        // token from the second.
        imRemote.getImTokenLiveData().observeForever {
            cacheIMToken(it.first, it.second.token)
        }
        remote.getGetTeamDataLiveData().observeForever(GetTeamDataObserver(this))
        remote.getGetMasterDataIncreaseLiveData()
            .observeForever(GetMasterDataIncreaseObserver(this))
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
     * Both requests run in this order inside one coroutine, so the root department request is
     * issued before the organization request. If the first throws, the second is skipped. The
     * method returns at once, and nothing is returned to the caller.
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
     * This runs in GlobalScope on the IO dispatcher, so the caller returns before clearing
     * finishes and the work is not cancelled with any screen.
     */
    override fun clearOrganization() {
        GlobalScope.launch(Dispatchers.IO) {
            local.clearOrganization()
        }
    }

    override fun fetchDepartment() {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchDepartment()
        }
    }

    /**
     * Whatever the local query produces is not returned here. Callers must read it from what the
     * local source publishes.
     */
    override fun getAllMyDepartment() {
        GlobalScope.launch(Dispatchers.IO) {
            local.getAllDepartment()
        }
    }

    /**
     * The id list is passed on unchanged. No filtering of empty or duplicate ids happens at this
     * level.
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

}
