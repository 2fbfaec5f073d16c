/*
 * Shows a file's detail page in a WebView and shares that file to WeChat or WeChat Work as a link,
 * a mini-program card or a poster. initView injects the route extras and sets up the title buttons
 * for the given type. initData registers three LiveData observers and calls repository.fetchFile,
 * whose result loads the H5 page and the tag list. The share entry points store the chosen options
 * in fields, then either call repository.createSnapshot, whose observer resumes the share, or open
 * ShareRouteSelectDialog, whose shareH5/shareQr callbacks continue it. reportEvent runs once a
 * share has been handed off to the messaging app.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.lifecycle.Observer

import com.melrerel.mc.R
import com.melrerel.mc.eventModel
import com.melrerel.mc.fileDetailActivityModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.FilesAdapter
import com.melrerel.mc.ui.view.LabelSettingDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.FileDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_file_detail.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_FILE_DETAIL

/**
 * Implements four dialog callback interfaces, so the share, label, card and route dialogs call
 * back into this screen's share flow.
 */
@Route(path = ROUTE_FILE_DETAIL)
class FileDetailActivity : BaseActivity(),
    ShareBottomDialog.OnShareClick,
    LabelSettingDialog.OnItemClick,
    SingleButtonCustomDialog.OnButtonClick,
    ShareRouteSelectDialog.OnShareClick {

    /**
     * Stays null until a fetch succeeds for an enabled file; the share methods read it with !!, so
     * they expect that fetch to have finished first.
     */
    private var fileDetail: FileDetailEntity? = null
    private var labelSettingDialog: LabelSettingDialog? = null
    private val layoutId: Int = R.layout.activity_file_detail

    /**
     * The instance() delegates below resolve from this container, which extends the parent
     * container with the file-detail, event and QR modules.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(fileDetailActivityModel)
        import(eventModel(this@FileDetailActivity))
        import(getQrCodeViewModel(this@FileDetailActivity))
    }

    /**
     * Route extra; if a snapshot id is also passed, initData moves this value into shareContentId
     * and replaces it with the snapshot id.
     */
    @Autowired
    @JvmField
    var fileId  = ""

    /**
     * Route extra; the values "share", "send", "task_share" and "task" change the title buttons
     * and the share behaviour.
     */
    @Autowired()
    @JvmField
    var type: String = ""

    /**
     * Read from the extra named "snapShotId", whose casing differs from the field name.
     */
    @Autowired(name = "snapShotId")
    @JvmField
    var snapshotId: String = ""

    private val mCreateSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val mFileDetailViewModel: FileDetailViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    private val getQrShortUrlViewModel: GetQrShortUrlViewModel by instance()
    private val repository: CloudRepository by instance()
    /**
     * Set by buildUrl from the current snapshotId and shareContentId; it must be rebuilt after
     * either one changes.
     */
    private var shareUrl = ""
    private var shareContentId = ""
    private var labelList: ArrayList<TagEntity> = arrayListOf()
    /**
     * True when the screen was opened with a snapshot; it stops reportEvent and the share methods
     * from clearing snapshotId.
     */
    private var isFixSnapShot = false
    /**
     * Lets the snapshot observer act only on a result this screen asked for; each createSnapshot
     * caller sets it.
     */
    private var showShare = false
    private var reportEventEntity: EventReportEntity? = null
    /**
     * When true, a new snapshot opens the task-add screen instead of sending a share.
     */
    private var isPublishTask = false
    /**
     * True sends a link; false sends a poster or a mini-program card.
     */
    private var shareH5 = true

    override fun getLayoutId() = layoutId

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()

        this.findViewById<CloudStatusConstraintLayout>(R.id.rootView)
            .setStatusViewClick { statusView, status ->
                statusViewClick(statusView, status)
            }
        file_title_view.addOnclickListener(this)
        // Must run before the type and snapshotId checks below, because those fields only hold the
        // route values after injection.
        ARouter.getInstance().inject(this)
        initWebView()
        ll_setting_tags.setOnClickListener {
            labelSettingDialog?.let {
                it.setLabelList(labelList)
                it.show()
            }
        }
        // For "share" and "send", a screen opened with a snapshot hides tag editing.
        if (type == "share") {
            file_title_view.isShowRight2Text(true)
            if (!snapshotId.isNullOrEmpty()) {
                ll_setting_tags.visibility = View.GONE
            }
        }

        if (type == "send") {
            file_title_view.isShowRight2Text(false)
            if (!snapshotId.isNullOrEmpty()) {
                ll_setting_tags.visibility = View.GONE
            }
        }

        // The task-share button applies the same card check as onRight1TextPress before opening
        // the share dialog.
        if (type == "task_share") {
            file_title_view.isShowRight2Text(false)
            file_title_view.isShowRight1Text(false)
            ll_setting_tags.visibility = View.GONE
            btn_taskShare.visibility = View.VISIBLE
            btn_taskShare.setOnClickListener {
                if (!repository.hasCard && type != "task") {
                    SingleButtonCustomDialog(this).addOnclickListener(this).show()
                } else {
                    ShareBottomDialog(this).viewControl(true, true, true, true, true).setOnshareClick(this).show()
                }
            }
        }

        if (type == "task") {
            file_title_view.isShowRight2Text(false)
            file_title_view.setRight1Text("完成")
        }

        // Runs last, so any role other than MASTER loses the second title button, even after the
        // "share" branch showed it.
        if (repository.role != Role.MASTER) {
            file_title_view.isShowRight2Text(false)
        }
    }

    private fun initWebView() {
        // 导航跳转时始终使用本页面加载
        wv_file?.webViewClient = object : WebViewClient() {
            // Loads every navigated URL in this same WebView and returns true, so links never open
            // in an outside browser.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view!!.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The progress bar is visible only while a page loads; onProgressChanged fills it.
                file_seek?.visibility = View.VISIBLE
                "tag_webview".log("pageStart")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                file_seek?.visibility = View.GONE
                "tag_webview".log("pageEnd")
            }
        }

        wv_file.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                "tag_webview".log("newProgress  $newProgress")
                file_seek?.progress = newProgress
            }
        }

        val webSettings = wv_file!!.settings
        // JavaScript and DOM storage are switched on for the H5 detail page.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
    }

    override fun initData(savedInstanceState: Bundle?) {
        labelSettingDialog = LabelSettingDialog(this).listner(this)

        // Example: with fileId "A" and snapShotId "S", shareContentId becomes "A" and fileId
        // becomes "S", so the fetch and the observer keys use "S".
        if (!snapshotId.isNullOrEmpty()) {
            shareContentId = fileId
            fileId = snapshotId!!
            isFixSnapShot = true
        }

        observer(mCreateSnapshotViewModel.liveData(), Observer {
            // The key is "7" plus fileId, e.g. "7S"; clearing showShare first makes later
            // emissions of the same key be ignored.
            if (showShare && it.first == "7" + fileId) {
                showShare = false
                if (it.second.code == 0 && it.second.data != null) {
                    if (isPublishTask) {
                        // A publishing task passes the new snapshot id as contentId and the source
                        // content id as originalContentId.
                        ARouter.getInstance().build("/main/task/add")
                            .withString("originalContentId", it.second.data?.contentId)
                            .withString("contentId", it.second.data?.snapshotId)
                            .withString("contentTitle", fileDetail?.fileName)
                            .withString("contentType", "7")
                            .navigation()
                    } else {
                        // Stores the new ids and rebuilds shareUrl before sending, then continues
                        // to WeChat Work or WeChat depending on which entry point set
                        // sharetoCompanyWx.
                        snapshotId = it.second.data!!.snapshotId
                        shareContentId = it.second.data!!.contentId
                        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                        if (sharetoCompanyWx) {
                            shareToWeWork()
                        } else {
                            startSharetoWx()
                        }
                    }
                } else {
                    Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        })

        observer(mFileDetailViewModel.liveData(), Observer {
            // Only a result keyed "fileDetail" plus the current fileId is handled.
            if (it.first == "fileDetail$fileId") {
                it.second?.let {
                    if (it.code == 0 && it.data != null) {
                        rootView.showContentView()
                        "FileDetailActivity".log("获取文件详情成功")
                        // A disabled file hides both title buttons and shows the closed state,
                        // leaving fileDetail null.
                        if (!it.data!!.enabled) {
                            file_title_view.isShowRight1Text(false)
                            file_title_view.isShowRight2Text(false)
                            rootView.showContentClosed()
                            return@Observer
                        }
                        fileDetail = it.data
                        labelList = fileDetail!!.tags
                        // The H5 page is built from the file's metaInfoId, and the tags feed the
                        // label dialog.
                        wv_file.loadUrl(H5Utils.getShowH5(repository, "7", fileDetail!!.metaInfoId))
                    } else {
                        rootView.showLoadingFailed()
                    }
                }
            }
        })

        observer(getQrShortUrlViewModel.shortLinkLiveData, Observer {
            dismissLoading()
            if (it.code == 0 && it.data != null) {
                // A short link with shareH5 true comes from a WeChat Work share and is sent as a
                // text message; with shareH5 false it came from startSharetoWx and is used as the
                // mini-program scene.
                if (shareH5) {
                    WxApiImpl.getInstance(this).sendTextToWechatWork("${repository.name}给您推荐了 ${fileDetail?.fileName},请点击查看 →  ${H5Utils.getShortUrl(
                        it.data ?: ""
                    )}")
                    reportEvent()
                } else {
                    shareQr(it.data ?: "")
                }
            } else {
                toast(it.message)
            }
        })

        // The loading view stays until the fetch observer shows content, a closed state or a
        // failure.
        rootView.showLoadingView()
        repository.fetchFile(fileId)
    }

    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        // A tap on an error or empty state retries the same fetch.
        statusView.showLoadingView()
        "CustomerDetail".logd("status Error click ${status.des}")
        repository.fetchFile(fileId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 是否修改过标签
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            wv_file.reload()
            data?.let {
                val list = it.getParcelableArrayListExtra<TagEntity>("labelList")
                list?.let {
                    labelList = list
                    labelSettingDialog?.let { dialog ->
                        dialog.setLabelList(list)
                        dialog.show()
                    }
                }
            }
        } else if (requestCode == 1100 && resultCode == RESULT_OK) {
            reportEvent()
        }
    }

    /**
     * Set by reportEvent; the success toast is shown once, on the first resume after the share
     * hands off to another app.
     */
    private var isSharing = false
    override fun onResume() {
        super.onResume()
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
    }

    /**
     * Reports the task and the event, then clears a non-fixed snapshotId so the next share creates
     * a fresh snapshot.
     */
    fun reportEvent() {
        isSharing = true
        reportViewModel.reportTask(fileId, "7")
        reportViewModel.reportEvent(buildReportData(shareContentId, snapshotId, sense))
        if (!isFixSnapShot) {
            snapshotId = ""
        }

        // For type "send", WeChatUtils also copies the WeChat id to the clipboard.
        if (type == "send") {
            WeChatUtils.putWxIdToClipboard(this)
        }
    }

    /**
     * Builds the event with the current time, repository ids and the file name, and keeps it in
     * reportEventEntity.
     */
    private fun buildReportData(
        contentId: String,
        snapShotId: String?,
        sense: Int
    ): EventReportEntity {
        val tagMap = mutableMapOf<Int, Int>()
        tagMap[4] = 0
        reportEventEntity = EventReportEntity(
            Date().time, repository.cropId, repository.salesId.toString(), "", "", snapShotId, contentId,
            "7".toInt(), repository.salesId.toString(), 1, null, 0, if (sense == 1) 4 else 5,
            tagMap, null, null, fileDetail?.fileName ?: "", null, null
        )
        return reportEventEntity!!
    }

    override fun onRight2TextPress() {
        // A fixed snapshot opens task-add at once; otherwise a snapshot is created and the
        // observer navigates because isPublishTask is set.
        if (isFixSnapShot) {
            ARouter.getInstance().build("/main/task/add")
                .withString("originalContentId", shareContentId)
                .withString("contentId", snapshotId)
                .withString("contentTitle", fileDetail?.fileName)
                .withString("contentType", "7")
                .navigation()

        } else {
            showShare = true
            isPublishTask = true
            repository.createSnapshot("7", fileId)
        }
    }

    override fun onRight1TextPress() {
        isPublishTask = false
        // Without a card, and unless type is "task", the card dialog is shown; its continue button
        // leads to onContinueClick.
        if (!repository.hasCard && type != "task") {
            SingleButtonCustomDialog(this).addOnclickListener(this).show()
        } else {
            // For "send", the fifth option of the share dialog is turned off.
            var showEx = type != "send"
            if (type == "task") {
                showShare = true
                isPublishTask = true
                repository.createSnapshot("7", fileId)
            } else {
                ShareBottomDialog(this).viewControl(true, true, true, true, showEx).setOnshareClick(this).show()
            }
        }
    }

    /**
     * The options last picked in the share dialog; they stay here so buildUrl and getSenseValue
     * can use them after an async snapshot call.
     */
    var sense = 0
    var showCompany = false
    var showPosition = false
    var showWechat = false
    var showMobile = false
    var showChatEntrance = false
    var sharetoCompanyWx = false

    // 微信分享
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Clearing a non-fixed snapshotId means that a non-empty snapshotId below can only come
        // from a fixed snapshot.
        if (!isFixSnapShot) {
            this.snapshotId = ""
        }
        shareH5 = true
        showLoading()
        this.sharetoCompanyWx = false
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type == "task") {
            isPublishTask = true
        }

        // Example: sense 0, authorised, with an applet id and isSharePoster false, creates a
        // snapshot, and the observer then calls startSharetoWx.
        if (snapshotId.isNullOrEmpty()) {  // 创建 snapshot 并分享
            if (sense == 0) { // 单聊
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    if (repository.isSharePoster) {
                        dismissLoading()
                        // The route dialog is shown instead, and its choice comes back through
                        // shareH5 or shareQr.
                        ShareRouteSelectDialog(this).setData("", "7", 1).setOnshareClick(this).show()
                    } else {
                        showShare = true
                        repository.createSnapshot("7", fileId)
                    }
                } else {
                    showShare = true
                    repository.createSnapshot("7", fileId)
                }
            } else {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "7", 1).setOnshareClick(this).show()
                } else {
                    showShare = true
                    repository.createSnapshot("7", fileId)
                }
            }
        } else {
            // With a fixed snapshot, an authorised applet either asks for the route or shares at
            // once.
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                if (repository.isSharePoster) {
                    ShareRouteSelectDialog(this).setData("", "7", if (sense == 0) 0 else 1).setOnshareClick(this).show()
                } else {
                    startSharetoWx()
                }
            } else {
                buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                startSharetoWx()
            }
        }
    }

    private fun startSharetoWx() {
        // Rebuilds shareUrl so it holds the current snapshotId before any send.
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        dismissLoading()
        if (sense == 0) {
            // Sense 0 with an applet and no poster mode sends a mini-program card: shareH5 becomes
            // false, and the short-link observer passes the result on to shareQr.
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                if (repository.isSharePoster) {
                    if (shareH5) {
                        shareUrl(sense, null)
                    } else {
                        shareQrImage()
                    }
                } else {
                    shareH5 = false
                    getQrShortUrlViewModel.getShortUrl(getSenseValue())
                }
            } else {
                shareUrl(sense, null)
            }
        } else {
            // For other senses, shareH5 chooses between a link card and a poster.
            if (shareH5) {
                shareUrl(sense, null)
            } else {
                shareQrImage()
            }
        }
    }

    // 分享到企业
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Mirrors shareToWx, but sets sharetoCompanyWx so a new snapshot continues into
        // shareToWeWork, and it always passes route type 2.
        if (!isFixSnapShot) {
            this.snapshotId = ""
        }
        shareH5 = true
        showLoading()
        this.sharetoCompanyWx = true
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type == "task") {
            isPublishTask = true
        }

        if (snapshotId.isNullOrEmpty()) {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "7", 2).setOnshareClick(this).show()
            } else {
                showShare = true
                repository.createSnapshot("7", fileId)
            }
        } else {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "7", 2).setOnshareClick(this).show()
            } else {
                shareToWeWork()
            }
        }
    }

    /**
     * Rebuilds shareUrl, then sends either a link card to WeChat Work or a poster.
     */
    private fun shareToWeWork() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        dismissLoading()
        if (shareH5) {
            // With an empty appid, the short-link observer sends the text message and reports it;
            // otherwise a link card is sent and reported here.
            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                getQrShortUrlViewModel.getShortUrl(shareUrl)
            } else {
                dismissLoading()
                WxApiImpl.getInstance(this)
                    .sendLinkToWechatWork(fileDetail?.fileName!!, fileDetail!!.coverImageFileId, shareUrl, fileDetail!!.metaInfoId)
                reportEvent()
            }
        } else {
            shareQrImage()
        }
    }

    /**
     * Both label screens use request code 1001, which onActivityResult handles.
     */
    override fun onManagerButtonClick() {
        ARouter.getInstance().build("/main/label/manager")
            .withString("contentId", fileId)
            .withString("type", "7")
            .withParcelableArrayList("labelList", labelList)
            .navigation(this, 1001)
    }

    override fun onAddButtonClick() {
        ARouter.getInstance().build("/main/label/add")
            .withString("contentId", fileId)
            .withString("type", "7")
            .withParcelableArrayList("contentLabelList", labelList)
            .navigation(this, 1001)
    }

    /**
     * 生成分享用的 H5 链接
     */
    fun buildUrl(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Uses snapshotId and shareContentId, so it must run after the snapshot observer or the
        // init swap has set them; the fixed strings go to H5Utils as they are.
        shareUrl = H5Utils.getShardH5(
            repository,
            "7",
            snapshotId, shareContentId, fileDetail?.fileName ?: "", "1",
            "${repository.salesId}", "", "0",
            showCompany,
            showPosition,
            showWechat,
            showMobile,
            showChatEntrance
        )
    }

    /**
     * Sends shareUrl as a web page whose thumbnail is the icon of the file type; the sense value
     * is passed through to pick the chat scene.
     */
    private fun shareUrl(sense: Int, bitmap: Bitmap?) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl

        val bitmapTemp: Bitmap
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        bitmapTemp = BitmapFactory.decodeResource(resources, FilesAdapter.FileType.getType(fileDetail?.fileType!!).icon())
        WxApiImpl.getInstance(this).sendWebPageWithBitMap(webpage, fileDetail?.fileName!!, "", bitmapTemp, sense)
        reportEvent()
    }

    /**
     * Sends a mini-program card to a single chat, carrying senses in the path, e.g. "x" gives
     * "pages/flash/flash?scene=x", with shareUrl as the web page fallback.
     */
    private fun shareQr(senses: String) {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        val bitmapTemp: Bitmap
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        bitmapTemp = BitmapFactory.decodeResource(resources, FilesAdapter.FileType.getType(fileDetail?.fileType!!).icon())

        val wxMiniProgramObject = WXMiniProgramObject()
        wxMiniProgramObject.webpageUrl = shareUrl
        wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        wxMiniProgramObject.userName = repository.appletOriginId
        wxMiniProgramObject.path = "pages/flash/flash?scene=${senses}"
        WxApiImpl.getInstance(this).sendMiniProgram(wxMiniProgramObject, fileDetail?.fileName ?: "", "",
            bitmapTemp,
            WXSceneSession, true)
        reportEvent()
    }

    /**
     * Takes the same arguments as buildUrl but asks H5Utils for the scene value that the
     * short-link and poster flows use.
     */
    private fun getSenseValue(): String {
        return H5Utils.getSense(
            repository,
            "7",
            snapshotId,
            shareContentId,
            fileDetail?.fileName ?: "",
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

    private fun shareQrImage() {
        dismissLoading()
        val sense2 = getSenseValue()
        val images = arrayListOf<String>()
        // At most three images go to the poster; e.g. five images keep the first three.
        fileDetail?.images?.forEach {
            if (images.size < 3) {
                images.add(it)
            }
        }
        val shareEntity =
            ShareContentEntity(
                fileDetail?.fileName!!,
                "",
                fileDetail?.coverImageFileId,
                repository.name,
                repository.avatar,
                images,
                fileDetail?.fileType
            )

        // The poster screen sends the share itself; its result with request 1100 triggers
        // reportEvent.
        ARouter.getInstance()
            .build("/main/content/poster")
            .withString("type", "7")
            .withString("scenes", sense2)
            .withInt("scene", sense)
            .withBoolean("isWeWOrk", sharetoCompanyWx)
            .withSerializable("shareContent", shareEntity)
            .navigation(this, 1100)
    }

    /**
     * Continue on the card dialog resumes the share just as onRight1TextPress does once the card
     * check passes.
     */
    override fun onContinueClick(requestCode: Int) {
        var showEx = type != "send"
        if (type == "task") {
            showShare = true
            isPublishTask = true
            repository.createSnapshot("7", fileId)
        } else {
            ShareBottomDialog(this).viewControl(true, true, true, true, showEx).setOnshareClick(this).show()
        }
    }

    override fun onSureClick(requestCode: Int) {
        // Sure on the card dialog opens the card template screen instead of sharing.
        ARouter.getInstance().build("/main/card/template").navigation()
    }

    // 分享 H5 链接
    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        shareH5 = true
        // Route type 2 is the WeChat Work path and types 0 and 1 the WeChat path; other values do
        // nothing. Without a snapshot, both create one, and the observer picks the target from
        // sharetoCompanyWx.
        when (routeType) {
            2 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createSnapshot("7", fileId)
                } else {
                    buildUrl(this.sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                    if (repository.appid.isNullOrEmpty()) {
                        showLoading()
                        getQrShortUrlViewModel.getShortUrl(H5Utils.senseToUrl(sense, mainType))
                    } else {
                        WxApiImpl.getInstance(this)
                            .sendLinkToWechatWork(fileDetail?.fileName!!, fileDetail!!.coverImageFileId, shareUrl, fileDetail!!.metaInfoId)
                        reportEvent()
                    }
                }
            }
            0, 1 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createSnapshot("7", fileId)
                } else {
                    buildUrl(this.sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                    shareUrl(this.sense, null)
                }
            }
        }
    }

    // 分享海报图片
    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        // With shareH5 false, a snapshot created here leads the observer's continuation to
        // shareQrImage.
        shareH5 = false
        if (snapshotId.isNullOrEmpty()) {
            showShare = true
            repository.createSnapshot("7", fileId)
        } else {
            shareQrImage()
        }
    }

}
