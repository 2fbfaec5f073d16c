/*
 * Shows one article in a WebView and drives sharing it to WeChat, to WeCom (the
 * "CompanyWx"/"WeWork" paths) or as a poster, as well as tag editing and opening the link editor.
 * The article is fetched through CloudRepository and arrives on ArticleDetailViewModel's LiveData
 * with a key that the observer matches, together with the isFetching flag. Sharing is spread over
 * fields. A share dialog callback stores sense and the show* options, and may request a snapshot.
 * CreateSnapshotViewModel's observer then continues into startSharetoWx or shareToWeWork depending
 * on sharetoCompanyWx, or opens task publishing when isPublishTask is set. Each route ends in a
 * direct WxApiImpl send, a short-URL request whose LiveData answer finishes the send, or the
 * poster screen started for result 1100. Every completed send goes through reportEvent, whose
 * failures are saved locally by the report observers.
 */
package com.melrerel.mc.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.melrerel.mc.R
import com.melrerel.mc.eventModel
import com.melrerel.mc.getArticleDetailActivityModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.modules.ArticleDetailData
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.LinkData
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.ShareCache
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.adapters.LabelListAdapter
import com.melrerel.mc.ui.view.LabelSettingDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.util.Date

import kotlinx.android.synthetic.main.activity_article_detail_layout.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl

const val ROUTE_ARTICLE_DETAIL = "/main/article/detail"

@Route(path = ROUTE_ARTICLE_DETAIL)
class ArticleDetailActivity : BaseActivity(), LabelListAdapter.ItemClick, ShareBottomDialog.OnShareClick, LabelSettingDialog.OnItemClick, SingleButtonCustomDialog.OnButtonClick, ShareRouteSelectDialog.OnShareClick {

    /**
     * Set just before each fetchArticleDetail call and cleared by the detail observer, so only a
     * response this screen asked for is handled.
     */
    private var isFetching: Boolean = false
    /**
     * Set whenever a snapshot is requested for a share or a task publish. The snapshot observer
     * acts only while it is true and clears it on the first matching answer.
     */
    private var showShare: Boolean = false
    private var articleDetailData: ArticleDetailData? = null
    /**
     * A lazy self-reference used inside anonymous listeners and dialogs, where this would mean the
     * listener.
     */
    val instance by lazy { this }
    private var labelSettingDialog: LabelSettingDialog? = null
    /**
     * Set when the user leaves to create a business card; onResume clears it and reloads the
     * article page once.
     */
    private var createCard = false
    /**
     * Makes the next successful detail response call wv_article.reload() instead of loading the H5
     * URL again. It is set when the edit or tag screens return RESULT_OK.
     */
    private var reload = false
    /**
     * When true, a created snapshot opens the task-add screen instead of continuing to a share.
     */
    private var isPublishTask = false
    private val layoutId = R.layout.activity_article_detail_layout
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(getArticleDetailActivityModel())
        import(eventModel(this@ArticleDetailActivity))
        import(getQrCodeViewModel(this@ArticleDetailActivity))
    }
    @JvmField
    var contentId = ""
    /**
     * Empty means no snapshot exists for the current share. The share entry points and reportEvent
     * empty it again unless isFixSnapShot is set, so each share normally creates a fresh snapshot.
     */
    @JvmField
    var snapShotId = ""
    private val ARTICLE_EDIT_REQUEST_CODE = 1002
    private val ARTICLE_EDIT_LABLES_REQUEST_CODE = 1001
    /**
     * Id of the original content while contentId or snapShotId refers to a snapshot. It goes into
     * share URLs, scene strings and event reports.
     */
    private var shareContentId = ""
    private var isSharing: Boolean = false
    /**
     * The last entity built by buildReportData. Both report observers read it when the server
     * answers with a non-zero code.
     */
    private var reportEventEntity: EventReportEntity? = null
    /**
     * True for link (H5) shares and false for QR or poster shares. The short-URL observer,
     * startSharetoWx and shareToWeWork branch on it.
     */
    private var shareH5 = true

    private val articleDetailViewModel: ArticleDetailViewModel by instance()
    private val createSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    private val getQrShortUrlViewModel: GetQrShortUrlViewModel by instance()
    private val repository: CloudRepository by instance()
    private var labelList = ArrayList<TagEntity>()
    /**
     * True when the screen was opened with a snapshot id. That snapshot is then kept across
     * shares, and the second right button publishes it directly.
     */
    private var isFixSnapShot: Boolean = false

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        // Retrying from the status view shows loading and refetches with the same request as
        // initData.
        root_view.setStatusViewClick { view, status -> statusViewClick(view, status) }
        article_title_view.addOnclickListener(this)
        ll_setting_tags.setOnClickListener {
            labelSettingDialog = LabelSettingDialog(this).listner(this)
            labelSettingDialog?.run {
                setLabelList(labelList)
                show()
            }
        }
        root_view.addIgnoreViewId(2131296449)
        // The type extra sets up the toolbar. "share" shows the second right button and "send"
        // hides it, and both hide the bottom bar when a snapshot id was passed. "task_share"
        // always hides the bar and both right buttons and shows a separate share button instead.
        if (type.isNotEmpty() && type == "share") {
            article_title_view.isShowRight2Text(true)
            if (snapShotId.isNotEmpty()) {
                root_view.addIgnoreViewId(R.id.seek)
                ll_bottom_content.visibility = View.GONE
            }
        }
        if (type.isNotEmpty() && type == "send") {
            article_title_view.isShowRight2Text(false)
            if (snapShotId.isNotEmpty()) {
                root_view.addIgnoreViewId(R.id.seek)
                ll_bottom_content.visibility = View.GONE
            }
        }
        if (type.isNotEmpty() && type == "task_share") {
            root_view.addIgnoreViewId(R.id.seek)
            btn_taskShare.visibility = View.VISIBLE
            article_title_view.isShowRight2Text(false)
            article_title_view.isShowRight1Text(false)
            ll_bottom_content.visibility = View.GONE
            btn_taskShare.setOnClickListener {
                // Users without a business card get the single-button dialog. Its onSureClick
                // opens card creation, and its onContinueClick shares anyway through startShare.
                if ((!repository.hasCard) && (type != "task")) {
                    SingleButtonCustomDialog(this).addOnclickListener(this).show()
                } else {
                    startShare()
                }
            }
        }


        // Task mode relabels the first right button. Pressing it goes through onRight1TextPress to
        // startShare, which creates a snapshot and then publishes a task instead of sharing.
        if (type == "task") {
            article_title_view.isShowRight2Text(false)
            article_title_view.setRight1Text("完成")
        }
        // Only the MASTER role keeps the second right button, whose handler onRight2TextPress
        // publishes a task.
        if (repository.role != Role.MASTER) {
            article_title_view.isShowRight2Text(false)
        }
        // withObject serializes the detail through the registered SerializationService, and
        // ArticleEditActivity parses it back from the string extra. A RESULT_OK back under
        // ARTICLE_EDIT_REQUEST_CODE refetches and reloads the page in onActivityResult.
        btn_add_edit_company.setOnClickListener {
            if (articleDetailData == null) {
                Toast.makeText(this, "数据错误，请重新进入页面", Toast.LENGTH_SHORT).show()
            } else {
                ARouter.getInstance()
                    .build("/main/article/edit")
                    .withObject("articleDetail", articleDetailData)
                    .navigation(this@ArticleDetailActivity, ARTICLE_EDIT_REQUEST_CODE)
            }
        }
        initWebView()
    }

    private fun statusViewClick(
        view: ICloudStatusView,
        status: CloudStatusType
    ) {
        isFetching = true
        view.showLoadingView()
        repository.fetchArticleDetail(DetailRequestEntity(contentId, repository.cropId, repository.salesId))
    }

    @JvmField
    var type = ""

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        wv_article?.apply {
            webViewClient = object : WebViewClient() {
                // Loading every URL into the same view and returning true keeps all link
                // navigation inside this WebView.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    seek.visibility = View.VISIBLE
                    "tag_webview".log("pageStart")

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    seek.visibility = View.GONE
                    "tag_webview".log("pageEnd")

                }


            }

        }
        // Progress from the page load drives the seek bar, which the page start and finish
        // callbacks show and hide.
        wv_article.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                "tag_webview".log("newProgress  $newProgress")

                seek.progress = newProgress
            }


        }
        // Unlike the about screen's agreement WebView, the article H5 page runs with JavaScript
        // and DOM storage enabled.
        wv_article.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    /**
     * The H5 share link that buildUrl builds from the snapshot id, shareContentId, title, sales id
     * and show* flags. The WeChat webpage send, the mini program send and the WeCom link card all
     * read it.
     */
    private var shareUrl: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        // When opened with a snapshot, the snapshot itself is fetched as the content. The original
        // id moves to shareContentId for URLs and reports, and isFixSnapShot stops the snapshot
        // from being cleared.
        if (snapShotId.isNotEmpty()) {
            shareContentId = contentId
            contentId = snapShotId
            isFixSnapShot = true
        }
        observer(articleDetailViewModel.liveData()) { response: Pair<String, CloudResponseEntity<ArticleDetailData>> ->
            if (isFetching && (response.first == "article$contentId")) {
                isFetching = false

                if (response.second.code == 0) {
                    if (response.second.data != null) {
                        // A disabled article shows the closed state, hides both right buttons and
                        // leaves articleDetailData unchanged.
                        if (!response.second.data!!.enabled!!) {
                            root_view.showContentClosed()
                            article_title_view.isShowRight1Text(false)
                            article_title_view.isShowRight2Text(false)
                            return@observer
                        }
                        root_view.showContentView()
                        articleDetailData = response.second.data!!
                        // After an edit, reload keeps the current page. The first load builds the
                        // H5 view URL from type "1" and the article id.
                        if (reload) {
                            wv_article.reload()
                            reload = false
                        } else {
                            wv_article.loadUrl(H5Utils.getShowH5(repository, "1", articleDetailData!!.id))
                        }

                        // The tags feed the label dialog. The company button reads "add" when
                        // relation.links is null or empty, and "edit" otherwise.
                        labelList = articleDetailData!!.tags!!
                        val linksList: Collection<LinkData>? = articleDetailData!!.relation.links
                        if (linksList == null || linksList.isEmpty()) {
                            btn_add_edit_company.text = getString(R.string.article_detail_add_company)
                        } else {
                            btn_add_edit_company.text = getString(R.string.article_detail_edit_company)
                        }

                    } else {
                        toast("数据请求失败")
                        finish()
                    }

                } else {
                    root_view.showLoadingFailed()
                    "ArticleDetailActivity".log(response.second.message)
                }
            }
        }
        // Snapshot answers are keyed "1" plus contentId, matching the createSnapshot("1",
        // contentId) calls. dismissLoading runs for every emission, including ones this screen did
        // not request.
        observer(createSnapshotViewModel.liveData()) { response: Pair<String, CloudResponseEntity<SnapShotCreateEntity>> ->
                dismissLoading()
                if (showShare && (response.first == "1$contentId")) {
                    "createSnapshot".log("response$response")
                    showShare = false

                    val s = response.second
                    if (s.code == 0) {
                        if (s.data != null) {
                            // Task publishing opens the task-add route with the new snapshot id,
                            // the original content id and the title. Otherwise both ids are
                            // stored, and the share continues on the route chosen earlier: WeCom
                            // when sharetoCompanyWx is set, WeChat otherwise.
                            if (isPublishTask) {
                                isPublishTask = false

                                val postCard =
                                    ARouter.getInstance().build("/main/task/add")
                                        .withString("contentId", s.data?.snapshotId)
                                        .withString("originalContentId", s.data?.contentId)
                                        .withString("contentTitle", articleDetailData?.title)
                                        .withString("contentType", "1")
                                postCard.navigation()

                            } else {
                                snapShotId = s.data!!.snapshotId
                                shareContentId = s.data!!.contentId
                                if (sharetoCompanyWx) {
                                    shareToWeWork()
                                } else {
                                    startSharetoWx()
                                }
                            }

                        } else {
                            Toast.makeText(instance, "提交失败，请重试", Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(instance, s.message, Toast.LENGTH_SHORT).show()
                    }
                }

            }

        // A rejected share report is saved through the repository for later, using the entity
        // built by the last buildReportData call.
        observer(reportViewModel.eventLivedata) { entity: CloudResponseEntity<Long>? ->

                if (entity!!.code == 0) {
                    "ArticleDetailActivity".log("分享上报成功")
                } else {
                    repository.saveLocalEventReport(reportEventEntity!!)
                }
            }
        // A failed task report is saved locally as a TaskReportEntity built from that same
        // entity's rowId and content_id.
        observer(reportViewModel.taskEventventLivedata) { entity: CloudResponseEntity<String>? ->
                if (entity!!.code != 0) {
                    repository.saveLocalTaskReport(TaskReportEntity(reportEventEntity?.rowId!!,reportEventEntity?.content_id!!))
                }
            }
        // The short-URL answer finishes two different flows. For H5 shares, the short link goes
        // into a text message to WeCom with the user's name and the title, and is then reported.
        // For QR shares, the cover is downloaded and sent as a mini program whose path carries the
        // returned value as its scene.
        observer(getQrShortUrlViewModel.shortLinkLiveData) { entity: CloudResponseEntity<String>? ->
                dismissLoading()
                if (entity!!.code == 0 && entity.data != null) {

                    if (shareH5) {

                        WxApiImpl.getInstance(this)
                            .sendTextToWechatWork(
                                repository.name + "给您推荐了" + articleDetailData?.title + ",请点击查看 →  " + H5Utils.getShortUrl(
                                    entity.data
                                )
                            )
                        reportEvent()
                    } else {
                        downloadFile(sense, true, entity.data)
                    }

                } else {
                    toast(entity.message)

                }
            }

        // isFetching must be set before the request, or the detail observer ignores the answer.
        root_view.showLoadingView()
        isFetching = true
        repository.fetchArticleDetail(DetailRequestEntity(contentId, repository.cropId, repository.salesId))
    }

    override fun onBackPress() {
        finish()
    }

    /**
     * The no-card dialog's continue button shares without creating a card.
     */
    override fun onContinueClick(requestCode: Int) {
        startShare()
    }

    /**
     * Opens card creation, and createCard makes onResume reload the article page when the user
     * comes back.
     */
    override fun onSureClick(requestCode: Int) {
        createCard = true
        ARouter.getInstance().build("/main/card/template").navigation()
    }

    override fun onRight1TextPress() {
        if ((!repository.hasCard) && (type != "task")) {
            SingleButtonCustomDialog(this).addOnclickListener(this).show()
        } else {
            startShare()
        }
    }

    /**
     * Task mode skips the share dialog. It requests a snapshot with isPublishTask and showShare
     * set, so the snapshot observer opens the task-add screen. Other modes need the detail to be
     * loaded and show ShareBottomDialog, passing showContent false only for type "send". Its
     * callbacks are shareToWx and shareToCompanyWx.
     */
    fun startShare() {
        isPublishTask = false
        val showContent = type != "send"
        if (type == "task") {
            repository.createSnapshot("1", contentId)
            isPublishTask = true
            showShare = true
        } else {
            if (articleDetailData == null) {
                showToast("数据错误，请重新进入页面")
                return
            }
            ShareBottomDialog(instance).viewControl(true, true, true, true, showContent).setOnshareClick(this).show()
        }
    }

    /**
     * Publishes the article as a task. With a fixed snapshot it goes straight to task-add with
     * that snapshot id and shareContentId. Otherwise a snapshot is created first, and the snapshot
     * observer navigates once it answers.
     */
    override fun onRight2TextPress() {
        if (isFixSnapShot) {
            val postCard =
                ARouter.getInstance().build("/main/task/add").withString("contentId", snapShotId)
                    .withString("originalContentId", shareContentId)
                    .withString("contentTitle", articleDetailData?.title)
                    .withString("contentType", "1")
            postCard.navigation()
        } else {
            repository.createSnapshot("1", contentId)
            isPublishTask = true
            showShare = true
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An edit that returns OK refetches with reload set, so the detail observer reloads the
        // WebView instead of loading the URL again.
        if (requestCode == ARTICLE_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            reload = true
            isFetching = true
            repository.fetchArticleDetail(DetailRequestEntity(contentId, repository.cropId, repository.salesId))

        } else if (requestCode == ARTICLE_EDIT_LABLES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            "ArticleDetailActivity".log("更新文章标签")
            reload = true
            isFetching = true
            repository.fetchArticleDetail(DetailRequestEntity(contentId, repository.cropId, repository.salesId))
            // A tag-screen result also replaces labelList with the returned labels and reopens the
            // label dialog showing them.
            data?.let {
                val elements = it.getParcelableArrayListExtra<TagEntity>("labelList")
                elements?.let { labels ->
                    this.labelList = labels
                    labelSettingDialog?.run {
                        setLabelList(labels)
                        show()
                    }
                }
            }
        } else if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            reportEvent()
        }
    }


    private fun saveShareCache(contentId: String, snapShotId: String, sense: Int) {
        ShareCache.saveCache(buildReportData(contentId, snapShotId, sense))
    }

    /**
     * Sends the task report for contentId and the share event built from shareContentId,
     * snapShotId and sense. It then empties a non-fixed snapshot id so the next share creates a
     * fresh one. isSharing makes onResume show the success toast once the user returns from the
     * share target.
     */
    private fun reportEvent() {

        reportViewModel.reportTask(contentId, "1")
        reportViewModel.reportEvent(buildReportData(shareContentId, snapShotId, sense))
        if (!isFixSnapShot) {
            snapShotId = ""
        }
        if (type == "send") {
            WeChatUtils.putWxIdToClipboard(this)
        }
        isSharing = true
    }

    /**
     * Builds the share event with the current time and the repository's corp and sales ids, and
     * stores it in reportEventEntity for the report observers. The content id field comes from
     * this.shareContentId. Sense 1 becomes 4 in its slot and any other sense becomes 5, and the
     * title falls back to an empty string.
     */
    private fun buildReportData(contentId: String, snapShotId: String, sense: Int): EventReportEntity {
        val type = "1"
        val map = mutableMapOf<Int, Int>(Pair(4, 0))
        val date = Date()
        val time = date.time
        reportEventEntity = EventReportEntity(
            time, repository.cropId, repository.salesId.toString(),
            "", "", snapShotId, this.shareContentId,
            type!!.toInt(), repository.salesId.toString(), 1, null, 0,
            if (sense == 1) 4 else 5, map, null, null, articleDetailData?.title ?: "", null, null
        )

        return reportEventEntity!!
    }

    /**
     * Opens label adding with the article id and current labels. The add item and the add button
     * use the same request code, so both results refresh through onActivityResult.
     */
    override fun onAddItemClick(position: Int) {
        val postCard = ARouter.getInstance().build("/main/label/add")
        postCard.withString("contentId", articleDetailData!!.id).withString("type", "1")
            .withParcelableArrayList("contentLabelList", labelList)
        postCard.navigation(this, ARTICLE_EDIT_LABLES_REQUEST_CODE)

    }

    /**
     * The share options last chosen in a share dialog. They are kept as fields because the share
     * resumes later, from snapshot, short-URL, image-load or route-dialog callbacks.
     */
    var sense: Int = 0
    var showCompany: Boolean = false
    var showPosition: Boolean = false
    var showWechat: Boolean = false
    var showMobile: Boolean = false
    var showChatEntrance: Boolean = false
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {

        // Clearing a non-fixed snapshot means the snapshot-exists branch below only runs when
        // isFixSnapShot is set.
        if (!isFixSnapShot) {
            snapShotId = ""
        }
        shareH5 = true

        showLoading()
        // Tells the snapshot observer to continue with startSharetoWx rather than shareToWeWork.
        sharetoCompanyWx = false
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type=="task") {
            isPublishTask = true
        }
        // Without a snapshot, the route dialog (link or QR) opens only when the mini program is
        // authorised and configured, and then only for sense 1 or for sense 0 with posters
        // configured; every other case creates a snapshot first. For example, sense 1 with an
        // authorised mini program opens the dialog with route 1, while the same case without
        // authorisation creates a snapshot.
        if (snapShotId.isEmpty()) {
            if (sense == 0) {
                // 1.判断是否获取了小程序授权，是否配置的海报
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    if (repository.isSharePoster) {
                        dismissLoading()
                        ShareRouteSelectDialog(this).setData("", "1", 0).setOnshareClick(this).show()
                    } else {
                        showShare = true
                        repository.createSnapshot("1", contentId)
                    }
                } else {// 去创建快照
                    showShare = true
                    repository.createSnapshot("1", contentId)
                }

            } else {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "1", 1).setOnshareClick(this).show()
                } else {
                    showShare = true
                    repository.createSnapshot("1", contentId)
                }
            }

        } else {
            // With a fixed snapshot, an authorised mini program with posters shows the route
            // dialog directly. Without posters, startSharetoWx continues; without authorisation,
            // the URL is built and the share is sent at once.
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                // 是否配置了分享海报

                if (repository.isSharePoster) {
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "1", if (sense == 0) 0 else 1).setOnshareClick(this)
                        .show()
                } else {
                    startSharetoWx()
                }

            } else {
                buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)

                startSharetoWx()

            }

        }
    }

    /**
     * Rebuilds shareUrl from the stored options and picks the send. Sense 0 with an authorised
     * mini program and posters sends the cover link when shareH5 is set, or opens the poster
     * otherwise. Sense 0 without authorisation sends the link with the cover, or with no image
     * when the cover is empty. Any other sense sends the cover link, or opens the poster.
     */
    private fun startSharetoWx() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        if (sense == 0) {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                // 是否配置了分享海报

                if (repository.isSharePoster) {
                    if (shareH5) {
                        downloadFile(sense, false)
                    } else {

                        shareQrImage("1", 0)
                    }
                } else {
                    // Clearing shareH5 sends the short-URL observer down the mini program path
                    // instead of the WeCom text path. The scene URL requested here uses the same
                    // fields as shareUrl.
                    shareH5 = false

                    val senseUrl = H5Utils.getSense(
                        repository, "1", snapShotId, shareContentId,
                        articleDetailData?.title ?: "", "1", repository.salesId.toString(), "", "0", showCompany,
                        showPosition, showWechat, showMobile, showChatEntrance
                    )
                    getQrShortUrlViewModel.getShortUrl(senseUrl)

                }

            } else {
                if (articleDetailData!!.cover.isNullOrEmpty()) {
                    shareUrl(sense, null)
                } else {
                    downloadFile(sense)
                }
            }

        } else {

            if (shareH5) {
                downloadFile(sense, false)
            } else {
                shareQrImage("1", 1)
            }

        }
    }

    /**
     * Stores the H5 share link in shareUrl. Every send path calls it again just before sending, so
     * it picks up a snapshot id set by the snapshot observer.
     */
    fun buildUrl(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        shareUrl = H5Utils.getShardH5(
            repository, "1", snapShotId, shareContentId,
            articleDetailData?.title ?: "", "1", repository.salesId.toString(), "", "0", showCompany,
            showPosition, showWechat, showMobile, showChatEntrance
        )


    }

    /**
     * True while the current share targets WeCom; the snapshot observer reads it to choose
     * shareToWeWork.
     */
    var sharetoCompanyWx = false
    /**
     * The WeCom share entry follows shareToWx, but whenever the mini program is authorised and
     * configured it shows the route dialog with route 2, with or without a snapshot. Without
     * authorisation, it creates a snapshot, or shares directly when a fixed snapshot exists.
     */
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {

        if (!isFixSnapShot) {
            snapShotId = ""
        }

        shareH5 = true

        showLoading()
        sharetoCompanyWx = true
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type=="task") {
            isPublishTask = true
        }
        if (snapShotId.isEmpty()) {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {

                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "1", 2).setOnshareClick(this).show()

            } else {// 去创建快照
                showShare = true
                repository.createSnapshot("1", contentId)
            }


        } else {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {

                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "1", 2).setOnshareClick(this).show()

            } else {

                shareToWeWork()
            }

        }
    }

    /**
     * With shareH5 set and no appid, a short URL is requested for shareUrl, and the observer sends
     * it as WeCom text and reports it. With an appid, a link card with title, cover, shareUrl and
     * summary is sent directly and reported. A QR share opens the poster with route 2.
     */
    private fun shareToWeWork() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        if (shareH5) {


            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                getQrShortUrlViewModel.getShortUrl(shareUrl)
            } else {
                dismissLoading()
                buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                WxApiImpl.getInstance(this).sendLinkToWechatWork(
                    articleDetailData!!.title,
                    articleDetailData!!.cover,
                    shareUrl,
                    articleDetailData!!.summary
                )
                reportEvent()
            }


        } else {


            shareQrImage("1", 2)
        }
    }


    /**
     * Sends shareUrl as a WeChat web page with the title, the summary (empty when null) and an
     * optional thumbnail, passing sense through to WxApiImpl, and then reports the share.
     */
    private fun shareUrl(sense: Int, resourceBitmap: Bitmap?) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        WxApiImpl.getInstance(this)
            .sendWebPageWithBitMap(
                webpage,
                articleDetailData!!.title,
                articleDetailData!!.summary ?: "",
                resourceBitmap,
                sense
            )
        reportEvent()
    }

    /**
     * Opens the poster screen with the scene URL and the share card data (title, summary, user
     * name and avatar). isWeWOrk is true only for route 2. The result returns under 1100, which
     * onActivityResult reports.
     */
    private fun shareQrImage(mainType: String, routeType: Int) {
        dismissLoading()
        val senseUrl = H5Utils.getSense(
            repository, "1", snapShotId, shareContentId,
            articleDetailData?.title ?: "", "1", repository.salesId.toString(), "", "0", showCompany, showPosition,
            showWechat, showMobile, showChatEntrance
        )
        val shareContentEntity = ShareContentEntity(
            articleDetailData?.title!!, articleDetailData?.summary, "", repository.name,
            repository.avatar, null, null
        )
        ARouter.getInstance().build("/main/content/poster").withString("type", mainType)
            .withString("scenes", senseUrl).withInt("scene", sense).withBoolean("isWeWOrk", routeType == 2)
            .withSerializable("shareContent", shareContentEntity).navigation(this, 1100)
    }

    /**
     * Both flags are one-shot. Returning from card creation reloads the page, and returning after
     * a reported share shows the success toast once.
     */
    override fun onResume() {
        super.onResume()
        if (createCard) {
            createCard = false
            wv_article.reload()
        }
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
    }

    /**
     * Fetches the cover as a Bitmap with Glide's preload, so no view is involved, and continues
     * the share in the listener. If the load fails, the spinner is dismissed, a toast is shown and
     * nothing is sent. Returning true from onResourceReady tells Glide the listener has handled
     * the resource.
     */
    fun downloadFile(sense: Int, isMiniPro: Boolean = false, senses: String?=null) {
        Glide.with(this).asBitmap()
            .load(articleDetailData?.cover)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    "tag_share".log("loadFail:::::  e:$e")
                    dismissLoading()
                    toast("封面下载失败")
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    dismissLoading()

                    resource?.let {
                        "tag_share".log("loadSuccess:::::  isFirstResource:$isFirstResource")

                        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)

                        // Mini program mode puts shareUrl in as the fallback page and the scene
                        // value from the short-URL answer into the page path, then sends the cover
                        // bitmap with the title and reports the share. Link mode goes through
                        // shareUrl with the bitmap as thumbnail.
                        if (isMiniPro) {
                            val miniProgram = WXMiniProgramObject()
                            miniProgram.webpageUrl = shareUrl
                            miniProgram.miniprogramType = 0
                            miniProgram.userName = repository.appletOriginId
                            miniProgram.path = "pages/flash/flash?scene=$senses"
                            WxApiImpl.getInstance(instance)
                                .sendMiniProgram(miniProgram, articleDetailData?.title ?: "", "", it, 0)
                            reportEvent()
                        } else {
                            shareUrl(sense, resource)
                        }
                    }

                    return true
                }


            })
            .preload()
    }

    override fun onDeleteItemClick(label: TagEntity) {
    }

    /**
     * Opens the label manager for a result, which onActivityResult uses to refetch and reopen the
     * dialog with the returned labels.
     */
    override fun onManagerButtonClick() {
        ARouter.getInstance().build("/main/label/manager").withString("contentId", contentId)
            .withString("type", "1")
            .withParcelableArrayList("labelList", labelList)
            .navigation(this, ARTICLE_EDIT_LABLES_REQUEST_CODE)
    }

    override fun onAddButtonClick() {
        val postCard = ARouter.getInstance().build("/main/label/add")
        postCard.withString("contentId", articleDetailData!!.id).withString("type", "1")
            .withParcelableArrayList("contentLabelList", labelList)
        postCard.navigation(this, ARTICLE_EDIT_LABLES_REQUEST_CODE)
    }

    /**
     * Called when the route dialog picks a link share. Routes 0 and 1 create a snapshot when none
     * exists, or else download the cover and send, reading the stored int this.sense rather than
     * the sense string argument. Route 2 builds the link and sends the WeCom card directly when an
     * appid is set; without one, it requests a short URL built from the dialog's scene string and
     * mainType.
     */
    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        shareH5 = true

        when (routeType) {
            1, 0 -> {
                if (snapShotId.isEmpty()) {
                    showShare = true
                    repository.createSnapshot("1", contentId)
                } else {
                    downloadFile(this.sense)
                }
            }
            2 -> {
                if (snapShotId.isEmpty()) {
                    showShare = true
                    repository.createSnapshot("1", contentId)
                } else {
                    buildUrl(this.sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                    if (repository.appid.isNullOrEmpty()) {
                        showLoading()
                        getQrShortUrlViewModel.getShortUrl(H5Utils.senseToUrl(sense, mainType))
                    } else {
                        WxApiImpl.getInstance(this).sendLinkToWechatWork(
                            articleDetailData!!.title,
                            articleDetailData!!.cover,
                            shareUrl,
                            articleDetailData!!.summary
                        )
                        reportEvent()
                    }


                }
            }

        }

    }


    /**
     * Picking a QR share clears shareH5, so a snapshot answer continues into the poster branches
     * of startSharetoWx or shareToWeWork. With an existing snapshot, the poster opens at once.
     */
    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        shareH5 = false

        if (snapShotId.isEmpty()) {
            showShare = true
            repository.createSnapshot("1", contentId)
        } else {
            shareQrImage(mainType, routeType)
        }
    }

}
