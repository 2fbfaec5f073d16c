/*
 * Shows either the sales person's business card or the company website in a Tencent X5 WebView,
 * with a drop-down to switch between them, and shares the shown content to WeChat or WeChat Work.
 * initData registers LiveData observers and then starts the first fetch. Each card or website
 * response loads an H5 page, and onPageFinished then fills the native card overlay through
 * fillCardData. The share dialogs call back into shareToWx, shareToCompanyWx, shareH5 and shareQr,
 * which build URLs with H5Utils and end in downloadFile, a mini-program send or a short-link
 * request. isCard, cardData, websiteData, sense and shareH5 are mutable state shared by all these
 * paths.
 */
package com.melrerel.mc.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.cardDetailActivityModel
import com.melrerel.mc.eventModel
import com.melrerel.mc.wxQrViewModel
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.PopAdapter
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.ShareRouteSelectDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.mc.ui.viewmodels.MiniProgramViewModel
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.BarUtils
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.melrerel.module_common.utils.transform.GlideCircleWithBorder
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.io.FileOutputStream
import java.util.Date

import kotlinx.android.synthetic.main.activity_card_detail_layout.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

import com.melrerel.sm.data.wx.WxApiImpl

/**
 * ARouter path for this screen; CardCreateOrEditActivity navigates to the same literal after a new
 * card is saved.
 */
const val ROUTE_CARD_WEBSITE_DETAIL = "/main/card/detail"

@Route(path = ROUTE_CARD_WEBSITE_DETAIL)
class CardAndWebsiteDetailActivity : BaseActivity(), ShareBottomDialog.OnShareClick,
    SingleButtonCustomDialog.OnButtonClick, ShareRouteSelectDialog.OnShareClick {
    /**
     * The child Kodein container adds the card-detail, event, WeChat QR and QR-code modules on top
     * of the parent; the last three are built with this activity as their argument.
     */
    override val kodein: LazyKodein by Kodein.lazy { extend(parentKodein)
                import(cardDetailActivityModel)
                import(eventModel(this@CardAndWebsiteDetailActivity))
                import(wxQrViewModel(this@CardAndWebsiteDetailActivity))
                import(getQrCodeViewModel(this@CardAndWebsiteDetailActivity)) }
    /**
     * Repository calls return nothing here; their results arrive through the view-model LiveData
     * observed in initData.
     */
    private val repository by instance<CloudRepository>()
    private val cardDetailViewModel by instance<GetCardDetailViewModel>()
    private val websiteLiveData by instance<GetWebsiteViewModel>()
    private val reportViewModel by instance<EventViewModel>()
    private val mGetLocalCardViewModel by instance<GetLocalCardViewModel>()
    private val mWxViewModel by instance<MiniProgramViewModel>()
    private val getQrShortUrlViewModel by instance<GetQrShortUrlViewModel>()


    /**
     * Set by the card-detail observer on a successful response and null until then; many share
     * paths force-unwrap it with !!, so they need a loaded card.
     */
    var cardData: CardDetailData? = null
    /**
     * Set when the editor is launched. While it is true, the card observer skips its page load and
     * onResume clears the WebView cache and reloads instead.
     */
    private var isEdit = false
    @JvmField
    var isMine = false
    /**
     * Set by reportEvent and consumed by the next onResume, which shows one success toast and
     * clears it.
     */
    private var isSharing = false
    private var popUpWindow: PopupWindow? = null
    /**
     * Remembers the last entity from buildReportData so the report observers can save it locally
     * when the upload fails.
     */
    private var reportEventEntity: EventReportEntity? = null
    /**
     * The scene from the most recent share callback; shareH5, shareQr and buildReportData read it
     * again later.
     */
    var sense = 0
    var websiteData: WebsiteDetailEntity? = null
    @JvmField
    var isCard = true
    @JvmField
    var type = ""
    /**
     * True for plain H5 link shares and false for mini-program shares; the short-link observer
     * reads it to choose what to send.
     */
    private var shareH5 = true
    /**
     * Keeps the latest H5 share URL so the asynchronous short-link callback can still use it as
     * the mini-program web page URL.
     */
    private var shareUrl = ""
    /**
     * Request code for the card editor; onActivityResult refetches the card when the editor
     * returns RESULT_OK.
     */
    private val editRequestCode = 1001
    /**
     * Company logo fetched through mWxViewModel; shareQr copies it into cardData just before
     * opening the poster page.
     */
    var cropLogo = ""


    /**
     * Builds the screen once from the injected extras: the mode-dependent visibility, the
     * debounced edit and share buttons, the WebView clients and the title drop-down.
     */
    @SuppressLint("SetJavaScriptEnabled", "ResourceType")
    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        configStatusBar(false, 0, android.R.color.transparent)
        // The status bar is made translucent, so the top bar is pushed down by the status bar
        // height to stay visible beneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(this, cl_top)
        // Tapping the retry status view calls statusViewClick, which refetches whichever content
        // is currently showing.
        rootView.setStatusViewClick(this::statusViewClick)
        iv_close.setOnClickListener {
            finish()
        }
        // Debounced so a quick double tap opens the history page only once; mainType "4" or "9"
        // follows the current mode.
        ClickUtils.applySingleDebouncing(iv_history) {
            ARouter.getInstance().build("/main/share/history")
                .withString("mainType", if (isCard) "4" else "9").navigation()

        }
        iv_qr.setOnClickListener { }
        initPop()
        // The starting mode comes from the isCard extra: card mode shows the edit action and hides
        // iv_share, while website mode hides the QR, edit, share and bottom bar.
        if (isCard) {
            //名片
            tv_edit.visibility = View.VISIBLE
            iv_share.visibility = View.GONE
        } else {
            //官网
            iv_qr.visibility = View.GONE
            tv_title.text = "官网"
            tv_edit.visibility = View.GONE
            tv_share.visibility = View.GONE
            cl_bottom.visibility = View.GONE
        }
        // When the screen is opened for "share", "task_share" or "send", editing, history and QR
        // entries are hidden whatever the mode.
        if (type == "share" || type == "task_share" || type == "send") {
            tv_edit.visibility = View.GONE
            iv_history.visibility = View.GONE
            iv_qr.visibility = View.GONE
        }

        // share is false only when type is "send", and it is passed as the last viewControl
        // argument to every ShareBottomDialog opened here.
        val share = type != "send"
        // The drop-down arrow hides under the same condition that makes the title click handlers
        // below return early.
        if (type == "send" || isMine) {
            iv_title_down.visibility = View.GONE
        }

        ClickUtils.applySingleDebouncing(tv_edit) {
            // cardData is null until the detail request succeeds, so the editor cannot open before
            // then.
            if (cardData == null) {
                Toast.makeText(this, "数据错误，请重新进入页面！", Toast.LENGTH_SHORT).show()
            } else {
                ARouter.getInstance().build("/main/card/create")
                    .withSerializable("cardData", cardData!!)
                    .withBoolean("isEdit", true).navigation(this, editRequestCode)
                // Setting isEdit here makes the next onResume reload the page and keeps the card
                // observer from loading it a second time.
                isEdit = true
            }

        }

        ClickUtils.applySingleDebouncing(tv_share) {
            // The card share sheet opens only when card content has loaded.
            if (cardData?.content != null) {
                ShareBottomDialog(this).viewControl(false, false, true, true, share).setOnshareClick(this)
                    .show()
            } else {
                Toast.makeText(this, "没有获取到名片信息，请检查是否已创建名片！", Toast.LENGTH_SHORT).show()
            }
        }

        ClickUtils.applySingleDebouncing(iv_share) {
            // Without a card, the website share is routed through SingleButtonCustomDialog, whose
            // callbacks are onContinueClick and onSureClick.
            if (repository.hasCard) {
                if (websiteData?.content != null) {
                    ShareBottomDialog(this).viewControl(false, false, true, true, share).setOnshareClick(this).show()
                } else {
                    Toast.makeText(this, "没有获取到官网信息，请检查是否已配置官网！", Toast.LENGTH_SHORT).show()
                }
            } else {
                SingleButtonCustomDialog(this).addOnclickListener(this).show()

            }
        }
        // Shared between the two clients: the chrome client stores the latest progress, and
        // onPageFinished hides the bar only when that progress has already reached 100.
        var finalProgress = 0
        webView?.let {
            webView?.webViewClient = object : WebViewClient() {
                override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                    super.onPageStarted(webView, s, bitmap)
                    seek.visibility = View.VISIBLE
                    logd("tag_webview", "pageStart")
                }


                override fun onPageFinished(webView: WebView?, s: String?) {
                    super.onPageFinished(webView, s)
                    if (finalProgress == 100) {
                        seek.visibility = View.GONE
                    }
                    logd("tag_webview", "pageEnd")
                    // Each finished page rebuilds the native card overlay from cardData, so the
                    // overlay follows every reload.
                    fillCardData()

                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(p0: WebView?, newProgress: Int) {
                super.onProgressChanged(p0, newProgress)
                logd("tag_webview", "newProgress  $newProgress")
                // seek shows the load progress from 0 to 100, and reaching 100 hides it even
                // before onPageFinished is called.
                seek.progress = newProgress
                finalProgress = newProgress
                if (finalProgress == 100) {
                    seek.visibility = View.GONE
                }
            }
        }
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes every load go to the network, so the page shows edited card content
        // at once.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        tv_title.setOnClickListener {
            // For "send" or the user's own content the title is not a switcher, so the click is
            // ignored.
            if (type == "send" || isMine) {
                return@setOnClickListener
            } else
                popUpWindow?.showAsDropDown(tv_title)
        }

        iv_title_down.setOnClickListener {
            if (type == "send" || isMine) {
                return@setOnClickListener
            } else
                popUpWindow?.showAsDropDown(tv_title)
        }
    }


    /**
     * Picks the A layout when templateType is "A" and the B layout for any other value, including
     * missing content. Both layouts show name, company, position and phone, hide email and address
     * when empty, and load the company logo from the repository. The avatar gets 5 dp rounded
     * corners on A and GlideCircleWithBorder with arguments 3 and white on B.
     */
    @SuppressLint("SetTextI18n")
    private fun fillCardData() {
        val roundCornerOptions = RequestOptions.bitmapTransform(
            CenterCropRoundCornerTransform(
                Utils.dipToPx(this,5.0f)
            )
        )
        // Runs on each page finish, so both card layouts are refreshed after every reload.
        cl_card.visibility = View.VISIBLE
        // The repository company name is copied into cardData, so later serialization of cardData
        // carries it.
        cardData?.cropName = repository.cropName
        if (cardData?.content?.templateType == "A") {
            cl_card_A.visibility = View.VISIBLE
            cl_card_B.visibility = View.GONE
            logd("tag-http", "logo==" + repository.cardLogo)
            Glide.with(this)
                .load(repository.cardLogo)
                .into(iv_crop_image_A)
            tv_name_A.text = cardData?.content?.name
            tv_crop_A.text = repository.cropName
            tv_position_A.text = cardData?.content?.position
            tv_phone_A.text = cardData?.content?.phoneNum
            //邮箱
            if (cardData?.content?.email.isNullOrEmpty()) {
                tv_email_A.visibility = View.GONE
            } else {
                tv_email_A.visibility = View.VISIBLE
                tv_email_A.text = cardData?.content?.email
            }
            //地址
            if (cardData?.content?.location?.address.isNullOrEmpty()) {
                tv_address_A.visibility = View.GONE
            } else {
                tv_address_A.visibility = View.VISIBLE
                tv_address_A.text = cardData?.content?.location?.address
            }

            Glide.with(this)
                .load(cardData?.content?.avatar)
                .apply(roundCornerOptions)
                .into(iv_avater_A)

        } else {
            cl_card_B.visibility = View.VISIBLE
            cl_card_A.visibility = View.GONE
            logd("tag-http", "logoB==" + repository.cardLogo)
            Glide.with(this)
                .load(repository.cardLogo)
                .into(iv_crop_image_B)
            tv_name_B.text = cardData?.content?.name
            tv_crop_B.text = repository.cropName
            tv_position_B.text = cardData?.content?.position
            tv_phone_B.text = cardData?.content?.phoneNum
            //邮箱
            if (cardData?.content?.email.isNullOrEmpty()) {
                tv_email_B.visibility = View.GONE
            } else {
                tv_email_B.visibility = View.VISIBLE
                tv_email_B.text = cardData?.content?.email
            }
            if (cardData?.content?.location?.address.isNullOrEmpty()) {
                tv_address_B.visibility = View.VISIBLE
                tv_address_B.visibility = View.GONE
            } else {
                tv_address_B.visibility = View.VISIBLE
                tv_address_B.text = cardData?.content?.location?.address
            }
            Glide.with(this)
                .load(cardData?.content?.avatar)
                .transform(this@CardAndWebsiteDetailActivity.let {
                    GlideCircleWithBorder(
                        it,
                        3,
                        Color.parseColor("#ffffff")
                    )
                })
                .into(iv_avater_B)
        }
    }

    /**
     * Returning from WeChat resumes this activity, so the success toast for a share started by
     * reportEvent appears here; isSharing is cleared first so it appears once.
     */
    override fun onResume() {
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
        super.onResume()
        // After an edit the X5 cache is cleared and the page reloaded; isEdit is reset only when
        // the next card response arrives.
        if (isEdit) {
            QbSdk.clearAllWebViewCache(this, true)
            webView.reload()
        }
    }


    /**
     * Registers every observer before the first fetch at the end, so no response arrives without a
     * handler. The whole body sits in a try/catch that only logs, so an exception here leaves the
     * page without data and without an error view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        try {
            observer(this, cardDetailViewModel.liveData()) {
                // The loading dialog is dismissed on every card response, including ones ignored
                // in website mode.
                dismissLoading()
                // Card responses are handled only in card mode and only under the "cardDetail"
                // key.
                if (isCard) {
                    if (it != null) {
                        if (it.first == "cardDetail") {
                            if (it.second != null) {

                                val cardEntity = it.second
                                if (cardEntity.code == 0 && cardEntity.data != null) {
                                    rootView.showContentView()
                                    cardData = cardEntity.data!!
                                    // isEdit is read before it is reset. The page is loaded only
                                    // when no edit was pending, because after an edit onResume has
                                    // already reloaded the WebView.
                                    val wasEditing = isEdit
                                    isEdit = false
                                    if (!wasEditing) {
                                        val cardId = cardData?.id
                                        webView?.loadUrl(
                                            H5Utils.getShowH5(
                                                repository,
                                                "4",
                                                cardId!!
                                            )
                                        )
                                    }
                                } else {
                                    // isEdit is reset on failure too, so a later successful
                                    // response loads the page normally.
                                    isEdit = false
                                    rootView.showLoadingFailed()
                                }
                            }
                        }
                    }
                }
            }

            // Registered with an empty handler, so local-card results are received and dropped.
            observer(this, mGetLocalCardViewModel.liveData()) { }

            observer(this, websiteLiveData.liveData()) {
                dismissLoading()
                if (it != null) {
                    // Website responses are handled only in website mode and only under the
                    // "website" key.
                    if (it.first == "website" && !isCard) {
                        val websiteEntity = it.second
                        if (websiteEntity?.code == 0 && websiteEntity.data != null) {
                            rootView.showContentView()
                            // Loading a colour resource through Glide fills iv_title with plain
                            // white.
                            Glide.with(this)
                                .load(R.color.white)
                                .into(iv_title)
                            // A non-null websiteData lets the drop-down switch back to this mode
                            // without refetching.
                            websiteData = websiteEntity.data!!
                            val cropId = repository.cropId
                            webView.loadUrl(
                                H5Utils.getShowH5(
                                    repository,
                                    "9",
                                    cropId
                                )
                            )
                        } else {
                            rootView.showLoadingFailed()
                        }
                    }
                }
            }

            // A failed event report saves reportEventEntity locally; this relies on
            // buildReportData, called inside reportEvent, having set it.
            observer(this, reportViewModel.eventLivedata) {
                if (it.code != 0) {
                    repository.saveLocalEventReport(reportEventEntity!!)
                }
            }

            // A failed task report is saved locally as the rowId and content_id of the same
            // entity, both force-unwrapped.
            observer(this, reportViewModel.taskEventventLivedata){
                if (it.code != 0) {
                    repository.saveLocalTaskReport(TaskReportEntity(reportEventEntity!!.rowId!!, reportEventEntity!!.content_id!!))
                }
            }

            // Only a successful, non-empty logo replaces cropLogo; a failure keeps the earlier
            // value.
            observer(this, mWxViewModel.getLogoLiveData) {
                if (it.code == 0) {
                    if (!it.data.isNullOrEmpty()) {
                        cropLogo = it.data
                    }
                }
            }

            // Handles a successful short link in one of three ways. With shareH5 set, it sends a
            // WeChat Work text with the short URL. In card mode otherwise, it sends a mini-program
            // whose path carries the short code as scene, with a snapshot of the card layout as
            // thumbnail. In website mode it downloads the company logo and sends a mini-program. A
            // failure shows the server message.
            observer(this, getQrShortUrlViewModel.shortLinkLiveData){
                dismissLoading()
                if (it.code == 0 && it.data != null) {
                    if(shareH5){
                        WxApiImpl.getInstance(this).sendTextToWechatWork(repository.name + "给您推荐了 ${if (isCard) "名片" else "官网"},请点击查看 →  ${H5Utils.getShortUrl(it.data)}"
                        )
                        reportEvent()
                    }else if (isCard) {
                        // Snapshots whichever template layout fillCardData made visible for the
                        // current card.
                        val cl = if (cardData?.content?.templateType == "A") cl_info_A else cl_info_B
                        val cardBitmap = loadBitmapFromView(cl)
                        if (cardBitmap != null) {
                            val wxObj = WXMiniProgramObject()
                            wxObj.webpageUrl = shareUrl
                            // Type 0 is the release mini-program type in the WeChat SDK; userName
                            // must be the mini-program's original id taken from the repository.
                            wxObj.miniprogramType = 0
                            wxObj.userName = repository.appletOriginId
                            wxObj.path = "pages/flash/flash?scene=" + it.data
                            WxApiImpl.getInstance(this).sendMiniProgram(
                                wxObj,
                                "您好，我是${cardData?.content?.name}，这是我的电子名片，欢迎您查看~",
                                "",
                                cardBitmap,
                                0
                            )
                            reportEvent()
                        } else {
                            Log.e("tag_share", "savebitmap false")
                        }
                    } else {
                        // Website mini-program shares need the logo as thumbnail, so the send
                        // happens inside downloadFile once Glide delivers it.
                        downloadFile(sense, shareUrl, repository.corpLogo!!, true, it.data)
                    }
                }else{
                    toast(it.message)
                }
            }

            // Card mode also fetches the company logo that shareQr uses later; every fetch answers
            // through the observers above.
            if (isCard){
                mWxViewModel.getCardLogo(repository.cropId)
                repository.getCardDetail(repository.salesId.toString())
            }else{
                repository.getWebsiteDetail(repository.cropId)
            }
        } catch (e: Exception) {
            logd("tag_error", e.toString())
        }
    }

    /**
     * Ignores which status was tapped and always refetches; the response observers then switch to
     * the content view or the failure view.
     */
    private fun statusViewClick(

        statusView: ICloudStatusView,

        status: CloudStatusType
    ) {
        rootView.showLoadingView()
        if (isCard)
            repository.getCardDetail(repository.salesId.toString())
        else
            repository.getWebsiteDetail(repository.cropId)
    }

    override fun getLayoutId() = R.layout.activity_card_detail_layout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor returns RESULT_OK only after a save, so cancelling it skips the refetch.
        if (requestCode == editRequestCode) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                repository.getCardDetail(repository.salesId.toString())
            }
        }
        // 1100 is the request code that shareQr uses for the poster page; RESULT_OK from that page
        // counts as a finished share.
        if (requestCode == 1100) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                reportEvent()
            }
        }
    }


    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its native resources are freed while
        // the activity still exists.
        webView?.destroy()
        super.onDestroy()
    }


    /**
     * Builds the pop-up only once; the early return turns repeat calls into no-ops. Items "5" to
     * "8" open the shared list page with that type and close this activity. Items "4" and "9"
     * switch mode in place, reusing cached data when present and otherwise fetching behind a
     * loading dialog.
     */
    private fun initPop() {
        if (popUpWindow != null)
            return

        val display = windowManager.defaultDisplay
        // The pop-up is as wide as the default display and 300 dp high.
        val width = display.width
        popUpWindow = PopupWindow()
        popUpWindow!!.width = width
        // Returns at once, because popUpWindow has already been assigned just above.
        initPop()
        popUpWindow!!.height = Utils.dipToPx(this,300.0f)
        val popView = layoutInflater.inflate(R.layout.layout_select_type_pop, null)
        popUpWindow!!.contentView = popView
        val rcMainItem = popView.findViewById<RecyclerView>(R.id.rc_mainItem)
        rcMainItem.layoutManager = LinearLayoutManager(this)
        val itemList = ArrayList<MainItem>()
        itemList.add(MainItem("4", "名片"))
        itemList.add(MainItem("5", "案例"))
        itemList.add(MainItem("6", "宣传册"))
        itemList.add(MainItem("7", "文件夹"))
        itemList.add(MainItem("8", "表单"))
        itemList.add(MainItem("9", "官网"))
        // The preselected row depends on MainItem equality in indexOf. With value equality it
        // gives index 0 for card mode and 5 for website mode; otherwise indexOf returns -1.
        val popAdapter = PopAdapter(this, itemList, if (isCard) itemList.indexOf(MainItem("4", "名片")) else itemList.indexOf(MainItem("9", "官网")))
        rcMainItem.adapter = popAdapter
        // Touches outside the pop-up are delivered to it, so tapping elsewhere can close it.
        popUpWindow!!.isOutsideTouchable = true
        popAdapter.setONItemClickListener(object : PopAdapter.OnItemClick {

            override fun onItemClick(position: Int, id: String) {
                popUpWindow!!.dismiss()
                when (id) {
                    "4" -> {
                        //名片
                        tv_title.text = "名片"
                        isCard = true
                        if (cardData == null) {
                            // isEdit is cleared so the card observer loads the page for the
                            // fetched card.
                            isEdit = false
                            showLoading()
                            repository.getCardDetail(repository.salesId.toString())
                        } else {
                            // A cached card is shown again without a network call.
                            webView?.loadUrl(H5Utils.getShowH5(repository, "4", cardData?.id!!))
                        }
                        tv_edit.visibility = View.VISIBLE
                        tv_share.visibility = View.VISIBLE
                        iv_share.visibility = View.GONE
                    }
                    "5" -> {
                        ARouter.getInstance().build("/main/list/main").withString("title", "案例")
                            .withString("type", "5").withString("mode", "0").navigation()
                        // Content types other than card and website are handled by the list page,
                        // so this activity closes after navigating.
                        finish()
                    }
                    "6" -> {
                        ARouter.getInstance().build("/main/list/main").withString("title", "宣传册")
                            .withString("type", "6").withString("mode", "0").navigation()
                        finish()
                    }
                    "7" -> {
                        ARouter.getInstance().build("/main/list/main").withString("title", "文件夹")
                            .withString("type", "7").withString("mode", "0").navigation()
                        finish()
                    }
                    "8" -> {
                        ARouter.getInstance().build("/main/list/main").withString("title", "表单")
                            .withString("type", "8").withString("mode", "0").navigation()
                        finish()
                    }
                    "9" -> {
                        //官网
                        isCard = false
                        tv_title.text = "官网"
                        tv_edit.visibility = View.GONE
                        tv_share.visibility = View.GONE
                        iv_share.visibility = View.VISIBLE
                        // A cached website is shown again without a network call.
                        if (websiteData == null) {
                            showLoading()
                            repository.getWebsiteDetail(repository.cropId)
                        } else {
                            val cropId = repository.cropId
                            webView.loadUrl(H5Utils.getShowH5(repository, "9", cropId))
                        }
                    }
                }
            }
        })
    }


    /**
     * Stores the scene and computes the plain H5 share URL into shareUrl, then picks a route. When
     * the repository is authorised and has a mini-program id, it either opens
     * ShareRouteSelectDialog or requests a short link with shareH5 false. In every other case the
     * card cover or the company logo is downloaded and shared as a web page. For example, a card
     * with scene 0, authorised, and isSharePoster false goes through the short link, and the
     * observer sends a mini-program with a card snapshot.
     */
    override fun shareToWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        this.sense = sense
        showLoading()
        shareH5 = true
        // The card title is the name plus the personal-card suffix; the website title is the
        // company name plus the website suffix. Card mode needs cardData id and name, and website
        // mode needs websiteData snapshotId and id, or !! throws.
        val shardH5 = if (isCard)
            H5Utils.getShardH5(
                repository,
                "4",
                "",
                cardData?.id!!,
                cardData?.content?.name!! + "的个人名片",
                "1",
                repository.salesId.toString(),
                "",
                "0",
                showCompany,
                showPosition,
                showWechat,
                showMobile, showChatEntrance
            )
        else
            H5Utils.getShardH5(
                repository,
                "9",
                websiteData?.snapshotId!!,
                websiteData?.id!!,
                repository.cropName + "的官网",
                "1",
                repository.salesId.toString(),
                "",
                "0",
                showCompany,
                showPosition,
                showWechat,
                showMobile, showChatEntrance
            )
        // Stored so the short-link observer can use it as the mini-program web page URL.
        shareUrl = shardH5
        if (isCard) {
            if (sense == 0) {
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                   val senseUrl = H5Utils.getSense(
                        repository,
                        "4",
                        "",
                        cardData?.id!!,
                        cardData?.content?.name!! + "的个人名片",
                        "1",
                        repository.salesId.toString(),
                        "",
                        "0",
                        showCompany,
                        showPosition,
                        showWechat,
                        showMobile, showChatEntrance
                    )
                    // Accounts with isSharePoster set choose between link and poster in
                    // ShareRouteSelectDialog, which calls back shareH5 or shareQr.
                    if (repository.isSharePoster) {
                        ShareRouteSelectDialog(this).setData(
                            senseUrl,
                            "4",
                            0
                        ).setOnshareClick(this).show()
                        dismissLoading()
                        return
                    } else{
                        // shareH5 false makes the short-link observer send a mini-program instead
                        // of a text message.
                        shareH5 = false
                        getQrShortUrlViewModel.getShortUrl(senseUrl)
                        dismissLoading()
                        return
                    }
                }
                // Fallback when mini-programs are not available: isCard is true in this branch, so
                // the thumbnail is the card cover.
                downloadFile(
                    sense,
                    shardH5,
                    if (isCard) cardData?.cover!! else repository.corpLogo!!
                )
            } else {
                // For any scene other than 0, an authorised account always goes through the route
                // dialog, whether or not isSharePoster is set.
                if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                    val senseUrl = H5Utils.getSense(
                        repository,
                        "4",
                        "",
                        cardData?.id!!,
                        cardData?.content?.name!! + "的个人名片",
                        "1",
                        repository.salesId.toString(),
                        "",
                        "0",
                        showCompany,
                        showPosition,
                        showWechat,
                        showMobile, showChatEntrance
                    )
                    ShareRouteSelectDialog(this).setData(senseUrl, "4", 1).setOnshareClick(this)
                        .show()
                    dismissLoading()
                    return
                }
                downloadFile(
                    sense,
                    shardH5,
                    if (isCard) cardData?.cover!! else repository.corpLogo!!
                )
            }
            // Dismissed right after starting the thumbnail download; the Glide callbacks in
            // downloadFile also dismiss it.
            dismissLoading()
        } else {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                if (sense == 0) {
                    val senseUrl = H5Utils.getSense(
                        repository,
                        "9",
                        websiteData?.snapshotId ?: "",
                        websiteData?.id!!,
                        repository.cropName + "的官网",
                        "1",
                        repository.salesId.toString(),
                        "",
                        "0",
                        showCompany,
                        showPosition,
                        showWechat,
                        showMobile, showChatEntrance
                    )

                    if (repository.isSharePoster) {
                        ShareRouteSelectDialog(this).setData(senseUrl, "9", 0).setOnshareClick(this)
                            .show()
                        dismissLoading()
                        return
                    } else{
                        // Unlike the card branch, the loading dialog stays up until the short-link
                        // observer dismisses it.
                        shareH5 = false
                        getQrShortUrlViewModel.getShortUrl(senseUrl)
                        return
                    }
                } else {
                    val senseUrl = H5Utils.getSense(
                        repository,
                        "9",
                        websiteData?.snapshotId!!,
                        websiteData?.id!!,
                        repository.cropName + "的官网",
                        "1",
                        repository.salesId.toString(),
                        "",
                        "0",
                        showCompany,
                        showPosition,
                        showWechat,
                        showMobile, showChatEntrance
                    )
                    ShareRouteSelectDialog(this).setData(senseUrl, "9", 1).setOnshareClick(this)
                        .show()
                    dismissLoading()
                    return
                }
            }

            // Website fallback: isCard is false here, so the thumbnail is corpLogo, which must be
            // non-null.
            downloadFile(
                sense,
                shardH5,
                if (isCard) cardData?.cover!! else repository.corpLogo!!
            )
        }
    }

    /**
     * Chooses the WeChat Work route for the current content. Authorised accounts with a
     * mini-program id always open ShareRouteSelectDialog with 2 as the third argument. Otherwise,
     * with an empty appid, the H5 URL is shortened and the observer sends it as text, since
     * shareH5 stays true. With an appid, a link card is sent at once and the share is reported.
     */
    override fun shareToCompanyWx(
        sense: Int,
        showCompany: Boolean,
        showPosition: Boolean,
        showWechat: Boolean,
        showMobile: Boolean,
        showChatEntrance: Boolean
    ) {
        this.sense = sense
        // Reset to true so that a short link requested below is sent as text, not as a
        // mini-program.
        shareH5 = true
        if (isCard) {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                val senseUrl  = H5Utils.getSense(
                    repository,
                    "4",
                    "",
                    cardData?.id!!,
                    cardData?.content?.name!! + "的个人名片",
                    "1",
                    repository.salesId.toString(),
                    "",
                    "0",
                    showCompany,
                    showPosition,
                    showWechat,
                    showMobile, showChatEntrance
                )
                ShareRouteSelectDialog(this).setData(senseUrl, "4", 2).setOnshareClick(this)
                    .show()
                dismissLoading()
                return
            }
            val shardH5 = H5Utils.getShardH5(
                repository,
                "4",
                "",
                cardData?.id!!,
                cardData?.content?.name!! + "的个人名片",
                "1",
                repository.salesId.toString(),
                "",
                "0",
                showCompany,
                showPosition,
                showWechat,
                showMobile, showChatEntrance
            )
            // No loading dialog was shown before this point, so it is shown only while the short
            // link is fetched.
            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                getQrShortUrlViewModel.getShortUrl(shardH5)
            } else{
                shareUrlToWeWork(shareUrl = shardH5)
                reportEvent()
            }
        } else {
            if (repository.auth && !repository.appletOriginId.isNullOrEmpty()) {
                val senseUrl = H5Utils.getSense(
                    repository,
                    "9",
                    websiteData?.snapshotId!!,
                    websiteData?.id!!,
                    repository.cropName + "的官网",
                    "1",
                    repository.salesId.toString(),
                    "",
                    "0",
                    showCompany,
                    showPosition,
                    showWechat,
                    showMobile, showChatEntrance
                )
                ShareRouteSelectDialog(this).setData(senseUrl, "9", 2).setOnshareClick(this)
                    .show()
                dismissLoading()
                return
            }
            val shardH5 = H5Utils.getShardH5(
                repository,
                "9",
                websiteData?.snapshotId!!,
                websiteData?.id!!,
                repository.cropName + "的官网",
                "1",
                repository.salesId.toString(),
                "",
                "0",
                showCompany,
                showPosition,
                showWechat,
                showMobile, showChatEntrance
            )
            if (repository.appid.isNullOrEmpty()) {
                showLoading()
                getQrShortUrlViewModel.getShortUrl(shardH5)
            } else{
                shareUrlToWeWork(shareUrl =   shardH5)
                reportEvent()
            }
        }
    }

    /**
     * Copies the view's drawing cache into a new bitmap before turning the cache off. Turning the
     * cache off releases the cached bitmap, so the copy is what keeps the pixels.
     */
    private fun loadBitmapFromView(v: ConstraintLayout): Bitmap {
        v.isDrawingCacheEnabled = true
        val b = Bitmap.createBitmap(v.drawingCache)
        v.isDrawingCacheEnabled = false

        return b
    }


    /**
     * Path of the first saved image; once it is set, bitmapSaveToImage returns true without
     * writing again.
     */
    private var imagePath = ""
    /**
     * Saves the bitmap as a full-quality PNG in the external cache dir and records its path. It
     * returns false when storage is not mounted or writing throws, because the exception is caught
     * and only printed.
     */
    fun bitmapSaveToImage(bitmap: Bitmap): Boolean {
        if (imagePath.isEmpty()) {
            try {
                if (Environment.getExternalStorageState()
                    == Environment.MEDIA_MOUNTED
                ) {   //判断SD卡是否已挂载
                    val storage = externalCacheDir.toString() + "/"
                    val dirFile = File(storage)
                    if (!dirFile.exists()) {  //如果不存在，那就建立这个文件夹
                        dirFile.mkdir()
                    }

                    // The file name is the card id followed by the current millis, so id "abc" at
                    // time 123 gives "abc123.png"; a null id becomes the text "null".
                    val image = cardData?.id.toString() + Date().time + ".png"
                    //文件路径
                    val file = File(storage, image)
                    // Any older file with the same name is removed before the file is recreated.
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                    val fileOutput = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutput)
                    fileOutput.flush()
                    fileOutput.close()
                    imagePath = file.absolutePath
                    return true
                } else {
                    throw Exception("创建文件失败!")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else
            return true
        return false
    }

    /**
     * Sends a link card to WeChat Work. In card mode the title is the name, the thumbnail the
     * cover and the description the profile content, and both must be non-null. In website mode
     * the company name serves as title and description, with corpLogo as thumbnail.
     */
    private fun shareUrlToWeWork(shareUrl: String) {
        if (isCard) {
            WxApiImpl.getInstance(this).sendLinkToWechatWork(
                cardData?.content?.name + "的名片",
                cardData?.cover!!,
                shareUrl,
                cardData?.content?.profile?.content!!
            )
        } else {
            WxApiImpl.getInstance(this).sendLinkToWechatWork(
                repository.cropName + "的官网",
                repository.corpLogo!!,
                shareUrl,
                repository.cropName + "的官网"
            )
        }
    }

    /**
     * Wraps the URL in a WeChat web page object and sends it with the scene given; bitmap is null
     * when the thumbnail failed to load. Every call ends by reporting the share.
     */
    private fun shareUrlToWx(sense: Int, shareUrl: String, bitmap: Bitmap?) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        if (isCard) {
            WxApiImpl.getInstance(this).sendWebPageWithBitMap(
                webPage,
                cardData?.content?.name + "的个人名片",
                cardData?.content?.profile?.content ?: "",
                bitmap,
                sense
            )
        } else {
            WxApiImpl.getInstance(this).sendWebPageWithBitMap(
                webPage,
                repository.cropName + "的官网",
                repository.cropName + "的官网",
                bitmap,
                sense
            )
        }
        reportEvent()
    }

    /**
     * Preloads the thumbnail with Glide and shares from the listener. isDownload makes sure each
     * call sends at most one share, even if both callbacks run. With isMIPro the result is sent as
     * a website mini-program with senses as scene; otherwise it is shared as a web page.
     */
    private fun downloadFile(sense: Int, shareUrl: String, thumbNail: String,isMIPro: Boolean = false, senses: String? = "") {

        var isDownload = true
        Glide.with(this)
            .asBitmap()
            .load(thumbNail)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    dismissLoading()
                    // A failed thumbnail still shares, just without an image.
                    if (isDownload) {
                        isDownload = false
                        shareUrlToWx(sense, shareUrl, null)
                    }
                    log("tag_share", "failed ::  $e  isFirstResource:$isFirstResource")
                    // Returning false leaves the failure to Glide's default handling; the share
                    // has already been sent.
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
                    // Each share path below reports the event itself.
                    if (resource != null && isDownload) {
                        // Only the website short-link path passes isMIPro true, so the title
                        // always uses the website suffix.
                        if(isMIPro){
                            val wxObj =  WXMiniProgramObject()
                            wxObj.webpageUrl = shareUrl
                            wxObj.miniprogramType = 0
                            wxObj.userName =  repository.appletOriginId
                            wxObj.path ="pages/flash/flash?scene=" + senses
                            WxApiImpl.getInstance(this@CardAndWebsiteDetailActivity).sendMiniProgram(wxObj,repository.cropName + "的官网","",resource,0)
                            reportEvent()
                        }else {
                            shareUrlToWx(sense, shareUrl, resource)
                        }
                        isDownload = false
                    }
                    log(
                        "tag_share",
                        "loadSuccess:::::  isFirstResource:$isFirstResource"
                    )
                    // Returning true marks the resource as handled, so Glide does not pass it to
                    // the preload target.
                    return true
                }
            }).preload()


    }


    /**
     * Continue in the no-card dialog opened from iv_share still opens the website share sheet,
     * with the same content check as the iv_share handler.
     */
    override fun onContinueClick(requestCode: Int) {
        //分享官网
        val share = type != "send"
        if (websiteData?.content != null) {
            ShareBottomDialog(this).viewControl(false, false, true, true, share).setOnshareClick(this).show()
        } else {
            Toast.makeText(this, "没有获取到官网信息，请检查是否已配置官网！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The other button of the no-card dialog opens the template picker, which starts creating a
     * card.
     */
    override fun onSureClick(requestCode: Int) {
        //制作名片
        ARouter.getInstance().build("/main/card/template").navigation()
    }

    /**
     * Reports one task and one event for the shared content, keyed by the card id or the website
     * snapshotId, and sets isSharing so onResume confirms the share. The content id must be
     * non-null or the task call throws. For "send" the WeChat id is also copied to the clipboard.
     */
    private fun reportEvent() {
        isSharing = true
        this.reportViewModel.reportTask( (if (isCard) cardData?.id else websiteData?.snapshotId)!!,
            if (isCard) "4" else "9")
        this.reportViewModel.reportEvent(
            buildReportData(
                content_id = if(isCard) cardData?.id?:"" else websiteData?.snapshotId!!,
                sense = this.sense
            )
        )
        if (type == "send") {
            WeChatUtils.putWxIdToClipboard(this)
        }
    }

    /**
     * Builds the event record with the current time, company id, sales id and content type 4
     * (card) or 9 (website). Scene 1 maps to 4 and any other scene to 5, so scene 0 gives 5. The
     * record is also stored in reportEventEntity so the failure observers can save it.
     */
    private fun buildReportData(content_id: String, sense: Int): EventReportEntity {
        return EventReportEntity(
            Date().time,
            repository.cropId,
            repository.salesId.toString(),
            "",
            "",
            if (isCard) null else websiteData?.snapshotId!!,
            if (isCard) cardData?.id!! else websiteData?.id!!,
            (if (isCard) "4" else "9").toInt(),
            repository.salesId.toString(),
            1,
            null,
            0,
            if (sense == 1) 4 else 5,
            mutableMapOf(4 to 0),
            null,
            null,
            if (isCard) cardData?.content?.name + "的个人名片" else repository.cropName + "的官网",
            null,
            null
        ).also {
            reportEventEntity = it
        }
    }


    /**
     * Callback from ShareRouteSelectDialog for a link share, with the URL rebuilt by
     * H5Utils.senseToUrl. Route types 0 and 1 download the thumbnail and share a web page. Route
     * type 2 goes to WeChat Work, through a short link when appid is empty or directly as a link
     * card otherwise.
     */
    override fun shareH5(sense: String, mainType: String, routeType: Int) {
        when (routeType) {
            0, 1 -> {
                if (isCard) {
                    when (routeType) {
                        2 -> {
                            shareUrlToWeWork(H5Utils.senseToUrl(sense, mainType))
                        }
                        else -> {
                            downloadFile(
                                this.sense,
                                H5Utils.senseToUrl(sense, mainType),
                                if (isCard) cardData?.cover!! else repository.corpLogo!!
                            )
                        }
                    }
                }
                else{
                    downloadFile(
                        this.sense,
                        H5Utils.senseToUrl(sense, mainType),
                        if (isCard) cardData?.cover!! else repository.corpLogo!!
                    )
                }
            }
            2 -> {
                if (repository.appid.isNullOrEmpty()) {
                    showLoading()
                    getQrShortUrlViewModel.getShortUrl(H5Utils.senseToUrl(sense, mainType))
                }else {
                    shareUrlToWeWork(H5Utils.senseToUrl(sense, mainType))
                    reportEvent()
                }
            }
        }
    }

    /**
     * Callback for a poster share: opens the poster page for result 1100, so onActivityResult
     * reports the share on RESULT_OK. Card mode passes cardData with cropLogo attached, and
     * website mode passes a ShareContentEntity built from repository fields. isWeWOrk is true only
     * for route type 2.
     */
    override fun shareQr(senses: String, mainType: String, routeType: Int) {
        if(isCard){
            cardData?.cropLogo = cropLogo
            ARouter.getInstance().build("/main/content/poster")
                .withString("type", mainType)
                .withString("scenes", senses)
                .withInt("scene", this@CardAndWebsiteDetailActivity.sense)
                .withBoolean("isWeWOrk",routeType == 2)
                .withSerializable("cardData",cardData)
                .navigation(this, 1100)
        }else{
            val shareContentEntity = ShareContentEntity(
                repository.cropName, "", repository.corpLogo, repository.name,
                repository.avatar, null, null
            )
            ARouter.getInstance().build("/main/content/poster")
                .withString("type", mainType)
                .withString("scenes", senses)
                .withInt("scene", this@CardAndWebsiteDetailActivity.sense)
                .withBoolean("isWeWOrk",routeType == 2)
                .withSerializable("shareContent", shareContentEntity)
                .navigation(this, 1100)
        }
    }
}
