/*
 * Shows one day's news item in an X5 WebView and lets the user share it to WeChat chats, Moments
 * or WeChat Work as a link, a mini program card, a poster or a set of downloaded pictures, or
 * start a task from it. Share and task taps lead to dialogs whose callbacks set flags such as
 * showShare, shareH5, shareToWorkWx and sense, and then call repository.createNewsSnapshot. The
 * snapshot LiveData observer reads those flags to choose the next step: the task page,
 * startSharetoWx, shareToWeWork or a picture download. Link shares may first ask for a short URL,
 * whose observer continues with a mini program card, a WeChat Work text or a picture download.
 * Picture downloads run in GlobalScope coroutines and hand their file paths to a main-thread
 * Handler, which calls jumpToWx. Because responses arrive later through shared fields, each flag
 * has to be set before the repository call that triggers the response.
 */
package com.melrerel.mc.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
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
import android.os.Message
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import cn.hutool.core.io.FileUtil

import com.melrerel.mc.R
import com.melrerel.mc.eventFragmentModel
import com.melrerel.mc.metarialActivityModel
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.ShareCache
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.LabelSettingDialog
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.NewsListViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.utils.CONST_CARD_ID
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.NetWorkUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.createUri
import com.melrerel.module_common.view.LoadingDialog
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.fragment_news_list_layout.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl

/**
 * Implements the click listener and each dialog's callback interface, so every dialog this
 * fragment creates reports back to one of the override methods below.
 */
class NewsListFragment : BaseFragment(), View.OnClickListener, LabelSettingDialog.OnItemClick,
    ShareBottomDialog.OnShareClick, SingleButtonCustomDialog.OnButtonClick, CustomDialog.OnButtonClick,
    ShareRouteSelectDialog.OnShareClick {
    override fun getLayoutId() = R.layout.fragment_news_list_layout
    /**
     * Lazily extends the parent injector with the material and event modules; the view models and
     * the repository below are resolved from it through by instance().
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
        import(eventFragmentModel(this@NewsListFragment))
    }

    /**
     * Taken once when the fragment is created and used only for the date header, while every list
     * fetch formats a fresh Date() instead.
     */
    private val dateTime = Date().time
    /**
     * newsId, type and categoryId are set by newInstance and, after recreation, restored in
     * initData from the bundle written by onSaveInstanceState.
     */
    var newsId: String? = null
    var type: String? = null
    var categoryId: String? = null
    private var labelSettingDialog: LabelSettingDialog? = null
    /**
     * Created in initView; the download routines and the handler use it, so they depend on
     * initView having run.
     */
    lateinit var downloadDialog: LoadingDialog
    /**
     * Set true only on the mini program route of startSharetoWx; the short-url observer then sends
     * a mini program card instead of a text or picture share.
     */
    private var shareMini = false
    /**
     * Set by reportEvent; onResume shows a success toast once and clears it.
     */
    private var isSharing = false
    /**
     * Gate for the snapshot observer: a response is acted on only while a request from this
     * fragment has set it, and the observer clears it after the first matching response.
     */
    private var showShare = false
    /**
     * Set before opening the label pages so onResume reloads the page and refetches the list on
     * return.
     */
    private var setTags = false
    /**
     * Set by onSureClick before opening the card template page; onResume reloads the WebView once
     * on return.
     */
    private var creatingCard = false
    /**
     * Target chosen in the share dialog: false from shareToWx, true from shareToCompanyWx; it
     * decides between shareToWeWork and startSharetoWx and is passed to the picture downloads.
     */
    private var shareToWorkWx = false
    /**
     * onHiddenChanged starts a fetch each time the fragment becomes visible while this is still
     * false.
     */
    var hasLoadData = false
    /**
     * Set by the task button so the next snapshot response opens the task-add page instead of
     * sharing; cleared by the share button and by the observer.
     */
    private var isPublishTask = false
    /**
     * NEWS_PICTURE and NEWS_ARTICLE are compared with newsData.type and newsType to choose between
     * link sharing and picture sharing.
     */
    val NEWS_PICTURE = "1"
    val NEWS_ARTICLE = "2"


    private val newsListViewModel: NewsListViewModel by instance()
    private val reportViewModel: EventViewModel by instance()
    private val newsSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val mShortUrlViewModel: ShortUrlViewModel by instance()
    val repository: CloudRepository by instance()
    var newsData: NewsDetailData? = null
    /**
     * Set true before every fetchNewsList call in this file.
     */
    var isFetching = false
    /**
     * Decides which share dialog layout onClick and onContinueClick show; it starts as article.
     */
    var newsType: String? = NEWS_ARTICLE
    /**
     * Current labels of the news item, passed to the label dialog and to both label pages.
     */
    var labelList = ArrayList<TagEntity>()
    /**
     * Last report built by buildReportData; the error observers save it locally when a report call
     * returns a non-zero code.
     */
    private var reportEventEntity: EventReportEntity? = null
    /**
     * Last share scene chosen in the share dialog; 0 and non-zero take different routes in
     * shareToWx and startSharetoWx, and sense != 0 is passed to the downloads as isSns.
     */
    private var sense = 0
    /**
     * The show* options are the card fields picked in the share dialog, kept so the later
     * asynchronous steps can build the share URLs with them.
     */
    private var showCompany = false
    private var showPosition = false
    private var showWechat = false
    private var showMobile = false
    private var showChatEntrance = false
    /**
     * Guards the short-url observer so that only responses to this fragment's own getShortUrl
     * calls continue a share.
     */
    private var isFetchingShortUrl = false

    companion object {
        /**
         * Sets the fields directly on the new instance instead of using arguments, which is why
         * onSaveInstanceState writes them out and initData reads them back.
         */
        fun newInstance(mType: String, mNewsId: String?, mCategoryId: String?) = NewsListFragment().apply {
            type = mType
            newsId = mNewsId
            categoryId = mCategoryId
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Routes taps on the status view to statusViewClick, which retries loading.
        rootView.setStatusViewClick { statusView, status ->
            statusViewClick(statusView, status)
        }
        downloadDialog = LoadingDialog(requireContext())
        tv_share.setOnClickListener(this)
        tv_task.setOnClickListener(this)
        tv_add_flag.setOnClickListener(this)
        // Only the history button is debounced; the share, task and label buttons use the plain
        // listener.
        ClickUtils.applySingleDebouncing(tv_history_news, this)
        // The task button is shown only to the MASTER role; every other role has it removed from
        // the layout.
        if (repository.role == Role.MASTER) {
            tv_task.visibility = View.VISIBLE
        } else {
            tv_task.visibility = View.GONE
        }

        initWebView()

        rootView.addIgnoreViewId(R.id.ibt_flag_manager)
        rootView.addIgnoreViewId(R.id.tv_share)
        rootView.addIgnoreViewId(R.id.tv_task)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Restores saved values only where the field is still null, so values set by newInstance
        // on this instance win; a missing newsId or type becomes an empty string, while categoryId
        // may stay null.
        if (savedInstanceState != null) {
            if (newsId == null) {
                newsId = savedInstanceState.getString("newsId") ?: ""
            }
            if (type == null) {
                type = savedInstanceState.getString("type") ?: ""
            }
            if (categoryId == null) {
                categoryId = savedInstanceState.getString("categoryId")
            }
        }
        // Header date comes from dateTime: the day of the month, then year and month in Chinese
        // form, then the weekday from Utils.getWhatDay.
        tv_day.text = Utils.timeStampleToString(dateTime, "dd")
        tv_month.text = Utils.timeStampleToString(dateTime, "yyyy年MM月")
        tv_week_day.text = Utils.getWhatDay(dateTime)
        // The label dialog is created once and reused; its manager and add buttons call back into
        // onManagerButtonClick and onAddButtonClick.
        labelSettingDialog = LabelSettingDialog(requireActivity()).listner(this)
    }

    private fun statusViewClick(
        statusView: ICloudStatusView,
        status: CloudStatusType
    ) {
        // Only the NO_DATA status retries; tapping the view in any other status does nothing.
        when (status) {
            CloudStatusType.NO_DATA -> {
                statusView.showLoadingView()
                logd("statuclick", "status Error click ${status.des}")
                isFetching = true
                // Start and end dates are both today's date in yyyy-MM-dd form, so the fetch asks
                // for one day of news in this category.
                repository.fetchNewsList(
                    categoryId, null, null,
                    null, DateUtils.format(Date(), "yyyy-MM-dd"), DateUtils.format(Date(), "yyyy-MM-dd")
                )
            }
            else -> {
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written here so that initData can restore the values when the fragment is recreated
        // without newInstance.
        outState.putString("newsId", newsId)
        outState.putString("type", type)
        outState.putString("categoryId", categoryId)
    }

    private fun initWebView() {
        wv_news?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: WebView,
                url: String,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)

                // The bar is shown at 10 so some progress is visible before the first
                // onProgressChanged call; onPageFinished hides it again.
                news_seek?.visibility = View.VISIBLE
                news_seek?.progress = 10

                logd("tag_webview", "onPageStarted")
            }

            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                super.onPageFinished(view, url)

                news_seek?.visibility = View.GONE

                logd("tag_webview", "onPageFinished")
            }
        }
        wv_news.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)

                news_seek?.progress = newProgress

                logd("tag_webview", "onPageProgress   $newProgress")

            }
        }
        val webSettings = wv_news.settings
        // JavaScript is enabled because the news page is loaded as a web page.
        webSettings.javaScriptEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every emission dismisses the loading view, even one that is then ignored; only a
        // response keyed "3" + newsId is acted on, so for newsId "A1" the key must be "3A1".
        observer(this, newsSnapshotViewModel.liveData(),
            Observer<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>> {
                dismissLoading()
                if (showShare && it.first == "3" + newsId) {
                    log("createSnapshot", "response$it")
                    // Cleared before handling, so the same response delivered again cannot start a
                    // second share.
                    showShare = false
                    val response = it.second
                    if (response.code == 0 && response.data != null) {
                        if (isPublishTask) {
                            isPublishTask = false
                            // Task route: passes the new snapshot id, the original content id, the
                            // title and the news type to the task-add page.
                            ARouter.getInstance().build("/main/task/add")
                                .withString("contentId", response.data?.snapshotId)
                                .withString("originalContentId", response.data?.contentId)
                                .withString("contentTitle", newsData?.title)
                                .withString("contentType", "3")
                                .withString("newsType", newsData?.type)
                                .navigation()
                        } else {
                            // Article: the ids are stored first because shareToWeWork and
                            // startSharetoWx build their URLs from snapshotId and shareContentId.
                            if (newsData?.type == NEWS_ARTICLE) {
                                snapshotId = response.data!!.snapshotId
                                shareContentId = response.data!!.contentId
                                if (shareToWorkWx) {
                                    shareToWeWork()
                                } else {
                                    startSharetoWx()
                                }
                            } else {
                                // Picture news: stores the ids, copies the text to the clipboard,
                                // then downloads the pictures; with no pictures only the copy
                                // happens.
                                snapshotId = response.data!!.snapshotId
                                shareContentId = response.data!!.contentId
                                val cmb =
                                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.setPrimaryClip(ClipData.newPlainText("text", newsData!!.content!!.text))
                                Toast.makeText(requireContext(), "文案已复制", Toast.LENGTH_LONG).show()
                                if (newsData!!.content!!.pics != null && newsData!!.content!!.pics!!.size > 0) {
                                    // Both lists are emptied before a new run, as
                                    // onPositiveButtonClick also does before retrying.
                                    downloadPathList.clear()
                                    errorPathList.clear()
                                    downloadImage(
                                        newsData!!.content!!.pics!!,
                                        shareToWorkWx, sense != 0,
                                        showChatEntrance
                                    )
                                }
                            }
                        }
                    } else {
                        // A non-zero code or missing data ends the share with a failure toast.
                        Toast.makeText(requireContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            })

        // List responses are handled by NewsListObserver, which is given this fragment.
        observer(this, newsListViewModel.liveData(), NewsListObserver(this))


        // A failed event report is saved locally using the entity from the last buildReportData
        // call.
        observer(this, reportViewModel.eventLivedata, Observer {
            if (it.code != 0) {
                repository.saveLocalEventReport(reportEventEntity!!)
            }
        })
        observer(this, reportViewModel.taskEventventLivedata, Observer {
            if (it.code != 0) {
                // A failed task report is saved locally with the row id and content id of that
                // same report entity.
                repository.saveLocalTaskReport(
                    TaskReportEntity(
                        reportEventEntity?.rowId!!,
                        reportEventEntity?.content_id!!
                    )
                )
            }
        })
        // Short URL responses: on success shareUrl becomes the short URL; on failure it keeps the
        // long URL built before the request.
        observer(this, mShortUrlViewModel.liveData(), Observer {
            dismissLoading()
            if (isFetchingShortUrl && it.first == "shortUrl") {
                isFetchingShortUrl = false
                if (it.second.code == 0) {
                    it.second.data?.let { it1 -> shareUrl = H5Utils.getShortUrl(it1) }
                }
                // shareMini is set only on the mini program path of startSharetoWx; the response
                // data becomes the mini program scene, and without it the link goes as a web page.
                if (shareMini) {
                    downloadFile(sense, it.second.data != null, it.second.data)
                } else {
                    // shareH5 reaches this point from shareToWeWork or shareH5 route 2 when
                    // repository.appid is empty: a text with the user name, title and link goes to
                    // WeChat Work, then the share is reported.
                    if (shareH5) {
                        val iwxapi = WxApiImpl.getInstance(requireContext())
                        iwxapi.sendTextToWechatWork("${repository.name}给您推荐了 ${newsData?.title},请点击查看 →  $shareUrl")
                        reportEvent()
                    } else {
                        // Otherwise this is the card path of downloadImage, which set shareH5
                        // false; each picture is downloaded and paired with the card link in
                        // shareUrl.
                        downloadDialog.text("正在下载第1张图片").show()
                        downloadImageWithQrcode(
                            newsData!!.content!!.pics!!,
                            shareToWorkWx, sense != 0, shareUrl
                        )
                    }
                }
            }
        })

    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Loads the list the first time the fragment becomes visible, for as long as hasLoadData
        // stays false.
        if (!hasLoadData && !hidden) {
            rootView?.showLoadingView()
            isFetching = true
            repository.fetchNewsList(
                categoryId, null, null,
                null, DateUtils.format(Date(), "yyyy-MM-dd"), DateUtils.format(Date(), "yyyy-MM-dd")
            )
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_add_flag -> {
                // Opens the label dialog with the current labels.
                labelSettingDialog?.setLabelList(labelList)?.show()
            }
            R.id.tv_history_news -> {
                // Opens the history list with request code 1007, the same code used for the label
                // pages.
                ARouter.getInstance().build("/main/list/news").navigation(this.activity, 1007)
            }
            R.id.tv_task -> {
                //启动任务
                if (newsData != null) {
                    isPublishTask = true
                    showShare = true
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            newsId!!,
                            newsData?.content!!
                        )
                    )

                } else {
                    Toast.makeText(requireContext(), "数据错误，请重新进入页面！", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.tv_share -> {
                isPublishTask = false
                // Without a card only the single-button dialog is shown; its continue and sure
                // callbacks either reopen the share dialog or open the card template page.
                if (!repository.hasCard) {
                    SingleButtonCustomDialog(requireContext())
                        .addOnclickListener(this).show()
                    return
                }
                // flag is false only when type is "share", and it is passed as the last
                // viewControl argument in both layouts.
                val flag = type != "share"
                // Articles share as links; other news share pictures saved to external storage, so
                // read and write storage permissions are checked first.
                if (newsType == NEWS_ARTICLE) {
                    ShareBottomDialog(requireContext())
                        .viewControl(false, false, true, true, flag)
                        .setOnshareClick(this).show()
                } else {
                    if (requireContext().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requireContext().isGranted(
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ShareBottomDialog(requireContext())
                            .viewControl(false, true, true, true, flag)
                            .chatTitle("添加名片二维码")
                            .chatText("个人名片二维码会印在素材上")
                            .setOnshareClick(this).show()
                    }else{
                        // Without permissions it asks with request code 100 and shows no dialog;
                        // the user has to tap share again after granting.
                        toast("请授予相应权限后再进行分享")
                        PermissionRobot(this@NewsListFragment, 100, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On return from a label page the page is reloaded and the list is fetched again, since
        // labels may have changed.
        if (setTags) {
            setTags = false
            isFetching = true
            wv_news.reload()
            rootView.showLoadingView()
            repository.fetchNewsList(
                categoryId, null, null,
                null, DateUtils.format(Date(), "yyyy-MM-dd"), DateUtils.format(Date(), "yyyy-MM-dd")
            )
        }
        // On return from card creation only the WebView is reloaded.
        if (creatingCard) {
            creatingCard = false
            wv_news.reload()
        }
        // Reports the share when ShareCache says a report is pending; shareQrImage sets this to
        // false before opening the poster page.
        if (ShareCache.needReport()) {
            reportEvent()
        }

        // Checked after the report above, so a report made in this same call also produces the
        // success toast.
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }

    }

    /**
     * Sets setTags so onResume refetches, then opens the label manager with the current labels and
     * request code 1007.
     */
    override fun onManagerButtonClick() {
        setTags = true
        labelSettingDialog?.dismiss()
        ARouter.getInstance().build("/main/label/manager")
            .withString("contentId", newsId)
            .withString("type", "3")
            .withParcelableArrayList(
                "labelList",
                labelList
            ).navigation(this.activity, 1007)
    }

    /**
     * Same as the manager button, but the labels go under the contentLabelList key to the add
     * page.
     */
    override fun onAddButtonClick() {
        setTags = true
        labelSettingDialog?.dismiss()
        ARouter.getInstance().build("/main/label/add").withString("contentId", newsId)
            .withString("type", "3")
            .withParcelableArrayList("contentLabelList", labelList).navigation(this.activity, 1007)
    }

    /**
     * Stores all dialog options, because the snapshot response that continues the share arrives
     * later. Articles: with sense 0, auth and an applet origin id, poster mode opens the route
     * dialog with route 1 and any other mode requests an H5 snapshot; with a non-zero sense, auth
     * and an origin id always open the route dialog. Without auth or an origin id both scenes
     * request an H5 snapshot. Other news types fall to the last line, which requests a snapshot
     * and leaves shareH5 as it was.
     */
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        shareMini = false
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        showShare = true
        shareToWorkWx = false
        if (newsData?.type == NEWS_ARTICLE) {
            if (sense == 0) {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    if (repository.isSharePoster) {
                        dismissLoading()
                        // Hands the choice to the user; shareH5 or shareQr is then called back
                        // with route type 1.
                        ShareRouteSelectDialog(requireContext())
                            .setData("", "7", 1)
                            .setOnshareClick(this).show()
                        return
                    } else {
                        shareH5 = true
                        repository.createNewsSnapshot(
                            NewsCreateSnapshotEntity(
                                newsId!!,
                                newsData?.content!!
                            )
                        )
                        return
                    }
                }else{
                    shareH5 = true
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            newsId!!,
                            newsData?.content!!
                        )
                    )
                    return
                }
            } else {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    dismissLoading()
                    ShareRouteSelectDialog(requireContext())
                        .setData("", "7", 1)
                        .setOnshareClick(this).show()
                    return
                } else {
                    shareH5 = true
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            newsId!!,
                            newsData?.content!!
                        )
                    )
                    return
                }
            }
        }
        repository.createNewsSnapshot(NewsCreateSnapshotEntity(newsId!!, newsData?.content!!))
    }

    /**
     * Called by the snapshot observer for articles shared to WeChat. With sense 0, auth and an
     * origin id, poster mode sends a web link when shareH5 is set and opens the poster otherwise,
     * while any other mode takes the mini program route. Sense 0 without auth sends a web link. A
     * non-zero sense sends a web link when shareH5 is set and opens the poster otherwise.
     */
    private fun startSharetoWx() {
        // Rebuilds shareUrl first, so it carries the snapshotId just stored by the observer.
        buildUrl(
            sense,
            showCompany,
            showPosition,
            showWechat,
            showMobile,
            showChatEntrance
        )
        if (sense == 0) {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                if (repository.isSharePoster) {
                    if (shareH5) {
                        downloadFile(sense)
                    } else {
                        shareQrImage()
                    }
                } else {
                    // Mini program route: the scene URL is shortened, and the short-url observer,
                    // seeing shareMini, passes the response as the scene to downloadFile.
                    val url = H5Utils.getSense(
                        repository,
                        "3",
                        snapshotId,
                        shareContentId,
                        newsData?.title ?: "",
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
                    showLoading()
                    shareMini = true
                    val params = mutableMapOf<String, String>()
                    params.put("origin_url", url)
                    // The source key is the content id followed by the snapshot id; the other
                    // getShortUrl calls in this file build it the same way.
                    params.put("source", shareContentId + snapshotId)
                    isFetchingShortUrl = true
                    repository.getShortUrl(params)
                }
            } else {
                downloadFile(sense)
            }
        } else {
            if (shareH5) {
                downloadFile(sense)
            } else {
                shareQrImage()
            }

        }
    }

    /**
     * shareUrl is written by buildUrl, the short-url observer and downloadImage; snapshotId and
     * shareContentId hold the ids of the last snapshot response.
     */
    private var shareUrl = ""
    private var snapshotId = ""
    private var shareContentId = ""
    /**
     * Does nothing until news data has loaded. It reports the task for the news id and an event
     * for the current ids, then clears snapshotId, so the next shareH5 or shareQr call creates a
     * fresh snapshot.
     */
    private fun reportEvent() {
        if (newsData != null) {
            isSharing = true
            reportViewModel.reportTask(newsData!!.id, "3")
            reportViewModel.reportEvent(buildReportData(shareContentId, snapshotId, sense))
            snapshotId = ""
        }
    }

    /**
     * The map's key 4 is 0 for articles, and for other news 1 with the chat entrance shown or 2
     * without it. A sense of 1 gives 4 in the later field, and any other sense gives 5. Example:
     * picture news, showChatEntrance true, sense 0 gives the map {4=1} and the value 5. The entity
     * is also kept in reportEventEntity for the failure observers.
     */
    private fun buildReportData(contentId: String, snapShotId: String, sense: Int): EventReportEntity {
        val tagMap = LinkedHashMap<Int, Int>()
        if (newsData?.type == NEWS_ARTICLE) {
            tagMap.put(4, 0)
        } else {
            tagMap.put(4, if (showChatEntrance) 1 else 2)
        }
        val eventEntity = EventReportEntity(
            Date().time, repository.cropId,
            repository.salesId.toString(), "", "", snapShotId, contentId, "3".toInt(), repository.salesId.toString(),
            1, null, 0, if (sense == 1) 4 else 5, tagMap, null, null, newsData?.title ?: "", null, null
        )
        reportEventEntity = eventEntity
        return eventEntity
    }


    /**
     * Like shareToWx but for WeChat Work, with no split by scene or poster mode: an authorized
     * article with an origin id opens the route dialog with route 2, any other article requests an
     * H5 snapshot, and other news types request a snapshot.
     */
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        shareMini = false
        this.sense = sense
        this.showCompany = showCompany
        this.showPosition = showPosition
        this.showWechat = showWechat
        this.showMobile = showMobile
        this.showChatEntrance = showChatEntrance
        showShare = true
        shareToWorkWx = true
        if (newsData?.type == NEWS_ARTICLE) {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                dismissLoading()
                ShareRouteSelectDialog(requireContext())
                    .setData("", "7", 2)
                    .setOnshareClick(this).show()
                return
            } else {
                shareH5 = true
                repository.createNewsSnapshot(
                    NewsCreateSnapshotEntity(
                        newsId!!,
                        newsData?.content!!
                    )
                )
                return
            }
        }

        repository.createNewsSnapshot(NewsCreateSnapshotEntity(newsId!!, newsData?.content!!))

    }

    /**
     * Builds the web share URL from the current snapshotId and shareContentId, so it has to run
     * after the snapshot observer stored them. Each call replaces shareUrl, including a short URL
     * stored by the short-url observer.
     */
    private fun buildUrl(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        shareUrl = H5Utils.getShardH5(
            repository, "3", snapshotId, shareContentId,
            newsData?.title ?: "", "1", repository.salesId.toString(), "",
            "0", showCompany, showPosition, showWechat,
            showMobile, showChatEntrance
        )
    }


    /**
     * Sends shareUrl as a web page with title, summary (or empty) and the cover bitmap, passes
     * sense on as the scene argument, then reports the share.
     */
    private fun shareUrl(sense: Int, bitmap: Bitmap?) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        WxApiImpl.getInstance(requireActivity())
            .sendWebPageWithBitMap(
                webPage, newsData!!.title, newsData!!.summary ?: "",
                bitmap, sense
            )
        reportEvent()
    }

    /**
     * Poster route: builds the scene URL, then opens the poster page with the share content, the
     * scene and the WeChat Work flag. Because needReport is set false first, this fragment reports
     * nothing here and leaves reporting to ShareCache in onResume.
     */
    private fun shareQrImage() {
        dismissLoading()
        val url = H5Utils.getSense(
            repository,
            "3",
            snapshotId,
            shareContentId,
            newsData?.title ?: "",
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
        val shareContent = ShareContentEntity(
            newsData?.title!!, newsData?.summary, newsData?.cover, repository.name,
            repository.avatar, null, null
        )
        ShareCache.needReport(false)
        ARouter.getInstance().build("/main/content/poster")
            .withString("type", "3").withString("scenes", url)
            .withInt("scene", sense)
            .withBoolean("isWeWOrk", shareToWorkWx)
            .withSerializable("shareContent", shareContent).navigation()
    }

    /**
     * Called by the snapshot observer for articles when shareToWorkWx is set. With shareH5 and no
     * appid, the link is shortened and the short-url observer sends it as text. With an appid it
     * is sent directly as a link card and reported. Without shareH5 the poster opens instead.
     */
    private fun shareToWeWork() {
        buildUrl(sense, showCompany, showPosition, showWechat, showMobile, showChatEntrance)
        if (shareH5) {
            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                val params = mutableMapOf<String, String>()
                params.put("origin_url", shareUrl)
                params.put("source", shareContentId + snapshotId)
                isFetchingShortUrl = true
                repository.getShortUrl(params)
                return
            } else {
                dismissLoading()
                val iwxapi = WxApiImpl.getInstance(requireContext())
                iwxapi.sendLinkToWechatWork(newsData!!.title, newsData!!.cover, shareUrl, newsData!!.summary)
            }
            reportEvent()
        } else {
            shareQrImage()
        }
    }

    /**
     * Loads the cover as a bitmap with preload and shares from the listener. On failure only the
     * loading view is dismissed, so nothing is sent. Returning true on success consumes the result
     * in the listener.
     */
    @SuppressLint("CheckResult")
    private fun downloadFile(sense: Int, isMiniPro: Boolean = false, senses: String? = null) {
        Glide.with(this).asBitmap()
            .load(newsData?.cover)
            .addListener(object : RequestListener<Bitmap> {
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
                    if (resource != null) {
                        // shareUrl is rebuilt here, after the image loads, so it carries the
                        // latest snapshot ids.
                        buildUrl(
                            sense,
                            showCompany,
                            showPosition,
                            showWechat,
                            showMobile,
                            showChatEntrance
                        )
                        if (isMiniPro) {
                            val miniProgramObj = WXMiniProgramObject()
                            miniProgramObj.webpageUrl = shareUrl // 兼容低版本的网页链接
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE// 发布版
                            miniProgramObj.userName = repository.appletOriginId
                            // The scene from the short URL response is appended as the query, e.g.
                            // a scene "abc" gives pages/flash/flash?scene=abc.
                            miniProgramObj.path = "pages/flash/flash?scene=$senses"            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            WxApiImpl.getInstance(requireContext()).sendMiniProgram(miniProgramObj, newsData?.title ?: "", "", resource, 0)
                            reportEvent()
                        } else {
                            shareUrl(sense, resource)
                        }
                    }
                    log("tag_share", "loadSuccess:::::  isFirstResource:$isFirstResource")
                    return true
                }
            })
            .preload()
    }

    /**
     * With the card shown, a card link is built with the content and snapshot ids as source and
     * shortened; the short-url observer then downloads the pictures paired with that link, since
     * shareMini and shareH5 are both false. Without the card the pictures download straight away
     * with their own share URLs.
     */
    private fun downloadImage(data: ArrayList<NewsPictures>, isCompanyWx: Boolean, isSns: Boolean, isShowCard: Boolean) {
        if (isShowCard) {
            shareH5 = false
            shareUrl = H5Utils.getShardH5(
                repository,
                "4",
                "",
                CONST_CARD_ID, "${repository.name}的个人名片",
                "9", shareContentId + snapshotId, "${repository.name}的名片", if (showChatEntrance) "1" else "2",
                true, true, true,
                true, true
            )
            showLoading()
            val params = mutableMapOf<String, String>()
            params.put("origin_url", shareUrl)
            params.put("source", shareContentId + snapshotId)
            isFetchingShortUrl = true
            repository.getShortUrl(params)
        } else {
            downloadDialog.text("正在下载第1张图片").show()
            downloadImageWithoutQrCode(data, isCompanyWx, isSns)
        }
    }


    /**
     * Downloads each picture in a GlobalScope coroutine into the media folder under external
     * storage, setting its shareUrl to the given card URL before Utils.handle processes the file.
     * UI updates go through runOnUiThread, and the final paths go through the handler.
     */
    private fun downloadImageWithQrcode(
        data: ArrayList<NewsPictures>,
        isCompanyWx: Boolean,
        isSns: Boolean,
        url: String
    ) {
        val storage = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(storage)
        val paths = arrayListOf<String>()
        val shareUrls = arrayListOf<String>()
        var index = 0
        //图片需下载
        GlobalScope.launch {
            for (i in 0 until data.size) {
                // The file name is the current date text plus the count of pictures saved so far,
                // so a second saved picture ends in 1.
                var path = storage + Utils.getNowDate() + paths.size
                val isSuccess = NetWorkUtils.downloadFile(data[i].url, path)
                if (isSuccess) {
                    data[i].shareUrl = url
                    // index counts saved pictures; the failure dialog shows index + 1, so if the
                    // second picture is the first to fail it reads picture 2.
                    path = Utils.handle(path, data[i], Utils.getImageType(data[i].url), index)
                    index++
                    shareUrls.add(data[i].shareUrl!!)
                    paths.add(path)
                } else {
                    // A failed picture that already has a shareUrl from an earlier run is skipped,
                    // and the loop moves on without a dialog.
                    if (data[i].shareUrl.isNullOrEmpty()) {
                        errorPathList.add(data[i])
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            CustomDialog(requireContext()).title("温馨提示").message("第${index + 1}张图片下载失败").positiveText("重新下载").negativeText("取消")
                                .addOnclickListener(this@NewsListFragment).show()
                        }
                        // Stops at the first reported failure; pictures already saved are not
                        // shared, and the retry downloads all pictures again.
                        return@launch
                    }
                }
                val shown = index + 1
                // The count is copied into shown before posting, so the UI thread reads the value
                // from this iteration.
                activity?.runOnUiThread { downloadDialog.text("正在下载第${shown}张图片") }
            }

            activity?.runOnUiThread { downloadDialog.dismiss() }
            // With no saved files, an all-failed toast is shown and nothing is shared.
            if (paths.size == 0) {
                val act = activity
                act?.runOnUiThread {
                    Toast.makeText(
                        act,
                        "所有图片下载失败，请检查网络或者稍后重试！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // what = 1 is the only value the handler acts on; the bundle carries the target
                // flags and the saved paths.
                val message = Message()
                message.what = 1
                val bundle = Bundle()
                bundle.putBoolean("isCompanyWx", isCompanyWx)
                bundle.putBoolean("isSns", isSns)
                bundle.putStringArrayList("pathList", paths)
                message.obj = bundle
                handler.sendMessage(message)
            }
        }
    }

     /**
      * True for link shares; set false by shareQr and by the card path of downloadImage, and read
      * by startSharetoWx, shareToWeWork and the short-url observer.
      */
     private var shareH5 = true
    /**
     * Created during construction on the main thread, so callbacks run on the main looper;
     * messages are handled only while the fragment is added, and the callback returns false.
     */
    val handler = Handler(Handler.Callback {
        if (it.what == 1 && isAdded) {
            downloadDialog.dismiss()
            val bundle = it.obj as Bundle
            jumpToWx(bundle.getBoolean("isCompanyWx"), bundle.getBoolean("isSns"),
                bundle.getStringArrayList("pathList")!!)
        }
        false
    })
    /**
     * downloadPathList and errorPathList are cleared before every download run; errorPathList
     * collects the pictures that failed.
     */
    var downloadPathList = arrayListOf<String>()
    var errorPathList = arrayListOf<NewsPictures>()
    /**
     * Reports the share first, then turns each path into a Uri with createUri. WeWork and
     * multi-picture chat shares go through a SEND_MULTIPLE chooser limited to the target package.
     * One-picture shares name a WeChat share activity, and multi-picture Moments only opens WeChat
     * on a tab after a toast saying the pictures were saved.
     */
    fun jumpToWx(isCompanyWx: Boolean, isSns: Boolean, pathList: ArrayList<String>) {
        reportEvent()
        val imageList = ArrayList<Uri>()
        if (pathList.size > 0) {
            for (path in pathList) {
                imageList.add(File(path).createUri())
            }
        }
        if (isCompanyWx) {
            try {
                val shangHu = Intent()
                shangHu.action = Intent.ACTION_SEND_MULTIPLE
                shangHu.setPackage("com.tencent.wework")
                shangHu.type = "image/*"
                shangHu.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList)
                startActivity(Intent.createChooser(shangHu, "Share"))
                // The copied-text hint is shown only when the news text is not blank.
                if (newsData?.content?.text.isNotNullAndNotBlank()) {
                    Toast.makeText(requireContext(), "文案已复制，请直接去粘贴给好友", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "跳转到企业微信失败，请检查是否安装企业微信", Toast.LENGTH_SHORT).show()
                log("tag_download", "error=$e")
            }
        } else {
            try {
                val shangHu = Intent()
                if (isSns) {
                    if (pathList.size == 1) {
                        val comp = ComponentName(
                            "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                        )
                        shangHu.action = Intent.ACTION_SEND
                        shangHu.component = comp
                        shangHu.putExtra(Intent.EXTRA_STREAM, imageList[0])
                        shangHu.type = "image/*"
                        // Moments gets an empty description, while the one-picture chat share
                        // below passes the news text.
                        shangHu.putExtra("Kdescription", "")
                    } else {
                        shangHu.component = ComponentName(
                            "com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI"
                        )
                        shangHu.putExtra("preferred_tab", 2)
                        shangHu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        shangHu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        Toast.makeText(
                            requireContext(), "文案已复制，${pathList.size}张图片已保存到相册",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (pathList.size == 1) {
                        val comp = ComponentName(
                            "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"
                        )
                        shangHu.action = Intent.ACTION_SEND
                        shangHu.component = comp
                        shangHu.putExtra(Intent.EXTRA_STREAM, imageList[0])
                        shangHu.type = "image/*"
                        shangHu.putExtra("Kdescription", newsData?.content?.text)
                    } else {
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                        shareIntent.setPackage("com.tencent.mm")
                        shareIntent.type = "image/*"
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList)
                        startActivity(Intent.createChooser(shareIntent, "Share"))
                        if (newsData?.content?.text.isNotNullAndNotBlank()) {
                            Toast.makeText(
                                requireContext(), "文案已复制，请直接去粘贴给好友",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                startActivity(shangHu)
            } catch (e: Exception) {
                log("tag_download", "error=$e")
            }
        }
    }

    /**
     * Reports first in both branches. WeWork gets a toast and is opened through WeChatUtils, with
     * an install hint if that fails. For WeChat, the Moments branch broadcasts a media scan of the
     * file so it appears in the album and opens WeChat on tab 2, and the chat branch opens tab 0.
     * Both dialogs are dismissed on every path, including errors.
     */
    private fun jumpWithVideo(isCompanyWx: Boolean, isSns: Boolean, path: String) {
        if (isCompanyWx) {
            try {
                reportEvent()
                Toast.makeText(requireContext(), "文案已复制，视频已保存到相册，请去企业微信发送给客户", Toast.LENGTH_SHORT)
                    .show()
                WeChatUtils.openQWechat(requireContext()) {
                    toast("检查是否安装了企业微信")
                }
                downloadDialog.dismiss()
                dismissLoading()
            } catch (e: Exception) {
                downloadDialog.dismiss()
                Toast.makeText(requireContext(), "跳转到企业微信失败，请检查是否安装企业微信", Toast.LENGTH_SHORT).show()
                log("tag_download", "error=$e")
            }
        } else {
            try {
                reportEvent()
                val shangHu = Intent()
                if (isSns) {
                    val mediaFile = File(path)
                    val loadUrl = Uri.fromFile(mediaFile)
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = loadUrl
                    requireContext().sendBroadcast(intent)
                    shangHu.component = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    shangHu.putExtra("preferred_tab", 2)
                    shangHu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shangHu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(shangHu)
                } else {
                    shangHu.component = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                    )
                    shangHu.putExtra("preferred_tab", 0)
                    shangHu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shangHu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(shangHu)
                    Toast.makeText(requireContext(), "文案已复制，视频已保存到相册", Toast.LENGTH_SHORT).show()
                }
                downloadDialog.dismiss()
                dismissLoading()
            } catch (e: Exception) {
                downloadDialog.dismiss()
                dismissLoading()
                Toast.makeText(requireContext(), "跳转到微信失败，请检查是否安装微信", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Same download loop as downloadImageWithQrcode, but each picture gets its own share URL from
     * its own fields, and any failure stops the loop with the retry dialog.
     */
    private fun downloadImageWithoutQrCode(
        data: ArrayList<NewsPictures>,
        isCompanyWx: Boolean,
        isSns: Boolean
    ) {
        val storage = Environment.getExternalStorageDirectory().path + "/media/"
        FileUtil.mkdir(storage)
        val paths = arrayListOf<String>()
        val shareUrls = arrayListOf<String>()
        var index = 0
        //图片需下载
        GlobalScope.launch {
            for (i in 0 until data.size) {
                var path = storage + Utils.getNowDate() + paths.size
                val isSuccess = NetWorkUtils.downloadFile(data[i].url, path)
                if (isSuccess) {
                    // The elvis binds tighter than ==, so a null type compares as an empty string
                    // and takes the H5 branch.
                    data[i].shareUrl = if (data[i].type ?: "" == "message") {
                        H5Utils.getShortMessage(
                            data[i].stored + data[i].rawFilePath,
                            data[i].contentId + data[i].snapshotId
                        )
                    } else {
                        // Missing display flags on a picture default to true.
                        H5Utils.getShardH5(
                            repository, data[i].type ?: "",
                            data[i].contentId, data[i].id, data[i].contentTitle ?: "",
                            "5", data[i].contentId + data[i].snapshotId,
                            data[i].cropName ?: "", "-1", data[i].isShowCompany ?: true,
                            data[i].isShowPosition ?: true, data[i].isShowName ?: true,
                            data[i].isShowMobile ?: true, data[i].isWxChatEntrance ?: true
                        )
                    }
                    path = Utils.handle(path,data[i],Utils.getImageType(data[i].url),index)
                    index++
                    shareUrls.add(data[i].shareUrl!!)
                    paths.add(path)
                } else {
                    // Only the failing picture is queued; the loop ends at the first failure, and
                    // onPositiveButtonClick downloads all pictures again.
                    errorPathList.add(data[i])
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        CustomDialog(requireContext())
                            .title("温馨提示")
                            .message("第${index + 1}张图片下载失败")
                            .positiveText("重新下载").negativeText("取消")
                            .addOnclickListener(this@NewsListFragment).show()
                    }
                    return@launch
                }
                val shown = index + 1
                activity?.runOnUiThread { downloadDialog.text("正在下载第${shown}张图片") }
            }

            activity?.runOnUiThread { downloadDialog.dismiss() }
            if (paths.size == 0) {
                val act = activity
                act?.runOnUiThread {
                    Toast.makeText(
                        act,
                        "所有图片下载失败，请检查网络或者稍后重试！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                val message = Message()
                message.what = 1
                val bundle = Bundle()
                bundle.putBoolean("isCompanyWx", isCompanyWx)
                bundle.putBoolean("isSns", isSns)
                bundle.putStringArrayList("pathList", paths)
                message.obj = bundle
                handler.sendMessage(message)

            }
        }

    }

    /**
     * Continue button of the no-card dialog: shows the same share dialogs as the share button, but
     * without the storage permission check.
     */
    override fun onContinueClick(requestCode: Int) {
        val flag = type != "share"
        if (newsType == NEWS_ARTICLE) {
            ShareBottomDialog(requireContext())
                .viewControl(false, false, true, true, flag)
                .setOnshareClick(this).show()
        } else {
            ShareBottomDialog(requireContext())
                .viewControl(false, true, true, true, flag)
                .chatTitle("添加名片二维码")
                .chatText("个人名片二维码会印在素材上")
                .setOnshareClick(this).show()
        }
    }

    /**
     * Sets creatingCard so onResume reloads the page after the card template flow.
     */
    override fun onSureClick(requestCode: Int) {
        creatingCard = true
        ARouter.getInstance().build("/main/card/template").navigation()
    }

    /**
     * Retry from the failure dialog: clears both lists and runs downloadImage again with the
     * stored target, scene and card options, so every picture is downloaded again and the card
     * path asks for a new short URL.
     */
    override fun onPositiveButtonClick(
        dialog: Dialog,
        requestCode: Int
    ) {
        dialog.dismiss()
        downloadPathList.clear()
        errorPathList.clear()
        downloadImage(
            newsData!!.content!!.pics!!,
            shareToWorkWx, sense != 0, showChatEntrance
        )
    }

    /**
     * Cancel only closes the dialog; files already saved stay in the media folder.
     */
    override fun onNegativeButtonClick(
        dialog: Dialog,
        requestCode: Int
    ) {
        dialog.dismiss()
    }

    /**
     * Link route picked in ShareRouteSelectDialog; it is chosen by routeType and the stored
     * this.sense, not by the string arguments. Routes 1 and 0 request a snapshot when there is
     * none, else share the link to WeChat with downloadFile. Route 2 requests a snapshot when
     * needed, else sends to WeChat Work through a short URL when there is no appid, or directly as
     * a link card otherwise.
     */
    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        shareH5 = true
        when (routeType) {
            1,0 -> {
                // snapshotId is empty after reportEvent, so each new share after a report goes
                // through a fresh snapshot and the observer.
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            newsId!!,
                            newsData?.content!!
                        )
                    )
                } else {
                    downloadFile(sense = this.sense)
                }
            }
            2 -> {
                if (snapshotId.isNullOrEmpty()) {
                    showShare = true
                    repository.createNewsSnapshot(
                        NewsCreateSnapshotEntity(
                            newsId!!,
                            newsData?.content!!
                        )
                    )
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
                        val params = mutableMapOf<String, String>()
                        params.put("origin_url", shareUrl)
                        params.put("source", shareContentId + snapshotId)
                        isFetchingShortUrl = true
                        repository.getShortUrl(params)
                    } else {
                        val iwxapi = WxApiImpl.getInstance(requireContext())
                        iwxapi.sendLinkToWechatWork(newsData!!.title, newsData!!.cover, shareUrl, newsData!!.summary)
                        reportEvent()
                    }
                }
            }
        }

    }

    /**
     * Poster route: reuses an existing snapshot or requests a new one, which the observer turns
     * into shareQrImage because shareH5 is now false. For type task_share the content mode is set
     * to the current time in milliseconds before the request, and this request uses newsData.id
     * rather than newsId.
     */
    override fun shareQr(sense: String, mainType: String, routeType: Int) {
        shareH5 = false
        if (snapshotId.isNullOrEmpty()) {
            showShare = true
            if (type == "task_share") {
                newsData?.content?.mode = System.currentTimeMillis().toString()
            }
            repository.createNewsSnapshot(
                NewsCreateSnapshotEntity(
                    newsData!!.id,
                    newsData!!.content!!
                )
            )
        } else {
            shareQrImage()
        }
    }
}
