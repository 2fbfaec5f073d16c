/*
 * Declares the read side of the cloud repository: each getter exposes a LiveData stream that
 * observers watch for the outcome of one kind of request, instead of getting data back from a
 * call. Most streams carry a Pair. Its first element is a String key, or a Long for event and task
 * reports, and its second is either a CloudResponseEntity envelope or a plain value. Only LiveData
 * is exposed, so callers can observe but cannot post through this type.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.LiveData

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
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.MasterDataIncreaseEntity
import com.melrerel.mc.modules.MaterialListData
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.PosterListData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import java.util.ArrayList

import kotlin.Pair

/**
 * 数据仓库接口，提供各请求结果的 LiveData
 */
interface ICloudDataSource {

    /**
     * Emitted bare, with no key and no envelope, so the value alone cannot say which request
     * produced it or what status came back.
     */
    fun getMainCountDataLiveData(): LiveData<MainCountData>

    /**
     * Detail and list results for news share the key-plus-envelope shape; an observer should check
     * the String before using the payload.
     */
    fun getNewsDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsDetailData>>>
    fun getNewsListLiveData(): LiveData<Pair<String, CloudResponseEntity<NewsListData>>>

    fun getUploadFileLiveData(): LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>>
    /**
     * Save and delete return only a String inside the envelope, so there is no entity to inspect
     * after those calls.
     */
    fun getSaveMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getDeleteMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getMaterialListLiveData(): LiveData<Pair<String, CloudResponseEntity<MaterialListData>>>
    fun getFileDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>

    fun getPosterDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>
    fun getPosterListLiveData(): LiveData<Pair<String, CloudResponseEntity<PosterListData>>>
    /**
     * Poster save and delete use LiveDataEntity, pairing an Errors code with String data, instead
     * of the Pair and envelope shape; PosterDeleteObserver observes exactly this type.
     */
    fun getDeletePosterLiveData(): LiveData<LiveDataEntity<String>>
    fun getSavePosterLiveData(): LiveData<LiveDataEntity<String>>

    /**
     * Reports are keyed by Long, and the remote result and the local list share that key type, so
     * keys from the two streams can be compared.
     */
    fun getReportEventLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>>
    /**
     * GetLocal streams here and below carry unwrapped lists or entities, with no server envelope.
     */
    fun getGetLocalEventReportLiveData(): LiveData<Pair<Long, List<EventReportEntity>>>

    fun getReportTaskLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>>
    fun getGetLocalTaskReportLiveData(): LiveData<Pair<Long, List<TaskReportEntity>>>

    fun getWordsListLiveData(): LiveData<List<WordsEntity>>
    fun getWordsItemLiveData(): LiveData<List<WordsItemEntity>>

    fun getVisitorListLiveData(): LiveData<Pair<String, List<VisitorEntity>>>

    /**
     * Uses java.util.ArrayList rather than List, so observers get a mutable list type.
     */
    fun getShareHistoryListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>

    /**
     * The local card detail may be null, so observers must handle a missing card; the remote one
     * comes wrapped in an envelope.
     */
    fun getGetLocalCardDetailLiveData(): LiveData<Pair<String, CardDetailData?>>
    fun getGetCardDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>>>
    fun getEditCardLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getCreateSnapshotLiveData(): LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>
    /**
     * Both link checks deliver the same result type, so only the stream they arrive on tells them
     * apart.
     */
    fun getCheckFileLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>
    fun getCheckLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>

    fun getSubTypeLiveData(): LiveData<SubTypeData>
    fun getGetShortUrlLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getSubTypeListLiveData(): LiveData<Pair<String, List<SubTypeData>>>
    /**
     * Unlike the local card detail, the local website detail is declared non-null.
     */
    fun getGetLocalWebsiteDetailLiveData(): LiveData<Pair<String, WebsiteDetailEntity>>
    fun getGetWebsiteLiveData(): LiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>
    /**
     * Returns a single ShareHistoryData rather than the ArrayList used by the share history list.
     */
    fun getWebsiteShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>

    fun getGetDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<Long>>>
    fun getGetDepPathLiveData(): LiveData<List<DepartmentEntity>>
    fun getGetTeamDataLiveData(): LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>
    fun getSetDefaultDepartmentLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>

    /**
     * The only stream with a nullable key, so observers must allow a null first element.
     */
    fun getFilesListLiveData(): LiveData<Pair<String?, List<FileEntity>>>

    /**
     * Shares CaseAndFormListData with the form list stream, so the stream, not the type, tells
     * cases from forms.
     */
    fun getCaseListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>
    fun getCaseDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>
    fun getDeleteCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getAddCaseLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>
    fun getCardShareListLiveData(): LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>
    fun getArticleListLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleListData>>>
    fun getArticleDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>
    fun getSubmitArticleLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>

    fun getFormListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>
    fun getFormDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>>

    fun getBrochureListLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureListData>>>
    fun getBrochureDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>

    fun getVideoListLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoListData>>>
    fun getVideoDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>
    fun getAddVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getDeleteVideoLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>
    fun getSubmitVideoLinksLiveData(): LiveData<Pair<String, CloudResponseEntity<String>>>

    /**
     * Master data increases come as a list of entities inside the envelope, keyed by String like
     * most streams.
     */
    fun getGetMasterDataIncreaseLiveData(): LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>
}
