/*
 * Shows one paged list of materials for a type and category, and turns a share tap into a snapshot
 * request, file downloads and a hand-off to a chat app. The list observer, the refresh and
 * load-more listeners, onResume and onHiddenChanged share pageNo, pageSize and totalCount, and a
 * list result is used only when its key equals "$type$categoryId". Sharing runs in a fixed order:
 * onShareClick or onContinueClick sets shareData and showShare, shareToWx or shareToCompanyWx asks
 * for a snapshot, and the snapshot observer picks video, image or text handling by content type.
 * The download paths end in jumpWithVideo or jumpToWx, which report the share and then launch the
 * other app. Image rounds fill downloadPathList and errorPathList, and a retry dialog reruns only
 * the failed entries.
 */
package com.melrerel.mc.ui.fragments

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.hutool.core.io.FileUtil

import com.melrerel.mc.R
import com.melrerel.mc.eventFragmentModel
import com.melrerel.mc.materialFragmentModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.FileListEntity
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.MaterialCreateSnapshotEntity
import com.melrerel.mc.modules.MaterialListItem
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.MaterialListAdapter
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.DeleteMaterialViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.MaterialListViewModel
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
import com.melrerel.module_common.utils.ImageCreator.QRGenerator
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.download
import com.melrerel.module_common.utils.mergeBitmap
import com.melrerel.module_common.view.LoadingDialog
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.fragment_material_list_layout.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl

/**
 * The adapter, the share sheet and both confirm dialogs call back into this one instance. Most
 * callbacks carry little in their arguments and instead read or write the shared fields below, so
 * the order of those callbacks matters.
 */
class MaterialListFragment : BaseFragment(), SingleButtonCustomDialog.OnButtonClick,
    MaterialListAdapter.ItemClick, ShareBottomDialog.OnShareClick, CustomDialog.OnButtonClick {

    companion object {

        /**
         * The values are set as fields, not as fragment arguments. When the system recreates the
         * fragment through its no-argument constructor, they come back only through
         * onSaveInstanceState and the restore step in initView.
         */
        fun newInstance(
            mType: String,
            mCategoryId: String?,
            mMode: String
        ): MaterialListFragment {
            val fragment = MaterialListFragment()
            fragment.type = mType
            fragment.categoryId = mCategoryId
            fragment.mode = mMode
            return fragment
        }
    }

    private var cardDetail: CardDetailData? = null
    /**
     * Set as soon as any list response for this type and category arrives, whether it succeeded or
     * failed. While it is false, onHiddenChanged fetches the current page each time the fragment
     * is shown.
     */
    private var hasLoadData = false
    private var categoryId: String? = null
    /**
     * Stays null until the first non-empty page arrives.
     */
    var materialList: ArrayList<MaterialListItem>? = null
    /**
     * Compared with "1", "3" and "4". Those three modes turn off pull-to-refresh in initView, and
     * they are the only modes in which onItemClick updates the activity title.
     */
    private var mode: String? = null
    /**
     * One-based page number. It is reset to 1 on refresh, after a delete and on the reload in
     * onResume, raised by load-more, and then overwritten by the page number the server returns.
     */
    private var pageNo = 1
    private val pageSize = 20
    /**
     * Total row count reported by the server. It starts at 0, so a load-more before any data
     * arrives gives 1 * 20 > 0 and finishes at once with no more data.
     */
    private var totalCount = 0
    /**
     * Part of the response key and passed to the adapter. "1" allows the reload in onResume, and
     * "share" turns off the fifth share-sheet flag.
     */
    private var type: String? = null
    private lateinit var materialListAdapter: MaterialListAdapter
    /**
     * Item from the last onShareClick. It is kept so that onContinueClick can reopen the share
     * sheet for the same item after the no-card dialog.
     */
    private var materialListItem: MaterialListItem? = null

    /**
     * Public and written outside the code shown here. The delete observer accepts only the
     * response whose key ends with this id.
     */
    var deleteContentId = ""
    /**
     * Filled from the snapshot response and used in report data and in image file names.
     * reportEvent clears it after each report.
     */
    private var snapshotId = ""
    private var shareContentId = ""
    /**
     * Gate for the snapshot observer. Responses are handled only while it is true, and it is
     * cleared when one is handled, so a second response for the same item is ignored.
     */
    private var showShare = false
    /**
     * Item being shared or published. Much of the sharing code dereferences it with !!, so it must
     * be set before any snapshot request.
     */
    private var shareData: MaterialListItem? = null

    override fun getLayoutId() = R.layout.fragment_material_list_layout
    /**
     * True when the company-chat target was chosen. It is passed as isCompanyWx to every download
     * path and also to retries.
     */
    private var shareToWorkWx = false
    /**
     * Set by onTaskClick. It tells the snapshot observer to open the task page instead of copying
     * text and downloading files.
     */
    private var isPublishTask = false
    /**
     * Set by reportEvent just before another app is launched. onResume shows a success toast once
     * and then clears it.
     */
    private var isSharing = false
    /**
     * Share target chosen in the share sheet. Any nonzero value becomes isSns, and in
     * buildReportData a value of 1 maps to 4 while any other value maps to 5.
     */
    var sense: Int = 0
    /**
     * Whether the card QR code goes onto images. It starts true, but both share callbacks AND it
     * with repository.hasCard, so it is false whenever the user has no card.
     */
    var showChatEntrance = true
    /**
     * Last report entity built. It is kept so that the report observers can save it locally when
     * sending fails.
     */
    private var reportEventEntity: EventReportEntity? = null
    /**
     * Child container that extends the parent's bindings and adds the material and event modules.
     * The view models and the repository below are resolved from it lazily.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(materialFragmentModel)
        import(eventFragmentModel(this@MaterialListFragment))
    }

    /**
     * Restores only the fields that are still null, so values set by newInstance take priority
     * over saved ones.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {

            // mode and type fall back to "" when nothing was saved, while categoryId may stay
            // null.
            if (mode == null) {
                mode = savedInstanceState.getString("mode") ?: ""
            }

            if (type == null) {
                type = savedInstanceState.getString("type") ?: ""
            }

            if (categoryId == null) {
                categoryId = savedInstanceState.getString("categoryId")
            }
        }

        // The retry tap on the error view refetches the current pageNo, not page 1.
        rootView.setStatusViewClick { view, status ->
            view.showLoadingView()
            logd("CustomerDetail", "status Error click ${status.des}")
            repository.fetchMaterialList(type ?: "", categoryId, pageNo, pageSize)
        }

        rc_videos.layoutManager = LinearLayoutManager(requireContext())

        // Created here, before any download can start. The lateinit field would throw if a
        // callback used it earlier.
        downloadDialog = LoadingDialog(requireContext())

        srl_videos.setOnRefreshListener {
            pageNo = 1
            // Clearing LinksCache together with the page reset means that picked links do not
            // survive a pull-to-refresh.
            LinksCache.clearCache()

            showLoading()
            repository.fetchMaterialList(type ?: "", categoryId, pageNo, pageSize)
        }

        srl_videos.setOnLoadMoreListener {
            // Example with 20 per page and totalCount 45: pages 2 and 3 are fetched (20 and 40 are
            // not above 45), then 3 * 20 = 60 > 45 ends loading. With totalCount 40, page 3 is
            // still requested, comes back empty and shows the no-more toast.
            if (pageNo * pageSize > totalCount) {
                srl_videos.finishLoadMoreWithNoMoreData()
            } else {
                pageNo++
                showLoading()
                repository.fetchMaterialList(type ?: "", categoryId, pageNo, pageSize)
            }
        }

        // Modes "1", "3" and "4" disable pull-to-refresh, while load-more stays enabled.
        if (mode == "1" || mode == "3" || mode == "4") {
            srl_videos.setEnableRefresh(false)
        } else {
            srl_videos.setEnableRefresh(true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter starts with an empty list. It must exist before onHiddenChanged or the list
        // observer touch it.
        materialListAdapter = MaterialListAdapter(
            requireContext(),
            ArrayList(),
            mode ?: "",
            type ?: "",
            repository
        )
        materialListAdapter.addOnItemClick(this)

        rc_videos.adapter = materialListAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // dismissLoading runs for every emission, but results keyed to another type and category
        // stop at the key check and leave the refresh and load-more indicators running.
        observer(this, materialListViewModel.liveData()) { ret ->
            dismissLoading()
            if (ret.first == "$type$categoryId") {
                srl_videos.finishLoadMore()
                srl_videos.finishRefresh()
                hasLoadData = true
                val res = ret.second
                if (res != null && res.code == 0 && res.data != null) {
                    rootView.showContentView()
                    val result = res.data!!.result
                    if (!result.isNullOrEmpty()) {
                        // Page 1 replaces the rows and later pages append to them.
                        if (pageNo == 1) {
                            materialListAdapter.clearDataList()
                        }

                        totalCount = res.data?.totalCount!!
                        // pageNo is taken from the response, so the next load-more continues from
                        // the page the server says it returned.
                        pageNo = res.data!!.pageNo
                        materialListAdapter.updateList(res.data!!.result!!)
                        // Every row shown, so a row's position finds its item.
                        materialList = materialListAdapter.dataList
                    } else {
                        // An empty result on page 1 shows the empty view. On a later page it only
                        // shows a toast and keeps the rows already listed.
                        if (pageNo == 1) {
                            rootView.showNoDataView()
                        } else {
                            toast("没有更多了")
                        }
                    }
                } else {
                    // A nonzero code or missing data shows the failure view, whose retry is wired
                    // in initView.
                    rootView.showLoadingFailed()
                }
            }
        }

        // Delete results are matched by the id stored in onMoreClick. On success the list is
        // fetched again from page 1.
        observer(this, deleteMaterialViewModel.liveData()) { ret ->
            if (ret.first == "deleteMaterial$deleteContentId") {
                dismissLoading()
                // A failed delete only dismisses the loading dialog, and no message is shown.
                if (ret.second != null && ret.second.code == 0) {
                    showLoading()
                    // Refetching from page 1 removes the deleted row and restarts paging.
                    pageNo = 1
                    repository.fetchMaterialList(type ?: "", categoryId, pageNo, pageSize)
                    Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        observer(this, createSnapshotViewModel.liveData()) { ret ->
            if (showShare && ret.first == "11" + shareData!!.id) {
                "createSnapshot".log("response$ret")
                showShare = false
                dismissLoading()
                val res = ret.second
                if (res.code == 0) {
                    // Publishing a task passes the snapshot id, the original content id, the title
                    // and type "11" to the task route, and skips the clipboard and download steps.
                    if (isPublishTask) {
                        isPublishTask = false
                        ARouter.getInstance().build("/main/task/add")
                            .withString("contentId", res.data?.snapshotId)
                            .withString("originalContentId", res.data?.contentId)
                            .withString("contentTitle", shareData?.title)
                            .withString("contentType", "11")
                            .navigation()
                    } else {
                        // Both ids are stored before any download because reportEvent and the
                        // image file names read them later.
                        snapshotId = res.data!!.snapshotId
                        shareContentId = res.data!!.contentId
                        val clip =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The item's text is copied first, so the toasts in jumpWithVideo and
                        // jumpToWx can say the text is already copied.
                        val clipData = ClipData.newPlainText("text", shareData!!.content!!.text)
                        clip.setPrimaryClip(clipData)
                        // Type "0" downloads images, "1" downloads a video and "2" shares with an
                        // empty path list. Any other type stops after the clipboard copy with
                        // nothing launched.
                        when (shareData!!.content!!.type) {
                            "0" -> {
                                // Both lists are cleared so that counts from an earlier round do
                                // not add to this round's completion check.
                                downloadPathList.clear()
                                errorPathList.clear()
                                downloadImage(
                                    shareData!!.content!!.fileList!!,
                                    shareToWorkWx,
                                    sense != 0,
                                    showChatEntrance
                                )
                            }
                            "1" -> downloadVideo(
                                shareData!!,
                                shareToWorkWx,
                                sense != 0
                            )
                            "2" -> jumpToWx(
                                shareToWorkWx,
                                sense != 0,
                                ArrayList()
                            )
                        }
                    }
                } else {
                    dismissLoading()
                    Toast.makeText(requireContext(), "提交失败，请重试", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // A failed event report is saved locally using the entity kept by buildReportData.
        observer(this, reportViewModel.eventLivedata) {
            if (it.code != 0) {
                repository.saveLocalEventReport(reportEventEntity!!)
            }
        }
        // A failed task report saves the row id and content id taken from that same entity.
        observer(this, reportViewModel.taskEventventLivedata) {
            if (it.code != 0) {
                repository.saveLocalTaskReport(
                    TaskReportEntity(
                        reportEventEntity?.rowId!!,
                        reportEventEntity?.content_id!!
                    )
                )
            }
        }
        observer(this, mShortUrlViewModel.liveData()) { ret ->
            if (isFetchingShortUrl && ret.first == "shortUrl") {
                isFetchingShortUrl = false
                // When the request fails, shareUrl keeps the long link built in downloadImage, so
                // the QR code still encodes a working address.
                if (ret.second.code == 0) {
                    ret.second.data?.let {
                        shareUrl = H5Utils.getShortUrl(it)
                    }
                }
                // The first image is announced here, and the listeners move the text forward as
                // downloads finish.
                downloadDialog.text("正在下载第1张图片").show()
                downloadImageWithQrcode(
                    shareData!!.content!!.fileList!!,
                    shareToWorkWx,
                    sense != 0,
                    shareUrl
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three keys are what initView reads back after recreation.
        outState.putString("mode", mode)
        outState.putString("type", type)
        outState.putString("categoryId", categoryId)
    }

    override fun onResume() {
        super.onResume()

        // Reloads page 1 on each resume while VideoCache.status is true, but only for type "1"
        // lists.
        if (VideoCache.status && type == "1") {
            showLoading()
            pageNo = 1
            repository.fetchMaterialList(type ?: "", categoryId, pageNo, pageSize)
            rootView.showLoadingView()
        }

        // Coming back from the launched app after reportEvent counts as a finished share.
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Lazy first load: the current page is fetched the first time the fragment is shown
        // without data. The adapter is refreshed on every change, both show and hide.
        if (!hasLoadData && !hidden) {
            showLoading()
            repository.fetchMaterialList(type ?: "", categoryId, pageNo, pageSize)
            rootView.showLoadingView()
        }

        materialListAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int, contentId: String) {
        // Only updates the activity title as picked count over MAX_LINK_COUNT. Mode "1" reads
        // LinksCache and modes "3" and "4" read SendCache, both with key "11". A null activity is
        // skipped.
        if (mode == "1") {

            val count = LinksCache.getLinkCount("11")
            (activity as MaterialListActivity?)?.title = "$count/${MAX_LINK_COUNT}"

        } else if (mode == "3" || mode == "4") {

            val count = SendCache.getLinkCount("11")
            (activity as MaterialListActivity?)?.title = "$count/${MAX_LINK_COUNT}"
        }
    }

    override fun onMoreClick(position: Int, id: String) {
        // The listener receives the fragment, the position and the id, so it can act on this
        // fragment's fields.
        MediaSelectBottomDialog(requireContext())
            .itemText("编辑", "删除")
            .listner(MaterialMoreClickListener(this, position, id))
            .show()
    }

    override fun onShareClick(position: Int, data: MaterialListItem) {
        isPublishTask = false
        materialListItem = data
        // Both storage permissions are needed first. Without them the code requests them with code
        // 100 and returns, so the user must tap share again.
        if (isGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && isGranted(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            // Without a card the dialog offers two ways on: onContinueClick opens the share sheet
            // anyway, and onSureClick goes to the card template page.
            if (!repository.hasCard) {
                SingleButtonCustomDialog(requireContext())
                    .addOnclickListener(this)
                    .show()
                return
            }
            val isNotShare = type != "share"
            shareData = data
            showShare = true
            // The second flag is true only for image content ("0") when a card exists, and the
            // fifth flag is false when type is "share".
            ShareBottomDialog(requireContext())
                .viewControl(
                    false,
                    data.content?.type == "0" && repository.hasCard,
                    true,
                    true,
                    isNotShare
                )
                .chatTitle("添加名片二维码")
                .chatText("个人名片二维码会印在素材上")
                .setOnshareClick(this)
                .show()
        } else {
            toast("请授予相应权限后再进行分享")
            PermissionRobot(
                this, 100, *arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
                .request()
        }
    }

    /**
     * The file name is derived from the MD5 of the video URL, so the same URL always maps to the
     * same file. For example, URL X becomes <external storage>/media/video<md5(X)>.mp4, and a file
     * already there is reused without downloading.
     */
    private fun downloadVideo(
        data: MaterialListItem,
        isCompanyWx: Boolean,
        isSns: Boolean
    ) {
        val pathList: MutableList<String> = ArrayList()
        val mediaDir = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(mediaDir)
        var fileName = mediaDir + "video" + AppUtil.default
            .generateMD5ForString(data.content?.videoUrl ?: "") + ".mp4"
        pathList.add(fileName)
        // The cached branch rescans the file for the gallery and posts at once, with no loading
        // dialog shown.
        if (FileUtil.exist(File(fileName))) {
            val file = File(fileName)
            val uri = Uri.fromFile(file)
            //通知图库更新
            requireContext().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
            // Both branches go through videoHandler message 1, so jumpWithVideo runs on the
            // handler's thread. The completed branch waits 1000 ms first.
            val msg = Message()
            var bundle = Bundle().apply {
                putString("path", fileName)
                putBoolean("isCompanyWx", isCompanyWx)
                putBoolean("isSns", isSns)
            }
            msg.obj = bundle
            msg.what = 1
            videoHandler.sendMessage(msg)

        } else {
            showLoading("视频下载中")
            download(
                requireContext(),
                data.content!!.videoUrl,
                fileName,
                object : FileDownloadListener() {
                    override fun warn(task: BaseDownloadTask) {
                        logd("tag_download", "warn")
                    }

                    override fun completed(task: BaseDownloadTask) {
                        logd("tag_download", "completed" + fileName)
                        val file = File(fileName)
                        val uri = Uri.fromFile(file)
                        //通知图库更新
                        requireContext().sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                uri
                            )
                        )
                        val msg = Message()
                        var bundle = Bundle().apply {
                            putString("path", fileName)
                            putBoolean("isCompanyWx", isCompanyWx)
                            putBoolean("isSns", isSns)
                        }
                        msg.obj = bundle
                        msg.what = 1
                        videoHandler.sendMessageDelayed(msg, 1000)

                    }

                    override fun pending(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        logd("tag_download", "pending")
                    }

                    // A failed video download dismisses both dialogs and ends the share. Videos
                    // get no retry dialog.
                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        downloadDialog.dismiss()
                        dismissLoading()
                        Toast.makeText(requireContext(), "文件下载失败，请重试", Toast.LENGTH_SHORT)
                            .show()
                        logd("tag_download", "error$e")
                    }

                    override fun progress(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        logd("tag_download", "progress" + (soFarBytes / totalBytes))
                    }

                    override fun paused(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        logd("tag_download", "paused")
                    }
                })
        }
    }

    /**
     * The video is only saved to the gallery and announced by toast; it is never attached to the
     * launch. reportEvent runs before the launch, so the share is reported even if the launch then
     * throws.
     */
    private fun jumpWithVideo(
        isCompanyWx: Boolean,
        isSns: Boolean,
        path: String
    ) {
        if (isCompanyWx) {
            try {
                reportEvent()
                if (shareData?.content?.text.isNotNullAndNotBlank()) {
                    Toast.makeText(
                        requireContext(),
                        "文案已复制，视频已保存到相册，请去企业微信发送给客户",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "视频已保存到相册，请去企业微信发送给客户",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                // openQWechat takes a fallback lambda that shows the install hint, and the catch
                // block below covers exceptions thrown on the way.
                WeChatUtils.openQWechat(
                    requireContext()
                ) { toast("检查是否安装了企业微信") }
                downloadDialog.dismiss()
                dismissLoading()
            } catch (e: Exception) {
                downloadDialog.dismiss()
                Toast.makeText(
                    requireContext(),
                    "跳转到企业微信失败，请检查是否安装企业微信",
                    Toast.LENGTH_SHORT
                ).show()
                "tag_download".log("error=$e")
            }
        } else {
            try {
                reportEvent()
                val intent = Intent()
                // The isSns case rescans the file again and opens the launcher with preferred_tab
                // 2. The other case uses preferred_tab 0, and both show the same toasts.
                if (isSns) {
                    //通知图库更新
                    val file = File(path)
                    val uri = Uri.fromFile(file)
                    requireContext().sendBroadcast(
                        (Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri
                        ))
                    )
                    intent.component = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    intent.putExtra("preferred_tab", 2)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // FLAG_ACTIVITY_CLEAR_TASK works only together with NEW_TASK, and it starts
                    // the target app's task afresh.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    if (shareData?.content?.text.isNotNullAndNotBlank()) {
                        Toast.makeText(
                            requireContext(),
                            "文案已复制，视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    intent.component = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    intent.putExtra("preferred_tab", 0)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    if (shareData?.content?.text.isNotNullAndNotBlank()) {
                        Toast.makeText(
                            requireContext(),
                            "文案已复制，视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "视频已保存到相册，请去微信发送给客户",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                downloadDialog.dismiss()
                dismissLoading()
            } catch (e: Exception) {
                downloadDialog.dismiss()
                dismissLoading()
                Toast.makeText(
                    requireContext(),
                    "跳转到微信失败，请检查是否安装微信",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Sends a task report and an event report for the current snapshot. It then clears snapshotId,
     * so a later report without a new snapshot sends an empty id.
     */
    private fun reportEvent() {
        isSharing = true
        reportViewModel.reportTask(snapshotId, "11")
        reportViewModel.reportEvent(
            buildReportData(
                shareContentId,
                snapshotId,
                sense
            )
        )

        snapshotId = ""
    }

    /**
     * options key 4 records whether the QR code was included, as 1 or 0. "11".toInt() gives the
     * content type 11. The entity is also stored in reportEventEntity for the failure observers.
     */
    private fun buildReportData(
        contentId: String,
        snapShotId: String, sense: Int
    ): EventReportEntity {
        val options = LinkedHashMap<Int, Int>()
        options[4] = if (showChatEntrance) 1 else 0
        return EventReportEntity(
            System.currentTimeMillis(),
            repository.cropId,
            repository.salesId.toString(),
            "",
            "",
            snapShotId,
            contentId,
            "11".toInt(),
            repository.salesId.toString(),
            1,
            null, 0, if (sense == 1) 4 else 5, options, null, null, shareData?.title ?: "", null, null
        ).also { reportEventEntity = it }
    }

    /**
     * With isShowCard set and a card present, builds the card share link into shareUrl and asks
     * for a short link, and the short-url observer then starts the QR download. Otherwise it goes
     * straight to the plain download.
     */
    private fun downloadImage(
        imgList: ArrayList<FileListEntity>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        isShowCard: Boolean,
    ) {
        //需要展示名片二维码时，先生成名片链接并获取短链
        if (isShowCard && repository.hasCard) {
            shareUrl = H5Utils.getShardH5(
                repository,
                "4",
                "",
                CONST_CARD_ID,
                "${repository.name}的个人名片",
                "4",
                "${shareContentId}${snapshotId}",
                "${repository.name}的名片",
                if (showChatEntrance) "1" else "0",
                true,
                true,
                true,
                true,
                true
            )
            val options = LinkedHashMap<String, String>()
            options["origin_url"] = shareUrl
            // The source joins the two ids, so shareContentId "c1" and snapshotId "s9" give
            // "c1s9".
            options["source"] = shareContentId + snapshotId
            // Must be set before the request is sent so that the observer accepts the answer.
            isFetchingShortUrl = true
            repository.getShortUrl(options)

        } else {
            downloadImageWithoutQrCode(imgList, isCompanyWx, isSns)
        }
    }

    /**
     * With an empty list only the download dialog is dismissed. The launched block then does
     * nothing, so no app is opened.
     */
    private fun downloadImageWithQrcode(
        imgList: ArrayList<FileListEntity>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        url: String
    ) {
        val mediaDir = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(mediaDir)
        val pathList: MutableList<String> = ArrayList()
        val urls: MutableList<String> = ArrayList()
        if (imgList.isEmpty()) {
            downloadDialog.dismiss()
        }
        // Only the error handler is passed, so the block runs on Dispatchers.Default, not tied to
        // the fragment's lifecycle.
        GlobalScope.launch(
            context = errhandler,
            block = downloadImageWithQrcodeBlock(
                this@MaterialListFragment,
                imgList,
                mediaDir,
                pathList,
                isCompanyWx,
                isSns,
                urls,
                url
            )
        )
    }

    fun jumpToWx(
        isCompanyWx: Boolean,
        isSns: Boolean,
        pathList: ArrayList<String>
    ) {
        // Reports first, then turns each saved path into a MediaStore content URI. Paths that
        // yield no URI are dropped from uriList while pathList keeps them.
        reportEvent()

        var uriList = ArrayList<Uri>()
        if (pathList.size > 0) {
            pathList.forEach { path ->
                getImageContentUri(File(path))?.let {
                    uriList.add(it)
                }
            }
        }

        if (isCompanyWx) {
            try {
                if (uriList.isEmpty()) {
                    // With no images the text is sent through WxApiImpl. Otherwise a chooser
                    // limited to com.tencent.wework receives every URI, with the text passed as
                    // Kdescription.
                    WxApiImpl.getInstance(requireContext())
                        .sendTextToWechatWork(shareData?.content?.text ?: "")
                } else {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.setPackage("com.tencent.wework")
                    intent.type = "image/*"
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                    intent.putExtra("Kdescription", shareData?.content?.text)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            "Share"
                        )
                    )
                    if (shareData?.content?.text.isNotNullAndNotBlank()) {
                        Toast.makeText(
                            requireContext(),
                            "文案已复制，请直接去粘贴给好友",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                "tag_download".log("error=$e")
            }
        } else {
            try {
                val intent = Intent()
                if (isSns) {
                    // Exactly one path goes to the timeline share screen with that image. Any
                    // other count opens the launcher on preferred_tab 2 and only tells the user
                    // how many images were saved.
                    if (pathList.size == 1) {
                        val componentName = ComponentName(
                            "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                        )
                        intent.action = Intent.ACTION_SEND
                        intent.component = componentName
                        intent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                        intent.type = "image/*"
                        intent.putExtra("Kdescription", shareData?.content?.text)
                    } else {
                        intent.component = ComponentName(
                            "com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI"
                        )
                        intent.putExtra("preferred_tab", 2)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // An empty uriList here means text-only content, so the toast only says
                        // the text was copied.
                        if (uriList.isEmpty()) {
                            Toast.makeText(requireContext(), "文案已复制，请直接去粘贴给好友", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            if (shareData?.content?.text.isNotNullAndNotBlank()) {
                                Toast.makeText(
                                    requireContext(),
                                    "文案已复制，${pathList.size}张图片已保存到相册",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    pathList.size.toString() + "张图片已保存到相册",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                } else {
                    if (pathList.size == 1) {
                        // A single image goes straight to the image-share screen with the text
                        // attached as Kdescription.
                        val componentName = ComponentName(
                            "com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareImgUI"
                        )
                        intent.action = Intent.ACTION_SEND
                        intent.component = componentName
                        intent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                        intent.type = "image/*"
                        intent.putExtra("Kdescription", shareData?.content?.text)
                        if (shareData?.content?.text.isNotNullAndNotBlank()) {
                            Toast.makeText(
                                requireContext(),
                                "文案已复制，请直接去粘贴给好友",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Several images go as ACTION_SEND_MULTIPLE to com.tencent.mm. With no
                        // images, plain text is sent in EXTRA_TEXT instead.
                        intent.setPackage("com.tencent.mm")
                        if (uriList.isNotEmpty()) {
                            intent.action = Intent.ACTION_SEND_MULTIPLE
                            intent.type = "image/*"
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                            if (shareData?.content?.text.isNotNullAndNotBlank()) {
                                Toast.makeText(
                                    requireContext(),
                                    "文案已复制，请直接去粘贴给好友",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            intent.action = Intent.ACTION_SEND
                            intent.type = "text/*"
                            intent.putExtra(Intent.EXTRA_TEXT, shareData?.content?.text ?: "")
                        }
                    }
                }
                // One startActivity serves all non-company branches. Exceptions such as
                // ActivityNotFoundException are only logged, and no toast is shown.
                startActivity(
                    intent
                )

            } catch (e: Exception) {
                "tag_download".log("error=$e")
            }
        }
    }

    fun getImageContentUri(imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath),
            null
        )
        var uri: Uri? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val baseUri = Uri.parse("content://media/external/images/media")
                uri = Uri.withAppendedPath(baseUri, "" + id)
            }
            cursor.close()
        }
        if (uri == null) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, filePath)
            uri = requireContext().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        }
        return uri
    }

    /**
     * Shared progress dialog for image and video downloads, created in initView.
     */
    lateinit var downloadDialog: LoadingDialog

    /**
     * Same round structure as the QR variant but with no bitmap merge. An empty list dismisses the
     * loading dialog instead of the download dialog.
     */
    private fun downloadImageWithoutQrCode(
        imgList: ArrayList<FileListEntity>,
        isCompanyWx: Boolean,
        isSns: Boolean,
    ) {
        val mediaDir = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(mediaDir)
        val pathList: MutableList<String> = ArrayList()
        val urls: MutableList<String> = ArrayList()
        if (imgList.isEmpty()) {
            dismissLoading()
        }
        GlobalScope.launch(
            context = errhandler,
            block = downloadImageWithoutQrCodeBlock(
                this@MaterialListFragment,
                imgList,
                mediaDir,
                pathList,
                isCompanyWx,
                isSns,
                urls
            )
        )
    }

    /**
     * Requests a snapshot without the permission check, the card check or the share sheet. The
     * observer sees isPublishTask and opens the task page.
     */
    override fun onTaskClick(position: Int, data: MaterialListItem) {
        shareData = data
        isPublishTask = true
        showShare = true
        repository.createMaterialSnapshot(
            MaterialCreateSnapshotEntity(
                data.id!!,
                data.content!!
            )
        )
    }

    /**
     * Guesses only from the file name's extension: "a/b.png" gives "image/png", and an unknown
     * extension gives "". Callers test the result with contains, so "" matches nothing.
     */
    fun getMIMETypeFromUrl(url: String): String {
        if (url.isEmpty()) {
            return ""
        }
        return URLConnection.guessContentTypeFromName(url) ?: ""
    }

    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Stores the chosen options for the later download steps. hasQr is written onto the item's
        // content before that content is sent in the snapshot request.
        showLoading()
        this.sense = sense
        shareToWorkWx = false
        shareData?.content?.hasQr = showChatEntrance
        // A user without a card never gets the QR code, whatever the sheet returned.
        this.showChatEntrance = showChatEntrance && repository.hasCard
        repository.createMaterialSnapshot(MaterialCreateSnapshotEntity(shareData?.id!!, shareData?.content!!))
    }

    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        // Same as shareToWx except that shareToWorkWx is true, which routes the later launch to
        // the company app.
        showLoading()
        shareToWorkWx = true
        this.sense = sense
        shareData?.content?.hasQr = showChatEntrance
        this.showChatEntrance = showChatEntrance && repository.hasCard
        repository.createMaterialSnapshot(MaterialCreateSnapshotEntity(shareData?.id!!, shareData?.content!!))
    }

    /**
     * Reached from the no-card dialog. It reopens the share sheet for the item saved by
     * onShareClick, with the same flags onShareClick computes.
     */
    override fun onContinueClick(requestCode: Int) {
        val isNotShare = type != "share"
        shareData = materialListItem
        showShare = true
        ShareBottomDialog(requireContext())
            .viewControl(
                false,
                materialListItem?.content?.type == "0" && repository.hasCard,
                true,
                true,
                isNotShare,
            )
            .chatTitle("添加名片二维码")
            .chatText("个人名片二维码会印在素材上")
            .setOnshareClick(this)
            .show()
    }

    override fun onSureClick(requestCode: Int) {
        ARouter.getInstance().build("/main/card/template")
            .navigation()
    }

    /**
     * Copies the failed entries before clearing both lists, because downloadImage works on the
     * copy. With the card QR on, a retry requests a fresh short link before downloading.
     */
    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
        val retryList = ArrayList(errorPathList)
        downloadPathList.clear()
        errorPathList.clear()
        downloadImage(retryList, shareToWorkWx, sense != 0, showChatEntrance)
    }

    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
        // Cancel ends the round; the files already saved are not shared.
        downloadDialog.dismiss()
        dialog.dismiss()
    }

    /**
     * Card link: the long form from downloadImage, replaced by the short form when the short-url
     * request succeeds.
     */
    private var shareUrl = ""
    /**
     * True only between the short-link request in downloadImage and its response, so the observer
     * ignores other responses.
     */
    private var isFetchingShortUrl = false
    private val mShortUrlViewModel: ShortUrlViewModel by instance()
    private val materialListViewModel: MaterialListViewModel by instance()
    private val deleteMaterialViewModel: DeleteMaterialViewModel by instance()
    private val createSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    internal val repository: CloudRepository by instance()
    /**
     * Paths saved in the current round. When its size plus errorPathList's size reaches the list
     * length, the round is finished.
     */
    var downloadPathList = ArrayList<String>()
    var errorPathList = ArrayList<FileListEntity>()
    /**
     * Bound to the looper of the thread that created the fragment. Besides message 1 it also runs
     * the posts from errhandler.
     */
    val videoHandler = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            when (message.what) {
                1 -> {
                    downloadDialog.dismiss()
                    val bundle = message.obj as Bundle
                    jumpWithVideo(
                        bundle.getBoolean("isCompanyWx"),
                        bundle.getBoolean("isSns"),
                        bundle.getString("path") as String
                    )
                }
            }
            return false
        }
    })
    /**
     * Catches exceptions thrown in the download coroutines and posts to videoHandler to dismiss
     * the dialog and show a toast. If the fragment is detached, context is null and the toast is
     * skipped.
     */
    val errhandler =
        CoroutineExceptionHandler(
            handler = { coroutineContext, throwable ->
                videoHandler.post {
                    downloadDialog.dismiss()
                    Toast.makeText(context ?: return@post, "文件下载失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        )

    /**
     * Message 1 must carry isCompanyWx, isSns and a pathList string list, which it passes to
     * jumpToWx.
     */
    val handler = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            when (message.what) {
                1 -> {
                    downloadDialog.dismiss()
                    val bundle = message.obj as Bundle
                    jumpToWx(
                        bundle.getBoolean("isCompanyWx"),
                        bundle.getBoolean("isSns"),
                        bundle.getStringArrayList("pathList") as ArrayList<String>
                    )
                }
            }
            return false
        }
    })

    // 逐张下载图片，需要时把名片二维码合成到图片上，全部处理完后跳转微信
    private fun downloadImageWithQrcodeBlock(
        parent: MaterialListFragment,
        imgList: ArrayList<FileListEntity>,
        mediaDir: String,
        pathList: MutableList<String>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        urls: MutableList<String>,
        shareUrl: String
    ): suspend CoroutineScope.() -> Unit {
        // Returns the work as a lambda so the caller can hand it to launch. The loop runs off the
        // main thread, while download callbacks update the shared lists.
        return {
            parent.apply {
                if (imgList.size > 0) {

                    // Each pass starts one download without waiting for it, and completion is
                    // counted in the listeners rather than here.
                    for (i in 0..imgList.size.minus(1)) {
                        var contentType = ""
                        var prefix = ""

                        contentType = getMIMETypeFromUrl(imgList[i].url)

                        // Entry type "file" gives prefix "file". Otherwise the MIME type picks
                        // gif, jpg or png, and anything else leaves the prefix empty.
                        if (imgList[i].type == "file") {
                            prefix = "file"
                        } else {
                            if (contentType.contains("gif")) {
                                prefix = "gif"

                            } else if (contentType.contains("jpeg")) {
                                prefix = "jpg"
                            } else if (contentType.contains("png")) {
                                prefix = "png"
                            }
                        }

                        // The name hashes the URL, snapshotId and showChatEntrance, so a new
                        // snapshot or a changed QR setting gets a fresh file. Prefix "png" gives
                        // media/png<md5>.png, "file" gets no extension, and an empty prefix leaves
                        // a trailing dot.
                        var fileName = mediaDir + prefix +
                                AppUtil.default
                                    .generateMD5ForString("${imgList[i].url},${snapshotId},$showChatEntrance") +
                                if (prefix == "file") "" else ".$prefix"

                        val fileDownloadListener = object : FileDownloadListener() {
                            override fun pending(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun progress(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {

                            }

                            override fun completed(task: BaseDownloadTask) {
                                // Only the callback that brings successes plus failures up to the
                                // list size acts: it either offers a retry of the failures or
                                // shares the successes.
                                downloadPathList.add(fileName)
                                if (i + 1 < imgList.size) {
                                    // The text follows index i, so it names image i+2 after image
                                    // i finishes, whatever order the downloads actually complete
                                    // in.
                                    downloadDialog.text("正在下载第${i + 2}张图片")
                                }
                                if (downloadPathList.size + errorPathList.size == imgList.size) {
                                    if (errorPathList.size > 0) {
                                        downloadDialog.dismiss()
                                        CustomDialog(requireContext())
                                            .message("当前有${errorPathList.size}张图片下载失败，是否重新保存失败的图片？")
                                            .negativeText("取消")
                                            .positiveText("保存")
                                            .addOnclickListener(this@MaterialListFragment).setRequestCode(0)
                                            .show()
                                        return
                                    }
                                    downloadDialog.dismiss()
                                    jumpToWx(
                                        isCompanyWx,
                                        isSns,
                                        downloadPathList
                                    )
                                }
                            }

                            override fun paused(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun error(task: BaseDownloadTask, e: Throwable) {
                                // Only type and url are copied into the retry entry.
                                errorPathList.add(
                                    FileListEntity(
                                        imgList[i].type,
                                        imgList[i].url
                                    )
                                )
                                if (i + 1 < imgList.size) {
                                    downloadDialog.text("正在下载第${i + 2}张图片")
                                }
                                if (downloadPathList.size + errorPathList.size == imgList.size) {
                                    if (errorPathList.size > 0) {
                                        downloadDialog.dismiss()
                                        CustomDialog(requireContext())
                                            .message("当前有${errorPathList.size}张图片下载失败，是否重新保存失败的图片？")
                                            .negativeText("取消")
                                            .positiveText("保存")
                                            .addOnclickListener(this@MaterialListFragment).setRequestCode(0)
                                            .show()
                                        return
                                    }
                                    downloadDialog.dismiss()
                                    jumpToWx(
                                        isCompanyWx,
                                        isSns,
                                        downloadPathList
                                    )
                                }
                            }

                            override fun warn(task: BaseDownloadTask) {
                            }
                        }

                        // Entries with showQr "1" are not downloaded. The source bitmap is loaded,
                        // the 150 by 150 QR code for shareUrl is merged onto it, and the result is
                        // written as JPEG at quality 100 to fileName, whatever its extension.
                        if (imgList[i].showQr.isNotNullAndNotBlank() && imgList[i].showQr == "1") {
                            val bitmap =
                                QRGenerator()
                                    .createQRCodeBitmapDeleteBorder(
                                        shareUrl,
                                        150,
                                        150, "UTF-8", "L", "1", Color.BLACK, Color.WHITE, null, 0.2f
                                    )
                            if (bitmap != null) {
                                val bit = imgList[i].getLoadBitmap(requireContext())
                                if (bit != null) {
                                    FileOutputStream(fileName).use {
                                        mergeBitmap(requireContext(), bit, bitmap)!!
                                            .compress(Bitmap.CompressFormat.JPEG, 100, it)
                                    }
                                }
                                // Counting for merged entries runs on Main with the same finish
                                // check the listeners use. It returns true when the retry dialog
                                // was shown, which stops the loop.
                                val stop = withContext(Dispatchers.Main) {
                                    if (bit == null) {
                                        errorPathList.add(
                                            FileListEntity(
                                                imgList[i].type,
                                                imgList[i].url
                                            )
                                        )
                                    } else {
                                        downloadPathList.add(fileName)
                                    }
                                    if (downloadPathList.size + errorPathList.size == imgList.size) {
                                        if (errorPathList.size > 0) {
                                            downloadDialog.dismiss()
                                            CustomDialog(requireContext())
                                                .message("当前有${errorPathList.size}张图片下载失败，是否重新保存失败的图片？")
                                                .negativeText("取消")
                                                .positiveText("保存")
                                                .addOnclickListener(this@MaterialListFragment).setRequestCode(0)
                                                .show()
                                            return@withContext true
                                        }
                                        downloadDialog.dismiss()
                                        jumpToWx(
                                            isCompanyWx,
                                            isSns,
                                            downloadPathList
                                        )
                                    }
                                    false
                                }
                                if (stop) {
                                    return@apply
                                }
                                // Skips the network download for a merged entry. When the QR
                                // bitmap is null, the entry instead falls through to a normal
                                // download.
                                continue
                            }
                        }

                        download(
                            requireContext(),
                            imgList[i].url,
                            fileName,
                            fileDownloadListener
                        )
                    }
                }
            }
        }
    }

    // 逐张下载图片，全部处理完后跳转微信
    private fun downloadImageWithoutQrCodeBlock(
        parent: MaterialListFragment,
        imgList: ArrayList<FileListEntity>,
        mediaDir: String,
        pathList: MutableList<String>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        urls: MutableList<String>
    ): suspend CoroutineScope.() -> Unit {
        // Launched the same way as the QR variant, but every entry is downloaded as is, even one
        // with showQr set.
        return {
            parent.apply {
                if (imgList.size > 0) {

                    for (i in 0..imgList.size.minus(1)) {
                        var contentType = ""
                        var prefix = ""

                        contentType = getMIMETypeFromUrl(imgList[i].url)

                        if (imgList[i].type == "file") {
                            prefix = "file"
                        } else {
                            if (contentType.contains("gif")) {
                                prefix = "gif"

                            } else if (contentType.contains("jpeg")) {
                                prefix = "jpg"
                            } else if (contentType.contains("png")) {
                                prefix = "png"
                            }
                        }

                        // Uses the same naming rule as the QR variant, so for the same snapshotId
                        // and setting both variants map a URL to the same path.
                        var fileName = mediaDir + prefix +
                                AppUtil.default
                                    .generateMD5ForString("${imgList[i].url},${snapshotId},$showChatEntrance") +
                                if (prefix == "file") "" else ".$prefix"

                        val fileDownloadListener = object : FileDownloadListener() {
                            override fun pending(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun progress(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {

                            }

                            override fun completed(task: BaseDownloadTask) {
                                // Successes and failures are both counted here, so whichever
                                // callback comes last ends the round.
                                downloadPathList.add(fileName)
                                if (i + 1 < imgList.size) {
                                    downloadDialog.text("正在下载第${i + 2}张图片")
                                }
                                if (downloadPathList.size + errorPathList.size == imgList.size) {
                                    if (errorPathList.size > 0) {
                                        downloadDialog.dismiss()
                                        CustomDialog(requireContext())
                                            .message("当前有${errorPathList.size}张图片下载失败，是否重新保存失败的图片？")
                                            .negativeText("取消")
                                            .positiveText("保存")
                                            .addOnclickListener(this@MaterialListFragment).setRequestCode(0)
                                            .show()
                                        // Returning leaves downloadPathList filled, and
                                        // onPositiveButtonClick clears it before a retry.
                                        return
                                    }
                                    downloadDialog.dismiss()
                                    jumpToWx(
                                        isCompanyWx,
                                        isSns,
                                        downloadPathList
                                    )
                                }
                            }

                            override fun paused(
                                task: BaseDownloadTask,
                                soFarBytes: Int,
                                totalBytes: Int
                            ) {
                            }

                            override fun error(task: BaseDownloadTask, e: Throwable) {
                                // A failed entry is remembered with its type and url for the retry
                                // dialog.
                                errorPathList.add(
                                    FileListEntity(
                                        imgList[i].type,
                                        imgList[i].url
                                    )
                                )
                                if (i + 1 < imgList.size) {
                                    downloadDialog.text("正在下载第${i + 2}张图片")
                                }
                                if (downloadPathList.size + errorPathList.size == imgList.size) {
                                    if (errorPathList.size > 0) {
                                        downloadDialog.dismiss()
                                        CustomDialog(requireContext())
                                            .message("当前有${errorPathList.size}张图片下载失败，是否重新保存失败的图片？")
                                            .negativeText("取消")
                                            .positiveText("保存")
                                            .addOnclickListener(this@MaterialListFragment).setRequestCode(0)
                                            .show()
                                        return
                                    }
                                    downloadDialog.dismiss()
                                    jumpToWx(
                                        isCompanyWx,
                                        isSns,
                                        downloadPathList
                                    )
                                }
                            }

                            override fun warn(task: BaseDownloadTask) {
                            }
                        }

                        // Each call starts an independent download, so listeners for different
                        // indices can finish in any order.
                        download(
                            requireContext(),
                            imgList[i].url,
                            fileName,
                            fileDownloadListener
                        )
                    }
                }
            }
        }
    }
}
