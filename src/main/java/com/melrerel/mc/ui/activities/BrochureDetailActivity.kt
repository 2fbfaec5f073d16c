/*
 * Shows a brochure in a WebView and runs its sharing to WeChat chats, Moments, WeChat Work, task
 * publishing and posters. initData registers observers on the view models' live data and then asks
 * the repository for the brochure detail; the detail observer fills brochureDetail and labelList
 * and loads the display page. Share handlers store the chosen sense and visibility flags in
 * fields, then either request a snapshot, whose observer resumes the flow, or, when a snapshot id
 * is already set, build shareUrl and send at once. Observers drop replies unless isFetching or
 * showShare is set and the reply key matches the current brochureId, so each request must set its
 * flag first.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melrerel.mc.R
import com.melrerel.mc.eventModel
import com.melrerel.mc.getBrochureDetailActivityViewModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.LabelSettingDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.BrochureDetailViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.melrerel.sm.data.wx.WxApiImpl
import kotlinx.android.synthetic.main.activity_brochure_detail.*
import kotlin.Pair
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.ArrayList
import java.util.Date
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_BROCHURE_DETAIL

@Route(path = ROUTE_BROCHURE_DETAIL)
class BrochureDetailActivity : BaseActivity(), TitleView.OnclickListener, ShareBottomDialog.OnShareClick, SingleButtonCustomDialog.OnButtonClick,
    LabelSettingDialog.OnItemClick, ShareRouteSelectDialog.OnShareClick {
    /**
     * Lets the anonymous Glide listener in downloadFile pass the activity to WxApiImpl, because
     * this inside that object refers to the listener.
     */
    val instance: BrochureDetailActivity by lazy { this }
    //视图
    override fun getLayoutId(): Int = R.layout.activity_brochure_detail
    //依赖注入
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(getBrochureDetailActivityViewModel())
        import(eventModel(this@BrochureDetailActivity))
        import(getQrCodeViewModel(this@BrochureDetailActivity))
    }
    //Data
    private val ARTICLE_EDIT_REQUEST_CODE = 1002
    /**
     * Request code for both label screens opened from onManagerButtonClick and onAddButtonClick;
     * onActivityResult refetches the detail and reopens the label dialog with the returned list.
     */
    private val ARTICLE_EDIT_LABLES_REQUEST_CODE = 1001

    /**
     * Left public and non-private so the injector can assign intent extras directly; each keeps ""
     * when its extra is absent.
     */
    @JvmField
    var brochureId: String = ""
    /**
     * Compared with "share", "send", "task_share" and "task" to pick the title buttons, tag bar
     * and share options, and whether Right1 starts task publishing.
     */
    @JvmField
    var type: String = "" //标记类型
    /**
     * When non-empty at startup, initData swaps it into brochureId; during sharing it is cleared
     * and refilled from snapshot replies unless isFixSnapShot is set.
     */
    @JvmField
    var snapshotId = "" //快照id
    /**
     * Null until an enabled detail reply arrives; its title, summary, cover and content feed every
     * share payload.
     */
    private var brochureDetail: BrochureDetailEntity? = null
    //viewModel
    private val mBrochureDetailViewModel: BrochureDetailViewModel by instance()
    private val mCreateSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val getQrShortUrlViewModel: GetQrShortUrlViewModel by instance()
    private val reportViewModel: EventViewModel by instance() // 事件上报
    private val repository: CloudRepository by instance()
    /**
     * Set before each fetchBrochureDetail call and cleared by the detail observer, so a reply that
     * no fetch asked for is ignored.
     */
    private var isFetching = false

    /**
     * True sends a link or card; false takes the poster or mini program route in startSharetoWx,
     * shareToWeWork and the short-link observer.
     */
    private var shareH5 = true // h5 || 二维码

    /**
     * Set by onSureClick before opening the card template; onResume reloads the page once on
     * return.
     */
    private var creatingCard = false

    private var shareUrl = ""
    private var shareContentId = ""
    private var labelList = arrayListOf<TagEntity>()

    /**
     * True when opened with a snapshot id: that id survives reportEvent and Right2 opens task
     * publishing without creating a new snapshot.
     */
    private var isFixSnapShot = false   //修复快照
    /**
     * When set, a successful snapshot reply opens the task editor instead of sharing.
     */
    private var isPublishTask = false
    private var labelSettingDialog: LabelSettingDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        rootView.setStatusViewClick(statusViewClick = ::statusViewClick)
        brochure_title_view.addOnclickListener(this)
        // These checks run in order and later ones win: type "share" shows Right2, but a role
        // other than MASTER hides it again below.
        if (type == "share") {
            brochure_title_view.isShowRight2Text(true)
            if (!snapshotId.isNullOrEmpty()) {
                brochure_add_tags.visibility = View.GONE
            }
        }
        if (type == "send") {
            brochure_title_view.isShowRight2Text(false)
            if (!snapshotId.isNullOrEmpty()) {
                brochure_add_tags.visibility = View.GONE
            }
        }
        if (type == "task_share") {
            brochure_title_view.isShowRight2Text(false)
            brochure_title_view.isShowRight1Text(false)
            brochure_add_tags.visibility = View.GONE
            //任务分享
            btn_taskShare.visibility = View.VISIBLE
            btn_taskShare.setOnClickListener {
                if (!repository.hasCard && type != "task") {
                    // Without a card the single-button dialog stops here; its onSureClick and
                    // onContinueClick callbacks handle the choice.
                    SingleButtonCustomDialog(this).addOnclickListener(this).show()
                } else {
                    ShareBottomDialog(this,)
                        .viewControl(true, true, true, true, true)
                        .setOnshareClick(this).show()
                }
            }
        }

        if (type == "task") {
            //如果是任务情景，都不显示分享到任务
            brochure_title_view.isShowRight2Text(false)
            brochure_title_view.setRight1Text("完成")
        }
        if (repository.role != Role.MASTER){
            brochure_title_view.isShowRight2Text(false) //普通员工不允许发布
        }
        // Kept in a field so onActivityResult can refresh and reopen it with the list returned by
        // the label screens.
        brochure_add_tags.setOnClickListener {
            labelSettingDialog = LabelSettingDialog(this).listner(this).apply {
                setLabelList(this@BrochureDetailActivity.labelList)
                show()
            }
        }
        initWebView()
        setScreenOrientation()
    }

    private fun initWebView() {
        wv_brochure?.apply {
            webViewClient = object : WebViewClient() {
                // Every link loads inside this WebView, so its history grows and onKeyDown can
                // walk back through it.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    view!!.loadUrl(url)
                    return true
                }

                // The progress bar is shown for each page load and hidden when the load finishes.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    brochure_seek?.visibility = View.VISIBLE
                    "tag_webview".log("pageStart")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    brochure_seek?.visibility = View.GONE
                    "tag_webview".log("pageEnd")
                }
            }
        }
        wv_brochure.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                "tag_webview".log("newProgress  " + newProgress)
                // Progress arrives as 0 to 100 and goes straight to the seek bar.
                brochure_seek?.progress = newProgress
            }
        }
        wv_brochure.settings.apply {
            // The H5 display page needs JavaScript and DOM storage.
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Example: opened with brochureId "A" and snapShotId "S", shareContentId becomes "A" and
        // brochureId "S", so the fetch, snapshot keys and reports all use "S".
        if (!snapshotId.isNullOrEmpty()) {
            shareContentId = brochureId
            brochureId = snapshotId
            isFixSnapShot = true
        }
        observer(mCreateSnapshotViewModel.liveData()) {
            dismissLoading()
            // Replies are keyed "6"+brochureId; one for another brochure, or one that no share
            // action asked for, is dropped, and showShare is cleared so a repeated reply is not
            // handled twice. Loading is dismissed before this check.
            if (!showShare || it.first!="6"+brochureId ) return@observer
            "createSnapshot".log("response$it")
            showShare = false
            it.second.run {
                if (code == 0 && data != null) {
                    // Task publishing passes the new snapshot id and the original content id to
                    // the task editor and skips sharing.
                    if (isPublishTask) {
                        ARouter.getInstance().build("/main/task/add")
                            .withString("contentId", it.second.data?.snapshotId)
                            .withString("originalContentId", it.second.data?.contentId)
                            .withString("contentTitle", brochureDetail?.title)
                            .withString("contentType", "6")
                            .navigation()
                        return@run
                    }
                    // Stored so buildUrl and getSense_2 include them; reportEvent clears
                    // snapshotId again unless isFixSnapShot.
                    snapshotId = it.second.data!!.snapshotId
                    shareContentId = it.second.data!!.contentId
                    // sharetoCompanyWx records which share handler ran last, so the reply resumes
                    // the same route.
                    if (sharetoCompanyWx){
                        shareToWeWork()
                    }else{
                        startSharetoWx()
                    }

                }
            }
        }
        observer(mBrochureDetailViewModel.liveData()) {
            dismissLoading()
            // Replies are keyed "brochure"+brochureId; isFetching is cleared only for a matching
            // reply.
            if (!isFetching||it.first!="brochure"+brochureId) return@observer
            isFetching = false
            it.second.takeIf { it?.code == 0 }?.apply {
                "BrochureDetailActivity".log("获取宣传册成功")
                // A disabled brochure shows the closed state and hides both title actions;
                // brochureDetail and labelList keep their earlier values.
                if (!data?.enabled!!){
                    rootView.showContentClosed()
                    brochure_title_view.isShowRight1Text(false)
                    brochure_title_view.isShowRight2Text(false)
                    return@observer
                }
                rootView.showContentView()
                this@BrochureDetailActivity.brochureDetail = it.second.data
                labelList = brochureDetail!!.tags!!
                // Loads the display page built by H5Utils from the fixed type "6" and the current
                // brochureId.
                wv_brochure.loadUrl(H5Utils.getShowH5(repository, "6", brochureId))
            }
            // Any non-zero code shows the failed state, whose click handler statusViewClick
            // refetches.
            it.second.takeIf { it?.code != 0 }?.apply {
                rootView.showLoadingFailed()
                "BrochureDetailActivity".log("获取宣传册失败：" + message)
            }
        }
        observer(reportViewModel.eventLivedata) {
            // Saves the last entity built by buildReportData, so that entity must still describe
            // the share being reported.
            if (it.code != 0) {
                //上报失败时保存到本地
                repository.saveLocalEventReport(reportEventEntity!!)
            }
        }
        observer(reportViewModel.taskEventventLivedata) {
            if (it.code != 0) repository.saveLocalTaskReport(TaskReportEntity(reportEventEntity?.rowId!!,reportEventEntity?.content_id!!))
        }

        observer(getQrShortUrlViewModel.shortLinkLiveData) {
            dismissLoading()
            // On success with shareH5 the short link goes to WeChat Work as text; otherwise the
            // returned data becomes the mini program scene in downloadFile. Failure shows the
            // message.
            return@observer if (it.code == 0 && it.data != null) {
                if (shareH5) {
                    WxApiImpl.getInstance(this).sendTextToWechatWork("${repository.name}给您推荐了 "+ brochureDetail?.title +",请点击查看 →  " + H5Utils.getShortUrl(it.data))
                    reportEvent()
                } else {
                    downloadFile(sense, true, it.data)
                }
            } else toast(it.message)
        }
        // Flag is set before the request so the detail observer accepts its reply.
        isFetching = true
        rootView.showLoadingView()
        repository.fetchBrochureDetail(DetailRequestEntity(brochureId, repository.cropId, repository.salesId))
    }


    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        // Retry from the status view, following the same flag-then-fetch order as initData.
        isFetching = true
        statusView.showLoadingView()
        "CustomerDetail".logd("status Error click " + status.des)
        repository.fetchBrochureDetail(DetailRequestEntity(brochureId, repository.cropId, repository.salesId))
    }

    /**
     * 上报记录
     */
    var sense = 0
    /**
     * Last report built; the failure observers persist it, so it must be set before a report reply
     * arrives.
     */
    private var reportEventEntity: EventReportEntity? = null

    /**
     * Runs after each send: isSharing makes onResume show one success toast on return, then the
     * task and event are reported and snapshotId is cleared so the next share creates a fresh
     * snapshot, unless it is fixed. Type "send" also copies the WeChat id to the clipboard.
     */
    fun reportEvent() {
        isSharing = true
        reportViewModel.reportTask(brochureId, "6") //统计用
        reportViewModel.reportEvent( buildReportData(shareContentId, snapshotId, sense)) //事件上报
        if (!isFixSnapShot){
            this.snapshotId = ""
        }
        if (type=="send"){
            WeChatUtils.putWxIdToClipboard(this)
        }
    }

    /**
     * Positional values pass as they stand; only the time, ids, title and the sense slot vary:
     * sense 1 gives 4, any other sense gives 5.
     */
    private fun buildReportData(contentID: String, snapshotID: String, sense: Int): EventReportEntity {
        reportEventEntity = EventReportEntity(
            Date().time, repository.cropId, repository.salesId.toString(), "", "", snapshotID, contentID,
            "6".toInt(), repository.salesId.toString(), 1, null, 0, if (sense == 1) 4 else 5,
            mutableMapOf(Pair(4, 0)), null, null, brochureDetail?.title ?: "", null, null
        )
        return reportEventEntity!!
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads once after returning from card creation so the page reflects the new card.
        if (creatingCard) {
            creatingCard = false
            wv_brochure.reload()
        }
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies fullscreen and bar visibility after a rotation.
        setScreenOrientation()
    }

    /**
     * Landscape goes full screen and hides the title and tags bar. Portrait restores them: tags
     * are always hidden for task_share, always shown for types other than share and send, and
     * shown for share and send only without a snapshot.
     */
    fun setScreenOrientation() {
        val orientation: Int = getResources().getConfiguration().orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val attrs: WindowManager.LayoutParams = getWindow().getAttributes();
            // Adds FULLSCREEN by OR so other window flags stay; portrait removes it by AND with
            // the inverted flag. Orientations other than these two change nothing.
            attrs.flags = attrs.flags.or(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            getWindow().setAttributes(attrs)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            brochure_title_view.visibility = View.GONE
            brochure_add_tags.visibility = View.GONE
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val attr: WindowManager.LayoutParams = getWindow().getAttributes();
            attr.flags = attr.flags.and(WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            getWindow().setAttributes(attr)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            brochure_title_view.visibility = View.VISIBLE
            if (type == "task_share") {
                brochure_add_tags.visibility = View.GONE
            } else if (type != "share" && type != "send") {
                brochure_add_tags.visibility = View.VISIBLE
            } else if (snapshotId.isNullOrEmpty()) {
                brochure_add_tags.visibility = View.VISIBLE
            } else {
                brochure_add_tags.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After an edit result the detail is refetched, which also replaces labelList on success.
        if (requestCode == ARTICLE_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            isFetching = true
            repository.fetchBrochureDetail(DetailRequestEntity(brochureId, repository.cropId, repository.salesId))
        }else if (requestCode == ARTICLE_EDIT_LABLES_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            "BrochureDetailActivity".log("更新标签")
            isFetching = true
            repository.fetchBrochureDetail(DetailRequestEntity(brochureId, repository.cropId, repository.salesId))
            // Label screens return the new list under "labelList"; the dialog is refreshed and
            // shown again with it.
            data?.getParcelableArrayListExtra<TagEntity>("labelList")?.apply labels@{
                labelList = this
                labelSettingDialog?.apply {
                    setLabelList(this@labels)
                    show()
                }
            }
        }else if (requestCode == 1100 && resultCode == Activity.RESULT_OK){
            reportEvent()
        }
    }


    override fun onRight1TextPress() {
        isPublishTask = false
        //判断是否有名片
        if (!repository.hasCard && type != "task") {
            SingleButtonCustomDialog(this).addOnclickListener(this).show()
            return
        }
        // Type "send" hides the send-as-task option in the share sheet.
        val hasSendTask = (type != "send")
        // In task mode Right1 creates a snapshot whose observer opens the task editor.
        if (type == "task") {
            showShare = true
            isPublishTask = true
            repository.createSnapshot("6", brochureId)
        } else {
            showShare = true
            ShareBottomDialog(this ).viewControl(true, true, true, true, hasSendTask)
                .setOnshareClick(this).show()
        }
    }

    override fun onRight2TextPress() {
        // A fixed snapshot goes straight to the task editor with the ids it already has; otherwise
        // a snapshot is created and the observer opens the editor.
        if (isFixSnapShot) {
            ARouter.getInstance().build("/main/task/add").withString("contentId", snapshotId)
                .withString("originalContentId", shareContentId)
                .withString("contentTitle", brochureDetail?.title)
                .withString("contentType", "6")
                .navigation()
        } else {
            showShare = true
            isPublishTask = true
            repository.createSnapshot("6", brochureId)
        }
    }

  /**
   * Set whenever a snapshot is requested for sharing or publishing; the snapshot observer handles
   * replies only while it is set.
   */
  private var showShare = false         //判断是否是按下分享按钮
  /**
   * Set by reportEvent and consumed by onResume.
   */
  private var isSharing = false        //标记是否在分享中
  /**
   * Chooses WeChat Work over WeChat when the snapshot reply resumes, and is passed to the poster
   * screen.
   */
  var sharetoCompanyWx = false          //标记是否是备选计划
    /**
     * Stored from the share sheet so later steps, which run after asynchronous replies, rebuild
     * the URL with the same choices.
     */
    var showCompany = false
    var showPosition = false
    var showWechat = false
    var showMobile = false
    var showChatEntrance = false
    override fun shareToWx(sense: Int, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean, showMobile: Boolean, showChatEntrance: Boolean) {
        // Stores the sheet's choices in fields before branching, because the branches may resume
        // later from the snapshot observer or the route dialog.
        if (!isFixSnapShot) this.snapshotId = ""
             shareH5 = true
            showLoading()
            sharetoCompanyWx = false
            this.sense = sense
            this.showCompany =showCompany
            this.showPosition = showPosition
            this.showWechat = showWechat
            this.showMobile = showMobile
            this.showChatEntrance = showChatEntrance
        if (type == "task") isPublishTask = true
        // No snapshot yet: each branch either opens the route dialog or creates a snapshot, after
        // which the observer calls startSharetoWx.
        if (snapshotId.isNullOrEmpty()) {
            if (sense==0){
                // Chat with authorisation and an applet id: posters enabled opens the route dialog
                // with route 0; otherwise shareH5 is cleared so startSharetoWx requests a mini
                // program short link.
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    if (repository.isSharePoster){
                        dismissLoading()
                        ShareRouteSelectDialog(this).setData("","7",0).setOnshareClick(this).show()
                    }else{
                        showShare = true
                        shareH5 = false
                        repository.createSnapshot("6", brochureId)
                    }
                } else {
                    showShare = true
                    repository.createSnapshot("6", brochureId)
                }
            }else{
                // Moments with authorisation always offers the route dialog, with route 1.
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("","7",1).setOnshareClick(this).show()
                } else {
                    showShare = true
                    repository.createSnapshot("6", brochureId)
                }
            }

        } else {
            // Snapshot already set: authorised accounts get the route dialog when posters are
            // enabled or share at once otherwise; others share at once.
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                if (repository.isSharePoster){
                    ShareRouteSelectDialog(this).setData("","7",if (sense==0) 0 else 1).setOnshareClick(this).show()

                }else{
                    startSharetoWx()
                }
            } else {
                buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                startSharetoWx()
            }
        }
    }

    private fun startSharetoWx() {
        // Rebuilds shareUrl from the current snapshot first. Chat with authorisation and posters
        // uses shareH5 to pick link card or poster; chat with authorisation but no posters fetches
        // a short link whose observer sends a mini program card; other chats send a link card.
        // Moments follows shareH5.
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        if (sense==0){    //对话
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                if (repository.isSharePoster){
                    if (shareH5){
                        downloadFile(sense,false)
                    }else{
                        shareQrImage()
                    }
                }else{
                    shareH5 = false
                    getQrShortUrlViewModel.getShortUrl(getSense_2())
                }
            } else {
                downloadFile(sense,false)
            }
        }else{  //朋友圈
            if (shareH5){
                downloadFile(sense,false)
            }else{
                shareQrImage()
            }
        }

    }
    //备选业务下的分享
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Same field setup as shareToWx but marks the WeChat Work route; authorised accounts with
        // an applet id get the route dialog with route 2 whether or not a snapshot exists.
        if (!isFixSnapShot) this.snapshotId = ""
        shareH5 = true
        showLoading()
        sharetoCompanyWx = true
        this.sense = sense
        this.showCompany =showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type == "task") isPublishTask = true
        if (snapshotId.isNullOrEmpty()) {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("","7",2).setOnshareClick(this).show()
            } else {
                showShare = true
                repository.createSnapshot("6", brochureId)
            }
        }else{
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("","7",2).setOnshareClick(this).show()
            } else {
                shareToWeWork()
            }
        }
    }

     private fun shareToWeWork() {
         buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
         // Links without an appid fetch a short link that the observer sends as text; with an
         // appid a link card is sent and reported at once. Otherwise a poster is made.
         if (shareH5){
             if (repository.appid.isNullOrEmpty()){
                 showLoading()
                 getQrShortUrlViewModel.getShortUrl(this.shareUrl)
             }else{
                 dismissLoading()
                 WxApiImpl.getInstance(this).sendLinkToWechatWork(
                     brochureDetail!!.title,
                     brochureDetail!!.cover, shareUrl,
                     brochureDetail!!.summary
                 )
                 reportEvent()
             }
         }else{
             shareQrImage()
         }
    }

    fun buildUrl(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Reads snapshotId and shareContentId at call time, so it must run after the snapshot
        // observer has stored them; the fixed arguments pass as they stand.
        shareUrl = H5Utils.getShardH5(repository, "6", snapshotId, shareContentId,
            brochureDetail?.title ?: "", "1", repository.salesId.toString(),
            "", "0", showCompany, showPosition, showWechat, showMobile, showChatEntrance
        )
    }
    fun getSense_2():String {
     // Built from the same arguments as buildUrl through H5Utils.getSense; used as the short-link
     // request and as the poster's scenes extra.
     return   H5Utils.getSense(repository, "6", snapshotId, shareContentId,
            brochureDetail?.title ?: "", "1", repository.salesId.toString(),
            "", "0",showCompany,showPosition,showWechat,showMobile,showChatEntrance)
    }
    private fun shareUrl(sense: Int, bitmap: Bitmap?) {
        // Sends shareUrl as a web page card with the cover bitmap to the scene given by sense,
        // then reports the share.
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        WxApiImpl.getInstance(this)
            .sendWebPageWithBitMap(webPage, brochureDetail!!.title, brochureDetail!!.summary ?: "", bitmap, sense)
        reportEvent()
    }

    private fun shareQrImage() {
        dismissLoading()
        // 分享海报
        var urls: ArrayList<String> = arrayListOf()
        // Keeps at most the first three content image URLs: with five items only the first three
        // are added. map is used only for its side effect.
        brochureDetail?.content?.list?.map { if (urls.size < 3) urls.add(it.url) }
        val shareEntity = ShareContentEntity(
            brochureDetail?.title!!, brochureDetail?.summary, "",
            repository.name, repository.avatar, urls, null
        )
        // Opened for result 1100 so onActivityResult reports the share when the poster screen
        // returns OK.
        ARouter.getInstance().build("/main/content/poster")
            .withString("type", "6")
            .withString("scenes", getSense_2())
            .withInt("scene", sense)
            .withBoolean("isWeWOrk",sharetoCompanyWx)
            .withSerializable("shareContent", shareEntity)
            .navigation(this,1100)
    }
    fun downloadFile(sense: Int, isMiniPro: Boolean = false, senses: String? = null) {
        showLoading()
        // preload() leaves the bitmap to this listener; a load failure only dismisses loading, so
        // nothing is sent.
        Glide.with(this).asBitmap().load(brochureDetail?.cover).addListener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                dismissLoading()
                "tag_share".log("failed ::  ${e} " + " isFirstResource:${isFirstResource}")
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
                resource?.apply {
                    buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                    // Mini program card: the path carries senses, the short-link data, as its
                    // scene parameter, and the card is sent with scene 0.
                    if (isMiniPro) {
                        val miniProgram = WXMiniProgramObject()
                        miniProgram.webpageUrl = shareUrl
                        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                        miniProgram.userName = repository.appletOriginId
                        miniProgram.path = "pages/flash/flash?scene=$senses"
                        WxApiImpl.getInstance(instance).sendMiniProgram(
                            miniProgram, brochureDetail?.title ?: "",
                            "", resource, 0
                        )
                        reportEvent()
                    } else {
                        shareUrl(sense, resource)
                    }
                }
                "tag_share".log("loadSuccess::::: " + " isFirstResource:${isFirstResource}")

                // Returning true marks the resource as handled, so Glide does not also pass it to
                // the preload target.
                return true
            }

        }).preload()
    }

    override fun onContinueClick(requestCode: Int) {
        // Same as onRight1TextPress after its card check; the dialog callback resumes it.
        val hasSendTask = (type != "send")
        if (type == "task") {
            showShare = true
            isPublishTask = true
            repository.createSnapshot("6", brochureId)

        } else {
            showShare = true
            ShareBottomDialog(this ).viewControl(true, true, true, true, hasSendTask)
                .setOnshareClick(this).show()
        }
    }

    override fun onSureClick(requestCode: Int) {
        // Flag makes onResume reload the page when the template screen returns.
        creatingCard = true
        ARouter.getInstance().build("/main/card/template").navigation()
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back walks the WebView history first and leaves the screen only when no page is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_brochure.canGoBack()) {
            wv_brochure.goBack()//返回上一页面
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onManagerButtonClick() {
        // Label screens need the loaded content id, so nothing opens before the detail arrives.
        val detail = brochureDetail ?: return
        ARouter.getInstance().build("/main/label/manager")
            .withString("contentId",detail.id)
            .withString("type", "6")
            .withParcelableArrayList("labelList", labelList)
            .navigation(this, ARTICLE_EDIT_LABLES_REQUEST_CODE)
    }

    override fun onAddButtonClick() {
        val detail = brochureDetail ?: return
        ARouter.getInstance().build("/main/label/add")
            .withString("contentId",detail.id)
            .withString("type", "6")
            .withParcelableArrayList("contentLabelList", labelList)
            .navigation(this, ARTICLE_EDIT_LABLES_REQUEST_CODE)
    }

    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        shareH5 = true
        when (routeType) {
            // Routes 0 and 1 match the values shareToWx passes for chat and Moments; both send a
            // link card, creating a snapshot first when none is set.
            0,1 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createSnapshot("6", brochureId)
                } else {
                    downloadFile(this.sense,false)
                }
            }
            2 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createSnapshot("6", brochureId)
                } else {
                    // Route 2 is WeChat Work; the short link comes from the dialog's sense string
                    // through H5Utils.senseToUrl, while the field this.sense is not used here.
                    buildUrl(this.sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                    if (repository.appid.isNullOrEmpty()){
                        showLoading()
                        getQrShortUrlViewModel.getShortUrl(H5Utils.senseToUrl(sense,mainType))
                    }else{
                        WxApiImpl.getInstance(this).sendLinkToWechatWork(
                            brochureDetail!!.title,
                            brochureDetail!!.cover, shareUrl,
                            brochureDetail!!.summary
                        )
                        reportEvent()
                    }
                }
            }
        }

    }

    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        // Poster route: shareH5 false makes the snapshot observer path end in shareQrImage.
        shareH5 = false
        if (snapshotId.isNullOrEmpty()) {
            showShare = true
            repository.createSnapshot("6", brochureId)
        } else {
            shareQrImage()
        }
    }


}
