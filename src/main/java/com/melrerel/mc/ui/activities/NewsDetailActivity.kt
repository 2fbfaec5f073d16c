/*
 * Shows one news item in a WebView and runs every way of sharing it: WeChat link, mini program or
 * poster, WeChat Work link or text, and picture sets with or without a card QR code. The item
 * loads through SingleNewsDetailViewModel. A share first asks CloudRepository for a snapshot, and
 * the observer in newsSnapShot picks the share path from flags set beforehand: shareToWorkWx,
 * shareH5, isPublishTask and showShare. Short links come back through ShortUrlViewModel's
 * observer, which finishes whichever path asked for them according to shareMini and shareH5. Image
 * shares download on a coroutine and come back through handler to jumpToWx, and most paths end by
 * reporting a task and an event.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar
import android.widget.Toast

import cn.hutool.core.io.FileUtil

import com.melrerel.mc.R
import com.melrerel.mc.createSnapshotModel
import com.melrerel.mc.eventModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.newsDetailViewModel
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.NewsDetailEntity
import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.ShareCache
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.LabelSettingDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import com.melrerel.mc.ui.viewmodels.SingleNewsDetailViewModel
import com.melrerel.mc.utils.H5Utils
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.utils.CONST_CARD_ID
import com.melrerel.module_common.utils.createUri
import com.melrerel.module_common.view.LoadingDialog
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.File
import java.util.Date

import kotlinx.android.synthetic.main.activity_news_detail_layout.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_NEWS_DETAIL

/**
 * Implements the callbacks of five dialogs so each dialog's choice lands back on this screen. The
 * mutable fields carry share state from the user's choice, across the async snapshot or short-link
 * response, to the final send call. They must therefore be set before the request that the
 * observers react to.
 */
@Route(path = ROUTE_NEWS_DETAIL)
class NewsDetailActivity : BaseActivity(),
    ShareBottomDialog.OnShareClick, SingleButtonCustomDialog.OnButtonClick, CustomDialog.OnButtonClick,
    LabelSettingDialog.OnItemClick, ShareRouteSelectDialog.OnShareClick {

    /**
     * A child Kodein container that extends the parent and adds the snapshot, detail, event and QR
     * code view model modules, three of them built with this activity. It is created lazily, so
     * the instance() delegates below resolve only when first read.
     */
    override val kodein by Kodein.lazy(false) {
        extend(parentKodein)
        import(createSnapshotModel)
        import(newsDetailViewModel(this@NewsDetailActivity))
        import(eventModel(this@NewsDetailActivity))
        import(getQrCodeViewModel(this@NewsDetailActivity))
    }

    /**
     * Request codes for results. 1002 reloads the page, and 1001 is shared by both label screens.
     * The poster screen uses the literal 1100 instead.
     */
    private val ARTICLE_EDIT_REQUEST_CODE = 1002
    private val ARTICLE_EDIT_LABLES_REQUEST_CODE = 1001

    @Autowired
    @JvmField
    var contentId = ""

    @Autowired
    @JvmField
    var snapShotId = ""

    /**
     * Screen mode from the route. The code checks for share, task, task_share and send; any other
     * value gets the default share behaviour.
     */
    @Autowired
    @JvmField
    var type = ""

    /**
     * Values of NewsDetailEntity.type. 2 is an article shared as a link, and 1 is a picture set
     * shared as downloaded images.
     */
    private val NEWS_ARTICLE = "2"
    private val NEWS_PICTURE = "1"

    /**
     * isSharing is set by reportEvent so the next onResume shows a success toast. isFixSnapShot
     * marks a screen opened on an existing snapshot; that screen keeps snapShotId across shares
     * instead of clearing it.
     */
    private var isSharing = false
    private var isFixSnapShot = false

    /**
     * Set when the user leaves to create a card, so that onResume reloads the page once on return.
     */
    private var creatingCard = false

    private var newsDetail: NewsDetailEntity? = null
    private var labelSettingDialog: LabelSettingDialog? = null

    /**
     * Gates the snapshot observer: a response is handled only while this is true, and the observer
     * clears it. Each snapshot request therefore leads to at most one share or navigation.
     */
    private var showShare = false

    /**
     * Id of the original content, sent with snapShotId in share URLs, short-link sources and
     * reports. It is filled in initView or taken from each snapshot response.
     */
    private var shareContentId = ""

    /**
     * When true, the snapshot response opens task creation instead of sharing. onRight1TextPress
     * resets it before deciding.
     */
    internal var isPublishTask = false

    private var reportEventEntity: EventReportEntity? = null

    private val newsDetailViewModel: SingleNewsDetailViewModel by instance()
    private val newsSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val mShortUrlViewModel: ShortUrlViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    internal val repository: CloudRepository by instance()

    /**
     * True for WeChat Work shares. After a snapshot it selects shareToWeWork over startSharetoWx,
     * and in jumpToWx it selects the WeChat Work intent.
     */
    internal var shareToWorkWx = false

    /**
     * Set just before each getShortUrl call. The short-link observer ignores responses while it is
     * false and clears it when it handles one, so each request is used once.
     */
    private var isFetchingShortUrl = false

    /**
     * The link currently being shared. buildUrl or the card URL in downloadImage builds it, and a
     * returned short link replaces it when the code is 0.
     */
    var shareUrl = ""

    /**
     * Set only on the mini program path of startSharetoWx, so the short-link observer sends a mini
     * program card rather than text or images.
     */
    private var shareMini = false

    /**
     * Progress dialog for image downloads. It is created in initView and is used by the handler
     * and the download paths after that.
     */
    lateinit var downloadDialog: LoadingDialog

    /**
     * Current tags of the item. They are replaced by each detail load and by label screen results,
     * and passed to the label dialog and label screens.
     */
    private var labelList = arrayListOf<TagEntity>()

    /**
     * Title actions depend on type and role. share shows the second text; task relabels the first
     * and hides the second; task_share hides both and uses its own button. A role other than
     * MASTER hides the second text afterwards, so it overrides the share mode.
     */
    override fun initView(savedInstanceState: Bundle?) {

        configStatusBar()
        this.rootView.setStatusViewClick(::statusViewClick)

        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)

        downloadDialog = LoadingDialog(this)

        rootView.addIgnoreViewId(R.id.news_reload)

        // Example: opened with contentId A and snapShotId S, the page and later snapshot requests
        // use S, while share URLs and reports use A as the original id.
        if (snapShotId.isNotEmpty()) {
            shareContentId = contentId
            contentId = snapShotId

            isFixSnapShot = true
        }

        if (type == "share") {
            title_view.isShowRight2Text(true)
        }

        if (type == "task") {
            title_view.isShowRight2Text(false)
            title_view.setRight1Text("完成")
        }

        if (type == "task_share") {
            title_view.isShowRight1Text(false)
            title_view.isShowRight2Text(false)
            news_add_tags.visibility = View.GONE
            btn_taskShare.visibility = View.VISIBLE
            btn_taskShare.setOnClickListener {
                // Repeats the card check of onRight1TextPress; since type is task_share here, only
                // a missing card blocks the share. Picture sets get the card QR options in the
                // sheet, articles do not.
                if (!repository.hasCard && type != "task") {
                    SingleButtonCustomDialog(this)
                        .addOnclickListener(this)
                        .show()
                } else {
                    if (newsDetail != null) {
                        if (newsDetail?.type == NEWS_PICTURE) {
                            ShareBottomDialog(this).viewControl(false, true, true, true, true)
                                .chatTitle("添加名片二维码")
                                .chatText("个人名片二维码会印在素材上")
                                .setOnshareClick(this)
                                .show()
                        } else {
                            ShareBottomDialog(this).viewControl(false, false, true, true, true)
                                .setOnshareClick(this)
                                .show()
                        }

                    } else {
                        showToast("数据错误，请重新进入页面")
                    }
                }
            }
        }


        if (repository.role != Role.MASTER) {
            title_view.isShowRight2Text(false)
        }


        // A new label dialog is built on each tap with the current tags. Its manage and add
        // buttons come back through onManagerButtonClick and onAddButtonClick.
        news_add_tags.setOnClickListener {
            labelSettingDialog = LabelSettingDialog(this).listner(this)
            labelSettingDialog?.setLabelList(labelList)
            labelSettingDialog?.show()
        }

        initWebView()
    }

    /**
     * Registers the detail and snapshot observers, starts the detail load, then observes
     * short-link responses for the whole screen.
     */
    override fun initData(savedInstanceState: Bundle?) {

        getNewsDetail()

        newsSnapShot()


        observer(mShortUrlViewModel.liveData()) {

            dismissLoading()

            // Only a response keyed shortUrl counts, and only while a request is pending. If the
            // code is not 0, shareUrl keeps the long URL built before the request, so the share
            // still goes out with it.
            if (isFetchingShortUrl && it.first == "shortUrl") {
                isFetchingShortUrl = false

                if (it.second.code == 0) {
                    it.second.data?.let {
                        shareUrl = H5Utils.getShortUrl(it)
                    }
                }

                // The branch follows who made the request. The mini program path passes the
                // returned data as the scene. An H5 WeChat Work share sends a text made of name,
                // title and link. Otherwise the request came from downloadImage, and the link is
                // drawn as a QR code onto the pictures.
                if (shareMini) {
                    downloadFile(sense, true, it.second.data)
                } else {

                    if (shareH5) {
                        WxApiImpl.getInstance(this)
                            .sendTextToWechatWork(repository.name + "给您推荐了 " + newsDetail?.title + ",请点击查看 →  " + shareUrl)
                        reportEvent()
                    } else {
                        downloadDialog.text("正在下载第1张图片").show()
                        downloadImageWithQrcode(
                            newsDetail!!.content!!.pics!!,
                            shareToWorkWx,
                            sense != 0,
                            shareUrl
                        )
                    }

                }
            }
        }

    }

    /**
     * Retry from the status view. It shows loading and reloads the detail; the result arrives in
     * the observer registered by getNewsDetail.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        statusView.showLoadingView()
        newsDetailViewModel.loadNewsDetail(contentId)
    }

    private fun initWebView() {
        wv_news?.run {

            // Every link tapped inside the page loads in this same WebView rather than being
            // handed to another app.
            this.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                    webView!!.loadUrl(url)
                    return true
                }

                // The progress bar is visible only while a page is loading; onProgressChanged
                // below moves it from 0 to 100.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    this@NewsDetailActivity.findViewById<SeekBar>(R.id.news_seek)?.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    this@NewsDetailActivity.findViewById<SeekBar>(R.id.news_seek)?.visibility = View.GONE
                }


            }
        }


        wv_news.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                this@NewsDetailActivity.findViewById<SeekBar>(R.id.news_seek)?.progress = newProgress
            }
        }

        // The H5 page runs with JavaScript and DOM storage switched on.
        val settings = wv_news!!.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * Handles the detail result. Code 0 with no data shows the failure view. A disabled item shows
     * the closed view and hides both title actions. Otherwise the item is stored and its H5 page
     * loaded for contentId, which may be the snapshot id. Any other code shows failure with the
     * response message.
     */
    private fun getNewsDetail() {
        observer(newsDetailViewModel.newsDetailLivedata) {
            if (it != null && it.code == 0) {
                if (it.data == null) {
                    this.rootView.showLoadingFailed()
                    toast("数据请求失败，请重试")
                    return@observer
                }
                val data = it.data!!
                if (!data.enabled) {
                    rootView.showContentClosed()
                    this.title_view.isShowRight1Text(false)
                    this.title_view.isShowRight2Text(false)
                    return@observer
                }
                rootView.showContentView()
                newsDetail = data

                labelList = newsDetail!!.tags
                this.wv_news.loadUrl(H5Utils.getShowH5(repository, "3", contentId))

                // Tags can be edited only for articles outside task_share mode.
                if (newsDetail!!.type == NEWS_PICTURE || type == "task_share") {
                    news_add_tags.visibility = View.GONE
                } else {
                    news_add_tags.visibility = View.VISIBLE
                }


            } else {
                this.rootView.showLoadingFailed()
                toast(it.message)
            }
        }

        rootView.showLoadingView()
        newsDetailViewModel.loadNewsDetail(contentId)

    }

    /**
     * Acts only on the response keyed 3 followed by contentId, and only while showShare is set;
     * for example, contentId abc gives the key 3abc. A failed or empty response shows a toast and
     * shares nothing.
     */
    private fun newsSnapShot() {
        observer(newsSnapshotViewModel.liveData()) { pair ->
            dismissLoading()
            if (showShare && pair.first == "3" + contentId) {
                "createSnapshot".log("response" + pair)
                showShare = false
                pair.second.let {
                    if (it.code != 0 || it.data == null) {
                        Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show()
                        return@let
                    }
                    // Publishing passes both the new snapshot id and the original content id to
                    // task creation, with content type 3.
                    if (isPublishTask) {
                        ARouter.getInstance().build("/main/task/add")
                            .withString("contentId", it.data?.snapshotId)
                            .withString("originalContentId", it.data?.contentId)
                            .withString("contentTitle", newsDetail?.title)
                            .withString("contentType", "3")
                            .withString("newsType", newsDetail?.type)
                            .navigation()
                    } else {


                        // Both item types store the new snapshot and original ids first, because
                        // buildUrl, senseUrl, short-link sources and reports all read these
                        // fields.
                        if (newsDetail?.type == NEWS_ARTICLE) {
                            snapShotId = it.data!!.snapshotId
                            shareContentId = it.data!!.contentId
                            if (shareToWorkWx) {
                                //企业微信
                                buildUrl()
                                shareToWeWork()
                            } else {
                                startSharetoWx()
                            }
                        } else {
                            snapShotId = it.data!!.snapshotId
                            shareContentId = it.data!!.contentId

                            startImageShare()
                        }
                    }
                }
            }
        }

    }

    /**
     * Copies the item's text to the clipboard, clears the download lists and starts the image
     * share. showChatEntrance decides whether pictures get a card QR code, and a sense other than
     * 0 means timeline. Nothing is downloaded when the list is empty or null.
     */
    private fun startImageShare() {

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", newsDetail!!.content!!.text))
        Toast.makeText(this, "文案已复制", Toast.LENGTH_LONG).show()

        val pics = newsDetail!!.content!!.pics

        pics?.let {
            if (it.size > 0) {
                downloadPathList.clear()
                errorPathList.clear()

                downloadImage(it, shareToWorkWx, sense != 0, showChatEntrance)
            }

        }
    }


    /**
     * creatingCard reloads the page after returning from card creation, and isSharing turns the
     * return from the share app into a success toast. Both flags are cleared, so each acts once.
     */
    override fun onResume() {
        super.onResume()

        if (creatingCard) {
            creatingCard = false
            wv_news.reload()
        }

        if (isSharing) {
            isSharing = false
            toast("分享成功")

        }

        ShareCache.needReport(false)

    }

    /**
     * Both edit codes reload the page. A label result also replaces labelList and reopens the
     * label dialog with the new tags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ARTICLE_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            wv_news.reload()
        } else if (requestCode == ARTICLE_EDIT_LABLES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            "NewsDetailActivity".log("更新标签")
            wv_news.reload()

            data?.getParcelableArrayListExtra<TagEntity>("labelList")?.let {
                labelList = it
                labelSettingDialog?.setLabelList(it)
                labelSettingDialog?.show()

            }

        } else if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            // 1100 is the poster screen opened by shareQrImage. That share is reported only when
            // the screen returns RESULT_OK.
            reportEvent()
        }
    }

    /**
     * Main title action. Without a card, and unless type is task, it offers card creation instead.
     * In task mode it creates a snapshot and goes to task creation. Otherwise it opens the share
     * sheet; for picture sets this happens only once both storage permissions are granted, since
     * the images are saved to external storage.
     */
    override fun onRight1TextPress() {
        isPublishTask = false

        if (!repository.hasCard && type != "task") {
            SingleButtonCustomDialog(this).addOnclickListener(this).show()
        } else {
            // isMiananBei is false only for type send and becomes the last viewControl flag.
            // isSend is true only in task mode.
            val isMiananBei = type != "send"
            val isSend = type == "task"

            if (isSend) {

                if (newsDetail != null) {
                    showLoading()
                    if(type=="task_share"){
                        newsDetail?.content?.mode=System.currentTimeMillis().toString()+"_"+repository.salesId
                    }
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            contentId,
                            newsDetail!!.content!!
                        )
                    )
                    // The snapshot observer reads these flags, so they route the coming response
                    // to task creation.
                    isPublishTask = true
                    showShare = true
                } else {
                    showToast("数据错误，请重新进入页面")
                }


            } else {

                if (newsDetail?.type == NEWS_PICTURE) {

                    if (isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isGranted(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        if (newsDetail != null) {
                            ShareBottomDialog(this).viewControl(
                                false,
                                true, true, true, isMiananBei
                            ).chatTitle("添加名片二维码").chatText("个人名片二维码会印在素材上").setOnshareClick(
                                this
                            ).show()
                        } else {
                            showToast("数据错误，请重新进入页面")
                        }

                    } else {
                        // Without both permissions it requests them with code 100 and does not
                        // share; the user presses again after granting.
                        toast("请授予相应权限后再进行分享")
                        PermissionRobot(
                            this,
                            100,
                            *arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ).request()

                    }

                } else {
                    if (newsDetail != null) {
                        ShareBottomDialog(this).viewControl(
                            false, false, true, true,
                            isMiananBei
                        ).setOnshareClick(this).show()
                    } else {
                        showToast("数据错误，请重新进入页面")
                    }

                }


            }
        }
    }

    /**
     * Publishes a task. With a fixed snapshot it goes straight to task creation with the known
     * ids. Otherwise it creates a snapshot, and the observer navigates because isPublishTask is
     * set.
     */
    override fun onRight2TextPress() {

        if (isFixSnapShot) {
            ARouter.getInstance().build("/main/task/add")
                .withString("contentId", snapShotId)
                .withString("originalContentId", shareContentId)
                .withString("contentTitle", newsDetail?.title)
                .withString("contentType", "3")
                .withString("newsType", newsDetail?.type)
                .navigation()
        } else if (newsDetail == null) {
            showToast("数据错误，请重新进入页面")
        } else {

            repository.createNewsSnapshot(
                NewsCreateSnapshotEntity(
                    contentId,
                    newsDetail!!.content!!
                )
            )
            isPublishTask = true
            showShare = true
        }
        //发任务

    }



    /**
     * Marks a share as done for onResume and sends both reports with the current ids. The snapshot
     * id is cleared afterwards unless it is fixed, so the next share asks for a fresh snapshot.
     */
    private fun reportEvent() {

        isSharing = true

        reportViewModel.reportTask(snapShotId, "3")
        reportViewModel.reportEvent(
            buildReportData(
                shareContentId,
                snapShotId,
                sense
            )
        )

        if (!isFixSnapShot) {
            snapShotId = ""
        }

    }

    /**
     * Builds the event payload and also keeps it in reportEventEntity.
     */
    private fun buildReportData(contentId: String, snapId: String, sense: Int): EventReportEntity {

        // Key 4 of chainsMap holds 0 for articles. For picture sets it holds 1 when the chat
        // entrance was shown and 2 otherwise.
        val chainsMap = mutableMapOf<Int, Int>()
        if (newsDetail?.type == NEWS_ARTICLE) {
            chainsMap[4] =0
        } else {
            var chains = 2
            if (showChatEntrance) {
                chains = 1
            }
            chainsMap[4] = chains
        }

        // The positional values include the current time in milliseconds, repository.cropId, the
        // sales id as text, snapId, shareContentId and the number 3. The action value is 4 when
        // sense is 1 and 5 otherwise, and the title falls back to an empty string.
        reportEventEntity = EventReportEntity(
            Date().time,
            repository.cropId,
            repository.salesId.toString(),
            "",
            "",
            snapId,
            shareContentId,
            "3".toInt(),
            repository.salesId.toString(),
            1,
            null,
            0,
            if (sense == 1) 4 else 5,
            chainsMap,
            null,
            null,
            newsDetail?.title ?: "",
            null,
            null
        )

        return reportEventEntity!!
    }

    /**
     * Card display options from the latest share sheet choice. buildUrl, senseUrl and the card URL
     * read them after the async snapshot or short link returns.
     */
    var showCompany = false
    var showPosition = false
    var showWechat = false
    var showMobile = false
    var showChatEntrance = false


    /**
     * 0 means a chat share and any other value a timeline share. It is stored because the snapshot
     * and short-link responses finish the share later.
     */
    var sense = 0

    /**
     * True when the link path is chosen and false for the QR poster or image path. Every share
     * entry point sets it before deciding.
     */
    private var shareH5 = true
    /**
     * WeChat entry from the share sheet. A fixed snapshot shares at once. For articles with an
     * authorised account and an applet id, chat shares open the route dialog when posters are on,
     * or else make a snapshot for the mini program path, and timeline shares always open the route
     * dialog. Without authorisation, a snapshot is made for a plain link. Picture sets always make
     * a snapshot and continue in startImageShare.
     */
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {

        // A cleared snapshot id makes the route dialog callbacks request a new snapshot instead of
        // reusing the last one.
        if(!isFixSnapShot){
            snapShotId=""
        }

        shareMini = false
        shareH5 = false

        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        showShare = true
        shareToWorkWx = false

        // With a fixed snapshot the ids are already known, so no snapshot is requested. The route
        // dialog gets 0 for a chat share and 1 for any other sense.
        if (isFixSnapShot) {
            if (newsDetail?.type == NEWS_ARTICLE) {
                if(repository.isSharePoster){
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "3", if (sense == 0) 0 else 1)
                        .setOnshareClick(this)
                        .show()
                }else
                    startSharetoWx()
            } else {
                //图文
                startImageShare()
            }
            return

        }

        //图文走二维码分享

        if (newsDetail?.type == NEWS_ARTICLE) {
            //分享给好友，需要授权走小程序，不授权走H5，分享到朋友圈，需要授权（走图片分享）
            if (sense == 0) {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {

                    if(repository.isSharePoster){
                        dismissLoading()
                        ShareRouteSelectDialog(this).setData("", "3", 0)
                            .setOnshareClick(this)
                            .show()
                    }else{

                        shareH5=true

                        repository.createNewsSnapshot(
                            NewsCreateSnapshotEntity(
                                contentId,
                                newsDetail!!.content!!
                            )
                        )
                    }

                } else {
                    if(type=="task_share"){
                        newsDetail?.content?.mode=System.currentTimeMillis().toString()
                    }

                    shareH5 = true
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            contentId,
                            newsDetail!!.content!!
                        )
                    )

                }
            } else {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "3", 1)
                        .setOnshareClick(this)
                        .show()
                } else {
                    if(type=="task_share"){
                        newsDetail?.content?.mode=System.currentTimeMillis().toString()
                    }

                    shareH5 = true
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            contentId,
                            newsDetail!!.content!!
                        )
                    )
                }
            }

        } else {
            if(type=="task_share"){
                newsDetail?.content?.mode=System.currentTimeMillis().toString()
            }

            //图文二维码分享
            repository.createNewsSnapshot(
                NewsCreateSnapshotEntity(
                    contentId,
                    newsDetail!!.content!!
                )
            )
        }
    }

    /**
     * Sends a WeChat share once snapshot ids are set. An authorised chat share with posters on
     * takes the link or the poster according to shareH5; with posters off it takes the mini
     * program path. An unauthorised chat share always takes the link. A timeline share takes the
     * link or the poster according to shareH5.
     */
    private fun startSharetoWx() {
        buildUrl()
        if (sense == 0) {
            //判断是否已授权
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {


                if (repository.isSharePoster) {
                    if (shareH5)
                        downloadFile(sense, false)
                    else
                        shareQrImage()
                } else {
                    // Mini program path: the short link is requested for senseUrl(), with the
                    // original id followed by the snapshot id as source. The observer then calls
                    // downloadFile with isMiniPro true.
                    shareMini = true
                    val map = mutableMapOf<String, String>()
                    map["origin_url"] = senseUrl()
                    map["source"] = shareContentId+snapShotId
                    isFetchingShortUrl = true
                    repository.getShortUrl(map)

                }

            } else {
                downloadFile(sense, false)
            }


        } else {
            if (shareH5)
                downloadFile(sense, false)
            else
                shareQrImage()
        }
    }

    /**
     * Rebuilds shareUrl from the snapshot and original ids, the title, the sales id and the card
     * options. Those must be set first, so the send paths call this again just before sending.
     */
    fun buildUrl() {

        shareUrl = H5Utils.getShardH5(
            repository,
            "3",
            snapShotId,
            shareContentId,
            newsDetail?.title ?: "",
            "1",
            repository.salesId.toString(),
            "",
            "0",
            showCompany,
            showPosition,
            showWechat,
            showMobile,
            showChatEntrance
        )
    }

    /**
     * 企业微信
     */
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // WeChat Work entry. With a fixed snapshot, articles reach shareToWeWork while shareH5 is
        // still false and so end in the QR poster. Otherwise, authorised articles open the route
        // dialog with route 2 and the rest make a snapshot for a link. In task_share mode, picture
        // sets set mode to task_share before their snapshot.
        if(!isFixSnapShot){
            snapShotId=""
        }

        shareMini = false
        shareH5 = false
        shareToWorkWx = true

        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        showShare = true

        if (isFixSnapShot) {
            if (newsDetail?.type == NEWS_ARTICLE) {
                shareToWeWork()
            } else {
                //图文
                startImageShare()
            }

            return

        }

        if (newsDetail?.type == NEWS_ARTICLE) {
            //分享到企业微信
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "3", 2)
                    .setOnshareClick(this)
                    .show()
            } else {


                shareH5 = true
                if (type == "task_share") {
                    newsDetail?.content?.mode = System.currentTimeMillis().toString()
                }
                repository.createNewsSnapshot(
                    NewsCreateSnapshotEntity(
                        contentId,
                        newsDetail!!.content!!
                    )
                )
            }
        } else {
            //图文二维码分享

            if (type == "task_share") {
                newsDetail?.content?.mode = "task_share"
            }

            repository.createNewsSnapshot(
                NewsCreateSnapshotEntity(
                    contentId,
                    newsDetail!!.content!!
                )
            )
        }
    }

    /**
     * For the link path, a missing repository.appid sends the URL through the short-link service;
     * the observer then sends a text. With an appid, a link card with title, cover and summary is
     * sent and reported at once. Any other path goes to the poster.
     */
    private fun shareToWeWork() {
        buildUrl()
        if (shareH5) {
            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                buildUrl()
                val map = mutableMapOf<String, String>()
                map["origin_url"] = shareUrl
                map["source"] = shareContentId+snapShotId
                isFetchingShortUrl = true
                repository.getShortUrl(map)
            } else {
                dismissLoading()

                WxApiImpl.getInstance(this).sendLinkToWechatWork(
                    newsDetail!!.title,
                    newsDetail!!.cover,
                    shareUrl,
                    newsDetail!!.summary
                )
                reportEvent()
            }

        } else {
            //二维码分享
            shareQrImage()
        }
    }

    /**
     * Sends shareUrl as a WeChat web page with the given thumbnail, which may be null, and an
     * empty summary when the item has none, then reports.
     */
    private fun shareUrl(sense: Int, bitmap: Bitmap?) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        //转发
        WxApiImpl.getInstance(this)
            .sendWebPageWithBitMap(webpage, newsDetail!!.title, newsDetail!!.summary ?: "", bitmap, sense)
        reportEvent()

    }

    /**
     * Builds the scene string from the same inputs as buildUrl. It is used as the poster's scene
     * and as the long URL for the mini program's short link.
     */
    private fun senseUrl(): String {
        val scenes = H5Utils.getSense(
            repository,
            "3",
            snapShotId,
            shareContentId,
            newsDetail?.title ?: "",
            "1",
            repository.salesId.toString(),
            "",
            "0",
            showCompany,
            showPosition,
            showWechat,
            showMobile,
            showChatEntrance
        )
        return scenes
    }

    /**
     * Opens the poster screen with the scene, sense and a content card. The title must not be null
     * here. Reporting waits for result 1100 in onActivityResult.
     */
    private fun shareQrImage() {
        dismissLoading()
        val scenes = senseUrl()
        val content = ShareContentEntity(
            newsDetail?.title!!,
            newsDetail?.summary,
            newsDetail?.cover,
            repository.name,
            repository.avatar,
            null,
            null
        )

        ARouter.getInstance().build("/main/content/poster")
            .withString("type", "3")
            .withString("scenes", scenes)
            .withInt("scene", sense)
            .withBoolean("isWeWOrk", shareToWorkWx)
            .withSerializable("shareContent", content)
            .navigation(this, 1100)
    }

    /**
     * Sends the link or mini program card, using the cover as a thumbnail. isMiniPro selects the
     * mini program card, and senses is appended to its page path as the scene.
     */
    private fun downloadFile(sense: Int, isMiniPro: Boolean = false, senses: String? = null) {
        // Without a cover the link is sent with no thumbnail, as there is nothing to load.
        if (newsDetail?.cover.isNullOrEmpty()) {
            dismissLoading()
            buildUrl()
            if (isMiniPro) {
                val miniProgramObj = WXMiniProgramObject()
                miniProgramObj.webpageUrl = shareUrl
                miniProgramObj.miniprogramType = 0
                miniProgramObj.userName = repository.appletOriginId
                miniProgramObj.path = "pages/flash/flash?scene=" + senses
                WxApiImpl.getInstance(this).sendMiniProgram(miniProgramObj, newsDetail?.title ?: "", "", null, 0)
                reportEvent()
            } else
                shareUrl(sense, null)
            return
        }

        // preload only fetches the bitmap without showing it; the listener does the share once the
        // bitmap is ready.
        Glide.with(this)
            .asBitmap()
            .load(newsDetail?.cover)
            .addListener(object : RequestListener<Bitmap> {
                // A failed cover load hides the loading dialog and shows a message. Nothing is
                // shared.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    dismissLoading()
                    toast("分享失败，请重试")

                    "tag_share".log("failed ::  $e  isFirstResource:$isFirstResource")
                    // Returning false lets Glide go on with its normal failure handling.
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

                    // A null bitmap only hides the loading dialog and sends nothing.
                    if (resource != null) {
                        buildUrl()

                        if (isMiniPro) {
                            val miniProgramObj = WXMiniProgramObject()
                            miniProgramObj.webpageUrl = shareUrl
                            miniProgramObj.miniprogramType = 0// 正式版:0，测试版:1，体验版:2
                            miniProgramObj.userName = repository.appletOriginId
                            miniProgramObj.path = "pages/flash/flash?scene=" + senses
                            WxApiImpl.getInstance(this@NewsDetailActivity).sendMiniProgram(
                                miniProgramObj,
                                newsDetail?.title ?: "",
                                "",
                                resource,
                                0
                            )
                            reportEvent()
                        } else
                            shareUrl(sense, resource)
                    }
                    "tag_share".log("loadSuccess:::::  isFirstResource:$isFirstResource")

                    // Returning true tells Glide that the listener has consumed the bitmap.
                    return true
                }

            })
            .preload()

    }

    /**
     * isShowCard picks the card path: it builds a card URL, shortens it, and the observer draws
     * that link onto the pictures. Otherwise the pictures are downloaded as they are. shareH5 is
     * cleared on the card path so the short-link observer takes the image branch.
     */
    private fun downloadImage(
        data: ArrayList<NewsPictures>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        isShowCard: Boolean
    ) {
        if (isShowCard) {
            shareH5 = false

            // Card link with content type 4, the card id constant, the user's name in both titles,
            // and the original and snapshot ids joined as source. The chat entrance flag becomes 1
            // when shown and 2 otherwise, and all five display flags are true.
            shareUrl = H5Utils.getShardH5(
                repository,
                "4",
                "",
                CONST_CARD_ID,
                repository.name + "的个人名片",
                "9",
                shareContentId+snapShotId,
                repository.name + "的名片",
                if (showChatEntrance) "1" else "2",
                true, true, true, true, true
            )
            showLoading()
            val map = mutableMapOf<String, String>()
            map["origin_url"] = shareUrl
            map["source"] = shareContentId+snapShotId
            isFetchingShortUrl = true
            repository.getShortUrl(map)
        } else {
            downloadDialog.text("正在下载第1张图片").show()
            downloadImageWithoutQrCode(data, isCompanyWx, isSns)
        }

    }

    /**
     * Prepares the media folder under external storage and runs the QR download task on a
     * coroutine. The task gets the activity, fresh path and error lists for this run, and the URL
     * to draw.
     */
    private fun downloadImageWithQrcode(
        data: ArrayList<NewsPictures>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        url: String
    ) {
        val path = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(path)
        val pathList = arrayListOf<String>()
        val errorList = arrayListOf<NewsPictures>()
        // GlobalScope is not bound to the activity's lifecycle, so the task can outlive the
        // screen.
        GlobalScope.launch {
            DownloadImageWithQrcodeTask(this@NewsDetailActivity, data, path, pathList, isCompanyWx, isSns, errorList, url).download()
        }
    }

    /**
     * Download lists at activity level. startImageShare clears them before each image share, and
     * onPositiveButtonClick retries with errorPathList.
     */
    internal var downloadPathList = arrayListOf<String>()
    internal var errorPathList = arrayListOf<NewsPictures>()

    /**
     * Created during construction on the main thread, so callbacks run there. Message 1 carries a
     * Bundle with isCompanyWx, isSns and pathList, hides the download dialog and opens the share
     * app.
     */
    val handler = Handler(android.os.Handler.Callback {

        if (it.what == 1) {
            downloadDialog.dismiss()
            val bundle = it.obj as Bundle
            val isCompanyWx = bundle.getBoolean("isCompanyWx")
            val isSns = bundle.getBoolean("isSns")
            val pathList = bundle.getStringArrayList("pathList")!!

            jumpToWx(isCompanyWx, isSns, pathList)
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return@Callback false
    })

    /**
     * Reports the share, then turns the saved paths into Uris and opens WeChat Work or WeChat. An
     * empty pathList falls into the multi-image branches.
     */
    fun jumpToWx(isCompanyWx: Boolean, isSns: Boolean, pathList: ArrayList<String>) {
        reportViewModel.reportTask(snapShotId, "3")
        reportViewModel.reportEvent(buildReportData(shareContentId,snapShotId, sense))

        // Like reportEvent, this keeps snapShotId when isFixSnapShot is set.
        if (!isFixSnapShot) {
            snapShotId = ""
        }


        val share = arrayListOf<Uri>()
        if (pathList.size > 0) {
            pathList.forEach {
                share.add(File(it).createUri())
            }
        }

        // WeChat Work gets all images in one ACTION_SEND_MULTIPLE through a chooser. Failures such
        // as a missing app show a toast instead of crashing.
        if (isCompanyWx) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.setPackage("com.tencent.wework")
                intent.type = "image/*"
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, share)
                startActivity(Intent.createChooser(intent, "Share"))
                val content = newsDetail?.content?.text
                if (content.isNotNullAndNotBlank())
                    Toast.makeText(this, "文案已复制，请直接去粘贴给好友", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this, "跳转到企业微信失败，请检查是否安装企业微信", Toast.LENGTH_SHORT).show()
                "tag_download".log("error=$e")

            }

        } else {
            try {
                val intent = Intent()

                // For the timeline, one image goes straight to the timeline share screen. With
                // several images the app is only opened on a tab and a toast gives the image
                // count, with nothing attached.
                if (isSns) {

                    if (pathList.size == 1) {
                        val componentName =
                            ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
                        intent.action = Intent.ACTION_SEND
                        intent.component = componentName
                        intent.putExtra(Intent.EXTRA_STREAM, share[0])
                        intent.type = "image/*"
                        intent.putExtra("Kdescription", "")
                    } else {
                        intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        intent.putExtra("preferred_tab", 2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Toast.makeText(this, "文案已复制，" + pathList.size + "张图片已保存到相册", Toast.LENGTH_SHORT).show()
                    }


                } else {
                    // For a chat, one image goes to the image share screen with the text as
                    // description. Several images are sent through a chooser, and the method
                    // returns early so the single-image startActivity below is skipped.
                    if (pathList.size == 1) {
                        val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                        intent.action = Intent.ACTION_SEND
                        intent.component = componentName
                        intent.putExtra(Intent.EXTRA_STREAM, share[0])
                        intent.type = "image/*"

                        val des = newsDetail?.content?.text
                        intent.putExtra("Kdescription", des)
                    } else {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND_MULTIPLE
                        intent.setPackage("com.tencent.mm")
                        intent.type = "image/*"
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, share)
                        startActivity(Intent.createChooser(intent, "Share"))
                        val content = newsDetail?.content?.text
                        if (content.isNotNullAndNotBlank())
                            Toast.makeText(this, "文案已复制，请直接去粘贴给好友", Toast.LENGTH_SHORT).show()
                        return
                    }

                }

                startActivity(intent)

            } catch (e: Exception) {
                "tag_download".log("error=$e")

            }
        }

    }

    /**
     * Same folder setup as the QR variant, but the pictures are downloaded without a QR code on a
     * coroutine, each run with its own path and error lists.
     */
    private fun downloadImageWithoutQrCode(data: ArrayList<NewsPictures>, isCompanyWx: Boolean, isSns: Boolean) {
        val path = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(path)
        val pathList = arrayListOf<String>()
        val errorList = arrayListOf<NewsPictures>()
        GlobalScope.launch {
            downloadImageWithoutQrCodeLoop(
                data,
                path,
                pathList,
                isCompanyWx,
                isSns,
                errorList
            )
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_news_detail_layout

    /***********************
     * dialog 回调
     */
    override fun onContinueClick(requestCode: Int) {
        // Continue callback from a dialog. Task mode creates a snapshot for task publishing; other
        // types open the share sheet without the card QR options.
        val isMiananBei = type != "send"

        if (type == "task") {
            if (newsDetail != null) {
                showLoading()
                if(type=="task_share"){
                    newsDetail?.content?.mode="task_share"
                }
                repository.createNewsSnapshot(
                    NewsCreateSnapshotEntity(
                        contentId,
                        newsDetail!!.content!!
                    )
                )
                isPublishTask = true
                showShare = true
            } else {
                showToast("数据错误，请重新进入页面")
            }
        } else {
            if (newsDetail != null) {
                ShareBottomDialog(this).viewControl(
                    false, false, true, true, isMiananBei
                ).setOnshareClick(this).show()
            } else {
                showToast("数据错误，请重新进入页面")
            }

        }

    }

    override fun onSureClick(requestCode: Int) {
        // Going to card creation sets creatingCard so the page reloads on return.
        creatingCard = true
        ARouter.getInstance().build("/main/card/template")
            .navigation()
    }

    /**
     * Retries the image share with the pictures that failed last time, keeping the earlier target
     * and timeline choice.
     */
    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
        downloadImage(errorPathList, shareToWorkWx, sense != 0, showChatEntrance)

    }

    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
    }

    /**
     * Both label screens return with code 1001, so onActivityResult refreshes labelList and the
     * dialog.
     */
    override fun onManagerButtonClick() {
        ARouter.getInstance().build("/main/label/manager")
            .withString("contentId", contentId)
            .withString("type", "3")
            .withParcelableArrayList("labelList", labelList)
            .navigation(this, ARTICLE_EDIT_LABLES_REQUEST_CODE)
    }

    override fun onAddButtonClick() {
        ARouter.getInstance().build("/main/label/add")
            .withString("contentId", newsDetail!!.id)
            .withString("type", "3")
            .withParcelableArrayList("contentLabelList", labelList)
            .navigation(this, ARTICLE_EDIT_LABLES_REQUEST_CODE)
    }

    /**
     * Link choice from the route dialog. Route 0 or 1 is a WeChat chat or timeline share, and
     * route 2 is WeChat Work, as set by the setData calls above. With no snapshot yet, one is
     * created and the observer finishes the share with shareH5 set; otherwise the link is sent
     * right away.
     */
    override fun shareH5(sense: String, mainType: String, routeType: Int) {

        this.shareH5 = true


        // The stored sense is used here rather than the sense argument, so the choice from the
        // share sheet decides chat or timeline.
        if (routeType == 1 || routeType == 0) {
            if (this.snapShotId.isEmpty()) {
                showShare = true
                if(type=="task_share"){
                    newsDetail?.content?.mode=System.currentTimeMillis().toString()
                }
                repository.createNewsSnapshot(
                    NewsCreateSnapshotEntity(
                        contentId,
                        newsDetail!!.content!!
                    )
                )
            } else {
                downloadFile(this.sense, false)

            }

        } else if (routeType == 2) {
            // The WeChat Work link follows the same appid rule as shareToWeWork: short link and
            // text when the appid is missing, otherwise a link card that is reported at once.
            if (this.snapShotId.isEmpty()) {

                showShare = true
                if(type=="task_share"){
                    newsDetail?.content?.mode=System.currentTimeMillis().toString()
                }
                repository.createNewsSnapshot(
                    NewsCreateSnapshotEntity(
                        contentId,
                        newsDetail!!.content!!
                    )
                )
            } else {

                buildUrl()

                if (repository.appid.isNullOrEmpty()) {
                    showLoading()
                    val map = mutableMapOf<String, String>()
                    map["origin_url"] = shareUrl
                    map["source"] = shareContentId+snapShotId
                    isFetchingShortUrl = true
                    repository.getShortUrl(map)
                } else {
                    WxApiImpl.getInstance(this).sendLinkToWechatWork(
                        newsDetail!!.title,
                        newsDetail!!.cover,
                        shareUrl,
                        newsDetail!!.summary
                    )
                    reportEvent()
                }


            }
        }
    }

    /**
     * Poster choice from the route dialog. It creates a snapshot first when none exists; the
     * observer then reaches shareQrImage because shareH5 is false.
     */
    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        this.shareH5 = false
        if (this.snapShotId.isEmpty()) {

            showShare = true
            if(type=="task_share"){
                newsDetail?.content?.mode=System.currentTimeMillis().toString()
            }
            repository.createNewsSnapshot(
                NewsCreateSnapshotEntity(
                    contentId,
                    newsDetail!!.content!!
                )
            )
        } else {
            shareQrImage()
        }
    }
}
