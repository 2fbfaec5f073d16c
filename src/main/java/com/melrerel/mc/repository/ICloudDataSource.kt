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
     * Everything here is read-only LiveData, so observers cannot post values; only the
     * implementation can.
     */
    val mainCountDataLiveData: LiveData<MainCountData>

    /**
     * Most results are Pairs, so a key travels with each response. Observers should check the
     * first value before using the second.
     */
    val newsDetailLiveData: LiveData<Pair<String, CloudResponseEntity<NewsDetailData>>>
    val newsListLiveData: LiveData<Pair<String, CloudResponseEntity<NewsListData>>>

    val uploadFileLiveData: LiveData<Pair<String, CloudResponseEntity<UploadFileResponseData>>>
    val saveMaterialLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>
    val deleteMaterialLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>
    val materialListLiveData: LiveData<Pair<String, CloudResponseEntity<MaterialListData>>>
    val fileDetailLiveData: LiveData<Pair<String, CloudResponseEntity<FileDetailEntity>>>

    val posterDetailLiveData: LiveData<Pair<String, CloudResponseEntity<PosterDetailData>>>
    val posterListLiveData: LiveData<Pair<String, CloudResponseEntity<PosterListData>>>
    /**
     * Poster save and delete use LiveDataEntity, with an Errors code, instead of
     * CloudResponseEntity. PosterDeleteObserver consumes deletePosterLiveData in this form.
     */
    val deletePosterLiveData: LiveData<LiveDataEntity<String>>
    val savePosterLiveData: LiveData<LiveDataEntity<String>>

    /**
     * Report streams are keyed by Long, not String. Do not compare these keys with those of the
     * String-keyed streams.
     */
    val reportEventLiveData: LiveData<Pair<Long, CloudResponseEntity<String>>>
    val getLocalEventReportLiveData: LiveData<Pair<Long, List<EventReportEntity>>>

    val reportTaskLiveData: LiveData<Pair<Long, CloudResponseEntity<String>>>
    val getLocalTaskReportLiveData: LiveData<Pair<Long, List<TaskReportEntity>>>

    /**
     * Words results have no key, so a value cannot be matched to the request that produced it.
     */
    val wordsListLiveData: LiveData<List<WordsEntity>>
    val wordsItemLiveData: LiveData<List<WordsItemEntity>>

    val visitorListLiveData: LiveData<Pair<String, List<VisitorEntity>>>

    /**
     * The declared type is ArrayList rather than List, so emitted values must be ArrayList
     * instances.
     */
    val shareHistoryListLiveData: LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>>>>

    /**
     * Local reads carry bare CardDetailData with no CloudResponseEntity wrapper, so there is no
     * server status to check.
     */
    val getLocalCardDetailLiveData: LiveData<Pair<String, CardDetailData>>
    val getCardDetailLiveData: LiveData<Pair<String, CloudResponseEntity<CardDetailData>>>
    val editCardLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>
    val createSnapshotLiveData: LiveData<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>>
    /**
     * File link checks and general link checks share a type but use separate streams, so their
     * results never mix.
     */
    val checkFileLinksLiveData: LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>
    val checkLinksLiveData: LiveData<Pair<String, CloudResponseEntity<List<LinkCheckResultEntity>>>>

    /**
     * subTypeLiveData holds a single unkeyed value; subTypeListLiveData holds keyed lists.
     */
    val subTypeLiveData: LiveData<SubTypeData>
    val getShortUrlLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>
    val subTypeListLiveData: LiveData<Pair<String, List<SubTypeData>>>
    val getLocalWebsiteDetailLiveData: LiveData<Pair<String, WebsiteDetailEntity>>
    val getWebsiteLiveData: LiveData<Pair<String, CloudResponseEntity<WebsiteDetailEntity>>>
    val websiteShareListLiveData: LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>

    val getDefaultDepartmentLiveData: LiveData<Pair<String, CloudResponseEntity<Long>>>
    /**
     * The department path is a bare list with no key or response wrapper.
     */
    val getDepPathLiveData: LiveData<List<DepartmentEntity>>
    val getTeamDataLiveData: LiveData<Pair<String, CloudResponseEntity<List<TeamDataEntity>>>>
    val setDefaultDepartmentLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>

    val filesListLiveData: LiveData<Pair<String, List<FileEntity>>>

    /**
     * Case and form lists share CaseAndFormListData but use separate streams, so an observer of
     * one never receives the other.
     */
    val caseListLiveData: LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>
    val caseDetailLiveData: LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>
    val deleteCaseLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>
    val addCaseLiveData: LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>>
    val cardShareListLiveData: LiveData<Pair<String, CloudResponseEntity<ShareHistoryData>>>
    val articleListLiveData: LiveData<Pair<String, CloudResponseEntity<ArticleListData>>>
    val articleDetailLiveData: LiveData<Pair<String, CloudResponseEntity<ArticleDetailData>>>
    val submitArticleLinksLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>

    val formListLiveData: LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>>
    val formDetailLiveData: LiveData<Pair<String, CloudResponseEntity<FormDetailEntity>>>

    val brochureListLiveData: LiveData<Pair<String, CloudResponseEntity<BrochureListData>>>
    val brochureDetailLiveData: LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>>

    val videoListLiveData: LiveData<Pair<String, CloudResponseEntity<VideoListData>>>
    val videoDetailLiveData: LiveData<Pair<String, CloudResponseEntity<VideoDetailData>>>
    val addVideoLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>
    val deleteVideoLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>
    val submitVideoLinksLiveData: LiveData<Pair<String, CloudResponseEntity<String>>>

    val getMasterDataIncreaseLiveData: LiveData<Pair<String, CloudResponseEntity<List<MasterDataIncreaseEntity>>>>
}
