/*
 * Shows one form's detail page in a WebView and runs the flows for sharing it as a WeChat link, a
 * mini program card, a WeChat Work message or a poster, plus editing its tags. initData registers
 * observers on the view-model LiveData and then asks the repository for the form detail. A
 * response counts only when its key equals "8" + formId; a successful one stores formDetail and
 * loads the H5 page. Share entry points store the chosen sense and visibility flags in fields,
 * then either ask the repository for a snapshot or, when snapshotId is already set, build shareUrl
 * and send at once. The snapshot observer resumes the stored route, and reportEvent ends each
 * completed share.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Observer

import com.melrerel.mc.R
import com.melrerel.mc.getFormDetailActivityViewModel
import com.melrerel.mc.eventModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.FormDetailEntity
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
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.FormDetailViewModel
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.activity_form_detail.*

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_FORM_DETAIL

@Route(path = ROUTE_FORM_DETAIL)
class FormDetailActivity : BaseActivity(), ShareBottomDialog.OnShareClick, LabelSettingDialog.OnItemClick,
    SingleButtonCustomDialog.OnButtonClick, ShareRouteSelectDialog.OnShareClick {

    /**
     * Set before opening the card template; onResume reloads the page once on return and clears
     * it.
     */
    private var creatingCard: Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_form_detail
    /**
     * A named reference to the activity, used as the context for WxApiImpl.getInstance inside
     * downloadFile.
     */
    val instance by lazy { this }

    /**
     * Resolved from the kodein container declared below.
     */
    private val mFormDetailViewModel: FormDetailViewModel by instance()
    private val mCreateSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    private val repository: CloudRepository by instance()

    private val getQrShortUrlViewModel: GetQrShortUrlViewModel by instance()

    /**
     * Null until a fetch succeeds for an enabled form; several share paths dereference it with !!.
     */
    private var formDetail: FormDetailEntity? = null

    /**
     * True for link shares and false for poster or mini-program shares; the short-link observer
     * and startSharetoWx branch on it.
     */
    private var shareH5 = true

    /**
     * After initData this may hold the snapshot id instead, and it is the id in every response key
     * and createSnapshot call.
     */
    @Autowired(name = "formId")
    @JvmField
    var formId: String = ""

    @Autowired(name = "type")
    @JvmField
    var type: String = ""

    /**
     * Set from the route or from a created snapshot; reportEvent clears it after each share unless
     * isFixSnapShot is set.
     */
    @Autowired(name = "snapshotId")
    @JvmField
    var snapshotId: String = ""

    @Autowired(name = "fillType")
    @JvmField
    var fillType: String = ""

    @Autowired(name = "customerId")
    @JvmField
    var customerId: String = ""

    /**
     * True only when the screen was opened on a snapshot, so snapshotId survives shares.
     */
    private var isFixSnapShot = false
    /**
     * Rebuilt by buildUrl right before each send, from the current snapshotId and shareContentId.
     */
    private var shareUrl: String = ""
    /**
     * Id of the content a snapshot was made from; it feeds buildUrl, getSense and the event
     * report.
     */
    private var shareContentId = ""
    private var labelList: ArrayList<TagEntity> = arrayListOf()
    private var labelSettingDialog: LabelSettingDialog? = null

    /**
     * The last report built by buildReportData; the report observers save it locally when the
     * server rejects it.
     */
    private var reportEventEntity: EventReportEntity? = null

    /**
     * Set by reportEvent so onResume can toast once after returning from the share target.
     */
    private var isSharing: Boolean = false

    /**
     * Compared with fillType to choose between the filled-form page and the plain page.
     */
    var TYPE_FORM_FILL = "14"

    override fun initView(savedInstanceState: Bundle?) {
        // Retrying from an error state fetches the detail again.
        rootView.setStatusViewClick { statusView, cloudStatusType ->
            statusViewClick(statusView, cloudStatusType)
        }
        // The H5 form page needs JavaScript.
        wv_form.settings.javaScriptEnabled = true
        wv_form.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true after loading the URL here keeps every navigation inside this
                // WebView.
                view!!.loadUrl(url) //自己处理URL跳转事件，在当前WebView内打开

                return true
            }
        }
        ll_setting_tags.setOnClickListener {
            // The dialog is created in initData, so it shows the current labelList; before that
            // the click does nothing.
            labelSettingDialog?.let {
                it.setLabelList(labelList)
                it.show()
            }

        }

        // Title actions depend on the opening type: "share" hides tag settings, and with a
        // snapshot it also hides both title texts.
        if (type == "share") {
            ll_setting_tags.visibility = View.GONE

            if (!snapshotId.isNullOrEmpty()) {
                form_title_view.isShowRight2Text(false)
                form_title_view.isShowRight1Text(false)
                ll_setting_tags.visibility = View.GONE

            }
        }

        // "send" always hides the second title text, and also the first one when a snapshot is
        // open.
        if (type == "send") {
            ll_setting_tags.visibility = View.GONE
            form_title_view.isShowRight2Text(false)

            if (!snapshotId.isNullOrEmpty()) {
                form_title_view.isShowRight1Text(false)
                ll_setting_tags.visibility = View.GONE
            }
        }

        // "task_share" swaps both title texts for a dedicated share button.
        if (type == "task_share") {
            ll_setting_tags.visibility = View.GONE
            form_title_view.isShowRight2Text(false)
            form_title_view.isShowRight1Text(false)
            btn_taskShare.visibility = View.VISIBLE

            btn_taskShare.setOnClickListener {
                if (!repository.hasCard && type != "task") {
                    // Without a card, a single-button dialog asks first; its button callbacks
                    // return to this activity.
                    SingleButtonCustomDialog(this).addOnclickListener(this).show()
                } else {
                    // The fifth viewControl argument is the one onRight1TextPress sets from
                    // showCompanyWx; here it is always true.
                    ShareBottomDialog(this@FormDetailActivity)
                        .viewControl(true, true, true, true, true)
                        .setOnshareClick(this).show()
                }
            }
        }
        // In "task" mode the first title text publishes a task through onRight1TextPress instead
        // of opening share options.
        if (type == "task") {
            form_title_view.isShowRight2Text(false)
            form_title_view.setRight1Text("完成")
        }
        // Only the MASTER role keeps the second title text, which starts task publishing in
        // onRight2TextPress.
        if (repository.role != Role.MASTER) {
            form_title_view.isShowRight2Text(false)
        }
    }

    /**
     * Extends the parent container with the modules that supply the four view models injected
     * above; it is built on first access.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(getFormDetailActivityViewModel())
        import(eventModel(this@FormDetailActivity))
        import(getQrCodeViewModel(this@FormDetailActivity))
    }

    /**
     * Sends the same request as initData; the result arrives through the form-detail observer.
     */
    private fun statusViewClick(statusView: ICloudStatusView, cloudStatusType: CloudStatusType) {
        statusView.showLoadingView()
        logd("CustomerDetail", "status Error click ${cloudStatusType.des}")
        repository.fetchFormDetail(DetailRequestEntity(formId, repository.cropId, repository.salesId))
    }

    override fun initData(savedInstanceState: Bundle?) {
        configStatusBar()
        form_title_view.addOnclickListener(this)
        // 打开的是快照时，记下原内容id并改用快照id加载
        if (!snapshotId.isNullOrEmpty()) {
            // Example: formId "f1" with snapshotId "s1" gives shareContentId "f1" and formId "s1",
            // so the fetch and the response keys use "s1".
            shareContentId = formId
            formId = snapshotId
            isFixSnapShot = true
        }
        // Created before any tag click can use it.
        labelSettingDialog = LabelSettingDialog(this).listner(this)
        // Acts only when a share or publish has asked for a snapshot and the key matches; for
        // example formId "42" expects "842". Clearing showShare stops a later emission from
        // starting a second share.
        observer(mCreateSnapshotViewModel.liveData(), Observer {
            dismissLoading()
            if (this.showShare) {
                if (it.first == "8" + formId) {
                    "createSnapshot".log("response$it")
                    showShare = false
                    if (it.second.code == 0) {
                        // Publishing goes to the task editor with the original and snapshot ids
                        // instead of sharing.
                        if (isPublishTask) {
                            ARouter.getInstance().build("/main/task/add")
                                .withString("originalContentId", it.second.data?.contentId)
                                .withString("contentId", it.second.data?.snapshotId)
                                .withString("contentTitle", formDetail?.title)
                                .withString("contentType", "8").navigation()
                        } else {
                            // The new ids must be stored before buildUrl runs; then the route
                            // chosen earlier through sharetoCompanyWx continues.
                            snapshotId = it.second.data!!.snapshotId
                            shareContentId = it.second.data!!.contentId
                            if (sharetoCompanyWx) {
                                shareToWeWork()
                            } else {
                                startSharetoWx()
                            }
                        }
                    } else {
                        toast(it.second.message)
                    }

                }
            }
        })

        // Loading is dismissed for any emission, but only a response keyed to this formId updates
        // the screen.
        observer(mFormDetailViewModel.liveData(), Observer {
            dismissLoading()
            if (it.first == "8$formId") {
                val response = it.second
                response?.let { response ->
                    if (response.code == 0) {
                        "FormDetailActivity".log("获取表单成功")
                        if (it.second?.data?.enabled!!) {
                            rootView.showContentView()
                            formDetail = response.data
                            // Tags from the server replace the local list shown by the tag dialog.
                            labelList = formDetail!!.tags!!
                            // The filled-form page is chosen when fillType matches; otherwise the
                            // display page for formId loads.
                            if (fillType == TYPE_FORM_FILL && snapshotId != null) {
                                wv_form.loadUrl(H5Utils.getFilledFormH5(repository, "8", snapshotId, customerId))
                            } else {
                                wv_form.loadUrl(H5Utils.getShowH5(repository, "8", formId))
                            }
                        } else {
                            // A disabled form shows the closed state and hides both title actions,
                            // so it cannot be shared.
                            rootView.showContentClosed()
                            form_title_view.isShowRight1Text(false)
                            form_title_view.isShowRight2Text(false)
                        }

                    }
                    // A non-zero code shows the failed state, whose retry calls statusViewClick.
                    it.second?.let { response ->
                        if (response.code != 0) {
                            rootView.showLoadingFailed()
                            "FormDetailActivity".log("获取表单失败${response.message}")
                        }
                    }
                }
            }
        })

        observer(reportViewModel.eventLivedata, Observer {
            if (it.code != 0) {
                // The entity was stored by buildReportData during reportEvent, so a failed upload
                // is kept locally.
                repository.saveLocalEventReport(reportEventEntity!!)
            }

        })
        observer(reportViewModel.taskEventventLivedata, Observer {
            if (it.code != 0)
                // A failed task report is saved with the row id and content id of the last event
                // report.
                repository.saveLocalTaskReport(TaskReportEntity(reportEventEntity?.rowId!!, reportEventEntity?.content_id!!))

        })
        // The short link serves two routes: with shareH5 it is sent as text to WeChat Work,
        // otherwise it becomes the scene of a mini program card.
        observer(getQrShortUrlViewModel.shortLinkLiveData, Observer {
            dismissLoading()
            if (it.code != 0 || it.data == null)
                toast(it.message)
            else {
                if (shareH5) {
                    WxApiImpl.getInstance(this).sendTextToWechatWork("${repository.name}给您推荐了${formDetail?.title},请点击查看 →  ${H5Utils.getShortUrl(it.data!!)}")
                    reportEvent()
                } else {
                    downloadFile(sense, true, it.data)
                }
            }
        })
        // Loading is shown here and dismissed by the form-detail observer.
        showLoading()
        rootView.showLoadingView()
        repository.fetchFormDetail(DetailRequestEntity(formId, repository.cropId, repository.salesId))
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the card template, the page is reloaded so it shows the new card.
        if (creatingCard) {
            creatingCard = false
            wv_form.reload()
        }
        // Resuming after a share shows one confirmation toast, then clears the flag.
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used for both tag screens; the page reloads and the dialog
        // reopens with the returned list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            wv_form.reload()
            data?.let {
                val list = data.getParcelableArrayListExtra<TagEntity>("labelList")
                list?.let {
                    this.labelList = list
                    labelSettingDialog?.let {
                        it.setLabelList(list)
                        it.show()
                    }
                }

            }
        }
        // 1100 is the poster screen's request code; a successful return counts as a completed
        // share.
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            reportEvent()
        }
    }

    /**
     * Ends every completed share: it reports the task and the event, sets isSharing for onResume
     * and clears snapshotId unless it is fixed, so the next share makes a new snapshot. "send"
     * mode also copies a WeChat id to the clipboard.
     */
    fun reportEvent() {
        isSharing = true
        reportViewModel.reportTask(formId, "8")
        reportViewModel.reportEvent(
            buildReportData(shareContentId, snapshotId, sense)
        )
        if (!isFixSnapShot) {
            snapshotId = ""
        }
        if (type == "send") {
            WeChatUtils.putWxIdToClipboard(this)
        }

    }

    /**
     * Builds the positional report entity and stores it in reportEventEntity for the failure
     * fallback. The sense maps to a report field: sense 1 gives 4, and 0 or any other value gives
     * 5.
     */
    private fun buildReportData(contentId: String, snapShotId: String, sense: Int): EventReportEntity {
        val spam: MutableMap<Int, Int> = LinkedHashMap()
        // The map always holds one entry, key 4 with value 0.
        spam[4] = 0

        return EventReportEntity(
            Date().time,
            repository.cropId,
            repository.salesId.toString(),
            "",
            "",
            snapShotId,
            contentId,
            "8".toInt(),
            repository.salesId.toString(),
            1,
            null,
            0,
            if (sense == 1) 4 else 5,
            spam,
            null,
            null,
            formDetail?.title ?: "",
            null,
            null
        ).apply {
            reportEventEntity = this
        }
    }

    /**
     * Publishing is reset first, so only "task" mode sets it again; "send" mode hides the WeChat
     * Work option.
     */
    override fun onRight1TextPress() {
        isPublishTask = false
        if (!repository.hasCard && type != "task") {
            SingleButtonCustomDialog(this).addOnclickListener(this).show()
        } else {
            val showCompanyWx = type != "send"
            if (type == "task") {
                showShare = true
                isPublishTask = true
                repository.createSnapshot("8", formId)
            } else {
                ShareBottomDialog(this@FormDetailActivity)
                    .viewControl(true, true, true, true, showCompanyWx)
                    .setOnshareClick(this).show()
            }
        }
    }

    /**
     * Publishing a task always needs a fresh snapshot; the snapshot observer then opens the task
     * editor.
     */
    override fun onRight2TextPress() {
        showShare = true
        isPublishTask = true
        repository.createSnapshot("8", formId)
    }

    /**
     * These two flags pass intent from the share entry points to the snapshot observer.
     */
    private var isPublishTask = false
    private var showShare = false
    /**
     * The scene chosen in the share dialog; 0 and any other value take different routes below, and
     * the value is kept for the async callbacks.
     */
    var sense: Int = 0
    var showCompany = false
    var showPosition = false
    var showWechat = false
    var showMobile = false
    var showChatEntrance = false
    /**
     * Stores the dialog's choices, then either asks for a snapshot or sends at once. With no
     * snapshot, sense 0 and a configured applet: poster mode opens the route dialog, otherwise a
     * snapshot is made with shareH5 false, which leads to the mini-program short link.
     */
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Clearing a non-fixed snapshot here makes every share from the dialog start from a fresh
        // snapshot.
        if (!isFixSnapShot) {
            snapshotId = ""
        }
        shareH5 = true
        showLoading()
        // Marks this as a WeChat share for the snapshot observer and the poster screen.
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
        if (snapshotId.isNullOrEmpty()) {
            if (sense == 0) {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    if (repository.isSharePoster) {
                        dismissLoading()
                        ShareRouteSelectDialog(this).setData("", "8", 0).setOnshareClick(
                            this
                        ).show()
                    } else {
                        showShare = true
                        shareH5 = false
                        repository.createSnapshot("8", formId)
                    }
                } else {
                    // Without an applet, a snapshot is made and shareH5 stays true, giving a plain
                    // link share.
                    showShare = true
                    repository.createSnapshot("8", formId)
                }
            } else {
                // For a non-zero sense, a configured applet always lets the user choose the route
                // (mode 1).
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "8", 1).setOnshareClick(
                        this
                    ).show()
                } else {
                    showShare = true
                    repository.createSnapshot("8", formId)
                }
            }
        } else {
            // With a snapshot open and an applet, poster mode asks for the route; otherwise the
            // share is sent at once.
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                if (repository.isSharePoster) {
                    ShareRouteSelectDialog(this).setData("", "8", if (sense == 0) 0 else 1)
                        .setOnshareClick(this).show()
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
     * Needs formDetail and the stored share fields. For sense 0 without an applet, the cover
     * decides between a bare link and loading a thumbnail. With an applet, poster mode sends a
     * link or opens the poster, and otherwise a short link is requested for a mini program card.
     */
    private fun startSharetoWx() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        if (sense == 0) {
            if (!repository.auth || repository.appletOriginId.isNullOrEmpty()) {
                if (formDetail!!.cover.isNullOrEmpty()) {
                    shareUrl(sense, null)
                } else {
                    downloadFile(sense)
                }
            } else {
                if (repository.isSharePoster) {
                    if (shareH5)
                        downloadFile(sense)
                    else {
                        shareQrImage()
                    }
                } else {
                    // Cleared so a late snapshot emission cannot restart the share while the short
                    // link is pending.
                    showShare = false
                    getQrShortUrlViewModel.getShortUrl(getSense())
                }
            }
        } else {
            // Any non-zero sense follows the route chosen in the route dialog, a link or a poster.
            if (shareH5) {
                downloadFile(sense)
            } else {
                shareQrImage()
            }
        }
    }

    /**
     * Mirrors shareToWx with sharetoCompanyWx set; a configured applet always opens the route
     * dialog in mode 2, whether or not a snapshot exists.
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
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "8", 2).setOnshareClick(this).show()
            } else {
                showShare = true
                repository.createSnapshot("8", formId)
            }
        } else {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "8", 2).setOnshareClick(this).show()
            } else {
                shareToWeWork()
            }
        }

    }

    /**
     * Read by the snapshot observer to pick shareToWeWork, and passed to the poster screen.
     */
    var sharetoCompanyWx = false

    /**
     * Without an appid, a short link is requested and the observer sends it as text; with one, a
     * link card is sent at once and reported.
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
                    formDetail!!.title, formDetail!!.cover, shareUrl, formDetail!!.summary
                )
                reportEvent()
            }
        } else {
            shareQrImage()
        }


    }

    /**
     * Both tag screens use request 1001, so onActivityResult handles them alike; note the list is
     * passed under different keys.
     */
    override fun onManagerButtonClick() {
        ARouter.getInstance().build("/main/label/manager").withString("contentId", formId)
            .withString("type", "8").withParcelableArrayList("labelList", labelList)
            .navigation(this, 1001)
    }

    override fun onAddButtonClick() {
        ARouter.getInstance().build("/main/label/add").withString("contentId", formId)
            .withString("type", "8").withParcelableArrayList("contentLabelList", labelList)
            .navigation(this, 1001)
    }

    /**
     * Reads snapshotId and shareContentId from fields, so it must run after the snapshot observer
     * has set them; the sense parameter is not passed on.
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
            repository,
            "8",
            snapshotId,
            shareContentId,
            formDetail?.title ?: "",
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
     * Sends the link with an optional thumbnail; a null summary becomes an empty string. Reporting
     * follows at once.
     */
    private fun shareUrl(sense: Int, bitmap: Bitmap?) {
        val webpage = WXWebpageObject().apply {
            webpageUrl = shareUrl
        }
        WxApiImpl.getInstance(this)
            .sendWebPageWithBitMap(webpage, formDetail!!.title, formDetail!!.summary ?: "", bitmap, sense)
        reportEvent()
    }

    /**
     * Takes the same arguments as buildUrl and gives the scene string used for the short link and
     * the poster.
     */
    private fun getSense(): String {
        return H5Utils.getSense(
            repository,
            "8",
            snapshotId,
            shareContentId,
            formDetail?.title ?: "",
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
     * Opens the poster screen with request 1100; a successful return triggers reportEvent in
     * onActivityResult. The title is dereferenced with !!.
     */
    private fun shareQrImage() {
        dismissLoading()
        val sense = getSense()
        ARouter.getInstance().build("/main/content/poster").withString("type", "8")
            .withString("scenes", sense)
            .withInt("scene", this@FormDetailActivity.sense).withBoolean("isWeWOrk", sharetoCompanyWx)
            .withSerializable(
                "shareContent", ShareContentEntity(
                    formDetail?.title!!, "",
                    formDetail?.cover,
                    repository.name,
                    repository.avatar,
                    null,
                    null
                )
            )
            .navigation(this, 1100)

    }

    /**
     * Repeats the card-present branch of onRight1TextPress once the user continues past the card
     * prompt.
     */
    override fun onContinueClick(requestCode: Int) {
        val showCompanyWx = type != "send"
        if (type == "task") {
            showShare = true
            isPublishTask = true
            repository.createSnapshot("8", formId)
        } else {
            ShareBottomDialog(this@FormDetailActivity)
                .viewControl(true, true, true, true, showCompanyWx)
                .setOnshareClick(this).show()
        }
    }

    override fun onSureClick(requestCode: Int) {
        // Flagged so onResume reloads the page after the card template closes.
        creatingCard = true
        ARouter.getInstance().build("/main/card/template").navigation()

    }

    /**
     * The route dialog chose a link. The sense parameter is the scene string, while this.sense
     * holds the stored int scene. Modes 0 and 1 share to WeChat, and mode 2 to WeChat Work.
     */
    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        shareH5 = true
        when (routeType) {
            0, 1 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createSnapshot("8", formId)
                } else {
                    // The snapshot exists, so the link is sent with its cover thumbnail.
                    downloadFile(sense = this.sense)
                }

            }
            2 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createSnapshot("8", formId)
                } else {
                    buildUrl(this.sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                    if (repository.appid.isNullOrEmpty()) {
                        showLoading()
                        // The observer sees shareH5 as true and sends the short URL as text.
                        getQrShortUrlViewModel.getShortUrl(H5Utils.senseToUrl(sense, mainType))
                    } else {
                        WxApiImpl.getInstance(this)
                            .sendLinkToWechatWork(formDetail!!.title, formDetail!!.cover, shareUrl, formDetail!!.summary)
                        reportEvent()
                    }

                }
            }
        }
    }

    /**
     * The route dialog chose a poster; a missing snapshot is made first, and the snapshot observer
     * then calls startSharetoWx, which opens the poster.
     */
    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        shareH5 = false
        if (snapshotId.isNullOrEmpty()) {
            showShare = true
            repository.createSnapshot("8", formId)
        } else {
            shareQrImage()
        }
    }

    fun downloadFile(sense: Int, isMiniPro: Boolean = false, senses: String? = null) {
        // Without a cover the link is sent with no thumbnail, as there is nothing to load.
        if (formDetail?.cover.isNullOrEmpty()) {
            dismissLoading()
            buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
            // The mini program path carries the short-link data as its scene, for example
            // scene=abc when the data is abc.
            if (isMiniPro) {
                val webpage = WXMiniProgramObject().apply {
                    webpageUrl = shareUrl
                    miniprogramType = 0
                    userName = repository.appletOriginId
                    path = "pages/flash/flash?scene=${senses}"
                }
                WxApiImpl.getInstance(instance)
                    .sendMiniProgram(webpage, "${formDetail?.title ?: ""}", "", null, 0)
                reportEvent()
            } else {
                shareUrl(sense, null)
            }
            return
        }
        // Preloads the cover as a bitmap with no view target; all sending happens in the listener.
        showLoading()
        Glide.with(this)
            .asBitmap()
            .load(formDetail?.cover)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    dismissLoading()
                    toast("封面图下载失败，请重试")
                    "tag_share".log("failed ::  $e  isFirstResource:$isFirstResource")
                    // Returning false keeps Glide's own failure handling; nothing is shared.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    dismissLoading()
                    // A null bitmap only ends loading, and nothing is sent.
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
                            val webpage = WXMiniProgramObject().apply {
                                webpageUrl = shareUrl
                                miniprogramType = 0
                                userName = repository.appletOriginId
                                path =
                                    "pages/flash/flash?scene=${senses}"
                            }

                            WxApiImpl.getInstance(instance)
                                .sendMiniProgram(webpage, "${formDetail?.title ?: ""}", "", resource, 0)
                            reportEvent()
                        } else {
                            shareUrl(sense, resource)
                        }
                    }
                    "tag_share".log("loadSuccess:::::  isFirstResource:$isFirstResource")

                    // Returning true marks the resource as handled by this listener.
                    return true
                }

            }).preload()
    }


}
