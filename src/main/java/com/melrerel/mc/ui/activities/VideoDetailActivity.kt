/*
 * Shows one video's detail and plays it, and lets the user edit its related links and tags, delete
 * it, publish it as a task or share it. Each request goes through CloudRepository, and its reply
 * arrives on a view-model LiveData observed in initData. There a key such as "videodetail" plus
 * contentId, often together with a flag set just before the request, picks out this screen's
 * reply. Sharing needs a snapshot: when snapShotId is empty the share methods request one, and the
 * snapshot observer stores its id, builds the share URL and continues the send. Completed sends
 * end in reportEvent.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.hutool.core.io.FileUtil
import cn.jzvd.Jzvd

import com.melrerel.mc.R
import com.melrerel.mc.eventModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.getVodViewModel
import com.melrerel.mc.videoDetailActivityModel
import com.melrerel.mc.modules.AddArticleLinksEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckItem
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.LinkData
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.Relation
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.modules.VideoDetailData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.LabelListAdapter
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.LinksBottomDialog
import com.melrerel.mc.ui.view.RelationBottomDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.view.status.SingleSureDialog
import com.melrerel.mc.ui.viewmodels.AddVideoLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel
import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.DeleteVideoViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetVodUrlViewModel
import com.melrerel.mc.utils.CommonUtils
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.utils.internalCacheShare
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.File
import java.util.Collections
import java.util.Date

import kotlinx.android.synthetic.main.activity_video_detail_layout.*

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl

const val ROUTE_VIDEO_DETAIL = "/main/video/detail"

@Route(path = ROUTE_VIDEO_DETAIL)
class VideoDetailActivity : BaseActivity(), LabelListAdapter.ItemClick, ShareBottomDialog.OnShareClick,
    CustomDialog.OnButtonClick, SingleButtonCustomDialog.OnButtonClick, ShareRouteSelectDialog.OnShareClick {
    val instance by lazy { this }

    override fun getLayoutId(): Int = R.layout.activity_video_detail_layout

    override fun initView(savedInstanceState: Bundle?) {
        // When a snapshot is passed in, shareContentId keeps the passed contentId and contentId
        // becomes the snapshot id. Later fetches, link submits and deletes keyed by contentId then
        // target the snapshot, and shares skip snapshot creation because snapShotId stays set.
        if (snapShotId.isNullOrEmpty().not()) {
            shareContentId = contentId
            contentId = snapShotId
            isFixSnapShot = true

        }
        configStatusBar()
        // Tapping the failed or error state of rootView retries the detail load through
        // statusViewClick.
        rootView.setStatusViewClick(::statusViewClick)
        rootView.addIgnoreViewId(R.id.constraint_simple_video_player)
        video_visiting_card.setBackgroundColor(Color.parseColor("#99000000"))
        video_title_view.addOnclickListener(this)
        ll_setting_tags.setOnClickListener {
            popUpWindow()
        }

        btn_delete.setOnClickListener {

        }

        // Both checks go out together, one for hyperlinks and one for type "7" file links. Each
        // flag lets its own observer accept the matching reply, and checkLinks shows the links
        // dialog only after both replies have succeeded.
        ClickUtils.applySingleDebouncing(tv_video_link) {
            isCheckingLinks = true
            repository.checkLinks(LinkCheckEntity(checkChangeList), false)

            isCheckingFileLinks = true
            repository.checkLinks(LinkCheckEntity(checkFileChangeList), true)
        }
        // Opens the relation-type chooser. The edited type comes back in onActivityResult with
        // VIDEO_EDIT_REQUEST_CODE and is submitted at once.
        btn_add_edit_company.setOnClickListener {
            showDialog()
        }
        video_visiting_card.setOnClickListener {
        }

        // type comes from the route extras and decides which actions are offered. "1" allows
        // deletion; "share" and "send" differ only in whether the right-2 text is shown; "task"
        // relabels right-1; "task_share" offers only the task share button.
        when (type) {
            "1" -> {
                btn_delete.visibility = View.VISIBLE
                rootView.addIgnoreViewId(R.id.ll_label_root)
                // This listener takes the place of the empty one set above. Confirming the dialog
                // reaches onPositiveButtonClick, and the deleteVideo observer finishes the screen
                // on success.
                btn_delete.setOnClickListener {
                    CustomDialog(this)
                        .addOnclickListener(this)
                        .title("确认删除")
                        .message("您确认要删除这条视频？")
                        .show()
                }
            }
            "share" -> {
                video_title_view.isShowRight2Text(true)
                // A passed snapshot makes the content read-only here: tags, delete and link
                // editing are hidden.
                if (snapShotId.isNullOrEmpty().not()) {
                    ll_setting_tags.visibility = View.GONE
                    btn_delete.visibility = View.GONE
                    btn_add_edit_company.visibility = View.GONE
                } else {
                    btn_delete.visibility = View.GONE
                }
            }
            "send" -> {
                video_title_view.isShowRight2Text(false)
                if (snapShotId.isNullOrEmpty().not()) {
                    ll_setting_tags.visibility = View.GONE
                    btn_delete.visibility = View.GONE
                    btn_add_edit_company.visibility = View.GONE
                } else {
                    btn_delete.visibility = View.GONE
                }
            }
            "task" -> {
                video_title_view.isShowRight2Text(false)
                rootView.addIgnoreViewId(R.id.ll_label_root)
                btn_delete.visibility = View.GONE
                // In task mode right-1 skips the card check and the share dialog and requests a
                // snapshot directly; see onRight1TextPress.
                video_title_view.setRight1Text("完成")

            }
            // 分享任务 不能修改tag 链接等
            "task_share" -> {
                rootView.addIgnoreViewId(R.id.rv_label)
                rootView.addIgnoreViewId(R.id.ll_label_root)
                rootView.addIgnoreViewId(R.id.btn_taskShare)
                video_title_view.isShowRight2Text(false)
                video_title_view.isShowRight1Text(false)
                ll_setting_tags.visibility = View.GONE
                btn_delete.visibility = View.GONE
                btn_add_edit_company.visibility = View.GONE
                btn_taskShare.visibility = View.VISIBLE
                btn_taskShare.setOnClickListener {
                    // Sharing requires a card. Without one, onSureClick opens card creation, and
                    // onResume reloads the card once the repository reports one.
                    if (!repository.hasCard) {
                        SingleButtonCustomDialog(this).addOnclickListener(this).show()
                    } else {
                        // videoDetailData stays null when the load failed or the content is
                        // disabled, so sharing is refused with a toast.
                        if (videoDetailData != null) {
                            ShareBottomDialog(instance)
                                .viewControl(true, true, true, true, true)
                                .setOnshareClick(this).show()
                        } else {
                            showToast("数据错误，请重新进入页面")
                        }
                    }

                }
            }
            else -> {
                btn_delete.visibility = View.GONE
            }

        }
        // Only the MASTER role keeps the right-2 text, which publishes the content as a task in
        // onRight2TextPress.
        if (repository.role != Role.MASTER) {
            video_title_view.isShowRight2Text(false)
        }
    }

    /**
     * Shows the loading view and refetches the detail. The detail observer then switches rootView
     * to content, closed or failed again.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        statusView.showLoadingView()
        logd("CustomerDetail", "status Error click ${status.des}")
        repository.fetchVideoDetail(contentId)
    }

    @JvmField
    var contentId = ""
    /**
     * Route mode read by initView, the share methods and the button handlers: "1", "share",
     * "send", "task" or "task_share". Any other value only hides delete.
     */
    @JvmField
    var type = ""
    /**
     * Empty unless the caller passed a snapshot or a share created one. shareToWx and reportEvent
     * clear it again unless isFixSnapShot is set.
     */
    @JvmField
    var snapShotId = ""
    /**
     * Request code for the relation list screen; onActivityResult merges the picked links into
     * relation.links.
     */
    private val VIDEO_EDIT_REQUEST_CODE = 1002
    /**
     * Request code shared by the label manager and label add screens; the result carries the
     * edited labelList.
     */
    private val VIDEO_EDIT_LABLES_REQUEST_CODE = 1001
    /**
     * Share link for the current snapshot. buildUrl rewrites it before each send, since it embeds
     * snapShotId and shareContentId.
     */
    private var shareUrl: String = ""
    /**
     * Id of the content the snapshot was made from. It is set in initView or from the snapshot
     * reply, and is used for the share URL and the report.
     */
    private var shareContentId = ""
    /**
     * Last enabled detail from the server, edited in place by link changes and link checks; null
     * until the first successful load.
     */
    private var videoDetailData: VideoDetailData? = null
    /**
     * Report built by buildReportData; the report observers save it locally when the upload reply
     * has a non-zero code.
     */
    private var reportEventEntity: EventReportEntity? = null
    private var originalVideoData: VideoDetailData? = null

    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(videoDetailActivityModel)
        import(eventModel(this@VideoDetailActivity))
        import(getVodViewModel)
        import(getQrCodeViewModel(this@VideoDetailActivity))
    }

    private val videoDetailViewModel: GetVideoDetailViewModel by instance()
    private val addLinksViewModel: AddVideoLinksViewModel by instance()
    private val createSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val deleteVideoViewModel: DeleteVideoViewModel by instance()
    private val mGetLocalCardViewModel: GetLocalCardViewModel by instance()
    private val vodViewModel: GetVodUrlViewModel by instance()
    private val mCheckLinksViewModel: CheckLinksViewModel by instance()
    private val mCheckFileLinksViewModel: CheckFileLinksViewModel by instance()
    private val getQrShortUrlViewModel: GetQrShortUrlViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    /**
     * Requests go through the repository, and their replies come back through the view-model
     * LiveData observed in initData. Account fields such as hasCard, name and role are read from
     * it directly.
     */
    private val repository: CloudRepository by instance()

    /**
     * Index per link type, written into LinkData.index by buildShowData before sorting. Types
     * missing here get 10000 and are left out of dataList.
     */
    private val sortMap = HashMap<String, Int>()
    /**
     * Item count per link type, shown in the relation chooser; buildShowData and onActivityResult
     * update it.
     */
    private val selectCountMap = HashMap<String, Int>()
    /**
     * Link type being edited in the relation list screen, set by the chooser in showDialog.
     */
    private var mainType = "1"
    /**
     * Index in relation.links of the entry being edited, or -1 when the chosen type has no entry
     * yet and a new one is appended.
     */
    private var editPosition = 0
    private var vodId: String? = ""
    /**
     * True sends a web page link; false goes through the QR poster or mini program. Each share
     * entry point sets it again.
     */
    private var shareH5 = true
    lateinit var labelListAdapter: LabelListAdapter
    var labelList = arrayListOf<TagEntity>()

    lateinit var shareVideo: File
    lateinit var coverImage: File

    private var isFetching = false// 是否是调取点播那个接口

    private val checkResultMap = HashMap<String, LinkCheckResultEntity>()
    private val checkChangeList = arrayListOf<LinkCheckItem>() // 待校验的超链接
    private val checkFileChangeList = arrayListOf<LinkCheckItem>() // 待校验的文件
    /**
     * Lines naming each removed link, accumulated over both check replies and shown in one dialog.
     */
    private var removedContent = ""
    /**
     * Number of links removed over both check replies; a value above zero triggers the dialog and
     * a relation submit.
     */
    private var invalidCount = 0
    /**
     * Set when the hyperlink check reply succeeds. checkLinks acts on the merged result only when
     * this and isGotFileLinks are both true.
     */
    private var isGotLinks = false
    private var isCheckingLinks = false

    // 是否获取到文件的有效性
    private var isGotFileLinks = false

    // 是否正在去校验文件的有效性
    private var isCheckingFileLinks = false

    // 是否是固化的快照 一旦进来是该状态就一直是该状态
    private var isFixSnapShot = false

    /**
     * Fills sortMap, creates the share files and loads the card. It then registers every result
     * observer and finally requests the detail with the loading view shown.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Example: links of types "7" and "1" get indexes 1 and 0. "-4" gets -1, and "-1", "-2"
        // and "-3" get 100 or 200.
        sortMap["-4"] = -1
        sortMap["-1"] = 100
        sortMap["-2"] = 100
        sortMap["-3"] = 200
        sortMap["1"] = 0
        sortMap["7"] = 1
        sortMap["6"] = 2
        sortMap["5"] = 3
        sortMap["8"] = 4
        sortMap["2"] = 5

        shareVideo = FileUtil.newFile("${internalCacheShare()}/${Date()}.mp4")

        coverImage = FileUtil.newFile("${internalCacheShare()}/${Date()}.png")

        // With a card, the local card observer fills the card view. Without one, the view shows
        // the account's name and company with a blank position and avatar.
        if (repository.hasCard) {
            repository.getLocalCardDetail(repository.salesId.toString())
        } else {
            video_visiting_card.setName(repository.name)
            video_visiting_card.setCompanyName(repository.cropName)
            video_visiting_card.setPosition("")
            video_visiting_card.setAvater("")
        }
        // Detail reply. Disabled content closes the screen's content; enabled content is
        // normalised, played, and split into the two link check lists.
        observer(this, videoDetailViewModel.liveData()) {
            dismissLoading()

            // The key carries contentId, so replies for other content are ignored; after the
            // snapshot swap in initView this is the snapshot id.
            if (it.first != "videodetail" + contentId) return@observer

            val response = it.second
            log("videoDetail", "respnse=$response")
            if (response.code == 0 && response.data != null) {
                // A disabled content leaves videoDetailData as it was, which is null on first
                // load, so share actions then refuse with a toast.
                if (response.data?.enabled!!) {
                    videoDetailData = response.data
                } else {
                    video_visiting_card.visibility = View.GONE
                    rootView.showContentClosed()
                    video_title_view.isShowRight1Text(false)
                    video_title_view.isShowRight2Text(false)
                    return@observer
                }
                // Normalises relation first: a missing relation becomes empty, and entries without
                // items are removed before the lists below are built.
                buildShowData()

                // An http content is played directly. Anything else is treated as a VOD id and
                // resolved by vodViewModel, with isFetching and vodId pairing the reply.
                if (response.data?.content != null
                    && response.data!!.content!!.startsWith("http")
                ) {
                    rootView.showContentView()
                    videoview.setUp(videoDetailData!!.content, "", Jzvd.SCREEN_NORMAL)
                    videoview.startButton.setImageResource(R.drawable.icon_play)
                    Glide.with(this).load(videoDetailData!!.cover)
                        .into(videoview.posterImageView)
                    video_title_view.setTitleText(videoDetailData?.title ?: "")
                } else {
                    vodViewModel.getVod(response.data?.content ?: "")
                    vodId = response.data?.content
                    isFetching = true
                }
                tv_video_title.text = videoDetailData!!.title
                // Rebuilt on every load, so the link button checks the current links. Example: an
                // entry of type "1" with items a and b and one of type "7" with item f give
                // checkChangeList (1,a),(1,b) and checkFileChangeList (7,f).
                checkChangeList.clear()
                checkFileChangeList.clear()
                if (videoDetailData!!.relation == null || videoDetailData!!.relation.links.isNullOrEmpty()) {
                    btn_add_edit_company.text = getString(R.string.article_detail_add_company)
                    tv_video_link.visibility = View.GONE
                } else {
                    btn_add_edit_company.text = getString(R.string.article_detail_edit_company)
                    tv_video_link.visibility = View.VISIBLE
                    videoDetailData?.relation?.links?.forEach {
                        val type = it.type
                        if (type == "7") {
                            it.items?.forEach {
                                val item = LinkCheckItem(type, it.id)
                                checkFileChangeList.add(item)
                            }
                        } else {
                            it.items?.forEach {
                                val item = LinkCheckItem(type, it.id)
                                checkChangeList.add(item)
                            }
                        }
                    }
                }
                labelList = videoDetailData!!.tags!!
            } else {
                // A non-zero code or missing data shows the failed view; tapping it retries
                // through statusViewClick.
                rootView.showLoadingFailed()
            }
        }

        observer(this, mCheckLinksViewModel.liveData()) {
            // The flag is set only by the link button, so replies it did not request are ignored.
            // A failed reply clears the flag without setting isGotLinks, so that click never shows
            // the links dialog.
            if (isCheckingLinks && it.first == "checkLinks") {
                isCheckingLinks = false
                val response = it.second
                if (response.code == 0) {
                    isGotLinks = true
                    checkLinks(response.data, false)
                }

            }
        }

        // Same handling as the hyperlink observer, for the type "7" file check; checkLinks
        // receives isFile true.
        observer(this, mCheckFileLinksViewModel.liveData()) {
            if (isCheckingFileLinks && it.first == "checkFileLinks") {
                isCheckingFileLinks = false
                val response = it.second
                if (response.code == 0) {
                    isGotFileLinks = true
                    checkLinks(response.data, true)
                }

            }
        }

        observer(this, vodViewModel.vodResult) {
            if (isFetching && it.first == vodId) {
                isFetching = false
                val response = it.second
                response?.let {
                    if (response.code == 0) {
                        rootView.showContentView()
                        videoview.setUp(response.data?.fileUrl, "", Jzvd.SCREEN_NORMAL)
                        videoview.startButton.setImageResource(R.drawable.icon_play)
                        Glide.with(this).load(response.data?.coverUrl)
                            .into(videoview.posterImageView)
                        // The resolved file URL replaces the VOD id in content, so later reads get
                        // a playable address.
                        videoDetailData?.content = response.data?.fileUrl!!
                    } else {
                        rootView.showLoadingFailed()
                    }
                }

            }
        }
        // Snapshot reply. showShare is set just before each createVideoSnapshot and cleared here,
        // so one request gets one handling; the key is "2" plus contentId.
        observer(this, createSnapshotViewModel.liveData()) {
            dismissLoading()
            if (showShare && it.first == "2" + contentId) {
                log("createVideoSnapShot", "response$it")
                showShare = false
                val response = it.second
                if (response.code == 0) {
                    response.data?.let {
                        // Task publishing opens the task add screen with the snapshot id and the
                        // original content id; the snapshot id is not kept here.
                        if (isPublishTask) {
                            isPublishTask = false
                            ARouter.getInstance().build("/main/task/add")
                                .withString("contentId", response.data?.snapshotId)
                                .withString("originalContentId", response.data?.contentId)
                                .withString("contentTitle", videoDetailData?.title).withString("contentType", "2")
                                .navigation()

                        } else {
                            // Keeps the new snapshot for this share, then builds the URL and
                            // continues to work WeChat or WeChat according to shareToworkWx.
                            snapShotId = response.data!!.snapshotId
                            shareContentId = response.data!!.contentId
                            buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                            if (shareToworkWx) {
                                buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                                shareToWeWork()
                            } else {
                                startSharetoWx()
                            }
                        }
                    }
                } else {
                    Toast.makeText(instance, "提交失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
        observer(this, addLinksViewModel.liveData()) {
            dismissLoading()
            // Both outcomes refetch the detail, so the screen shows what the server stored even
            // after a failed submit.
            if (it.first == "videoLinks" + contentId) {
                val response = it.second
                if (response.code == 0) {
                    repository.fetchVideoDetail(contentId)
                } else {
                    repository.fetchVideoDetail(contentId)
                    Toast.makeText(instance, response.message, Toast.LENGTH_SHORT).show()
                }


            }
        }

        observer(this, deleteVideoViewModel.liveData()) {
            // On success VideoCache.status is set to true before finishing; the screen closes only
            // when deletion succeeded.
            if (it.first == "deleteVideo" + contentId) {
                val response = it.second
                if (response.code == 0) {
                    Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show()
                    VideoCache.status = true
                    finish()
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                }
            }
        }
        observer(this, mGetLocalCardViewModel.liveData()) {
            if (it.first == "localCardDetail") {
                if (it.second != null) {
                    video_visiting_card.visibility = View.VISIBLE
                    it.second?.let {
                        video_visiting_card.setAvater(it.cover ?: "")
                        video_visiting_card.setName(it.content?.name ?: "")
                        video_visiting_card.setPosition(it.content?.position ?: "")
                        video_visiting_card.setCompanyName(repository.cropName)
                    }
                }

            }
        }

        observer(this, reportViewModel.eventLivedata) {
            // reportEventEntity is built in reportEvent before the report is sent, so it is set
            // when this reply arrives; a failed upload is kept locally.
            if (it.code != 0) {
                repository.saveLocalEventReport(reportEventEntity!!)
            }
        }

        observer(this, reportViewModel.taskEventventLivedata) {
            // A failed task report is saved locally with the row id and content id of the last
            // built report.
            if (it.code != 0) {
                repository.saveLocalTaskReport(
                    TaskReportEntity(
                        reportEventEntity?.rowId!!,
                        reportEventEntity?.content_id!!
                    )
                )
            }
        }
        observer(this, getQrShortUrlViewModel.shortLinkLiveData) {
            // Short link reply. With shareH5, the short URL is sent as text to work WeChat and
            // reported. Otherwise the reply data becomes the mini program scene, and downloadFile
            // sends it with the cover.
            dismissLoading()
            if (it.code == 0 && it.data != null) {
                if (shareH5) {
                    WxApiImpl.getInstance(this@VideoDetailActivity)
                        .sendTextToWechatWork("${repository.name}给您推荐了${videoDetailData?.title}" + ",请点击查看 →  ${H5Utils.getShortUrl(it.data)}")
                    reportEvent()
                } else {
                    downloadFile(sense, videoDetailData?.cover ?: "", true, false, it.data)
                }
            } else {
                toast(it.message)
            }
        }
        repository.fetchVideoDetail(contentId)
        showLoading()
    }

    /**
     * Merges one link check reply into videoDetailData. isFile selects the type "7" entries;
     * otherwise all other types are checked. Items whose result is disabled or not found are
     * removed and listed in removedContent, the rest take the result's title as their name, and
     * items without a result stay unchanged.
     */
    fun checkLinks(data: List<LinkCheckResultEntity>?, isFile: Boolean) {
        checkResultMap.clear()
        // True on the first of the two replies, so the counters restart for each click while the
        // second reply adds to them. Example: the hyperlink reply arrives first with isGotLinks
        // true and isGotFileLinks false, so the counters reset. The file reply then finds both
        // true and keeps them.
        if (!isGotLinks || !isGotFileLinks) {
            invalidCount = 0
            removedContent = ""
        }
        data?.forEach {
            checkResultMap[it.id] = it
        }
        // 删除失效的链接
        videoDetailData?.run {
            this.relation?.run {
                this.links?.forEach { linkData ->
                    linkData.items?.let {
                        if (it.size > 0 && ((isFile && linkData.type == "7") || (isFile.not() && linkData.type != "7"))) {
                            val itemIterator = it.iterator()
                            while (itemIterator.hasNext()) {
                                val item = itemIterator.next()
                                val checkResultEntity = checkResultMap[item.id]
                                // A result with enabled or found equal to false marks the item
                                // invalid.
                                if (checkResultEntity != null && (checkResultEntity.enabled == false || checkResultEntity.found == false)) {
                                    invalidCount++
                                    removedContent +=
                                        "${CommonUtils.getMainNameByType(checkResultEntity.contentType)} | ${item.name}\n"
                                    // Removal goes through the iterator because items is being
                                    // iterated; it changes videoDetailData's relation in place.
                                    itemIterator.remove()
                                }
                            }
                            // 更新名字
                            it.forEach {
                                val checkResultEntity = checkResultMap[it.id]
                                if (checkResultEntity != null) {
                                    it.name = checkResultEntity.title
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both replies are in. The flags reset for the next click, buildShowData drops entries
        // emptied above, and the links dialog shows the rebuilt dataList.
        if (isGotLinks && isGotFileLinks) {
            isGotLinks = false
            isGotFileLinks = false
            buildShowData()
            LinksBottomDialog(this).list(dataList!!, "2").show()
            // Example: one dead hyperlink and no dead files give invalidCount 1. The result is a
            // dialog with one line plus the closing text, and a submit of the pruned relation.
            if (invalidCount > 0) {
                removedContent += "已失效，请知悉。"
                SingleSureDialog(this).setMessage(removedContent).show()
                submitLinks()
            }
        }
    }

    /**
     * Sorted list of the relation entries whose type is in sortMap; rebuilt by buildShowData and
     * shown by LinksBottomDialog.
     */
    private var dataList: ArrayList<LinkData>? = null
    /**
     * Set when card creation is opened from the card dialog; onResume reloads the card once the
     * repository has one.
     */
    private var creatingCard = false
    private var isSharing = false
    /**
     * Share options copied from the share dialog, kept for the steps that continue after the
     * snapshot or the image load completes.
     */
    var sense = 0
    var showCompany = false
    var showPosition = false
    var showWechat = false
    var showMobile = false
    var showChatEntrance = false
    /**
     * True when the share targets work WeChat; the snapshot observer picks shareToWeWork or
     * startSharetoWx by it.
     */
    var shareToworkWx = false
    /**
     * Set just before each snapshot request; the snapshot observer acts only while it is true and
     * clears it.
     */
    private var showShare = false
    /**
     * When true, a new snapshot opens the task add screen instead of being shared.
     */
    private var isPublishTask = false

    override fun onResume() {
        super.onResume()
        if (creatingCard == true && repository.hasCard) {
            creatingCard = false
            repository.getLocalCardDetail(repository.salesId.toString())
        }
        if (isSharing) {
            isSharing = false
            toast("分享成功！")
        }

    }

    override fun onPause() {
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    override fun onBackPress() {
        Jzvd.releaseAllVideos()
        finish()
    }

    /**
     * Share button. Without a card, only task mode may go on. Task mode requests a snapshot for
     * publishing; "send" opens the share dialog with the fifth viewControl flag false; other types
     * open it with all flags true.
     */
    override fun onRight1TextPress() {
        isPublishTask = false
        if (!repository.hasCard && type != "task") {
            SingleButtonCustomDialog(this).addOnclickListener(this).show()
        } else {
            if (type != "send") {
                if (type == "task") {
                    // 任务的快照直接提交
                    repository.createVideoSnapshot(contentId)
                    isPublishTask = true
                    showShare = true
                } else {
                    if (videoDetailData != null) {
                        ShareBottomDialog(instance).viewControl(true, true, true, true, true)
                            .setOnshareClick(this).show()
                    } else {
                        showToast("数据错误，请重新进入页面")
                    }

                }
            } else {
                if (videoDetailData != null) {
                    ShareBottomDialog(instance).viewControl(true, true, true, true, false).setOnshareClick(this)
                        .show()
                } else {
                    showToast("数据错误，请重新进入页面")
                }
            }
        }
    }

    /**
     * Publishes as a task. A fixed snapshot already exists, so the task add screen opens at once;
     * otherwise a snapshot is requested and its observer opens that screen.
     */
    override fun onRight2TextPress() {
        if (isFixSnapShot) {
            ARouter.getInstance()
                .build("/main/task/add")
                .withString("contentId", snapShotId)
                .withString("originalContentId", shareContentId)
                .withString("contentTitle", videoDetailData?.title).withString("contentType", "2")
                .navigation()
        } else {
            repository.createVideoSnapshot(contentId)
            isPublishTask = true
            showShare = true
        }

    }

    /**
     * Handles the label screens, the relation list screen and the poster screen (1100); the link
     * cache and MAX_LINK_COUNT are reset after any result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VIDEO_EDIT_LABLES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.getParcelableArrayListExtra<TagEntity>("labelList")?.let {
                labelList = it
                labelListAdapter.updateList(labelList)
            }
        }

        // Picked links come back through LinksCache under mainType, each marked with the company
        // name as source. A non-empty pick appends a new entry when editPosition is -1, or
        // replaces the edited one. An empty pick removes the edited entry, and any change is
        // submitted at once.
        if (requestCode == VIDEO_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val links = LinksCache.getLinks(mainType)
            videoDetailData!!.relation.links = videoDetailData!!.relation.links ?: kotlin.collections.ArrayList()
            if (!links.isNullOrEmpty()) {
                links.forEach {
                    it.source = this.repository.cropName
                }
                originalVideoData = videoDetailData
                if (editPosition == -1) {
                    videoDetailData?.relation?.links?.add(LinkData(mainType, sortMap[mainType]!!, links))
                    buildShowData()
                } else {
                    videoDetailData!!.relation.links!![editPosition] = LinkData(mainType, sortMap[mainType]!!, links)
                    buildShowData()
                }
                // Example: three picked items of type "1" give selectCountMap["1"] = 3, which the
                // chooser shows the next time it opens.
                selectCountMap[mainType] = links!!.size
                submitLinks()
            } else {
                // An empty pick for a type with no entry changes nothing and submits nothing.
                if (editPosition != -1) {
                    originalVideoData = videoDetailData
                    selectCountMap[mainType] = links!!.size
                    videoDetailData!!.relation.links!!.removeAt(editPosition)
                    submitLinks()
                }
                buildShowData()
            }
        }
        if (requestCode == 1100 && resultCode == android.app.Activity.RESULT_OK) {
            reportEvent()
        }

        // Runs after every result; MAX_LINK_COUNT stays 1 until the chooser sets a type's limit
        // again.
        LinksCache.clearCache()
        MAX_LINK_COUNT = 1
    }

    /**
     * Sends the whole current relation for contentId and shows the loading view; the add-links
     * observer refetches the detail whatever the outcome.
     */
    private fun submitLinks() {
        rootView.showLoadingView()
        val entity = AddArticleLinksEntity(
            id = contentId,
            relation = Relation(videoDetailData!!.relation.links, false)
        )
        repository.submitVideoLinks(entity)
    }

    /**
     * Bottom popup listing the tags in two columns; its add icon opens the label manager for a
     * result. The adapter is created anew with the current labelList each time the popup opens.
     */
    fun popUpWindow() {
        val popupWindow = PopupWindow()
        val inflate = layoutInflater.inflate(R.layout.layout_setting_label, null, false)
        popupWindow.width = windowManager.defaultDisplay.width
        popupWindow.height = Utils.dipToPx(this, 412.5f)
        popupWindow.contentView = inflate
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        val ivClose = inflate.findViewById<View>(R.id.iv_close) as TextView
        val rvLabelList = inflate.findViewById<View>(R.id.rv_label_list) as RecyclerView
        val ivAdd = inflate.findViewById<View>(R.id.iv_add) as ImageView
        ivAdd.setOnClickListener {
            ARouter.getInstance().build("/main/label/manager").withString("contentId", contentId).withString("type", "2")
                .withParcelableArrayList("labelList", labelList).navigation(this, VIDEO_EDIT_LABLES_REQUEST_CODE)
        }
        ivClose.setOnClickListener {
            popupWindow.dismiss()
        }
        rvLabelList.layoutManager = GridLayoutManager(anet.channel.util.Utils.context, 2)
        labelListAdapter = LabelListAdapter(this, labelList, "label_show_mode")
        rvLabelList.adapter = labelListAdapter
        labelListAdapter.addItemClick(this)
        labelListAdapter.updateList(labelList)
    }

    /**
     * The adapter's add item opens the label add screen with the current tags; its result returns
     * under the same request code as the label manager.
     */
    override fun onAddItemClick(position: Int) {
        ARouter.getInstance().build("/main/label/add").withString("type", "2").withString("contentId", contentId)
            .withParcelableArrayList("contentLabelList", labelList)
            .navigation(this, VIDEO_EDIT_LABLES_REQUEST_CODE)
    }

    override fun onDeleteItemClick(label: TagEntity) {
    }

    /**
     * Chooser of the five link types with their current counts and limits: 5 for "1" and "7", 3
     * for "5" and "6", and 1 for "8".
     */
    private fun showDialog() {
        val relationItems = arrayListOf(
            RelationBottomDialog.RelationItem("文章", selectCountMap["1"] ?: 0, 5, "1"),
            RelationBottomDialog.RelationItem("案例", selectCountMap["5"] ?: 0, 3, "5"),
            RelationBottomDialog.RelationItem("宣传册", selectCountMap["6"] ?: 0, 3, "6"),
            RelationBottomDialog.RelationItem("文件", selectCountMap["7"] ?: 0, 5, "7"),
            RelationBottomDialog.RelationItem("表单", selectCountMap["8"] ?: 0, 1, "8")
        )
        // Picking a type sets the limit and mainType, and seeds LinksCache with that type's
        // current items when an entry exists. The list screen opens only when a relation exists,
        // which buildShowData creates on each load.
        RelationBottomDialog(this, AdapterView.OnItemClickListener { _, _, position, _ ->
            LinksCache.clearCache()
            MAX_LINK_COUNT = relationItems[position].max
            mainType = relationItems[position].id
            editPosition = -1
            videoDetailData?.relation?.let { relation ->
                // 取第一个同类型的关联作为编辑对象
                relation.links?.forEachIndexed { index, data ->
                    if (editPosition == -1 && data.type == mainType) {
                        editPosition = index
                        LinksCache.saveItem(mainType, data.items ?: ArrayList())
                    }
                }

                ARouter.getInstance().build("/main/list/main")
                    .withString("title", "0/0").withString("mode", "select").withString("type", mainType)
                    .withString("mode", "1").navigation(instance as Activity, VIDEO_EDIT_REQUEST_CODE)
            }
        }).list(relationItems).show()
    }

    /**
     * Share to WeChat with the options chosen in the share dialog. A non-fixed snapshot id is
     * cleared first, so each share asks for a new snapshot. Without a snapshot, an authorised
     * account with an applet opens the route dialog when the sense is non-zero or posters are
     * enabled, and requests a snapshot otherwise. With a fixed snapshot, the URL is built and the
     * send starts at once or through the same dialog.
     */
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        if (isFixSnapShot == false) {
            snapShotId = ""
        }
        shareH5 = true
        showLoading()
        shareToworkWx = false
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type == "task") {
            isPublishTask = true
        }
        // Example: sense 0, auth true, an applet id and isSharePoster false request a snapshot.
        // Its observer builds the URL and calls startSharetoWx, which fetches a short URL, and the
        // short link observer sends a mini program through downloadFile.
        if (snapShotId.isNullOrEmpty()) {
            if (sense == 0) {
                if (repository.auth && repository.appletOriginId.isNullOrEmpty().not()) { // 需要分享小程序图片
                    if (repository.isSharePoster) {// 站内海报海报
                        dismissLoading()
                        ShareRouteSelectDialog(this).setData("", "2", 0).setOnshareClick(this).show()
                    } else {// 二维码直链
                        showShare = true
                        repository.createVideoSnapshot(contentId)
                    }
                } else {
                    showShare = true
                    repository.createVideoSnapshot(contentId)
                }
            } else {
                if (repository.auth && repository.appletOriginId.isNullOrEmpty().not()) {// 从朋友圈分享，采用站内海报
                    dismissLoading()
                    ShareRouteSelectDialog(this).setData("", "2", 1).setOnshareClick(this).show()
                } else {
                    showShare = true
                    repository.createVideoSnapshot(contentId)
                }
            }
        } else {
            if (!repository.auth || repository.appletOriginId.isNullOrEmpty()) {
                buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                startSharetoWx()
            } else {// 需要分享小程序图片
                buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                dismissLoading()
                if (repository.isSharePoster) {// 站内海报海报
                    ShareRouteSelectDialog(this).setData(
                        "",
                        "2",
                        if (sense == 0) 0 else 1
                    ).setOnshareClick(this).show()
                } else {//二维码直链
                    startSharetoWx()
                }
            }
        }
    }

    /**
     * Continues a WeChat share once snapShotId is set. With sense 0, having no authorised applet,
     * or having posters with shareH5, sends a web page with the cover. Posters without shareH5
     * open the QR poster, and an applet without posters fetches a short URL for a mini program. A
     * non-zero sense sends a web page or the poster, depending on shareH5.
     */
    private fun startSharetoWx() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        if (sense == 0) {
            if (!repository.auth || repository.appletOriginId.isNullOrEmpty()) {
                downloadFile(this@VideoDetailActivity.sense, videoDetailData?.cover, false, false)
            } else {//需要分享小程序图片
                if (repository.isSharePoster) {// 站内海报海报
                    if (shareH5) {// 由shareH5控制分享类型
                        downloadFile(this@VideoDetailActivity.sense, videoDetailData?.cover, false, false)
                    } else {
                        shareQrImage()
                    }
                } else {// 二维码直链小程序码
                    shareH5 = false
                    val sense = H5Utils.getSense(
                        repository,
                        "2",
                        snapShotId,
                        shareContentId,
                        videoDetailData?.title ?: "",
                        "1",
                        this.repository.salesId.toString(), "", "0",
                        this@VideoDetailActivity.showCompany,
                        this@VideoDetailActivity.showPosition,
                        this@VideoDetailActivity.showWechat,
                        this@VideoDetailActivity.showMobile,
                        this@VideoDetailActivity.showChatEntrance
                    )
                    getQrShortUrlViewModel.getShortUrl(sense)
                }

            }
        } else {
            if (shareH5) {
                downloadFile(sense, videoDetailData?.cover, false, false)
            } else {
                shareQrImage()
            }
        }

    }

    /**
     * Share to work WeChat, storing the same options as shareToWx with shareToworkWx true. An
     * authorised account with an applet always goes through the route dialog with route type 2.
     * Otherwise a missing snapshot is requested, and an existing one is sent through
     * shareToWeWork.
     */
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        if (isFixSnapShot == false) {
            snapShotId = ""
        }
        shareH5 = true
        showLoading()
        shareToworkWx = true
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        if (type == "task") {
            isPublishTask = true
        }
        if (snapShotId.isNullOrEmpty()) {
            if (repository.auth && repository.appletOriginId.isNullOrEmpty().not()) { // 需要分享小程序图片
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "2", 2).setOnshareClick(this).show()
            } else {
                showShare = true
                repository.createVideoSnapshot(contentId)
            }
        } else {
            if (!repository.auth || repository.appletOriginId.isNullOrEmpty()) {
                shareToWeWork()
            } else {
                dismissLoading()
                ShareRouteSelectDialog(this).setData("", "2", 2).setOnshareClick(this).show()
            }
        }
    }

    /**
     * Sends the share to work WeChat. With shareH5 and no repository appid, the share URL is
     * shortened and the short link observer sends it as text. With an appid, a link card is sent
     * at once. Without shareH5, the QR poster opens.
     */
    private fun shareToWeWork() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        if (shareH5) {
            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                getQrShortUrlViewModel.getShortUrl(this.shareUrl)
            } else {
                dismissLoading()
                WxApiImpl.getInstance(this)
                    .sendLinkToWechatWork(videoDetailData!!.title, videoDetailData!!.cover, shareUrl, videoDetailData!!.summary)
                reportEvent()
            }
        } else {
            shareQrImage()
        }

    }

    private fun shareUrl(sense: Int, bitmap: Bitmap) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = this.shareUrl
        WxApiImpl.getInstance(this).sendWebPageWithBitMap(webpage, videoDetailData!!.title, videoDetailData!!.summary ?: "", bitmap, sense)
        reportEvent()
    }

    /**
     * Rebuilds shareUrl from the current snapShotId and shareContentId with content type "2". It
     * must run after the snapshot id is set, and each send path calls it again before sending.
     */
    fun buildUrl(sense: Int, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean, showMobile: Boolean, showChatEntrance: Boolean) {
        this.shareUrl = H5Utils.getShardH5(
            repository,
            "2", snapShotId, shareContentId, videoDetailData?.title ?: "", "1", repository.salesId.toString(), "", "0",
            showCompany,
            showPosition,
            showWechat,
            showMobile,
            showChatEntrance
        )
    }

    /**
     * Opens the poster screen with the scene string from H5Utils.getSense and the share content.
     * When it returns OK under 1100, onActivityResult reports the share.
     */
    private fun shareQrImage() {
        dismissLoading()
        val sense = H5Utils.getSense(
            repository,
            "2",
            snapShotId,
            shareContentId,
            videoDetailData?.title ?: "",
            "1",
            this.repository.salesId.toString(), "", "0",
            this@VideoDetailActivity.showCompany,
            this@VideoDetailActivity.showPosition,
            this@VideoDetailActivity.showWechat,
            this@VideoDetailActivity.showMobile,
            this@VideoDetailActivity.showChatEntrance
        )
        val shareContent =
            ShareContentEntity(videoDetailData?.title!!, "", videoDetailData?.cover, repository.name, repository.avatar, null, null)
        ARouter.getInstance().build("/main/content/poster").withString("type", "2").withString("scenes", sense)
            .withInt("scene", this@VideoDetailActivity.sense).withBoolean("isWeWOrk", shareToworkWx)
            .withSerializable("shareContent", shareContent)
            .navigation(this, 1100)
    }

    /**
     * Loads the image at resourceUrl as a bitmap. On success it rebuilds the URL and sends either
     * a mini program with scenses as its scene, or a web page. A failed load only hides the
     * loading view and logs; nothing is sent or reported.
     */
    fun downloadFile(
        sense: Int,
        resourceUrl: String?,
        isShareMini: Boolean,
        isDownLoadVideo: Boolean,
        scenses: String? = null
    ) {
        Glide.with(this).asBitmap().load(resourceUrl).addListener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                dismissLoading()
                log("tag_share", "failed ::  $e  isFirstResource:$isFirstResource")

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
                    buildUrl(
                        sense,
                        this@VideoDetailActivity.showCompany,
                        this@VideoDetailActivity.showPosition,
                        this@VideoDetailActivity.showWechat,
                        this@VideoDetailActivity.showMobile,
                        this@VideoDetailActivity.showChatEntrance
                    )
                    if (isShareMini) {
                        val webpage = WXMiniProgramObject()
                        webpage.webpageUrl = this@VideoDetailActivity.shareUrl
                        webpage.miniprogramType = 0
                        webpage.userName = this@VideoDetailActivity.repository.appletOriginId
                        // Example: scenses "abc" gives the path pages/flash/flash?scene=abc.
                        webpage.path = "pages/flash/flash?scene=$scenses"
                        WxApiImpl.getInstance(instance).sendMiniProgram(
                            webpage,
                            videoDetailData?.title ?: "",
                            "",
                            resource,
                            SendMessageToWX.Req.WXSceneSession
                        )
                        reportEvent()
                    } else {
                        shareUrl(sense, resource)
                    }
                }
                log("tag_share", "loadSuccess:::::  isFirstResource:$isFirstResource")
                return true
            }
        }).preload()
    }

    /**
     * Ends every completed send. It marks isSharing for the onResume toast, sends the task report
     * and the share event, and in "send" mode calls WeChatUtils.putWxIdToClipboard.
     */
    private fun reportEvent() {
        isSharing = true
        reportViewModel.reportTask(contentId, "2")
        reportViewModel.reportEvent(buildReportData(shareContentId, snapShotId, sense))
        // A snapshot created for a share serves that share only. Once cleared, the next share
        // creates a new snapshot; a fixed snapshot id is kept.
        if (isFixSnapShot.not()) {// 非固化的快照 清除
            snapShotId = ""
        }
        if (type == "send") {
            WeChatUtils.putWxIdToClipboard(this)
        }
    }

    /**
     * Builds and stores the share event: content type 2, source the sales id, and event_type 4 for
     * sense 1 or 5 for any other sense. The event map holds the single entry 4 to 0.
     */
    private fun buildReportData(contentId: String, snapShotId: String, sense: Int): EventReportEntity {
        val map = LinkedHashMap<Int, Int>()
        map[4] = 0
        reportEventEntity = EventReportEntity(
            Date().time,
            this.repository.cropId,
            this.repository.salesId.toString(),
            "", "",
            snapshot_id = snapShotId,
            content_id = contentId,
            content_type = "2".toInt(),
            source = this.repository.salesId.toString(),
            source_type = 1, source_title = null, is_first_look = 0,
            event_type = if (sense == 1) 4 else 5, event = map, content_title = videoDetailData?.title ?: "",
            nick_name = null, avatar = null, sex = null, loaction = null
        )
        return reportEventEntity!!
    }

    /**
     * The route dialog chose a web page share. Route types 0 and 1 come from shareToWx, and 2 from
     * shareToCompanyWx. With no snapshot yet, one is requested and its observer continues with
     * shareH5 true.
     */
    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        shareH5 = true
        when (routeType) {
            0, 1 -> {
                if (snapShotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createVideoSnapshot(contentId)
                } else {
                    downloadFile(this.sense, videoDetailData?.cover, false, false)
                }
            }
            2 -> {
                // 企业微信
                if (snapShotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createVideoSnapshot(contentId)
                } else {
                    // With no repository appid, the short URL comes from H5Utils.senseToUrl of the
                    // dialog's sense and mainType, and the short link observer sends it.
                    buildUrl(this.sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
                    if (repository.appid.isNullOrEmpty()) {
                        showLoading()
                        getQrShortUrlViewModel.getShortUrl(H5Utils.senseToUrl(sense, mainType))
                    } else {
                        WxApiImpl.getInstance(this)
                            .sendLinkToWechatWork(videoDetailData!!.title, videoDetailData!!.cover, shareUrl, videoDetailData!!.summary)
                        reportEvent()
                    }
                }
            }
        }
    }

    /**
     * The route dialog chose the QR poster. shareH5 false makes the snapshot observer's send path
     * end in shareQrImage.
     */
    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        shareH5 = false
        if (snapShotId.isNullOrEmpty()) {
            showShare = true
            repository.createVideoSnapshot(contentId)
        } else {
            shareQrImage()
        }
    }

    /**
     * Rebuilds dataList from relation.links. It creates an empty relation when missing, drops
     * entries with an empty item list, sets each index from sortMap (10000 when unknown), recounts
     * selectCountMap and sorts both lists. Example: entries "7" with 2 items, "1" with 1 and "9"
     * with 1 give dataList entries "7" and "1" with indexes 1 and 0, while "9" gets 10000 and
     * stays only in relation.links.
     */
    private fun buildShowData() {
        dataList = ArrayList<LinkData>()
        if (videoDetailData!!.relation == null) {
            videoDetailData!!.relation = Relation(ArrayList(), false)
        }
        if (videoDetailData!!.relation.links != null) {
            val itemIterator = videoDetailData!!.relation.links!!.iterator()
            while (itemIterator.hasNext()) {
                val item = itemIterator.next().items
                if (item!!.size == 0) {
                    itemIterator.remove()
                }
            }
        }
        videoDetailData!!.relation?.let {
            it.links?.let {
                if (it != null && it.size > 0) {
                    val itemIterator = it.iterator()
                    while (itemIterator.hasNext()) {
                        val item = itemIterator.next().items
                        if (item!!.size == 0) {
                            itemIterator.remove()
                        }
                    }
                    it.forEach { data ->
                        if (sortMap.containsKey(data.type)) {
                            data.index = sortMap[data.type]!!
                            dataList!!.add(data)
                            selectCountMap[data.type] = if (data.items.isNullOrEmpty()) 0 else data.items!!.size
                        } else {
                            data.index = 10000
                        }
                    }
                    Collections.sort(videoDetailData!!.relation.links!!)
                    Collections.sort(dataList)
                }
            }
        }
    }

    /**
     * Delete confirmed: the request is sent, and the deleteVideo observer finishes the screen on
     * success.
     */
    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
        repository.deleteVideo(this.contentId)
        dialog.dismiss()
    }

    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
    }

    /**
     * Repeats the card-holding branch of onRight1TextPress: task mode requests a snapshot to
     * publish, and other modes open the share dialog.
     */
    override fun onContinueClick(requestCode: Int) {
        if (type != "send") {
            if (type == "task") {
                // 任务的快照直接提交
                repository.createVideoSnapshot(contentId)
                isPublishTask = true
                showShare = true
            } else {
                if (videoDetailData != null) {
                    ShareBottomDialog(instance).viewControl(true, true, true, true, true)
                        .setOnshareClick(this).show()
                } else {
                    showToast("数据错误，请重新进入页面")
                }

            }
        } else {
            if (videoDetailData != null) {
                ShareBottomDialog(instance).viewControl(true, true, true, true, false).setOnshareClick(this).show()
            } else {
                showToast("数据错误，请重新进入页面")
            }
        }
    }

    /**
     * Marks card creation so onResume loads the new card, then opens the card template screen.
     */
    override fun onSureClick(requestCode: Int) {
        creatingCard = true
        ARouter.getInstance().build("/main/card/template").navigation()
    }
}
