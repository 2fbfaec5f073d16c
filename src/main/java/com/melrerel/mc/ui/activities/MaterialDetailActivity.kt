/*
 * Shows one material (text, images or video) loaded through MaterialDetailViewModel and lets the
 * user share it to the com.tencent.mm or com.tencent.wework apps, or publish it as a task. A share
 * first needs a snapshot id: shareToWx and shareToCompanyWx either request one through
 * repository.createMaterialSnapshot, which is answered in the observer set up by snapshot(), or
 * reuse snapShotId. The content type then picks the path: text is only copied, a video goes
 * through downloadVideo, videoHandler and jumpWithVideo, and images go through downloadImage, an
 * optional short-URL round trip, the download helpers and jumpToWx. The flags showShare,
 * isPublishTask and isFetchingShortUrl are set just before each request, so that the shared
 * observers act only on the replies this page asked for. reportEvent runs right before each
 * hand-off to an outside app; it sets isSharing, which onResume reads.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.hutool.core.io.FileUtil

import com.melrerel.mc.R
import com.melrerel.mc.getCreateSnapshotModel
import com.melrerel.mc.materialDetailViewModel
import com.melrerel.mc.eventModel
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.FileListEntity
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.MaterialDetailData
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.adapters.MaterialImageAdapter
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.MaterialDetailViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.utils.CONST_CARD_ID
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.download
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.melrerel.module_common.view.LoadingDialog
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

import java.io.File
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.activity_material_detail_layout.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_MATERIAL_DETAIL

/**
 * Registered with ARouter under ROUTE_MATERIAL_DETAIL. The three implemented interfaces let the
 * share sheet, the single-button dialog and the two-button dialog call back into this activity.
 */
@Route(path = ROUTE_MATERIAL_DETAIL)
class MaterialDetailActivity : BaseActivity(), ShareBottomDialog.OnShareClick,
    SingleButtonCustomDialog.OnButtonClick, CustomDialog.OnButtonClick {
    /**
     * The lazy container extends the parent graph and adds the snapshot, material-detail and event
     * modules. The `by instance()` properties below are resolved from it the first time they are
     * read.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(getCreateSnapshotModel())
        import(materialDetailViewModel(this@MaterialDetailActivity))
        import(eventModel(this@MaterialDetailActivity))
    }
    /**
     * Share target variant that the share sheet picked most recently. Any non-zero value is passed
     * down the share chain as isSns = true, and buildReportData maps 1 to 4 and every other value
     * to 5. For example, sense 1 gives isSns true and report value 4, and sense 2 gives isSns true
     * and report value 5.
     */
    var sense = 0
    @JvmField
    var snapShotId: String = ""
    @JvmField
    var contentId: String = ""
    @JvmField
    var type: String = ""
    /**
     * When true, the next matching snapshot reply opens the task editor instead of starting a
     * share. The snapshot observer resets it.
     */
    private var isPublishTask = false
    /**
     * Set only by initData when the page is opened with a snapshot id; it keeps reportEvent from
     * clearing snapShotId.
     */
    private var isFixSnapShot = false
    /**
     * Set by downloadImage just before it asks for a short URL. The short-URL observer acts only
     * while this is true and resets it, so replies to other requests are ignored.
     */
    private var isFetchingShortUrl = false
    /**
     * Original content id paired with snapShotId. It is used in event reports, in the share URL
     * source and as originalContentId for the task editor.
     */
    private var shareContentId = ""
    /**
     * Share target chosen by the last sheet callback (true for com.tencent.wework). The snapshot
     * observer and the retry in onPositiveButtonClick read it again after the asynchronous steps.
     */
    private var shareToWorkWx = false
    /**
     * Copied from the last share callback. It is reported as property 4 and becomes "1" or "0" in
     * the card share URL.
     */
    var showChatEntrance = true
    /**
     * Set by reportEvent just before control leaves for the outside app. onResume turns it into a
     * single toast when the user comes back, and jumpToWx clears it when the launch throws.
     */
    private var isSharing = false
    /**
     * Gate for the snapshot observer: a reply is handled only while this is true, and the observer
     * clears it on the first matching reply.
     */
    private var showShare = false
    /**
     * Report most recently built by buildReportData. The report observers in initData save it
     * locally when the server returns a non-zero code.
     */
    private var reportEventEntity: EventReportEntity? = null
    /**
     * Stays null until the first successful, enabled load. The share paths dereference it and its
     * content with !!.
     */
    private var detailData: MaterialDetailData? = null
    private var imageAdapter: MaterialImageAdapter? = null
    private val materialDetailViewModel: MaterialDetailViewModel by instance()
    private val createSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    private val mShortUrlViewModel: ShortUrlViewModel by instance()
    internal val repository: CloudRepository by instance()
    /**
     * Created in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var downloadDialog: LoadingDialog
    var downloadPathList: ArrayList<String> = arrayListOf()
    /**
     * List that onPositiveButtonClick passes back into downloadImage for another attempt.
     */
    var errorPathList: ArrayList<FileListEntity> = arrayListOf()
    /**
     * Long share URL built by downloadImage. It is replaced by the short form when the short-URL
     * request succeeds, and both the QR and the non-QR image paths read it.
     */
    private var shareUrl: String = ""
    /**
     * Holds the files to download while the short-URL request is in flight; the short-URL observer
     * in initData reads it back.
     */
    private var qrcodeFileList: ArrayList<FileListEntity> = arrayListOf()


    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        // Tapping the status view after a failure shows the loading view and reloads the detail.
        rootView.setStatusViewClick { statusView, status -> statusViewClick(statusView, status) }
        title_view.addOnclickListener(this)
        downloadDialog = LoadingDialog(this)
        tv_publish_task.setOnClickListener {
            repository.createSnapshot("11", contentId)
            isPublishTask = true
            showShare = true
        }
        rootView.setOnClickListener { }
        // Checks run in this order: storage permissions first, then the business card, then the
        // share sheet. Each failed check returns, so the user has to tap again after granting a
        // permission or making a card.
        tv_share.setOnClickListener {
            // When either storage permission is missing, both are requested together under request
            // code 100.
            if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                toast("请授予相应权限后再进行分享")
                PermissionRobot(
                    this, 100, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ).request()
                return@setOnClickListener
            } else if (!repository.hasCard) {
                SingleButtonCustomDialog(this).addOnclickListener(this).show()
                return@setOnClickListener
            }
            // The last viewControl flag is false only in "send" mode.
            val showWechat = type != "send"
            if (detailData != null) {
                // The second flag is true only for image materials (content type "0") and only
                // when the user has a card.
                ShareBottomDialog(this)
                    .viewControl(
                        false,
                        detailData?.content?.type == "0" && repository.hasCard,
                        true, true,
                        showWechat
                    )
                    .chatTitle("添加名片二维码")
                    .chatText("个人名片二维码会印在素材上").setOnshareClick(this).show()
            } else showToast("数据错误，请重新进入页面")
        }

        if (type.isNotEmpty() && (type == "share")) {
        }
        if (type.isNotEmpty() && type == "send") {
            tv_publish_task.visibility = View.GONE
        }

        rootView.addIgnoreViewId(R.id.recyclerView)
        // In "task_share" mode btn_taskShare replaces tv_share, which stays INVISIBLE so the
        // layout keeps its space, and the button opens the sheet with the last flag always true.
        if (type.isNotEmpty() && type == "task_share") {
            tv_publish_task.visibility = View.GONE
            rootView.addIgnoreViewId(R.id.tv_publish_task)
            tv_share.visibility = View.INVISIBLE
            btn_taskShare.visibility = View.VISIBLE
            btn_taskShare.setOnClickListener {
                if (!repository.hasCard && type != "task") {
                    SingleButtonCustomDialog(this).addOnclickListener(this).show()
                    return@setOnClickListener
                }
                if (detailData != null) {
                    ShareBottomDialog(this)
                        .viewControl(
                            false,
                            detailData?.content?.type == "0" && repository.hasCard,
                            true,
                            true,
                            true
                        )
                        .chatTitle("添加名片二维码")
                        .chatText("个人名片二维码会印在素材上").setOnshareClick(this).show()
                } else showToast("数据错误，请重新进入页面")
            }
        }

        // "task" mode relies on the right-hand title text, which calls onRight1TextPress to create
        // a snapshot and then opens the task editor.
        if (type.isNotEmpty() && type == "task") {
            title_view.isShowRight1Text(true)
            title_view.setRight1Text("完成")
            tv_publish_task.visibility = View.GONE
            tv_share.visibility = View.INVISIBLE
        }
        // Only Role.MASTER users keep the publish-task button, whatever the type.
        if (repository.role != Role.MASTER) {
            tv_publish_task.visibility = View.GONE
        }
        // Passes the snapshot ids held by the activity. When none exists yet, a material snapshot
        // is created first, as onRight1TextPress does, and the snapshot observer opens the task
        // editor.
        tv_publish_task.setOnClickListener {
            if (snapShotId.isEmpty()) {
                onRight1TextPress()
                return@setOnClickListener
            }
            ARouter.getInstance().build("/main/task/add")
                .withString("contentId", snapShotId)
                .withString("originalContentId", shareContentId)
                .withString("contentTitle", detailData?.title)
                .withString("contentType", "11")
                .navigation()
        }
    }

    /**
     * The result of the reload arrives in the observer registered by getMaterialDetail, which
     * swaps the status view to content, closed or failed.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        statusView.showLoadingView()
        logd("CustomerDetail", "status Error click ${status.des}")
        materialDetailViewModel.loadMaterialDetail(contentId)
    }

    /**
     * Sets up the ids first and then registers the observers and starts the load. Opened with
     * contentId "A" and snapShotId "S", it sets shareContentId to "A", contentId to "S" and
     * isFixSnapShot to true, so the detail is loaded for "S".
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (snapShotId.isNotEmpty()) {
            shareContentId = contentId
            contentId = snapShotId
            isFixSnapShot = true
        }
        // The swap above has to happen first, because getMaterialDetail loads whatever contentId
        // holds at this point.
        getMaterialDetail()
        snapshot()
        // A non-zero code means the server rejected the event report, so it is stored locally.
        // reportEventEntity!! throws if no report has been built yet.
        observer(reportViewModel.eventLivedata) {
            if (it.code != 0) {
                repository.saveLocalEventReport(reportEventEntity!!)
            }
        }
        // Same fallback for the task report, built from the rowId and content_id of the last event
        // report.
        observer(reportViewModel.taskEventventLivedata) {
            if (it.code != 0) {
                repository.saveLocalTaskReport(
                    TaskReportEntity(
                        reportEventEntity?.rowId!!,
                        reportEventEntity?.content_id!!
                    )
                )
            }
        }

        // Replies are acted on only while isFetchingShortUrl is set and the key is "shortUrl". On
        // a non-zero code or null data, shareUrl keeps the long URL from downloadImage, and the QR
        // download goes ahead in every case.
        observer(mShortUrlViewModel.liveData()) {
            if (isFetchingShortUrl && it.first == "shortUrl") {
                isFetchingShortUrl = false
                if (it.second.code == 0) {
                    it.second.data?.let { shortUrl ->
                        shareUrl = H5Utils.getShortUrl(shortUrl)
                    }
                }
                downloadDialog.text("正在下载第1张图片").show()
                downloadImageWithQrcode(
                    qrcodeFileList,
                    shareToWorkWx,
                    sense != 0,
                    shareUrl
                )
            }
        }
    }

    /**
     * Right-hand title action. It creates a material snapshot flagged as a task publish, and the
     * snapshot observer then opens /main/task/add with the new ids instead of sharing.
     */
    override fun onRight1TextPress() {
        if (detailData != null) {
            isPublishTask = true
            showShare = true
            repository.createMaterialSnapshot(
                MaterialCreateSnapshotEntity(
                    contentId, detailData?.content!!
                )
            )
        } else showToast("数据错误，请重新进入页面")
    }

    /**
     * The observer is attached only if the view model's lifecycle owner reference still resolves.
     * The load request at the end is sent either way.
     */
    private fun getMaterialDetail() {
        materialDetailViewModel.lifecycleOwner?.get()?.let {
            materialDetailViewModel.materialDetailLivedata.observe(
                it,
                Observer<CloudResponseEntity<MaterialDetailData>?> { responseData ->
                    if (responseData != null && responseData.code == 0) {
                        if (responseData.data != null) {
                            // A disabled material shows the closed state and stops, so detailData
                            // stays unset and the share paths refuse with a data-error toast.
                            if (!responseData.data?.enabled!!) {
                                rootView.showContentClosed()
                                return@Observer
                            }
                            rootView.showContentView()
                            // Stored before any binding, because the share and report paths read
                            // it from here on.
                            detailData = responseData.data
                            val options =
                                RequestOptions.bitmapTransform(
                                    CenterCropRoundCornerTransform(
                                        Utils.dipToPx(
                                            this,
                                            5f
                                        )
                                    )
                                )
                            // Loads a fixed drawable with a 5 dp rounded center-crop.
                            Glide.with(this).load(R.drawable.icon_material_avater).apply(
                                options
                            ).into(iv_avater)
                            tv_name.text = detailData?.title
                            // Falls back to "0" when the share count is null.
                            tv_share_count.text =
                                detailData?.share?.let { it.toString() } ?: "0".toString()
                            // The creation timestamp is shown as month/day.
                            tv_createTime.text =
                                Utils.timeStampleToString(detailData?.createTime?.timestamp, "MM/dd")
                            extv_content.text = detailData?.content!!.text
                            if (detailData?.content != null && detailData?.content!!.type != null) {
                                // text materials have no images to show
                                if (detailData?.content!!.type == "2") {
                                    if (detailData?.content!!.type != "0" || detailData?.content!!.fileList == null
                                    ) {
                                        rc_images.visibility = View.GONE
                                        return@Observer
                                    }
                                }
                                // A grid of three columns is used only when the material is not a
                                // video and has more than one file. Four images give a grid, a
                                // single image gives a vertical list, and a video always gives a
                                // vertical list.
                                if (detailData?.content!!.type != "1" && detailData?.content!!.fileList!!.size > 1
                                ) {
                                    rc_images.layoutManager = GridLayoutManager(this, 3)
                                } else rc_images.layoutManager =
                                    LinearLayoutManager(this)
                                // The adapter receives the whole content and the optional cover
                                // and decides the cells itself.
                                imageAdapter =
                                    MaterialImageAdapter(
                                        this,
                                        detailData?.content!!,
                                        detailData?.cover ?: null
                                    )
                                rc_images.adapter = imageAdapter
                                rc_images.addItemDecoration(MaterialImageAdapter.SpaceItemDecoration(this))
                            }
                        } else rootView.showLoadingFailed()
                    } else rootView.showLoadingFailed()
                })
        }
        materialDetailViewModel.loadMaterialDetail(contentId)
    }

    /**
     * Registers the one observer that handles snapshot replies. It dismisses the loading indicator
     * on every emission, but acts only when showShare is set and the key equals "11" followed by
     * the current contentId.
     */
    private fun snapshot() {
        observer(createSnapshotViewModel.liveData()) {
            dismissLoading()
            if (showShare && it.first ==
                "11${contentId}"
            ) {
                log("createSnapshot", "response${it}")
                showShare = false
                val response = it.second
                if (response.code == 0 && response.data != null) {
                    // Task publishing path: it opens the task editor with the new snapshot and
                    // content ids and does not share.
                    if (isPublishTask) {
                        isPublishTask = false
                        ARouter.getInstance().build("/main/task/add")
                            .withString("contentId", response.data?.snapshotId)
                            .withString("originalContentId", response.data?.contentId)
                            .withString("contentTitle", detailData?.title ?: null)
                            .withString(
                                "contentType",
                                "11"
                            )
                            .navigation()
                    } else {
                        // Share path: the ids are stored so that shareToWx and shareToCompanyWx
                        // use the direct branch until reportEvent clears them, and the text is
                        // copied before the media step.
                        snapShotId = response.data!!.snapshotId
                        shareContentId = response.data!!.contentId
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "text",
                                detailData!!.content!!.text
                            )
                        )
                        // Type "2" hands jumpToWx an empty list, type "1" downloads the video, and
                        // type "0" downloads the file list; any other type only copies the text.
                        if (detailData!!.content!!.type == "2") {
                            jumpToWx(shareToWorkWx, sense != 0, ArrayList())
                        } else if (detailData!!.content!!.type == "1") {
                            downloadVideo(detailData!!, shareToWorkWx, sense != 0)
                        } else if (detailData!!.content!!.type == "0") downloadImage(
                            detailData!!.content!!.fileList!!,
                            shareToWorkWx,
                            sense != 0,
                            showChatEntrance
                        )
                    }
                } else {
                    // showShare is already cleared, so a retry has to go through the share sheet
                    // again to request a new snapshot.
                    dismissLoading()
                    Toast.makeText(this, "提交失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * When the activity resumes after a hand-off that called reportEvent, the success toast is
     * shown once.
     */
    override fun onResume() {
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
        super.onResume()
    }

    /**
     * Called right before control leaves for the outside app. Both reports read snapShotId before
     * it is cleared; afterwards, for a non-fixed snapshot, the next share requests a fresh one.
     */
    private fun reportEvent() {
        isSharing = true
        reportViewModel.reportTask(snapShotId, "11")
        reportViewModel.reportEvent(buildReportData(shareContentId, snapShotId, sense))
        if (!isFixSnapShot)
            snapShotId = ""
        if (type == "send") {
            WeChatUtils.putWxIdToClipboard(this)
        }
    }

    /**
     * Builds the share event report and also keeps it in reportEventEntity for the failure
     * observers. Property 4 holds 1 or 0 from showChatEntrance, and sense 1 becomes 4 while any
     * other sense becomes 5.
     */
    private fun buildReportData(
        contentId: String,
        snapShotId: String,
        sense: Int
    ): EventReportEntity {
        val properties = mutableMapOf<Int, Int>()
        properties[4] = if (showChatEntrance) 1 else 0
        // The same salesId string is passed both as the operator id and again further down.
        val operId = repository.salesId.toString()
        reportEventEntity = EventReportEntity(
            Date().time, repository.cropId, operId,
            "",
            "",
            snapShotId,
            shareContentId,
            "11".toInt(),
            repository.salesId.toString(),
            1,
            null,
            0,
            if (sense == 1) 4 else 5,
            properties,
            null,
            null,
            detailData?.title ?: "",
            null,
            null
        )
        return reportEventEntity!!
    }

    /**
     * Share callback for the com.tencent.mm target. Without a snapshot it stores the settings,
     * requests one and returns; the snapshot observer continues from there. With a snapshot it
     * copies the text and dispatches on content type right away, passing false as the company
     * flag.
     */
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        if (snapShotId.isEmpty()) {
            if (detailData != null) {
                showLoading()
                this.sense = sense
                shareToWorkWx = false
                this.showChatEntrance = showChatEntrance
                // In "task_share" mode the content mode is set to the current milliseconds, an
                // underscore and the salesId, so each such request carries a distinct value.
                if (type == "task_share") {
                    if (detailData != null && detailData?.content != null)
                        detailData!!.content!!.mode =
                            "${System.currentTimeMillis()}_${repository.salesId}"
                }
                repository.createMaterialSnapshot(
                    MaterialCreateSnapshotEntity(
                        contentId, detailData?.content!!
                    )
                )
                // Set only after the request has been sent. The LiveData reply is delivered later
                // on the main thread, so the observer still sees the flag.
                showShare = true
            } else showToast("数据错误，请重新进入页面")
        } else {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", detailData?.content!!.text)
            clipboard.setPrimaryClip(clip)
            if (detailData!!.content!!.type == "2") {
                Toast.makeText(this, "文案已复制", Toast.LENGTH_LONG).show()
                jumpToWx(shareToWorkWx, sense != 0, ArrayList())
            } else if (detailData!!.content!!.type == "1") {
                downloadVideo(detailData!!, false, sense != 0)
            } else if (detailData!!.content!!.type == "0") downloadImage(
                detailData!!.content!!.fileList!!,
                false,
                sense != 0,
                showChatEntrance
            )
        }
    }

    /**
     * Share callback for the com.tencent.wework target. It follows shareToWx, except that it
     * records shareToWorkWx = true and, in "task_share" mode, sets the content mode to the literal
     * "task_share".
     */
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {

        if (snapShotId.isEmpty()) {
            if (detailData != null) {
                showLoading()
                this.sense = sense
                shareToWorkWx = true
                showShare = true
                this.showChatEntrance = showChatEntrance
                if (type == "task_share") {
                    detailData?.content?.mode = "task_share"
                }
                repository.createMaterialSnapshot(
                    MaterialCreateSnapshotEntity(
                        contentId, detailData?.content!!
                    )
                )
            } else showToast("数据错误，请重新进入页面")
        } else {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", detailData!!.content!!.text)
            clipboard.setPrimaryClip(clip)
            if (detailData!!.content!!.type == "2") {
                Toast.makeText(this, "文案已复制", Toast.LENGTH_LONG).show()
                jumpToWx(shareToWorkWx, sense != 0, ArrayList())
            } else if (detailData!!.content!!.type == "1") {
                downloadVideo(detailData!!, true, sense != 0)
            } else
                if (detailData!!.content!!.type == "0") downloadImage(
                    detailData!!.content!!.fileList!!,
                    true,
                    sense != 0,
                    showChatEntrance
                )
        }
    }

    /**
     * Saves the video under the external storage "/media/" directory as "video" plus the MD5 of
     * its URL plus ".mp4", so a URL that was fetched before is reused without downloading it
     * again. In both cases a media scan is broadcast and a what = 1 message goes to videoHandler.
     */
    private fun downloadVideo(data: MaterialDetailData, isCompanyWx: Boolean, isSns: Boolean) {
        val pathList: ArrayList<String> = ArrayList()
        val path: String = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(path)
        // A null videoUrl is hashed as the empty string.
        val filePath =
            path.plus("video").plus(AppUtil.default.generateMD5ForString(data.content?.videoUrl ?: "")).plus(
                ".mp4"
            )
        pathList.add(filePath)
        if (File(filePath).exists()) {
            val uri = Uri.fromFile(File(filePath))
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            val msg = Message()
            msg.obj = Bundle().apply {
                putString("path", filePath)
                putBoolean("isCompanyWx", isCompanyWx)
                putBoolean("isSns", isSns)
            }
            msg.what = 1
            // A cached file is handed over at once; after a fresh download the message is delayed
            // by 1000 ms.
            videoHandler.sendMessage(msg)
        } else {
            // loadingDialog is the base activity's indicator. The error callback dismisses it
            // together with downloadDialog.
            loadingDialog.text("视频下载中").show()
            download(this, data.content!!.videoUrl, filePath, object : FileDownloadListener() {
                override fun warn(task: BaseDownloadTask?) {
                    logd("tag_download", "warn")
                }

                override fun completed(task: BaseDownloadTask) {
                    logd("tag_download", "completed$filePath")
                    val uri = Uri.fromFile(File(filePath))
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    val msg = Message()
                    msg.obj = Bundle().apply {
                        putString("path", filePath)
                        putBoolean("isCompanyWx", isCompanyWx)
                        putBoolean("isSns", isSns)
                    }
                    msg.what = 1
                    videoHandler.sendMessageDelayed(msg, 1000)
                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    logd("tag_download", "pending")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    downloadDialog.dismiss()
                    loadingDialog.dismiss()
                    Toast.makeText(this@MaterialDetailActivity, "文件下载失败，请重试", Toast.LENGTH_SHORT).show()
                    logd("tag_download", "error$e")
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    logd("tag_download", "progress" + soFarBytes / totalBytes)
                }


                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    logd("tag_download", "paused")
                }
            })
        }
    }

    /**
     * Sends the shared video path on: reportEvent runs first, then the target app is opened and
     * the user attaches the video from the gallery. The video itself is not attached to any
     * intent.
     */
    private fun jumpWithVideo(isCompanyWx: Boolean, isSns: Boolean, path: String) {
        // In the company branch the launch goes through WeChatUtils.openQWechat, whose lambda runs
        // the toast fallback. Exceptions land in the catch, which dismisses downloadDialog.
        if (isCompanyWx) {
            try {
                reportEvent()
                if (detailData?.content?.text.isNotNullAndNotBlank()) {
                    Toast.makeText(
                        this,
                        "文案已复制，视频已保存到相册，请去企业微信发送给客户",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this,
                        "视频已保存到相册，请去企业微信发送给客户",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                WeChatUtils.openQWechat(this){
                    toast("检查是否安装了企业微信")
                }

                downloadDialog.dismiss()
                dismissLoading()
            } catch (e: Exception) {
                downloadDialog.dismiss()
                Toast.makeText(this, "跳转到企业微信失败，请检查是否安装企业微信", Toast.LENGTH_SHORT)
                    .show()
                log("tag_download", "error=$e")
            }
        } else {
            try {
                reportEvent()
                val intent = Intent()
                // Both non-company branches open com.tencent.mm's LauncherUI with NEW_TASK and
                // CLEAR_TASK. They differ only in the preferred_tab extra (2 when isSns, otherwise
                // 0) and the extra media scan.
                if (isSns) {
                    val uri = Uri.fromFile(File(path))
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    intent.component =
                        ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.putExtra("preferred_tab", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    if (detailData?.content?.text.isNotNullAndNotBlank()) {
                        Toast.makeText(
                            this,
                            "文案已复制，视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            "视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    intent.component =
                        ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.putExtra("preferred_tab", 0)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    if (detailData?.content?.text.isNotNullAndNotBlank()) {
                        Toast.makeText(
                            this,
                            "文案已复制，视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            "视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The dialogs are dismissed only after the launch succeeds; the catch below
                // dismisses them too.
                downloadDialog.dismiss()
                dismissLoading()
            } catch (e: Exception) {
                downloadDialog.dismiss()
                dismissLoading()
                Toast.makeText(this, "跳转到微信失败，请检查是否安装微信", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }


    /**
     * The Handler is built without a Looper argument during activity construction, so it is bound
     * to the main looper. Messages with what = 1 carry the path and flags from downloadVideo. The
     * callback returns false, so the Handler's own handleMessage still runs.
     */
    val videoHandler =
        Handler(Handler.Callback { msg ->
            if (msg.what == 1) {
                downloadDialog.dismiss()
                val bundle = msg.obj as Bundle
                jumpWithVideo(
                    bundle.getBoolean("isCompanyWx"), bundle.getBoolean("isSns"),
                    bundle.getString("path")!!
                )
            }
            false
        })

    /**
     * Shows the download dialog and chooses between the QR and non-QR paths. When the card QR is
     * wanted and the user has a card, it builds the card share URL and asks for a short URL, and
     * the observer in initData resumes in downloadImageWithQrcode. Otherwise it downloads the
     * plain images straight away.
     */
    private fun downloadImage(
        data: ArrayList<FileListEntity>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        isShowCard: Boolean
    ) {
        downloadDialog.text("正在下载第1张图片").show()
        if (isShowCard && repository.hasCard) {
            shareUrl = H5Utils.getShardH5(
                repository,
                "4",
                "",
                CONST_CARD_ID,
                repository.name + "的个人名片",
                "4",
                shareContentId + snapShotId,
                repository.name + "的名片",
                if (showChatEntrance) "1" else "0",
                true,
                true,
                true,
                true,
                true
            )
            // The flag and the stashed file list have to be set before the request, because the
            // observer checks both.
            isFetchingShortUrl = true
            qrcodeFileList = data
            val parameterConfig: MutableMap<String, String> = mutableMapOf()
            parameterConfig["origin_url"] = shareUrl
            // The source is the two ids joined together: shareContentId "A" with snapShotId "S"
            // gives "AS". The share URL above uses the same value.
            parameterConfig["source"] = shareContentId + snapShotId
            repository.getShortUrl(parameterConfig)
        } else
            downloadImageWithoutQrCode(data, isCompanyWx, isSns)
    }


    /**
     * Makes sure the media directory exists, then runs downloadImageWithQrcodeLoop on a
     * GlobalScope coroutine. The path list and an empty list are passed in Ref.ObjectRef wrappers.
     * An empty input dismisses the dialog, but the loop is still launched.
     */
    private fun downloadImageWithQrcode(
        data: ArrayList<FileListEntity>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        url: String
    ) {
        val path: String = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(path)
        val pathList: ArrayList<String> = ArrayList()
        val uriList: ArrayList<Uri> = ArrayList()
        if (data.isEmpty()) {
            downloadDialog.dismiss()
        }
        GlobalScope.launch { downloadImageWithQrcodeLoop(data, path, Ref.ObjectRef<ArrayList<String>>().apply { element = pathList }, isCompanyWx, isSns, Ref.ObjectRef<ArrayList<FileListEntity>>().apply { element = arrayListOf() }, url) }
    }

    /**
     * Routes what = 1 messages that carry isCompanyWx, isSns and a pathList string list to
     * jumpToWx. The callback returns false like videoHandler.
     */
    val handler =
        Handler(Handler.Callback { msg ->
            if (msg.what == 1) {
                val bundle = msg.obj as Bundle
                jumpToWx(
                    bundle.getBoolean("isCompanyWx"), bundle.getBoolean("isSns"),
                    bundle.getStringArrayList("pathList") as ArrayList<String>
                )
            }
            false
        })

    /**
     * Final hand-off for text and image shares. It reports the share, turns each saved path into a
     * MediaStore content URI and skips paths that yield none. It then builds the intent for the
     * target: a package-limited chooser, a specific com.tencent.mm screen, or its launcher.
     */
    fun jumpToWx(isCompanyWx: Boolean, isSns: Boolean, pathList: ArrayList<String>) {
        reportEvent()
        downloadDialog.dismiss()
        val uriList: ArrayList<Uri> = ArrayList()
        if (pathList.size > 0) {
            for (path in pathList) {
                val uri = getImageContentUri(File(path))
                uri?.let { uriList.add(it) }
            }
        }
        // For com.tencent.wework, any URIs are sent together through a chooser limited to that
        // package. With no images, only the text is sent through WxApiImpl.
        if (isCompanyWx) {
            try {
                val intent = Intent()
                intent.setPackage("com.tencent.wework")
                if (uriList.isNotEmpty()) {
                    intent.type = "image/*"
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    startActivity(Intent.createChooser(intent, "Share"))
                    if (detailData?.content?.text.isNotNullAndNotBlank())
                        Toast.makeText(
                            this,
                            "文案已复制，请直接去粘贴给好友",
                            Toast.LENGTH_SHORT
                        ).show()
                } else
                    WxApiImpl.getInstance(this).sendTextToWechatWork(detailData?.content?.text ?: "")
            } catch (e: Exception) {
                log("tag_download", "error=$e")
            }
        } else {
            try {
                val intent = Intent()
                if (isSns) {
                    // One image on the isSns path opens ShareToTimeLineUI directly with the text
                    // in "Kdescription". Several images only open the launcher on tab 2, after a
                    // toast that includes the count, for example 3 for three paths.
                    if (pathList.size == 1) {
                        val comp = ComponentName(
                            "com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                        )
                        intent.action = Intent.ACTION_SEND
                        intent.component = comp
                        intent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                        intent.type = "image/*"
                        intent.putExtra("Kdescription", detailData?.content?.text)
                    } else {
                        intent.component =
                            ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        intent.putExtra("preferred_tab", 2)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        if (uriList.isEmpty())
                            Toast.makeText(
                                this,
                                "文案已复制，请直接去粘贴给好友",
                                Toast.LENGTH_SHORT
                            ).show()
                        else if (detailData?.content?.text.isNotNullAndNotBlank())
                            Toast.makeText(
                                this,
                                "文案已复制，${pathList.size}张图片已保存到相册",
                                Toast.LENGTH_SHORT
                            ).show()
                        else
                            Toast.makeText(
                                this,
                                "${pathList.size}张图片已保存到相册",
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                } else {
                    // One image outside isSns opens ShareImgUI. Several images go through a
                    // chooser limited to com.tencent.mm, and with no URIs that chooser gets a
                    // plain-text ACTION_SEND instead.
                    if (pathList.size == 1) {
                        val comp =
                            ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                        intent.action = Intent.ACTION_SEND
                        intent.component = comp
                        intent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                        intent.type = "image/*"
                        intent.putExtra("Kdescription", detailData?.content?.text)
                        if (detailData?.content?.text.isNotNullAndNotBlank())
                            Toast.makeText(
                                this,
                                "文案已复制，请直接去粘贴给好友",
                                Toast.LENGTH_SHORT
                            ).show()
                    } else {
                        val intent = Intent()
                        intent.setPackage("com.tencent.mm")
                        if (uriList.isNotEmpty()) {
                            intent.action = Intent.ACTION_SEND_MULTIPLE
                            intent.type = "image/*"
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                            if (detailData?.content?.text.isNotNullAndNotBlank())
                                Toast.makeText(
                                    this,
                                    "文案已复制，请直接去粘贴给好友",
                                    Toast.LENGTH_SHORT
                                ).show()
                        } else {
                            intent.action = Intent.ACTION_SEND
                            intent.type = "text/*"
                            intent.putExtra(Intent.EXTRA_TEXT, detailData?.content?.text ?: "")
                        }
                        startActivity(Intent.createChooser(intent, "Share"))
                        // Returns early so that the launch at the end does not start the unused
                        // outer intent.
                        return
                    }
                }
                // This launch serves the single-image cases and the launcher case.
                startActivity(intent)
            } catch (e: Exception) {
                // reportEvent has already set isSharing, so it is cleared here to keep onResume
                // from showing the success toast after a failed launch.
                isSharing = false
                Toast.makeText(this, "跳转到微信失败，请检查是否安装微信", Toast.LENGTH_SHORT)
                    .show()
                log("tag_download", "error=$e")
            }
        }
    }

    /**
     * Entry point for the non-QR image path. It prepares the media directory and passes the list
     * to the six-argument downloadImageWithoutQrCode on a GlobalScope coroutine. An empty list
     * dismisses the loading indicator, but the coroutine still starts.
     */
    private fun downloadImageWithoutQrCode(
        data: ArrayList<FileListEntity>, isCompanyWx: Boolean,
        isSns: Boolean
    ) {
        val path = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(path)
        val pathList: ArrayList<String> = ArrayList()
        val uriList: ArrayList<Uri> = ArrayList()
        if (data.isEmpty()) {
            dismissLoading()
        }
        GlobalScope.launch { downloadImageWithoutQrCode(data, path, pathList, isCompanyWx, isSns, arrayListOf()) }
    }

    fun getImageContentUri(imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )
        var uri: Uri? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val baseUri = Uri.parse("content://media/external/images/media")
                uri = Uri.withAppendedPath(baseUri, "" + id)
            }
            // The cursor is closed whether or not a row matched.
            cursor.close()
        }
        if (uri == null) {
            // not in the media store yet, register it
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, filePath)
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
        return uri
    }

    /**
     * Reached from SingleButtonCustomDialog when the user without a card chooses to continue. It
     * opens the same share sheet as tv_share, with the chat option hidden in "send" mode.
     */
    override fun onContinueClick(requestCode: Int) {
        if (detailData != null) {
            ShareBottomDialog(this).viewControl(
                false,
                detailData?.content?.type == "0" && repository.hasCard,
                true,
                true,
                type != "send"
            ).chatTitle("添加名片二维码").chatText("个人名片二维码会印在素材上").setOnshareClick(this).show()
        } else showToast("数据错误，请重新进入页面")
    }

    /**
     * The other button of that dialog opens the card template screen so the user can create a
     * card.
     */
    override fun onSureClick(requestCode: Int) {
        ARouter.getInstance().build("/main/card/template").navigation()
    }

    override fun getLayoutId() = R.layout.activity_material_detail_layout

    /**
     * Retries with errorPathList, reusing the target, sense and chat-entrance settings of the last
     * share, and goes through downloadImage again, so the QR choice is made anew.
     */
    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
        downloadDialog.dismiss()
        downloadImage(errorPathList, shareToWorkWx, sense != 0, showChatEntrance)
    }

    /**
     * Gives up: both the dialog and the download indicator are closed and no share happens.
     */
    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
        downloadDialog.dismiss()
        dialog.dismiss()
    }

}
