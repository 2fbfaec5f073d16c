/*
 * Lets the user choose how a poster is composed before it is shared: personal or visitor info,
 * company logo, custom text, and the link behind the QR code. initData registers observers for
 * poster detail, snapshot creation, local card and website, then fetches the poster by posterId,
 * or by snapShotId in share mode. Each asynchronous result is used only while a matching flag such
 * as isFetchingSnapShot, isFetchingLocalCard or isFetchingHomePage is set and its tag matches. For
 * that reason each flag is set right before its repository call. The chosen link is turned into a
 * share URL and a QR bitmap and stored on posterDetail.content. The continue action forwards that
 * content as JSON.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.posterDetailViewModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.modules.NewsContent
import com.melrerel.mc.modules.NewsCreateSnapshotEntity
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.PosterDetailData
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.view.PosterLinkDialog
import com.melrerel.mc.ui.view.PosterLogoView
import com.melrerel.mc.ui.view.PosterMessageDialog
import com.melrerel.mc.ui.view.PosterTextView
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.view.StrokeTextView
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import com.melrerel.mc.utils.CommonUtils
import com.melrerel.mc.utils.H5Utils
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.ImageCreator.QRGenerator
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_poster_edit_layout.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

/**
 * Route that PosterDetailActivity's edit button opens, passing posterId and operate_type.
 */
const val ROUTE_POSTER_EDIT = "/main/poster/edit"

@Route(path = ROUTE_POSTER_EDIT)
class PosterEditActivity : BaseActivity(), TitleView.OnclickListener,
    PosterLogoView.OnClickClick,
    PosterTextView.OnTextClickClick,
    PosterMessageDialog.Onclick,
    PosterLinkDialog.OnItemClick,
    SingleButtonCustomDialog.OnButtonClick {

    /**
     * Injected from the intent. The share-mode observer overwrites it with snapShotId, and later
     * tags and forwarded extras then use the snapshot id.
     */
    @Autowired
    @JvmField
    var posterId: String = ""

    /**
     * "share" makes initData load by snapShotId. "task" drops the card link option and blocks
     * visitor mode on continue. The value is forwarded unchanged to the operate screen.
     */
    @Autowired
    @JvmField
    var operate_type: String = ""

    /**
     * Snapshot id that is loaded in share mode and forwarded to the operate screen.
     */
    @Autowired
    @JvmField
    var snapShotId: String = ""

    @Autowired
    @JvmField
    var extra: String = ""

    /**
     * Child container over parentKodein plus the poster module. All instance() delegates below
     * resolve from it.
     */
    override val kodein: LazyKodein = Kodein.lazy {
        extend(parentKodein)
        import(posterDetailViewModel)
    }

    private val posterViewModel: PosterDetailViewModel by instance()
    private val mGetLocalCardViewModel: GetLocalCardViewModel by instance()
    private val websiteLiveData: GetWebsiteViewModel by instance()
    private val mCreateSnapshotViewModel: CreateSnapshotViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * Set only by the poster-detail observers. setPosterImage, setQRBitmap and the QR-building
     * observers read it with !!, so they require a successful fetch first.
     */
    private var posterDetail: PosterDetailData? = null
    /**
     * Bitmap of qrContent. setQRBitmap does nothing while it is null, and onSureClick clears it.
     */
    var qrBitmap: Bitmap? = null

    /**
     * Request code for the text editor result. The same number 1002 is given as a literal to the
     * no-card dialog in onMessageSureClick, and onContinueClick checks that literal.
     */
    private val ARTICLE_EDIT_TEXT_REQUEST_CODE = 1002
    /**
     * Request code for the link picker opened from onItemClick.
     */
    private val ARTICLE_ADD_QR_REQUEST_CODE = 1003
    /**
     * Request code for the visitor picker opened from onGetVisitor.
     */
    private val ARTICLE_ADD_VISITOR_REQUEST_CODE = 1004

    /**
     * Personal layout types "1" to "3" show the card in different forms. Type "4" hides the card
     * and company line and shows the standalone QR view instead.
     */
    private val PERSIONAL_MESSAGE_TYPE_1 = "1"
    private val PERSIONAL_MESSAGE_TYPE_2 = "2"
    private val PERSIONAL_MESSAGE_TYPE_3 = "3"
    private val PERSIONAL_MESSAGE_TYPE_4 = "4"

    /**
     * Visitor layout types: "5" shows avatar and name, "6" shows only the avatar, "7" hides both.
     */
    private val VISITOR_MESSAGE_TYPE_1 = "5"
    private val VISITOR_MESSAGE_TYPE_2 = "6"
    private val VISITOR_MESSAGE_TYPE_3 = "7"

    //    个人信息是否展示
    private var isShowPersionalInfo = true

    //    公司LOGO是否展示
    private var isShowCompanyLogo = true

    //    个人二维码是否展示
    private var isShowPersionalQR = true

    //    自定义文字
    private var addedText: String = ""

    //    个人信息类别
    private var persionalMessageType = "1"

    //    访客信息类别
    private var visitorMessageType = "5"

    //    访客二维码是否展示
    private var isShowVisitorQR = true

    //    跳转类别
    private var type: String = "10"

    //    二维码内容
    var qrContent: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_poster_edit_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        ARouter.getInstance().inject(this)

        poster_title_view.addOnclickListener(this)

        // The dialog opens with the current settings and visitor. Confirming comes back through
        // onMessageSureClick, and picking a visitor comes back through onGetVisitor.
        cl_poster_show.setOnClickListener {
            // 修改数据展示
            PosterMessageDialog(this).listner(this).setParams(
                isShowPersionalInfo,
                isShowCompanyLogo,
                isShowPersionalQR,
                persionalMessageType,
                isShowVisitorQR,
                visitorMessageType,
                visitorInfo
            ).show()
        }

        // The link list is offered only while the personal QR is enabled. The ids are the main
        // type strings that onItemClick branches on.
        cl_poster_qr.setOnClickListener {
            if (isShowPersionalQR) {
                val list = ArrayList<MainItem>()
                list.add(MainItem("9", "官网"))
                // Task mode leaves out the card option "4", so onItemClick cannot build a card QR
                // there.
                if (operate_type != "task") {
                    list.add(MainItem("4", "名片"))
                }
                list.add(MainItem("8", "表单"))
                list.add(MainItem("6", "宣传册"))
                list.add(MainItem("7", "文件"))
                list.add(MainItem("5", "案例"))
                list.add(MainItem("1", "文章"))
                list.add(MainItem("2", "视频"))
                PosterLinkDialog(this).listner(this).setData(list).show()
            } else {
                Toast.makeText(this, "扫码进入已关闭", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Set by onItemClick("9") just before the website request. The website observer uses a result
     * only while it is true and clears it on use.
     */
    var isFetchingHomePage = false

    override fun initData(savedInstanceState: Bundle?) {
        // Handles detail responses tagged "10" plus posterId. On code 0 it stores the detail and
        // starts loading the image; any other code shows a failure toast.
        observer(this, posterViewModel.liveData()) { pair: Pair<String, CloudResponseEntity<PosterDetailData>> ->
            if (pair.first == "10" + posterId) {
                pair.second.takeIf { it.code == 0 }
                    ?.let {
                        posterDetail = pair.second.data
                        setPosterImage()
                    }
                pair.second.takeIf { it.code != 0 }?.apply {
                    Toast.makeText(this@PosterEditActivity, "海报获取失败", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
        // Handles detail responses tagged "10" plus snapShotId, which is share mode. It restores
        // the settings saved in the snapshot content, switches posterId to the snapshot id,
        // rebuilds the QR and redraws everything.
        observer(this, posterViewModel.liveData()) { pair: Pair<String, CloudResponseEntity<PosterDetailData>> ->
            if (pair.first == "10" + snapShotId) {
                pair.second.takeIf { it.code == 0 }
                    ?.let {
                        posterDetail = pair.second.data
                        posterId = snapShotId
                        isShowPersionalInfo = posterDetail!!.content.isShowPersionalInfo
                        isShowCompanyLogo = posterDetail!!.content.isShowCompanyLogo
                        // The snapshot stores one isShowQR flag, so both the personal and the
                        // visitor QR switches are restored from it.
                        isShowPersionalQR = posterDetail!!.content.isShowQR
                        isShowVisitorQR = posterDetail!!.content.isShowQR
                        visitorInfo = posterDetail!!.content.visitorInfo
                        // Cleared here, then set again by setQRBitmap below because qrBitmap is
                        // rebuilt just before that call.
                        isSetQr = false
                        persionalMessageType = posterDetail!!.content.persionalMessageType
                        visitorMessageType = posterDetail!!.content.visitorMessageType
                        // Uses the current type, which starts as "10", and passes snapShotId as
                        // both the snapshot id and the content id of the link.
                        qrContent = H5Utils.getShardH5(
                            repository,
                            type,
                            snapShotId,
                            posterId,
                            posterDetail!!.title,
                            "3",
                            posterId,
                            posterDetail!!.title,
                            "0",
                            true,
                            true,
                            true,
                            true,
                            true
                        )
                        // The bitmap must exist before setQRBitmap runs, because that method
                        // returns early on null.
                        qrBitmap = QRGenerator().createQRCodeBitmap(qrContent)

                        setPosterImage()
                        setQRBitmap()
                        initView()
                        setView()
                    }
                pair.second.takeIf { it.code != 0 }?.apply {
                    Toast.makeText(this@PosterEditActivity, "海报获取失败", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        // Uses an already stored detail if one is present. Otherwise share mode fetches by
        // snapShotId and every other mode fetches by posterId, and the matching observer above
        // handles the result.
        if (posterDetail != null) {
            setPosterImage()
        } else if (operate_type == "share") {
            repository.fetchPosterDetail(snapShotId)
        } else {
            repository.fetchPosterDetail(posterId)
        }

        // Dismisses the loading dialog on every emission, but accepts a result only while
        // isFetchingSnapShot is set and the tag is type plus the link id. Example: type "1" and
        // link id "77" need the tag "177".
        observer(this, mCreateSnapshotViewModel.liveData()) { pair: Pair<String, CloudResponseEntity<SnapShotCreateEntity>> ->
            loadingDialog.dismiss()
            if (isFetchingSnapShot && pair.first == type + qrLinks?.id) {
                isFetchingSnapShot = false
                pair.second.takeIf { it.code == 0 }
                    ?.let {
                        // The link's type, snapshot, id and title are stored on the content, so
                        // setQRBitmap can build the subtitle and the operate screen can rebuild
                        // the same URL.
                        posterDetail!!.content.linkMainType = type
                        posterDetail!!.content.linkSnapshotId = pair.second.data!!.snapshotId
                        posterDetail!!.content.linkContentId = qrLinks!!.id
                        posterDetail!!.content.linkContentTitle = qrLinks!!.name
                        // The share URL points at the new snapshot and its returned contentId,
                        // with this poster's id and title given as the source.
                        qrContent = H5Utils.getShardH5(
                            repository,
                            type,
                            pair.second.data!!.snapshotId,
                            pair.second.data!!.contentId,
                            qrLinks!!.name,
                            "3",
                            posterId,
                            posterDetail!!.title,
                            "0",
                            true,
                            true,
                            true,
                            true,
                            true
                        )
                        qrBitmap = QRGenerator().createQRCodeBitmap(qrContent)
                        setQRBitmap()
                    }
                pair.second.takeIf { it.code != 0 }?.apply {
                    Toast.makeText(this@PosterEditActivity, "获取快照失败", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        // Each request is answered once, because the flag is cleared as soon as a result is seen.
        // A missing card or a different tag hides the card view.
        observer(this, mGetLocalCardViewModel.liveData()) { pair: Pair<String, CardDetailData?> ->
            if (isFetchingLocalCard) {
                isFetchingLocalCard = false
                if (pair.first == "localCardDetail" && pair.second != null) {
                    pc_poster_visiting_card.visibility = View.VISIBLE
                    cardData = pair.second
                    // The card content must be non-null or !! throws.
                    pair.second!!.content!!.let {
                        pc_poster_visiting_card.setAvaterImage(it.avatar)
                        tv_poster_visiting_company.text = it.companyName
                        pc_poster_visiting_card.setNameText(it.name)
                        pc_poster_visiting_card.setPositionText(it.position)
                    }
                    // A card QR that onItemClick("4") requested before cardData was loaded is
                    // built now that the data exists.
                    if (setCardQR) {
                        setCardQR = false
                        setCardQR()
                    }
                } else {
                    pc_poster_visiting_card.visibility = View.GONE
                }
            }
        }

        // The flag is set before the request so the card observer accepts the answer.
        isFetchingLocalCard = true
        repository.getLocalCardDetail(repository.salesId.toString())

        //  监听网站详情的返回
        observer(this, websiteLiveData.liveData()) { pair: Pair<String, CloudResponseEntity<WebsiteDetailEntity>> ->
            dismissLoading()
            // Only a "website" result that arrives after a "9" pick is handled. A non-zero code or
            // missing data shows the failure toast.
            if (isFetchingHomePage && pair.first == "website") {
                isFetchingHomePage = false
                val response = pair.second
                if (response.code == 0 && response.data != null) {
                    // Builds a type "9" link from the website's snapshotId and id, titled with
                    // cropName followed by a fixed suffix.
                    qrContent = H5Utils.getShardH5(
                        repository,
                        "9",
                        response.data!!.snapshotId,
                        response.data!!.id,
                        repository.cropName + "的官网",
                        "3",
                        posterId,
                        posterDetail!!.title,
                        "0",
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                    // type holds "9" here because onItemClick assigned it before sending the
                    // request.
                    posterDetail!!.content.linkMainType = type
                    posterDetail!!.content.linkSnapshotId = response.data!!.snapshotId
                    posterDetail!!.content.linkContentId = response.data!!.id
                    posterDetail!!.content.linkContentTitle = repository.cropName + "的官网"
                    qrBitmap = QRGenerator().createQRCodeBitmap(qrContent)
                    setQRBitmap()
                    toast("已生成官网二维码")
                    tv_poster_qr_sub.text = "官网 | ${repository.cropName}的官网"
                } else {
                    toast("生成官网二维码失败")
                }
            }
        }
    }

    /**
     * Visitor shown in visitor mode. It is set from the "customer" JSON extra in onNewIntent or
     * from the visitor picker result, and it is forwarded inside the content.
     */
    var visitorInfo: CustomerList? = null
    /**
     * Gson returns null for a missing "customer" extra, and then nothing is shown. Otherwise the
     * settings dialog reopens with personal info turned off, so visitor mode is preselected.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        visitorInfo =
            Gson().fromJson(intent?.getStringExtra("customer"), CustomerList::class.java)
        if (visitorInfo != null) {
            // 修改数据展示
            PosterMessageDialog(this).listner(this).setParams(
                false,
                isShowCompanyLogo,
                isShowPersionalQR,
                persionalMessageType,
                isShowVisitorQR,
                visitorMessageType,
                visitorInfo
            ).show()
        }
    }

    /**
     * 设置海报图片
     */
    private fun setPosterImage() {
        // Shows the loading state and preloads the image. Only a successful load switches to the
        // content view, sets the drawable and refreshes the overlays. A failed load leaves the
        // loading view as it is.
        cl_poster_detail.showLoadingView()
        Glide.with(this).load(posterDetail!!.content.url)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    cl_poster_detail.showContentView()
                    iv_poster_image.setImageDrawable(resource)
                    initView()
                    // Returning true tells Glide the resource was handled here.
                    return true
                }
            }).preload()
    }

    /**
     * Refreshes the overlays from the current flags. It is the no-argument overload, separate from
     * the lifecycle initView(Bundle).
     */
    fun initView() {
        tv_poster_show_sub.text = getShowSubText()

        // Without a card the personal layout is forced to type "4", which hides the card and
        // company line.
        if (!repository.hasCard) {
            persionalMessageType = PERSIONAL_MESSAGE_TYPE_4
        }
        Glide.with(this).load(repository.corpLogo).into(poster_logo_view)
        // Example: personal info on, type "4" and personal QR on shows the standalone QR; visitor
        // mode with the visitor QR on also shows it.
        if ((isShowPersionalInfo && persionalMessageType == PERSIONAL_MESSAGE_TYPE_4 && isShowPersionalQR) || (!isShowPersionalInfo && isShowVisitorQR)) {
            poster_text_qr.visibility = View.VISIBLE
        } else {
            poster_text_qr.visibility = View.GONE
        }
        if (isShowPersionalInfo) {
            iv_poster_customer_avater.visibility = View.GONE
            tv_poster_customer_name.visibility = View.GONE
            poster_logo_view.visibility = View.VISIBLE
            if (persionalMessageType != PERSIONAL_MESSAGE_TYPE_4) {
                pc_poster_visiting_card.visibility = View.VISIBLE
                tv_poster_visiting_company.visibility = View.VISIBLE
            } else {
                pc_poster_visiting_card.visibility = View.GONE
                tv_poster_visiting_company.visibility = View.GONE
            }
        } else {
            iv_poster_customer_avater.visibility = View.VISIBLE
            tv_poster_customer_name.visibility = View.VISIBLE
            pc_poster_visiting_card.visibility = View.GONE
            tv_poster_visiting_company.visibility = View.GONE
            poster_logo_view.visibility = View.GONE
            visitorInfo?.apply {
                Glide.with(this@PosterEditActivity)
                    .load(wechatAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.icon_default_avatar)
                    .placeholder(R.mipmap.icon_default_avatar)
                    .fallback(R.mipmap.icon_default_avatar)
                    .into(iv_poster_customer_avater)

                tv_poster_customer_name.text = wechatNickname
            }
        }
    }

    /**
     * Handles three request codes: the text editor, the link picker (success or cancel) and the
     * visitor picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ARTICLE_EDIT_TEXT_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        // 修改二维码文字
        {
            isSetText = true
            // A successful text result must carry "textContent". "textColor" is a color resource
            // id that defaults to black, and "textOutline" is passed as the stroke color.
            addedText = data!!.getStringExtra("textContent")!!
            poster_text_view.findViewById<StrokeTextView>(R.id.iv_poster_text).text = data.getStringExtra("textContent")
            poster_text_view.findViewById<StrokeTextView>(R.id.iv_poster_text).setTextColor(
                ContextCompat.getColor(
                    this,
                    data.getIntExtra("textColor", R.color.black)
                )
            )
            poster_text_view.findViewById<StrokeTextView>(R.id.iv_poster_text).setStrokeColor(data.getStringExtra("textOutline"))
        }
        if (requestCode == ARTICLE_ADD_QR_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        // 添加二维码
        {
            // The link picker writes its choice into LinksCache under the current type. Exactly
            // one item is accepted; zero or several items show a toast.
            val links = LinksCache.getLinks(type)
            // onItemClick lowered the limit to 1 for the picker, so the limit goes back to 5 here.
            MAX_LINK_COUNT = 5 // 恢复最大选择个数
            if (links != null && links.size == 1) {
                qrLinkType = type
                qrLinks = links[0]
                createSnapshot(qrLinks!!)
                // Types "4" and "9" never reach this point because onItemClick handles them
                // without the picker. Any other unlisted type gives an empty name.
                val typeName = when (type) {
                    "1" -> getString(R.string.common_article)
                    "2" -> getString(R.string.common_video)
                    "3" -> getString(R.string.common_news)
                    "5" -> getString(R.string.common_case)
                    "6" -> getString(R.string.common_brochure)
                    "7" -> getString(R.string.common_file)
                    "8" -> getString(R.string.common_form)
                    "10" -> getString(R.string.common_poster)
                    else -> ""
                }
                val qrText = "$typeName|${qrLinks!!.name}"
                tv_poster_qr_sub.text = qrText
            } else {
                Toast.makeText(
                    this,
                    "未获取到二维码内容",
                    Toast.LENGTH_LONG
                ).show()
            }
            // The cache is cleared after both outcomes, so the next pick starts only from what
            // onItemClick puts back.
            LinksCache.clearCache()
        }
        // A cancelled pick also restores the limit and empties the cache.
        if (requestCode == ARTICLE_ADD_QR_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            MAX_LINK_COUNT = 5 // 恢复最大选择个数
            LinksCache.clearCache()
        }
        // The chosen visitor is parsed from JSON, and the dialog reopens in visitor mode showing
        // that visitor.
        if (requestCode == ARTICLE_ADD_VISITOR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            visitorInfo =
                Gson().fromJson(data!!.getStringExtra("customer"), CustomerList::class.java)
            PosterMessageDialog(this).listner(this).setParams(
                false,
                isShowCompanyLogo,
                isShowPersionalQR,
                persionalMessageType,
                isShowVisitorQR,
                visitorMessageType,
                visitorInfo
            ).show()
        }
    }

    // 创建二维码跳转数据快照
    fun createSnapshot(qrLink: LinkItem) {
        // The snapshot observer dismisses this dialog when a result arrives.
        loadingDialog.show()
        isFetchingSnapShot = true
        // Picks the repository call for each type. Types "3" and "10" cast the link content to
        // NewsContent or PosterContent. An unlisted type clears the flag, so no snapshot result is
        // accepted.
        when (type) {
            "1" -> repository.createSnapshot("1", qrLink.id)

            "2" -> repository.createVideoSnapshot(qrLink.id)

            "3" -> repository.createNewsSnapshot(
                NewsCreateSnapshotEntity(
                    qrLink.id,
                    qrLink.content as NewsContent
                )
            )

            "5" -> repository.createSnapshot("5", qrLink.id)

            "6" -> repository.createSnapshot("6", qrLink.id)

            "7" -> repository.createSnapshot("7", qrLink.id)

            "8" -> repository.createSnapshot("8", qrLink.id)

            "10" -> repository.createPosterSnapshot(qrLink.id, qrLink.content as PosterContent)

            else -> isFetchingSnapShot = false
        }
    }

    // 二维码相关参数
    var qrLinks: LinkItem? = null
    /**
     * Type of qrLinks. onItemClick uses it to put the current link back into LinksCache, so the
     * picker opens with that link selected.
     */
    var qrLinkType: String? = null
    /**
     * True from createSnapshot until a matching snapshot result arrives.
     */
    var isFetchingSnapShot = false
    /**
     * Set for the first card load and for a card QR request, and cleared by the card observer.
     */
    var isFetchingLocalCard = false
    /**
     * Card loaded by the card observer. setCardQR reads its id and name.
     */
    var cardData: CardDetailData? = null
    /**
     * Marks a card QR that should be built as soon as cardData arrives.
     */
    private var setCardQR = false

    // 设置二维码相关参数
    private fun setQRBitmap() {
        // Does nothing without a bitmap. Otherwise it marks the QR as set and shows the standalone
        // QR or the card QR. The subtitle is updated only when both the link type and the link
        // title are present.
        if (qrBitmap != null) {
            isSetQr = true
            if (isShowPersionalInfo) {
                if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_4 && isShowPersionalQR)
                    poster_text_qr.visibility = View.VISIBLE
                else poster_text_qr_visiting.visibility = View.VISIBLE
            } else {
                if (isShowVisitorQR) poster_text_qr.visibility = View.VISIBLE
            }

            if (posterDetail!!.content.linkMainType.isNullOrEmpty()) return
            if (posterDetail!!.content.linkContentTitle.isNullOrEmpty()) return
            tv_poster_qr_sub.text =
                "${CommonUtils.getMainNameByType(posterDetail!!.content.linkMainType)} | ${posterDetail!!.content.linkContentTitle}"
        }
    }

    /**
     * Must be true for onRight1TextPress to continue while a QR is shown. setQRBitmap sets it, and
     * onSureClick clears it.
     */
    private var isSetQr = false
    /**
     * Set by the text editor result and cleared by onTextRemoveClick.
     */
    private var isSetText = false

    // 设置展示字段
    private fun getShowSubText(): String {
        // Example: personal info with the logo on, type "2" and QR on gives "+A+B+C". The leading
        // "+" is removed and the result becomes "(A+B+C)". If nothing is shown, the result stays
        // "" without parentheses.
        var tips = ""
        if (isShowPersionalInfo) {
            tips += if (isShowCompanyLogo) "+" + getString(R.string.poster_company_logo) else ""
            tips += when (persionalMessageType) {
                PERSIONAL_MESSAGE_TYPE_1 -> "+" + getString(R.string.poster_message_1)
                PERSIONAL_MESSAGE_TYPE_2 -> "+" + getString(R.string.poster_message_2)
                PERSIONAL_MESSAGE_TYPE_3 -> "+" + getString(R.string.poster_message_3)
                else -> ""
            }
        } else {
            tips += when (visitorMessageType) {
                VISITOR_MESSAGE_TYPE_1 -> "+" + getString(R.string.poster_visitor_info_1)
                VISITOR_MESSAGE_TYPE_2 -> "+" + getString(R.string.poster_visitor_info_2)
                else -> ""
            }
        }
        if ((isShowPersionalInfo && isShowPersionalQR) || (!isShowPersionalInfo && isShowVisitorQR)) {
            tips += "+" + getString(R.string.poster_message_qr)
        }
        if (tips != "") {
            if (tips[0] == '+') {
                tips = tips.substring(1)
            }
            tips = "($tips)"
        }
        return tips
    }

    override fun onBackPress() {
        super.onBackPress()

    }

    /**
     * Task mode requires personal info. Apart from that, the current settings are written into
     * posterDetail.content and sent as JSON to the operate screen. When a QR is shown, a QR must
     * already be set.
     */
    override fun onRight1TextPress() {
        super.onRight1TextPress()
        if (operate_type == "task" && !isShowPersionalInfo)
        {
            showToast("此模式下不支持发任务")
            return
        }
        val isShowPhotoMessage =
            (isShowPersionalInfo && isShowPersionalQR) || (!isShowPersionalInfo && isShowVisitorQR)
        // Without a loaded poster the press does nothing.
        if (posterDetail == null) return
        posterDetail!!.content.isShowPersionalInfo = isShowPersionalInfo
        posterDetail!!.content.isShowCompanyLogo = isShowCompanyLogo
        // The operate screen reads this single flag, so it combines the personal and visitor QR
        // switches for the current mode.
        posterDetail!!.content.isShowQR = isShowPhotoMessage
        posterDetail!!.content.persionalMessageType = persionalMessageType
        posterDetail!!.content.visitorMessageType = visitorMessageType
        posterDetail!!.content.visitorInfo = visitorInfo
        val jumpPosterOperate = ARouter.getInstance().build("/main/poster/operate")
            .withString("posterId", posterId)
            .withString("operate_type", operate_type)
            .withString("posterUrl", posterDetail!!.content.url)
            .withString("posterName", posterDetail!!.title)
            .withString("snapShotId", snapShotId)
            .withString("content", Gson().toJson(posterDetail!!.content))
        if (isShowPhotoMessage) {
            if (isSetQr) {
                jumpPosterOperate.navigation()
            } else {
                showToast(getString(R.string.poster_please_set_qr))
            }
        } else {
            jumpPosterOperate.navigation()
        }
    }

    /**
     * Called when the logo is removed from the logo view. The flag stays off until the settings
     * dialog changes it.
     */
    override fun onRemoveClick() {
        poster_logo_view.visibility = View.GONE
        isShowCompanyLogo = false
    }

    /**
     * Removes the custom text and clears its state.
     */
    override fun onTextRemoveClick() {
        poster_text_view.visibility = View.GONE
        isSetText = false
        addedText = ""
    }

    /**
     * Copies the dialog's settings into the fields. The visitorInfo parameter is not assigned. A
     * card-based personal layout without a card opens a dialog with code 1002, and continuing
     * there falls back to type "4". setView runs right away in both cases.
     */
    override fun onMessageSureClick(
        isShowPersionalInfo: Boolean,
        isShowCompanyLogo: Boolean,
        isShowPersionalQR: Boolean,
        persionalMessageType: String,
        isShowVisitorQR: Boolean,
        visitorMessageType: String,
        visitorInfo: CustomerList?
    ) {
        this.isShowPersionalInfo = isShowPersionalInfo
        this.isShowCompanyLogo = isShowCompanyLogo
        this.isShowPersionalQR = isShowPersionalQR
        this.persionalMessageType = persionalMessageType
        this.visitorMessageType = visitorMessageType
        this.isShowVisitorQR = isShowVisitorQR
        if (isShowPersionalInfo && persionalMessageType != PERSIONAL_MESSAGE_TYPE_4 && !repository.hasCard) {
            SingleButtonCustomDialog(this@PosterEditActivity)
                .addOnclickListener(this)
                .setRequestCode(1002)
                .show()
        }
        setView()
    }

    /**
     * Calls setQRBitmap first so the QR views reflect the new flags, and then applies the
     * visibility rules for personal or visitor mode.
     */
    private fun setView() {
        setQRBitmap()
        if (isShowPersionalInfo) { // 展示个人信息
            iv_poster_customer_avater.visibility = View.GONE
            tv_poster_customer_name.visibility = View.GONE
            if (isShowCompanyLogo) { // 展示公司logo
                poster_logo_view.visibility = View.VISIBLE
            } else {
                poster_logo_view.visibility = View.GONE
            }
            if (isShowPersionalQR) { // 展示二维码
                if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_4) {
                    poster_text_qr.visibility = View.VISIBLE
                } else {
                    poster_text_qr.visibility = View.GONE
                    poster_text_qr_visiting.visibility = View.VISIBLE
                }
                // 展示名片
            } else {
                poster_text_qr.visibility = View.GONE
                poster_text_qr_visiting.visibility = View.GONE
            }
            // Type "1" shows name and position; "2" centres the name, hides the position and keeps
            // the company; "3" also hides the company; "4" hides the card.
            if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_1) {
                pc_poster_visiting_card.visibility = View.VISIBLE
                pc_poster_visiting_card.setNameMiddle(false)
                pc_poster_visiting_card.findViewById<TextView>(R.id.tv_position).visibility = View.VISIBLE
                pc_poster_visiting_card.findViewById<TextView>(R.id.tv_position).visibility = View.VISIBLE
                tv_poster_visiting_company.visibility = View.VISIBLE
            } else if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_2) {
                pc_poster_visiting_card.visibility = View.VISIBLE
                pc_poster_visiting_card.setNameMiddle(true)
                pc_poster_visiting_card.findViewById<TextView>(R.id.tv_position).visibility = View.GONE
                tv_poster_visiting_company.visibility = View.VISIBLE
            } else if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_3) {
                pc_poster_visiting_card.visibility = View.VISIBLE
                pc_poster_visiting_card.setNameMiddle(true)
                pc_poster_visiting_card.findViewById<TextView>(R.id.tv_position).visibility = View.GONE
                tv_poster_visiting_company.visibility = View.GONE
            } else if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_4) {
                pc_poster_visiting_card.visibility = View.GONE
                tv_poster_visiting_company.visibility = View.GONE
            }
            // Having no card overrides the type and always hides the card view.
            if (!repository.hasCard) {
                pc_poster_visiting_card.visibility = View.GONE
            }
        } else {
            pc_poster_visiting_card.visibility = View.GONE
            tv_poster_visiting_company.visibility = View.GONE
            poster_logo_view.visibility = View.GONE
            iv_poster_customer_avater.visibility = View.VISIBLE
            visitorInfo?.apply {
                Glide.with(this@PosterEditActivity)
                    .load(wechatAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.icon_default_avatar)
                    .placeholder(R.mipmap.icon_default_avatar)
                    .fallback(R.mipmap.icon_default_avatar)
                    .into(iv_poster_customer_avater)
                tv_poster_customer_name.text = wechatNickname
            }
            // Visitor mode only ever uses the standalone QR view.
            poster_text_qr_visiting.visibility = View.GONE
            if (isShowVisitorQR) {
                poster_text_qr.visibility = View.VISIBLE
            } else {
                poster_text_qr.visibility = View.GONE
            }
            if (visitorMessageType == VISITOR_MESSAGE_TYPE_1) {
                iv_poster_customer_avater.visibility = View.VISIBLE
                tv_poster_customer_name.visibility = View.VISIBLE
            } else if (visitorMessageType == VISITOR_MESSAGE_TYPE_2) {
                iv_poster_customer_avater.visibility = View.VISIBLE
                tv_poster_customer_name.visibility = View.GONE
            } else if (visitorMessageType == VISITOR_MESSAGE_TYPE_3) {
                iv_poster_customer_avater.visibility = View.GONE
                tv_poster_customer_name.visibility = View.GONE
            }
        }
        tv_poster_show_sub.text = getShowSubText()
    }

    /**
     * Stores the dialog's settings before leaving, so the dialog can reopen with them when the
     * visitor picker returns on ARTICLE_ADD_VISITOR_REQUEST_CODE.
     */
    override fun onGetVisitor(
        isShowPersionalInfo: Boolean,
        isShowCompanyLogo: Boolean,
        isShowPersionalQR: Boolean,
        persionalMessageType: String,
        isShowVisitorQR: Boolean,
        visitorMessageType: String,
        visitorInfo: CustomerList?
    ) {
        this.isShowPersionalInfo = isShowPersionalInfo
        this.isShowCompanyLogo = isShowCompanyLogo
        this.isShowPersionalQR = isShowPersionalQR
        this.persionalMessageType = persionalMessageType
        this.visitorMessageType = visitorMessageType
        this.isShowVisitorQR = isShowVisitorQR
        ARouter.getInstance().build("/main/SimpleActivity")
            .withString("target", "SelectVisitorFragment")
            .withString("customerId", visitorInfo?.customerId)
            .navigation(this, ARTICLE_ADD_VISITOR_REQUEST_CODE)
    }

    // 设置名片的二维码
    private fun setCardQR() {
        // Needs a loaded poster and cardData with an id and a name. It builds a type "4" link with
        // an empty snapshot id and the card id as the content id.
        if (posterDetail == null) return
        qrContent = H5Utils.getShardH5(
            repository,
            "4",
            "",
            cardData?.id!!,
            "${cardData?.content?.name!!}的个人名片",
            "3",
            posterId,
            posterDetail!!.title,
            "0",
            true,
            true,
            true,
            true,
            true
        )
        // type is "4" here because onItemClick assigned it first.
        posterDetail!!.content.linkMainType = type
        posterDetail!!.content.linkSnapshotId = cardData?.id!!
        posterDetail!!.content.linkContentId = cardData?.id!!
        posterDetail!!.content.linkContentTitle = "${cardData?.content?.name!!}的个人名片"
        qrBitmap = QRGenerator().createQRCodeBitmap(qrContent)
        setQRBitmap()
        toast("已生成名片二维码")
        tv_poster_qr_sub.text = "名片 | ${cardData?.content?.name!!}的个人名片"
    }

    /**
     * Stores the chosen type first, because the snapshot tag and linkMainType read it later. Type
     * "4" builds a card QR, type "9" requests the website, and every other type opens the link
     * picker.
     */
    override fun onItemClick(type: String) {
        this.type = type
        if (type == "4") // 生成个人名片二维码
        {
            if (repository.hasCard) {
                // If no card has been loaded yet, the QR is deferred: the card observer builds it
                // when the card data arrives.
                if (cardData == null) {
                    isFetchingLocalCard = true
                    setCardQR = true
                    repository.getLocalCardDetail(repository.salesId.toString())
                } else {
                    setCardQR()
                }
            } else {
                // The confirm button of this dialog leads to onSureClick, which opens the card
                // template screen.
                SingleButtonCustomDialog(this@PosterEditActivity).setShowNegative(false)
                    .addOnclickListener(this)
                    .show()
            }
        } else if (type == "9")  // 生成官网二维码
        {
            // The flag is set before the request so the website observer accepts the answer.
            isFetchingHomePage = true
            repository.getWebsiteDetail(repository.cropId)
        } else {
            // Puts only the current link back into the cache. qrLinkType is always assigned
            // together with qrLinks in onActivityResult.
            LinksCache.clearCache()
            qrLinks?.apply {
                val oneList = arrayListOf<LinkItem>()
                oneList.add(qrLinks!!)
                LinksCache.saveItem(qrLinkType!!, oneList)
            }
            // Limits the picker to one choice. onActivityResult restores the limit to 5.
            MAX_LINK_COUNT = 1
            ARouter.getInstance().build("/main/list/main")
                .withString("title", "0/0")
                .withString("mode", "1")
                .withString("type", type)
                .navigation(this, ARTICLE_ADD_QR_REQUEST_CODE)
        }
    }

    /**
     * Code 1002 comes from the no-card dialog in onMessageSureClick; continuing switches to type
     * "4" and redraws.
     */
    override fun onContinueClick(requestCode: Int) {
        if (requestCode == 1002) {
            persionalMessageType = PERSIONAL_MESSAGE_TYPE_4
            setView()
        }
    }

    /**
     * Removes the current QR, so continuing is blocked until a new one is set, and opens the card
     * template screen.
     */
    override fun onSureClick(requestCode: Int) {
        isSetQr = false
        qrBitmap = null
        poster_text_qr.visibility = View.GONE
        poster_text_qr_visiting.visibility = View.GONE
        tv_poster_qr_sub.text = "未设置"
        ARouter.getInstance().build("/main/card/template").navigation()
    }

}
