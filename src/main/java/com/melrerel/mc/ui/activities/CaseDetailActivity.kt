/*
 * Shows one case as an H5 page in a WebView and lets the user delete it, edit it, set its tags,
 * share it to WeChat or to the company WeChat, or publish it as a task. The routed `type` decides
 * which buttons appear. initData registers observers for the delete, detail, snapshot,
 * event-report and short-link replies, then starts the detail fetch. Sharing works from a
 * snapshot: the share entry points store the chosen scene and visibility flags in fields and
 * request a snapshot when snapshotId is empty. The snapshot observer then continues into
 * startSharetoWx or shareToWeWork, which build shareUrl and send a link, a mini program card or a
 * poster, and reportEvent records each completed share.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.melrerel.mc.R
import com.melrerel.mc.eventModel
import com.melrerel.mc.getCaseDetailViewModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.LabelSettingDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CaseDeleteViewModel
import com.melrerel.mc.ui.viewmodels.CaseDetailViewModel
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
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.util.Date

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CASE_DETAIL

/**
 * Implements the callbacks of the share sheet, label dialog, single-button card prompt and share
 * route dialog; the overrides further down are the entry points those dialogs call back into.
 */
@Route(path = ROUTE_CASE_DETAIL)
class CaseDetailActivity : BaseActivity(), ShareBottomDialog.OnShareClick,
    LabelSettingDialog.OnItemClick,
    SingleButtonCustomDialog.OnButtonClick, ShareRouteSelectDialog.OnShareClick {

    /**
     * Child container that extends the parent one with the case detail, event and QR code modules;
     * the `by instance` properties below resolve against it lazily on first access.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(getCaseDetailViewModel())
        import(eventModel(this@CaseDetailActivity))
        import(getQrCodeViewModel(this@CaseDetailActivity))
    }
    private val mCaseDetailViewModel by instance<CaseDetailViewModel>()
    private val mCaseDeleteViewModel by instance<CaseDeleteViewModel>()
    private val mCreateSnapshotViewModel by instance<CreateSnapshotViewModel>()
    private val reportViewModel by instance<EventViewModel>()
    private val getQrShortUrlViewModel by instance<GetQrShortUrlViewModel>()
    /**
     * Delete, fetch and snapshot requests are started on the repository, while the replies are
     * handled by the view model LiveData observers registered in initData.
     */
    private val repository by instance<CloudRepository>()

    override fun getLayoutId() = R.layout.activity_case_detail

    /**
     * Injected from the "type" extra and defaulting to "2"; it picks the button layout in
     * initView, and the values "task" and "send" also change how sharing and publishing behave.
     */
    @JvmField
    @Autowired
    var type = "2"

    /**
     * Used both in requests and in the reply keys "case"+caseId and "5"+caseId; initData replaces
     * it with snapshotId when a snapshot id was routed in.
     */
    @JvmField
    @Autowired
    var caseId = ""

    /**
     * When non-empty, share paths skip snapshot creation; every share entry and reportEvent clear
     * it unless isFixSnapShot is set.
     */
    @JvmField
    @Autowired
    var snapshotId = ""// 快照id
    /**
     * Set only by a successful detail reply for enabled content; several share paths dereference
     * it with !!, so they assume the detail has already loaded.
     */
    private var caseDetail: CaseDetailEntity? = null

    /**
     * Set before each fetchCaseDetail and cleared by the first matching reply, so the detail
     * observer ignores replies this screen did not ask for.
     */
    private var isFetching = false
    /**
     * Set together with each createSnapshot call; the snapshot observer acts only while it is true
     * and resets it, so a snapshot reply runs at most one share or publish flow.
     */
    private var showShare = false

    /**
     * Rebuilt by buildUrl from the current snapshot and content ids right before each send.
     */
    private var shareUrl = ""// 分享H5 链接
    /**
     * Id of the original content, sent next to the snapshot id in share URLs, reports and task
     * creation; taken from caseId for a fixed snapshot, otherwise from the snapshot reply.
     */
    private var shareContentId = ""// 原始内容的分享id
    /**
     * True for link or card sharing and false for the QR poster route; it also decides whether the
     * short-link observer sends text or a mini program card.
     */
    private var shareH5 = true

    private var labelSettingDialog: LabelSettingDialog? = null

    /**
     * Replaced by the detail reply and by results from the label screens; passed to the label
     * dialog and to both label screens.
     */
    private var labelList: ArrayList<TagEntity> = arrayListOf()

    /**
     * Scene chosen in the share sheet; startSharetoWx branches on 0 versus any other value, and
     * buildReportData maps 1 to 4 and every other value to 5.
     */
    private var sense = 0
    /**
     * Lazily returns this activity; the snapshot observer uses it as the Toast context.
     */
    val instance: CaseDetailActivity by lazy {
        this
    }

    /**
     * Set by reportEvent, so the next onResume shows the share-success toast once and then clears
     * it.
     */
    private var isSharing = false

    /**
     * Last report built by buildReportData; the report observers save it locally when the server
     * answers with a non-zero code.
     */
    private var reportEventEntity: EventReportEntity? = null

    //是否发布任务
    private var isPublishTask = false

    /**
     * Set when the user leaves to create a card; the next onResume reloads the page once and
     * clears it.
     */
    private var creatingCard = false

    /**
     * These five flags are copied from the share sheet callback and passed into every share URL
     * that buildUrl or getSense produces.
     */
    private var showCompany = false//展示公司
    private var showPosition = false//展示职位
    private var showWechat = false//展示微信
    private var showMobile = false//展示手机号
    private var showChatEntrance = false//是否展示聊天入口

    private var sharetoCompanyWx = false//是否是分享到企微
    /**
     * Set only in initData; when true, snapshotId survives shares and onRight2TextPress publishes
     * a task without creating a new snapshot.
     */
    private var isFixSnapShot = false//是否是根据id 直接查看快照

    /**
     * Wires the status view, title, label dialog, WebView, delete and edit buttons, then adjusts
     * visibility by type; the role check at the end runs last, so users who are not MASTER lose
     * the right2 title text whatever the type.
     */
    override fun initView(mSavedInstanceState: Bundle?) {

        configStatusBar()

        // A tap on the error or closed state calls statusViewClick, which refetches the detail.
        findViewById<CloudStatusConstraintLayout>(R.id.rootView).setStatusViewClick(this::statusViewClick)

        findViewById<TitleView>(R.id.case_title_view).addOnclickListener(this)

        // One label dialog is reused for the whole screen; the tags button refreshes its list from
        // labelList before each show.
        labelSettingDialog = LabelSettingDialog(this).listner(this)
        findViewById<TextView>(R.id.case_setting_tags).setOnClickListener {
            labelSettingDialog?.apply {
                setLabelList(labelList)
                show()
            }
        }

        initWebView()

        findViewById<TextView>(R.id.case_delete).setOnClickListener {
            // Confirming only shows loading and asks the repository to delete; finishing the
            // screen is left to the delete observer once a code 0 reply arrives.
            CustomDialog(this).title("提示").message("您是否确认删除？")
                .addOnclickListener(object : CustomDialog.OnButtonClick {

                    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
                        showLoading()
                        repository.deleteCase(caseId)
                    }

                    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
                        dialog.dismiss()
                    }
                }).show()
        }
        findViewById<Button>(R.id.btn_edit_case).setOnClickListener {
            // Opens the create screen in case_edit mode with the current detail serialized to JSON
            // (Gson writes "null" if no detail has loaded); request code 1002 makes
            // onActivityResult reload the page and refetch.
            ARouter.getInstance().build("/main/case/create").withString("caseId", caseId)
                .withString("mode", "case_edit").withString("caseDetail", Gson().toJson(caseDetail))
                .navigation(this, 1002)
        }

        // A type value not listed here keeps the visibility defined by the layout.
        when (type) {
            "1" -> {
                findViewById<TextView>(R.id.case_delete).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_edit_case).visibility = View.VISIBLE
            }
            "2" -> {
                findViewById<TextView>(R.id.case_delete).visibility = View.GONE
                findViewById<Button>(R.id.btn_edit_case).visibility = View.GONE
            }
            "send" -> {
                findViewById<TextView>(R.id.case_delete).visibility = View.GONE
                findViewById<Button>(R.id.btn_edit_case).visibility = View.GONE
                findViewById<TextView>(R.id.case_setting_tags).visibility = View.VISIBLE
                findViewById<TitleView>(R.id.case_title_view).isShowRight2Text(false)

                // When a snapshot is shown in send mode, the tags button is hidden again, so
                // labels cannot be set on it.
                if (snapshotId.isNotEmpty()) {
                    findViewById<Button>(R.id.btn_edit_case).visibility = View.GONE
                    findViewById<TextView>(R.id.case_setting_tags).visibility = View.GONE
                }
            }
            "task" -> {
                findViewById<TextView>(R.id.case_delete).visibility = View.GONE
                findViewById<Button>(R.id.btn_edit_case).visibility = View.GONE
                findViewById<TextView>(R.id.case_setting_tags).visibility = View.GONE

                findViewById<TitleView>(R.id.case_title_view).isShowRight2Text(true)
                // In task mode the right1 text becomes the finish action, and onRight1TextPress
                // then creates a snapshot and publishes a task instead of opening the share sheet.
                findViewById<TitleView>(R.id.case_title_view).setRight1Text("完成")
            }
            "share" -> {
                findViewById<TextView>(R.id.case_delete).visibility = View.GONE
                findViewById<Button>(R.id.btn_edit_case).visibility = View.GONE
                findViewById<TextView>(R.id.case_setting_tags).visibility = View.VISIBLE
                findViewById<TitleView>(R.id.case_title_view).isShowRight2Text(true)
                if (snapshotId.isNotEmpty()) {
                    findViewById<Button>(R.id.btn_edit_case).visibility = View.GONE
                    findViewById<TextView>(R.id.case_setting_tags).visibility = View.GONE
                }
            }
            "task_share" -> {
                findViewById<TextView>(R.id.case_delete).visibility = View.GONE
                findViewById<Button>(R.id.btn_edit_case).visibility = View.GONE
                findViewById<TextView>(R.id.case_setting_tags).visibility = View.GONE
                findViewById<Button>(R.id.btn_taskShare).visibility = View.VISIBLE
                findViewById<TitleView>(R.id.case_title_view).isShowRight2Text(false)
                findViewById<TitleView>(R.id.case_title_view).isShowRight1Text(false)

                // Without a card the user is first prompted to create one; otherwise the share
                // sheet opens with all five options.
                findViewById<Button>(R.id.btn_taskShare).setOnClickListener {
                    if (!repository.hasCard && type != "task") {
                        SingleButtonCustomDialog(this).addOnclickListener(this).show()
                    } else {
                        ShareBottomDialog(this).viewControl(true, true, true, true, true).setOnshareClick(this).show()
                    }
                }
            }
        }
        if (repository.role != Role.MASTER) {
            findViewById<TitleView>(R.id.case_title_view).isShowRight2Text(false)
        }

    }


    private fun initWebView() {
        findViewById<WebView>(R.id.wv_case)?.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?, url: String?
            ): Boolean {

                // Every navigation is loaded into this same WebView, and returning true stops the
                // system from handling the URL itself.
                view!!.loadUrl(url)

                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The SeekBar serves as a progress bar: shown when a page starts and hidden when
                // it finishes.
                findViewById<SeekBar>(R.id.case_seek)?.visibility = View.VISIBLE
                log("tag_webview", "pageStart")

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<SeekBar>(R.id.case_seek)?.visibility =View.GONE
                log("tag_webview", "pageEnd")
            }
        }
        findViewById<WebView>(R.id.wv_case).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                log("tag_webview", "newProgress  $newProgress")
                // Mirrors load progress (0 to 100) onto the SeekBar.
                findViewById<SeekBar>(R.id.case_seek)?.progress = newProgress

            }
        }

        findViewById<WebView>(R.id.wv_case).settings.apply {
            // The H5 page needs JavaScript and DOM storage.
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    override fun initData(mSavedInstanceState: Bundle?) {
        // A routed snapshot id takes the place of caseId before any observer or request runs, so
        // the fetch, the page URL and all reply keys use the snapshot, while the original id is
        // kept in shareContentId.
        if (snapshotId.isNotEmpty()) {
            shareContentId = caseId
            caseId = snapshotId
            isFixSnapShot = true
        }

        observer(this, mCaseDeleteViewModel.liveData()) {
            dismissLoading()
            // Only replies keyed "case"+caseId are handled: code 0 finishes the screen, and any
            // other code is only logged.
            if (it.first == "case$caseId") {

                it.second.takeIf { response ->
                    response.code == 0
                }?.let {
                    log("CaseDetailActivity", "删除案例成功")
                    finish()
                }
                it.second.takeIf { response ->
                    response.code != 0
                }?.let {
                    log("CaseDetailActivity", "删除案例失败：${it.message}")
                }
            }
        }

        observer(this, mCaseDetailViewModel.liveData()) {
            dismissLoading()
            // Replies are ignored unless a fetch is pending and the key matches this case.
            if (isFetching && it.first == "case$caseId") {
                isFetching = false
                it.second.takeIf { response -> response.code == 0 }?.let {

                    // Assumes data and enabled are non-null on success; disabled content shows the
                    // closed state, hides both title actions and returns before caseDetail is set.
                    if (!it.data!!.enabled!!) {
                        findViewById<CloudStatusConstraintLayout>(R.id.rootView).showContentClosed()
                        findViewById<TitleView>(R.id.case_title_view).isShowRight1Text(false)
                        findViewById<TitleView>(R.id.case_title_view).isShowRight2Text(false)
                        return@observer
                    } else {
                        findViewById<CloudStatusConstraintLayout>(R.id.rootView).showContentView()
                    }
                    caseDetail = it.data

                    labelList = caseDetail!!.tags!!

                    // The page URL is built from content type "5" and the current caseId, so a
                    // fixed snapshot shows the snapshot page.
                    findViewById<WebView>(R.id.wv_case).loadUrl(
                        H5Utils.getShowH5(
                            repository,
                            "5",
                            caseId
                        )
                    )
                }
                it.second.takeIf { response -> response.code != 0 }?.let {
                    logd("CaseDetailActivity", "获取案例失败" + it.message)

                    // The failed state is clickable and retries through statusViewClick.
                    findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingFailed()

                }

            }
        }
        observer(this, mCreateSnapshotViewModel.liveData()) {
            dismissLoading()
            // Handles only snapshots for this content that a share or publish action asked for,
            // because showShare is reset on entry.
            if (showShare && it.first == "5$caseId") {
                logd("createSnapshot", "response" + it)
                showShare = false
                if (it.second.code == 0) {
                    // The publish flow goes to the add-task screen with the new snapshot and
                    // original ids, and the ids are not stored.
                    if (isPublishTask) {
                        isPublishTask = false
                        ARouter.getInstance().build("/main/task/add")
                            .withString("contentId", it.second.data?.snapshotId)
                            .withString("originalContentId", it.second.data?.contentId)
                            .withString("contentTitle", caseDetail?.title)
                            .withString("contentType", "5").navigation()
                    } else {
                        // Stores the ids that buildUrl reads next, then continues on the channel
                        // recorded by the last share entry point.
                        snapshotId = it.second.data!!.snapshotId
                        shareContentId = it.second.data!!.contentId
                        if (sharetoCompanyWx) {
                            shareToWeWork()
                        } else {
                            startSharetoWx()
                        }
                    }

                } else {
                    Toast.makeText(instance, "创建快照失败，请重试", Toast.LENGTH_SHORT)
                        .show()
                }
            }



        }

        observer(this, reportViewModel.eventLivedata) {
            if (it.code != 0) {
                // reportEvent builds reportEventEntity before sending the event report, so this
                // save uses the entity of that share.
                repository.saveLocalEventReport(reportEventEntity!!)
            }
        }
        observer(this, reportViewModel.taskEventventLivedata) {
            if (it.code != 0) {
                // A failed task report is saved with the rowId and content_id of the last built
                // report.
                repository.saveLocalTaskReport(
                    TaskReportEntity(
                        reportEventEntity?.rowId!!, reportEventEntity?.content_id!!
                    )
                )
            }
        }

        observer(this, getQrShortUrlViewModel.shortLinkLiveData) {
            dismissLoading()
            if (it.code == 0 && it.data != null) {
                // With shareH5 the short link is sent as text to the company WeChat; otherwise the
                // returned data becomes the mini program scene in a card built by downloadFile.
                if (shareH5) {
                    WxApiImpl.getInstance(this).sendTextToWechatWork(repository.name + "给您推荐了" + caseDetail?.title
                        + ",请点击查看 →  " + H5Utils.getShortUrl(it.data))
                    reportEvent()
                } else {
                    downloadFile(sense, true, it.data)
                }
            } else {
                toast(it.message)
            }
        }
        // The flag must be set before the fetch so that the detail observer accepts the reply.
        isFetching = true
        findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingView()

        repository.fetchCaseDetail(DetailRequestEntity(caseId, repository.cropId, repository.salesId))

        showLoading()


    }

    /**
     * Retry from the error or closed state: re-arms isFetching and refetches with the same caseId.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        isFetching = true
        statusView.showLoadingView()
        logd("CustomerDetail", "status Error click " + status.des)

        repository.fetchCaseDetail(DetailRequestEntity(caseId, repository.cropId, repository.salesId))
    }

    /**
     * Runs after each completed send: it reports the task and the share event, then clears
     * snapshotId unless it is fixed, so the next share creates a fresh snapshot.
     */
    private fun reportEvent() {
        isSharing = true

        reportViewModel.reportTask(caseId, "5")
        reportViewModel.reportEvent(buildReportData(shareContentId, snapshotId, sense))
        if (!isFixSnapShot) {
            snapshotId = ""
        }
        if (type == "send") {
            // In send mode, WeChatUtils.putWxIdToClipboard is also called.
            WeChatUtils.putWxIdToClipboard(this)
        }
    }

    /**
     * Builds the share event with the current time, the repository ids, the snapshot and content
     * ids and the case title; for example, sense 1 gives 4 in the scene position and sense 0 gives
     * 5. The result is also kept in reportEventEntity.
     */
    private fun buildReportData(contentId: String, snapShotId: String, sense: Int): EventReportEntity {
        val sourceType = mutableMapOf<Int, Int>()
        sourceType[4] = 0

        val event = EventReportEntity(
            Date().time,
            repository.cropId,
            repository.salesId.toString(),
            "",
            "",
            snapShotId,
            contentId,
            "5".toInt(),
            repository.salesId.toString(),
            1,
            null,
            0,
            if (sense == 1) 4 else 5,
            sourceType,
            null,
            null,
            caseDetail?.title ?: "",
            null,
            null
        )

        return event.also {
            reportEventEntity = it
        }
    }

    override fun onResume() {
        super.onResume()
        // Both flags are one-shot: the page reloads after returning from card creation, and the
        // success toast appears once after a share.
        if (creatingCard) {
            creatingCard=false
            findViewById<WebView>(R.id.wv_case).reload()
        }
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
    }

    /**
     * Title right1 action: without a card (outside task mode) it prompts for one; task mode
     * creates a snapshot for publishing; otherwise it opens the share sheet with the fifth option
     * hidden in send mode.
     */
    override fun onRight1TextPress() {
        isPublishTask = false
        if (!repository.hasCard && type != "task") {
            SingleButtonCustomDialog(this).addOnclickListener(this).show()
        } else {
            val showT = type != "send"
            if (type == "task") {
                repository.createSnapshot("5",caseId)
                isPublishTask = true
                showShare = true
            } else {
                ShareBottomDialog(this).viewControl(
                        true, true, true, true, showT
                    )
                    .setOnshareClick(this).show()

            }
        }
    }

    /**
     * A fixed snapshot is published as a task directly; otherwise a snapshot is created and the
     * snapshot observer navigates once isPublishTask is set.
     */
    override fun onRight2TextPress() {
        if (isFixSnapShot) {
            ARouter.getInstance().build("/main/task/add")
                .withString("contentId", snapshotId)
                .withString("originalContentId", shareContentId)
                .withString("contentTitle", caseDetail?.title)
                .withString("contentType", "5").navigation()
        } else {
            repository.createSnapshot("5",caseId)
            isPublishTask = true
            showShare = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1001 comes from the label screens: reload and refetch, then reopen the
        // label dialog with the returned list if there is one.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            isFetching = true
            findViewById<WebView>(R.id.wv_case).reload()
            repository.fetchCaseDetail(DetailRequestEntity(caseId, repository.cropId, repository.salesId))
            data?.getParcelableArrayListExtra<TagEntity>("labelList")?.let {
                labelList = it
                labelSettingDialog?.apply {
                    setLabelList(it)
                    show()
                }
            }
        }
        // 1002 is the edit screen and 1100 is the poster screen; a poster result counts as a
        // completed share and is reported.
        if (requestCode==1002&&resultCode==Activity.RESULT_OK){
            findViewById<WebView>(R.id.wv_case).reload()
            isFetching = true
            repository.fetchCaseDetail(DetailRequestEntity(caseId, repository.cropId, repository.salesId))
        } else if (requestCode == 1100 && resultCode == RESULT_OK) {
            reportEvent()
        }

    }

    /**
     * WeChat entry from the share sheet: it stores the scene and flags, then either creates a
     * snapshot or shows the route dialog. For example, with sense 0, a configured mini program and
     * no poster, it creates a snapshot with shareH5 false; the observer then calls startSharetoWx,
     * which requests a short link, and the short-link observer sends a mini program card.
     */
    override fun shareToWx(
        sense: Int, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean,
        showMobile: Boolean, showChatEntrance: Boolean
    ) {
        if (!isFixSnapShot) {
            snapshotId = ""
        }
        shareH5 = true
        showLoading()
        sharetoCompanyWx = false
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type == "task") {
            isPublishTask = true
        }
        // Outside a fixed snapshot this is always empty at this point, because it was cleared just
        // above.
        if (snapshotId.isNullOrEmpty()) {
            if (sense == 0) {
                // This mini program condition (auth and a non-empty appletOriginId) recurs in all
                // share paths; when it fails, a plain H5 link is shared.
                if (repository.auth && repository.appletOriginId?.isNotEmpty() == true) {
                    if (repository.isSharePoster) {
                        dismissLoading()
                        ShareRouteSelectDialog(this).setData("", "5", 0)
                            .setOnshareClick(this).show()
                    } else {
                        showShare = true
                        shareH5 = false
                        repository.createSnapshot("5",caseId)
                    }
                } else {
                    showShare = true
                    repository.createSnapshot("5",caseId)
                }
            } else {
                // For scenes other than 0, a configured mini program always asks for the route
                // (type 1) first.
                if (repository.auth && repository.appletOriginId?.isNotEmpty() == true) {
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "5", 1)
                        .setOnshareClick(this).show()
                } else {
                    showShare = true
                    repository.createSnapshot("5",caseId)
                }
            }
        } else {
            // 根据快照生成 shareUrl
            if (repository.auth && repository.appletOriginId?.isNotEmpty() == true) {
                dismissLoading()
                // 判断是二维码 还是 h5
                if (repository.isSharePoster) {
                    ShareRouteSelectDialog(this).setData(
                        "", "5", if (sense == 0) 0 else 1
                    ).setOnshareClick(this).show()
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
     * Continues a WeChat share once the snapshot and content ids are known; it builds shareUrl
     * first, because every branch below reads it.
     */
    private fun startSharetoWx() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)

        if (sense == 0) {
            if (repository.auth && repository.appletOriginId?.isNotEmpty() == true) {
                if (repository.isSharePoster) {
                    if (shareH5) {
                        downloadFile(sense, false)
                    } else {
                        shareQrImage()
                    }
                } else {
                    // Scene 0 without a poster goes through a short link, and shareH5 false makes
                    // the short-link observer send a mini program card.
                    shareH5 = false
                    getQrShortUrlViewModel.getShortUrl(
                        H5Utils.getSense(
                            repository,
                            "5",
                            snapshotId,
                            shareContentId,
                            caseDetail?.title ?: "",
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
                    )
                }
            } else {
                // Without a mini program, a missing cover sends the link without a thumbnail;
                // otherwise the cover is downloaded as the thumbnail.
                if (caseDetail!!.cover.isNullOrEmpty()) {
                    shareUrl(sense, null)
                } else {
                    downloadFile(sense, false)
                }
            }
        } else {
            // For other scenes, shareH5 comes from the route dialog choice: H5 uses the cover
            // download, QR opens the poster screen.
            if (shareH5) {
                downloadFile(sense, false)
            } else {
                shareQrImage()
            }
        }
    }

    /**
     * Company WeChat counterpart of shareToWx: with a configured mini program it always asks for
     * the route (type 2), otherwise it creates a snapshot or shares the fixed one directly.
     */
    override fun shareToCompanyWx(
        sense: Int, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean,
        showMobile: Boolean, showChatEntrance: Boolean
    ) {
        if (!isFixSnapShot) {
            snapshotId = ""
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
        if (type == "task") {
            isPublishTask = true
        }
        if (snapshotId.isNullOrEmpty()) {
            if (repository.auth && repository.appletOriginId?.isNotEmpty() == true) {
                dismissLoading()
                // 判断是二维码 还是 h5
                ShareRouteSelectDialog(this).setData("", "5", 2)
                    .setOnshareClick(this).show()
            } else {
                showShare = true
                repository.createSnapshot("5",caseId)
            }
        } else {
            if (repository.auth && repository.appletOriginId?.isNotEmpty() == true) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "5", 2)
                    .setOnshareClick(this).show()
            } else {
                shareToWeWork()
            }

        }

    }

    /**
     * Sends the H5 link to the company WeChat; with no appid a short link is fetched first and the
     * observer sends it as text, otherwise the link card is sent and reported at once.
     */
    private fun shareToWeWork() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)

        if (shareH5) {
            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                getQrShortUrlViewModel.getShortUrl(shareUrl)
            } else {
                dismissLoading()
                WxApiImpl.getInstance(this).sendLinkToWechatWork(
                    caseDetail!!.title, caseDetail!!.cover, shareUrl, caseDetail!!.summary
                )
                reportEvent()
            }

        } else {
            shareQrImage()
        }
    }


    /**
     * Both label screens return to onActivityResult with request code 1001.
     */
    override fun onManagerButtonClick() {
        ARouter.getInstance().build("/main/label/manager").withString("contentId", caseId)
            .withString("type", "5").withParcelableArrayList("labelList", labelList)
            .navigation(this, 1001)
    }

    override fun onAddButtonClick() {
        ARouter.getInstance().build("/main/label/add").withString("contentId", caseId)
            .withString("type", "5").withParcelableArrayList("contentLabelList", labelList)
            .navigation(this, 1001)
    }

    /**
     * Writes only shareUrl, from the current snapshotId, shareContentId, title and visibility
     * flags, so it must run after the snapshot ids are set.
     */
    fun buildUrl(
        sense: Int, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean,
        showMobile: Boolean, showChatEntrance: Boolean
    ) {
        shareUrl = H5Utils.getShardH5(
            repository,
            "5",
            snapshotId,
            shareContentId,
            caseDetail?.title ?: "",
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
     * Sends the web page with the title, the summary or "" and an optional thumbnail to the given
     * scene, then reports the share.
     */
    private fun shareUrl(sense: Int, bitmap: Bitmap?) {
        val webPage = WXWebpageObject().apply {
            webpageUrl = shareUrl
        }
        WxApiImpl.getInstance(this).sendWebPageWithBitMap(
            webPage, caseDetail!!.title, caseDetail!!.summary
                ?: "", bitmap, sense
        )
        reportEvent()
    }

    /**
     * Opens the poster screen with the scene string and share content; the result comes back as
     * request code 1100 and is reported there. Assumes the title is non-null.
     */
    private fun shareQrImage() {
        dismissLoading()
        val url=H5Utils.getSense(
            repository,
            "5",
            snapshotId,
            shareContentId,
            caseDetail?.title ?: "",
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
        val shareData = ShareContentEntity(
            caseDetail?.title!!,
            caseDetail?.summary,
            "",repository.name,repository.avatar,
            null, null
        )
        ARouter.getInstance().build("/main/content/poster")
            .withString("type","5").withString("scenes", url).withInt("scene", this.sense)
            .withBoolean("isWeWOrk", sharetoCompanyWx).withSerializable("shareContent",shareData)
            .navigation(this,1100)
    }

    /**
     * Without a cover it sends at once with no thumbnail; otherwise Glide preloads the cover as a
     * Bitmap and the listener sends the share. isMiniPro selects a mini program card whose path
     * carries senses as the scene, instead of a web page.
     */
    fun downloadFile(sense: Int, isMiniPro: Boolean = false, senses: String? = null) {
        if (caseDetail?.cover.isNullOrEmpty()) {
            dismissLoading()
            buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
            if (isMiniPro) {
                val miniProgram = WXMiniProgramObject().apply {
                    webpageUrl = shareUrl
                    miniprogramType = 0
                    userName = repository.appletOriginId
                    path = "pages/flash/flash?scene=" + senses
                }
                WxApiImpl.getInstance(this).sendMiniProgram(
                    miniProgram, caseDetail?.title ?: "", "", null, 0
                )
                reportEvent()
            } else {
                shareUrl(sense, null)
            }
            return
        }
        Glide.with(this).asBitmap().load(caseDetail?.cover).addListener(object :
            RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                dismissLoading()
                toast("封面下载失败，请重试")
                log("tag_share", "failed ::  $e  isFirstResource:$isFirstResource")

                // Returning false lets Glide continue its normal failure handling after the toast.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                dismissLoading()
                resource?.let {
                    buildUrl(
                        sense,
                        showCompany,
                        showPosition,
                        showWechat,
                        showMobile,
                        showChatEntrance
                    )
                    if (isMiniPro) {
                        val miniProgram = WXMiniProgramObject().apply {
                            webpageUrl = shareUrl
                            miniprogramType = 0
                            userName = repository.appletOriginId
                            path = "pages/flash/flash?scene=" + senses
                        }
                        WxApiImpl.getInstance(this@CaseDetailActivity).sendMiniProgram(
                            miniProgram, caseDetail?.title ?: "", "", it, 0
                        )
                        reportEvent()
                    } else {
                        shareUrl(sense, it)
                    }
                }
                log("tag_share", "loadSuccess:::::  isFirstResource:$isFirstResource")

                // Returning true tells Glide the resource was handled here; a null resource
                // dismisses loading without sending anything.
                return true
            }
        }).preload()

    }

    /**
     * Same branching as onRight1TextPress once the card check has passed.
     */
    override fun onContinueClick(requestCode: Int) {
        val showT = type != "send"
        if (type == "task") {
            repository.createSnapshot("5",caseId)
            isPublishTask = true
            showShare = true
        } else {
            ShareBottomDialog(this).viewControl(
                    true, true, true, true, showT
                )
                .setOnshareClick(this).show()

        }
    }

    /**
     * Goes to card template selection; creatingCard makes onResume reload the page afterwards.
     */
    override fun onSureClick(requestCode: Int) {
        creatingCard = true

        ARouter.getInstance().build("/main/card/template").navigation()
    }

    /**
     * Route dialog chose H5: routeType 0 or 1 continues a WeChat share and 2 a company WeChat
     * share. Without a snapshot one is created and the observer picks the channel from
     * sharetoCompanyWx. The String sense argument is used only for the short-link URL; the numeric
     * scene comes from the field.
     */
    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        shareH5 = true
        when (routeType) {
            0, 1 -> if (snapshotId.isNullOrEmpty()) {
                showShare = true
                repository.createSnapshot("5",caseId)
            } else {
                downloadFile(this.sense)
            }
            2 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createSnapshot("5",caseId)
                } else {
                    buildUrl(
                        this.sense,
                        showCompany,
                        showPosition,
                        showWechat,
                        showMobile,
                        showChatEntrance
                    )
                    if (repository.appid.isNullOrEmpty()) {
                        showLoading()
                        getQrShortUrlViewModel.getShortUrl(H5Utils.senseToUrl(sense, mainType))
                    } else {
                        WxApiImpl.getInstance(this).sendLinkToWechatWork(
                            caseDetail!!.title, caseDetail!!.cover, shareUrl, caseDetail!!.summary
                        )
                        reportEvent()
                    }
                }
            }
        }
    }

    /**
     * Route dialog chose QR: it creates a snapshot first if needed, and the observer then reaches
     * shareQrImage through shareH5 false.
     */
    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        shareH5 = false
        if (snapshotId.isNullOrEmpty()) {
            showShare = true
            repository.createSnapshot("5",caseId)
        } else {
            shareQrImage()
        }
    }

}
