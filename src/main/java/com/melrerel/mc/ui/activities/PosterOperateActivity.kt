/*
 * Renders the finished poster, creates its snapshot, turns the share URL into a shortened QR code,
 * and saves or shares the page as an image. Content comes from the "content" JSON extra, or from
 * fetching the poster in task_share mode or the snapshot in share mode. In the usual path, content
 * goes to createPosterSnapshot. The snapshot observer then builds the QR URL and requests a short
 * URL, and the short-URL observer calls initView(). Share mode builds the URL from the existing
 * snapshot and calls initView directly. Saving and sharing capture the scroll view once into
 * posterBitmap and reuse it.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.melrerel.mc.R
import com.melrerel.mc.eventModel
import com.melrerel.mc.getPosterDetailViewModel
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.PosterContent
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.ShareBottomDialog
import com.melrerel.mc.ui.view.SingleButtonCustomDialog
import com.melrerel.mc.ui.viewmodels.CreateSnapshotViewModel
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.ui.viewmodels.PosterDetailViewModel
import com.melrerel.mc.ui.viewmodels.ShortUrlViewModel
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.ImageCreator.QRGenerator
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.WhiteLoadingDialog
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.android.synthetic.main.activity_poster_operate.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.melrerel.sm.data.wx.WxApiImpl
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date

/**
 * PosterEditActivity opens this screen by the same literal path.
 */
const val ROUTE_POSTER_OPERATE = "/main/poster/operate"

@Route(path = ROUTE_POSTER_OPERATE)
class PosterOperateActivity :BaseActivity()
    , TitleView.OnclickListener
    , ShareBottomDialog.OnShareClick
    , SingleButtonCustomDialog.OnButtonClick{

    private val layoutId = R.layout.activity_poster_operate

    @Autowired
    @JvmField
    var posterId: String="";

    @Autowired
    @JvmField
    var posterUrl: String="";

    @Autowired
    @JvmField
    var posterName: String="";

    @Autowired
    @JvmField
    var operate_type: String=""; //操作类型：task、task_share、share、send

    // The input in share mode. In other modes it is replaced by the id returned from snapshot
    // creation.
    @Autowired
    @JvmField
    var snapShotId: String="";

    // Set after a share is sent. The next onResume turns it into a success toast.
    private var isSharing: Boolean = false;

    // Poster content from the extra or from the fetch. initView and setQRBitmap read it with !!,
    // so they run only after it is set.
    var content: PosterContent? = null

    // Opens the poster-detail observer for one response and is cleared when that response is
    // handled.
    private var isFetching: Boolean = false;//是否正在获取海报详情

    private var isFetchingLocalCard: Boolean = false;//是否正在请求本地名片请求

    private var isCreatingSnapshot: Boolean = false;//是否正在创建快照

    private var isFetchingShortUrl: Boolean = false//是否获取缩略地址


    //存储自动生成的分享页面id,用来作为来源详情id
    private var shareContentId: String = ""

    //展示的二维码的URL
    private var qrUrl: String = ""

    // Screenshot of the poster page. createPoster builds it only when it is missing or recycled,
    // and onDestroy recycles it.
    private var posterBitmap: Bitmap? = null



    override fun getLayoutId() = layoutId


    // Child container with the poster modules and the event module, which is given this activity.
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(getPosterDetailViewModel())
        import(eventModel(this@PosterOperateActivity))
    }

    private val PERSIONAL_MESSAGE_TYPE_1 = "1"  //  姓名 公司职位 二维码
    private val PERSIONAL_MESSAGE_TYPE_2 = "2"  //  公司 二维码
    private val PERSIONAL_MESSAGE_TYPE_3 = "3"  //  二维码
    // Type "4" shows neither the card nor the company; the QR goes into the standalone view.
    private val PERSIONAL_MESSAGE_TYPE_4 = "4"

    private val VISITOR_MESSAGE_TYPE_1 = "5"  //  姓名 头像
    private val VISITOR_MESSAGE_TYPE_2 = "6"  //  头像 二维码
    private val VISITOR_MESSAGE_TYPE_3 = "7"  //  二维码


    // Refers to this activity. It is passed as the context for Glide, ShareBottomDialog and
    // WxApiImpl.
    val instance by lazy { this }

    /**
     * 获取本地名片详情VM
     */
    private val mGetLocalCardViewModel: GetLocalCardViewModel by instance()

    /**
     * 创建快照VM
     */
    private val mCreateSnapshotViewModel: CreateSnapshotViewModel by instance()


    /**
     * 海报详情
     */
    private val mPosterDetailViewModel: PosterDetailViewModel by instance()

    private val mShortUrlViewModel: ShortUrlViewModel by instance()

    /**
     * 行为上报
     */
    private val reportViewModel: EventViewModel by instance()




    private val repository: CloudRepository by instance()

    // Share scene from the last share callback. buildReportData maps 1 to 4 and any other value to
    // 5.
    private var sense: Int = 0

    // Set after the first successful save, so later saves return true without writing the file
    // again.
    private var posterPath: String? = null

    // Last report that was built. Both report-failure observers store it locally.
    private var reportEventEntity: EventReportEntity? = null

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        poster_operate_title_view.addOnclickListener(this)
        root_view.addIgnoreViewId(R.id.rl_personal_info)
        root_view.addIgnoreViewId(R.id.poster_logo)
        tv_poster_save_gallery.visibility = View.VISIBLE
        // Task mode hides the second title button and renames the first. task_share shows the
        // bottom buttons and hides both title buttons. In other modes the second button follows
        // the role: shown for MASTER, hidden for EXECUTOR.
        if(operate_type == "task"){
            poster_operate_title_view.isShowRight2Text(false)
            poster_operate_title_view.setRight1Text(getString(R.string.common_done))
        }else if(operate_type == "task_share"){
            ll_poster_operate.visibility = View.VISIBLE
            tv_poster_save_gallery.visibility = View.GONE
            poster_operate_title_view.isShowRight1Text(false)
            poster_operate_title_view.isShowRight2Text(false)
        }else{
            //仅主账号可分配任务
            if (repository.role == Role.MASTER){
                poster_operate_title_view.isShowRight2Text(true)
            }else if(repository.role == Role.EXECUTOR){
                poster_operate_title_view.isShowRight2Text(false)
            }
        }

    }




    override fun initData(savedInstanceState: Bundle?) {





        /**
         * 获取海报详情
         */
        observer(this,mPosterDetailViewModel.liveData()){ (tag, data) ->
            if ( isFetching && ((tag == ("10"+posterId) ) || (operate_type.equals("share") && tag == ("10"+snapShotId)))) {
                isFetching = false

                data?.let {
                    // A non-zero code becomes null, which skips the block below and leaves the
                    // toast further down to report it.
                    if (it.code == 0) it
                    else null
                }
                    ?.also { response ->
                        posterUrl = response.data!!.content.url
                        posterName = response.data!!.title
                        this.content = response.data!!.content
                        // Without personal info the task button is hidden.
                        if(!content!!.isShowPersionalInfo) poster_operate_title_view.isShowRight2Text(false)
                        //获取数据成功，获取到海报数据,创建快照
                        isCreatingSnapshot = true
                        if (operate_type == "task_share"){
                            // Stamps the content with the current milliseconds, an underscore and
                            // salesId before the snapshot is created.
                            this.content!!.redundancy = System.currentTimeMillis().toString() +"_" + repository.salesId
                        }
                        // Every mode except share creates a new snapshot, and the snapshot
                        // observer continues from there. Share mode already has a snapshot, so
                        // posterId becomes the source id and the QR URL is built here.
                        if (operate_type != "share"){
                            repository.createPosterSnapshot(posterId,this.content!!)
                        }else{
                            shareContentId = posterId
                            if (this.content!!.isShowQR){
                                qrUrl = H5Utils.getShardH5(repository,
                                    mainType = this.content!!.linkMainType,
                                    snapshot_id = this.content!!.linkSnapshotId,
                                    content_id = this.content!!.linkContentId,
                                    content_title = this.content!!.linkContentTitle,
                                    source_type = "3",
                                    source = shareContentId+snapShotId,
                                    source_title = this.content!!.linkContentTitle,
                                    qrCodeFlag = "0",
                                    showCompany = true,
                                    showPosition = true,
                                    showWechat = true
                                    ,showMobile = true
                                    ,showChatEntrance = true,
                                )

                            }
                            // Share mode lays out the page directly, without requesting a short
                            // URL.
                            initView()
                        }





                    }

                if (data != null && data.code != 0){
                    Toast.makeText(this, "海报获取失败", Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * 创建快照
         */
        observer(this,mCreateSnapshotViewModel.liveData()){ (tag, data) ->
            if ( tag == ("10"+posterId) ) {
                data?.let {
                    if (it.code == 0) it
                    else null
                }
                    ?.also { response ->
                        snapShotId = response.data!!.snapshotId
                        shareContentId = response.data!!.contentId
                        if (content != null ){
                            if (content!!.isShowQR){
                                qrUrl = H5Utils.getShardH5(repository,
                                    mainType = content!!.linkMainType,
                                    snapshot_id = content!!.linkSnapshotId,
                                    content_id = content!!.linkContentId,
                                    content_title = content!!.linkContentTitle,
                                    source_type = "3",
                                    source = shareContentId+snapShotId,
                                    source_title = content!!.linkContentTitle,
                                    qrCodeFlag = "0",
                                    showCompany = true,
                                    showPosition = true,
                                    showWechat = true
                                    ,showMobile = true
                                    ,showChatEntrance = true,
                                )

                            }
                            var map = mutableMapOf<String, String>()
                            map["origin_url"] = qrUrl
                            // The source is the content id with the snapshot id appended, matching
                            // the source passed to getShardH5 above.
                            map["source"] = shareContentId+snapShotId
                            isFetchingShortUrl = true
                            repository.getShortUrl(map)
                        }
                    }
                if (data != null && data.code != 0){
                    Toast.makeText(this, "海报快照获取失败", Toast.LENGTH_LONG).show()
                }
            }
        }

        // The flag is cleared only on a usable card. A different tag or a null card hides the card
        // view and leaves the flag set.
        observer(this,mGetLocalCardViewModel.liveData()){(tag,data) ->
            if(isFetchingLocalCard){
                if (tag == "localCardDetail"  && data != null){
                    isFetchingLocalCard = false
                    pc_poster_visiting_card.setAvaterImage(data.content!!.avatar)
                    tv_poster_visiting_company.text = data.content!!.companyName
                    pc_poster_visiting_card.setNameText(data.content!!.name)
                    pc_poster_visiting_card.setPositionText(data.content!!.position)
                }else{
                    pc_poster_visiting_card.visibility = View.GONE
                }

            }
        }

        // A failed report is saved locally from reportEventEntity, which buildReportData sets
        // before every reportEvent call.
        observer(this,reportViewModel.eventLivedata){
            if(it.code != 0){
                //上报失败，更新至数据库
                repository.saveLocalEventReport(reportEventEntity!!)
            }
        }
        observer(this,reportViewModel.taskEventventLivedata){
            if(it.code != 0){
                //上报失败，更新至数据库
                repository.saveLocalTaskReport(TaskReportEntity(reportEventEntity?.rowId!!,reportEventEntity?.content_id!!))
            }
        }



        // Code 0 replaces the long URL with the shortened one. In either case the page is laid out
        // with whatever qrUrl holds.
        observer(this, mShortUrlViewModel.liveData()){ (tag, data) ->
            if ( isFetchingShortUrl && ((tag == ("shortUrl") ) )) {
                isFetchingShortUrl = false
                if (data.code == 0) {
                    data?.data?.also {
                        qrUrl = H5Utils.getShortUrl(it)
                    }
                }
                initView()
            }
        }



        // task_share loads the poster and share loads the snapshot, and the detail observer
        // handles both. Other modes parse the content sent by the edit screen.
        if (operate_type == "task_share"){
            if(posterId != null){
                isFetching = true
                repository.fetchPosterDetail(posterId)
            }else{
                toast("获取失败")
                this.finish()
            }
        }else if (operate_type == "share"){
            if(snapShotId != null){
                isFetching = true
                repository.fetchPosterDetail(snapShotId)
            }else{
                toast("获取失败")
                this.finish()
            }
        }else{
            //获取基础信息内容填充海报
            val serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
            serializationService.init(this)
            this.content = serializationService?.parseObject(this.intent.getStringExtra("content"), PosterContent::class.java)
            if (this.content != null ){
                if(!content!!.isShowPersionalInfo) poster_operate_title_view.isShowRight2Text(false)
                repository.createPosterSnapshot(posterId,this.content!!)
                //获取到海报数据,创建快照
                isCreatingSnapshot = true
            }
        }


        // The local card is requested in every mode. The card observer fills the card views.
        isFetchingLocalCard = true
        repository.getLocalCardDetail(repository.salesId.toString())
    }

    /**
     * 数据加载完成后展示内容视图
     */
    fun initView(){
        // Shows the loading view until Glide preloads the poster. It is called after each
        // successful URL step and sets the click listeners again each time.
        root_view.showLoadingView()


        Glide.with(instance)
                .load(posterUrl)
                .addListener(object : RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        root_view.showContentView()
                        iv_poster_operate_image.setImageDrawable(resource)

                        return true
                    }
                }).preload()


        //初始化点击
        tv_poster_save_gallery.setOnClickListener {
            //保存图片到相册
            createPoster()
            // createPoster makes sure the bitmap exists. The file is written only on the first
            // save and is reused after that.
            if (bitmapSaveToImage(posterBitmap!!)) showToast(getString(R.string.poster_created_and_saved))
            else toast("保存失败")
        }

        tv_poster_operate_save_gallery.setOnClickListener {
            //保存图片到相册
            createPoster()
            if (bitmapSaveToImage(posterBitmap!!)) showToast(getString(R.string.poster_created_and_saved))
            else toast("保存失败")
        }
        tv_poster_operate_share.setOnClickListener {
            //分享
            sharePoster()
        }
        // Card links (type "4") and task mode hide the task-assignment button.
        if(content!!.linkMainType == "4" || operate_type.equals("task")){
            poster_operate_title_view.isShowRight2Text(false)
        }

        setQRBitmap()

        if(content!!.isShowPersionalInfo){

            // Without a card the layout is forced to type "4" and the QR is placed again in the
            // standalone view.
            if (!repository.hasCard){
                content?.persionalMessageType = PERSIONAL_MESSAGE_TYPE_4
                setQRBitmap()
            }


            //业务员信息展示
            tv_poster_customer_name.visibility = View.GONE
            iv_poster_customer_avater.visibility = View.GONE

            Glide.with(this).load(repository.corpLogo).into(poster_logo_view)

            if (content!!.isShowCompanyLogo){
                poster_logo_view.visibility = View.VISIBLE
            }else{
                poster_logo_view.visibility = View.GONE
            }


            //如果展示二维码，进行展示
            if(content!!.isShowQR){
                if (content!!.persionalMessageType == PERSIONAL_MESSAGE_TYPE_4){
                    poster_text_qr.visibility = View.VISIBLE
                }else{
                    poster_text_qr_visiting.visibility = View.VISIBLE
                }

            }else{
                poster_text_qr.visibility = View.GONE
                poster_text_qr_visiting.visibility = View.GONE
            }



            when(content!!.persionalMessageType){
                PERSIONAL_MESSAGE_TYPE_1 ->{
                    //姓名 公司职位 二维码
                    pc_poster_visiting_card.visibility = View.VISIBLE
                    pc_poster_visiting_card.setNameMiddle(false)
                    pc_poster_visiting_card.findViewById<TextView>(R.id.tv_position).visibility = View.VISIBLE
                    tv_poster_visiting_company.visibility = View.VISIBLE
                }
                PERSIONAL_MESSAGE_TYPE_2 ->{
                    //公司 二维码
                    pc_poster_visiting_card.visibility = View.VISIBLE
                    pc_poster_visiting_card.setNameMiddle(true)
                    pc_poster_visiting_card.findViewById<TextView>(R.id.tv_position).visibility = View.GONE
                    tv_poster_visiting_company.visibility = View.VISIBLE

                }
                PERSIONAL_MESSAGE_TYPE_3 ->{
                    //二维码
                    pc_poster_visiting_card.visibility = View.VISIBLE
                    pc_poster_visiting_card.setNameMiddle(true)
                    pc_poster_visiting_card.findViewById<TextView>(R.id.tv_position).visibility = View.GONE
                    tv_poster_visiting_company.visibility = View.GONE

                }
                PERSIONAL_MESSAGE_TYPE_4 ->{
                    //不展示名片和公司
                    tv_poster_visiting_company.visibility = View.GONE
                    pc_poster_visiting_card.visibility = View.GONE
                }
            }

        }else{

            pc_poster_visiting_card.visibility = View.GONE
            tv_poster_visiting_company.visibility = View.GONE
            poster_logo_view.visibility = View.GONE
            //客户信息展示
            iv_poster_customer_avater.visibility = View.VISIBLE
            // Visitor mode needs visitorInfo in the content; !! throws without it.
            tv_poster_customer_name.text = content!!.visitorInfo!!.wechatNickname
            Glide.with(this).load(content!!.visitorInfo!!.wechatAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.icon_default_avatar)
                    .placeholder(R.mipmap.icon_default_avatar)
                    .fallback(R.mipmap.icon_default_avatar)
                    .into(iv_poster_customer_avater)

            if (content!!.isShowQR){
                poster_text_qr.visibility = View.VISIBLE

                setQRBitmap()

            }else{
                poster_text_qr.visibility = View.GONE
            }

            // Type "5" keeps the avatar that was shown above and also shows the name.
            when(content!!.visitorMessageType){
                VISITOR_MESSAGE_TYPE_1 -> {
                    //二维码 头像 姓名
                    tv_poster_customer_name.visibility = View.VISIBLE
                }
                VISITOR_MESSAGE_TYPE_2 -> {
                    //头像 二维码
                    tv_poster_customer_name.visibility = View.GONE
                }
                VISITOR_MESSAGE_TYPE_3 -> {
                    //纯2维码
                    iv_poster_customer_avater.visibility = View.GONE
                    tv_poster_customer_name.visibility = View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs when the user returns from the share target, and shows the toast once.
        if (isSharing) {
            isSharing = false
            toast("分享成功")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the screenshot. createPoster checks isRecycled before reusing it.
        posterBitmap?.recycle()
    }

    override fun onBackPress() {
        super.onBackPress()
    }

    /**
     * 填充二维码的图片
     */
    private fun setQRBitmap(){
        // Creates a new QR bitmap from qrUrl on every call and places it where the layout rules
        // above show the QR: the standalone view or the card view.
        var bitmap =  QRGenerator().createQRCodeBitmap(qrUrl)
        if (bitmap != null ){
            if (content!!.isShowQR){
                if(content!!.isShowPersionalInfo){
                    if (content!!.persionalMessageType == PERSIONAL_MESSAGE_TYPE_4){
                        poster_text_qr.setImageBitmap(bitmap)
                    }else{
                        poster_text_qr_visiting.setImageBitmap(bitmap)
                    }
                }else{
                    poster_text_qr.setImageBitmap(bitmap)
                }

            }

        }
    }

    private fun sharePoster(){
        // Without a card a dialog is shown. Continuing goes to onContinueClick and confirming goes
        // to onSureClick.
        if(!repository.hasCard){
            SingleButtonCustomDialog(this)
                    .addOnclickListener(this)
                    .show()
            return
        }

        if(operate_type == "task"){
            // originalContentId is set twice. The second value, posterId, replaces the first in
            // the extras bundle.
            ARouter.getInstance().build("/main/task/add")
                    .withString("contentId",snapShotId)
                    .withString("originalContentId",shareContentId)
                    .withString("contentTitle",posterName)
                    .withString("contentType","10")
                    .withString("originalContentId",posterId)
                    .navigation()
            LinksCache.clearCache()
        }else{


            // The last flag is false in send mode.
            ShareBottomDialog(instance).viewControl(false,
                    false,
                    true,
                    true,
                    operate_type != "send")
                    .setOnshareClick(this)
                    .show()
        }

    }

    override fun onRight1TextPress() {
        super.onRight1TextPress()

        //分享
        sharePoster()
    }

    // Opens task assignment with the same extras as the task branch of sharePoster.
    override fun onRight2TextPress() {
        //打开分配任务
        ARouter.getInstance().build("/main/task/add")
                .withString("contentId",snapShotId)
                .withString("originalContentId",shareContentId)
                .withString("contentTitle",posterName)
                .withString("contentType","10")
                .withString("originalContentId",posterId)
                .navigation()
        LinksCache.clearCache()
    }


    //根据BitMap流保存图片
    fun bitmapSaveToImage(bitmap: Bitmap): Boolean{

        // The first call writes a PNG named after the current millisecond into a "media" folder on
        // external storage and asks the media scanner to index it. It returns false on any
        // exception, including unmounted storage.
        if(posterPath == null || posterPath!!.isEmpty()){
            try {
                // 首先保存图片
                var state = Environment.getExternalStorageState()
                if (Environment.MEDIA_MOUNTED != state) {
                    throw Exception("创建文件失败!")
                }
                var path = Environment.getExternalStorageDirectory().path + "/media/";
                val appDir = File(path)
                if (!appDir.exists()) {
                    appDir.mkdir()
                }
                val fileName = Calendar.getInstance().timeInMillis.toString() + ".png"

                val file = File(appDir, fileName)
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()

                // 其次把文件插入到系统图库
                this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                posterPath = file.absolutePath
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        }else{
            return true
        }
    }


    // Sends the screenshot with the chosen scene, reports the task and the event, then marks the
    // share for the toast in onResume.
    override fun shareToWx(sense: Int, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean, showMobile: Boolean, showChatEntrance: Boolean) {

        this.sense = sense
        createPoster()
        (instance!!.let { WxApiImpl.getInstance(it) })?.sendBitmap(this.posterBitmap!!,sense)

        reportViewModel.reportTask(snapShotId,"10")
        reportViewModel.reportEvent(buildReportData(shareContentId, snapShotId, sense))
        isSharing = true

    }

    // WeChat Work needs a file path, so the image is saved first. Any exception shows a failure
    // toast and returns before isSharing is set.
    override fun shareToCompanyWx(sense: Int, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean, showMobile: Boolean, showChatEntrance: Boolean) {
        this.sense = sense
        try {
            createPoster()
            if(bitmapSaveToImage(this.posterBitmap!!)){
                (instance!!.let { WxApiImpl.getInstance(it) }).sendImageToWechatWork("",posterName,posterPath!!)
            }
            //发送类型时把微信号复制到剪贴板
            if(operate_type == "send")
                WeChatUtils.putWxIdToClipboard(this)

            reportViewModel.reportTask(snapShotId,"10")
            reportViewModel.reportEvent(buildReportData(shareContentId, snapShotId, sense))
        } catch (e: Exception) {
            e.printStackTrace()
            toast("分享失败")
            return
        }

        isSharing = true

    }



    /** 将 NestedScrollView转成bitmap 并支持长截取 */
    private fun loadBitmapFromView(scrollView: NestedScrollView): Bitmap {
        // The height is the sum of the child heights, so the whole scrolled content is captured.
        // Example: children of 1200 and 800 pixels give a 2000-pixel bitmap. Because RGB_565 has
        // no alpha channel, the children get white backgrounds before drawing.
        var h = 0
        val bitmap: Bitmap
        for (i in 0 until scrollView.getChildCount()) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(
                Color.parseColor("#ffffff"))
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    private fun createPoster(){
        // Builds the screenshot only when it is missing or recycled. The dialog is shown and
        // dismissed within this same synchronous call.
        if(posterBitmap == null || posterBitmap!!.isRecycled){
            val progressDialog = WhiteLoadingDialog(this)
            with(progressDialog){
                setText(getString(R.string.poster_creating))
                show()
            }

            posterBitmap = loadBitmapFromView(ns_poster_content)


            progressDialog.dismiss()

        }

    }

    /**
     * 创建行为上报数据
     */
    private fun buildReportData(contentId: String, snapShotId:String, sense: Int): EventReportEntity{
        // The content type is 10, and the scene maps 1 to 4 and any other value to 5. The entity
        // is kept in reportEventEntity for the failure observers.
        reportEventEntity = EventReportEntity(
            Date().time,
            repository.cropId,
            repository.salesId.toString(),
            "",
            "",
            snapShotId,
            contentId,
            "10".toInt(),
            repository.salesId.toString(),
            1,
            null,
            0,
            if (sense == 1) 4 else 5,
            mutableMapOf(4 to 1),
            null,
            null,
            posterName ?: "",
            null,
            null
        )

        return reportEventEntity!!
    }

    // Continuing from the no-card dialog goes ahead with the share. The task route here sends no
    // originalContentId.
    override fun onContinueClick(requestCode: Int) {

        if(operate_type == "task"){
            ARouter.getInstance().build("/main/task/add")
                    .withString("contentId",snapShotId)
                    .withString("contentTitle",posterName)
                    .withString("contentType","10")
                    .navigation()

            LinksCache.clearCache()
        }else{
            ShareBottomDialog(instance).viewControl(false,
                    false,
                    true,
                    true,
                    operate_type != "send")
                    .setOnshareClick(this)
                    .show()
        }

    }

    // Confirming the no-card dialog opens the card template screen.
    override fun onSureClick(requestCode: Int) {
        ARouter.getInstance().build("/main/card/template").navigation()
    }


}
