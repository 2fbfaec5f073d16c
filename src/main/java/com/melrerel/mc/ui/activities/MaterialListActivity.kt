/*
 * Hosts the fragment for one content type, chosen by type, under a title bar whose buttons depend
 * on mode. A drop-down popup lets the user switch type; picking a type swaps the fragment, updates
 * the bar, or leaves the screen for the card and website screens. Camera and gallery results are
 * size-checked and sent on to the video preview or poster creation routes. Results from the
 * material edit screen, and the VideoCache.status flag, make the current fragment refresh.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.hutool.core.io.FileUtil
import com.melrerel.mc.R
import com.melrerel.mc.cardDetailActivityModel
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.PopAdapter
import com.melrerel.mc.ui.fragments.ArticleFragment
import com.melrerel.mc.ui.fragments.BrochureFragment
import com.melrerel.mc.ui.fragments.FilesFragment
import com.melrerel.mc.ui.fragments.NewsFragment
import com.melrerel.mc.ui.fragments.PosterFragment
import com.melrerel.mc.ui.fragments.VideoFragment
import com.melrerel.mc.ui.fragments.WordsFragment
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import com.melrerel.mc.utils.RouteUtils
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.GlideEngine
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.activity.BaseActivity
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import java.io.File
import java.util.Date
import kotlinx.android.synthetic.main.activity_metarial_list_layout.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

const val ROUTE_LIST_ACTIVITY = "/main/list/main"

@Route(path = ROUTE_LIST_ACTIVITY)
class MaterialListActivity : BaseActivity(), MediaSelectBottomDialog.Onclick {
    override fun getLayoutId(): Int = R.layout.activity_metarial_list_layout
    private var currentFragment: BaseFragment? = null
    /**
     * Code that selects the fragment in initView and the item group in initPop. The popup rewrites
     * it when the user switches type.
     */
    @JvmField
    var type: String = "1"
    @JvmField
    var title = ""

    /**
     * 0-启代列表查看
     * 1-获取素材
     * 2-分享个人
     * 3-发送消息
     * 4-提醒任务
     */
    @JvmField
    var mode: String = "0"
    private var popUpWindow: PopupWindow? = null
    /**
     * Request codes must match the forResult calls in chooseVideo, recordingVideo and
     * onRight1ImagePress, because onActivityResult dispatches on them.
     */
    private val CONST_CHOOSEVIDEO_REQUESTCODE = 1001
    private val CONST_RECVIDEO_REQUESTCODE = 1003
    private val CONST_CHOOSEPICTURE_REQUESTCODE = 1004
    private val CONST_REFRESH_REQUESTCODE = 1006
    private var photoPath: String? = null
    private val localCardModel: GetLocalCardViewModel by instance()
    private val repository: CloudRepository by instance()
    private var isCard = false
    /**
     * Camera, microphone and storage permissions, which the camera and gallery pickers need.
     */
    override val basicPermissions: Array<String>? = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    /**
     * ARouter injection runs before super.onCreate so injected fields are in place before the base
     * class starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override val kodein: LazyKodein = Kodein.lazy {
        extend(parentKodein)
        import(cardDetailActivityModel)
    }

    /**
     * Reacts to the local card lookup only while isCard is set. An existing card opens the card
     * detail screen and closes this one; otherwise the user is sent to the template screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
        observer(this, localCardModel.liveData()) {
            if (isCard && it.first == "localCardDetail") {
                if (it.second?.content != null) {
                    ARouter.getInstance().build("/main/card/detail").withBoolean("isCard", true).navigation()
                    finish()
                } else {
                    Toast.makeText(this, "您还没有创建名片，请先创建名片", Toast.LENGTH_SHORT).show()
                    ARouter.getInstance().build("/main/card/template").navigation()
                }
            }
        }
    }

    /**
     * Types without a case here, such as "4" and "9", add no fragment, so currentFragment stays
     * null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        initPop()
        var fragment: BaseFragment? = null
        when (type) {
            "1" -> {
                fragment = ArticleFragment.newInstance("1", mode)
            }
            "2" -> {
                fragment = VideoFragment.newInstance("2", mode)
            }
            "3" -> {
                fragment = NewsFragment.newInstance("3", null)
            }
            "5" -> {
                fragment = VideoFragment.newInstance("5", mode)
            }
            "6" -> {
                fragment = BrochureFragment.newInstance("6", mode)
            }
            "7" -> {
                fragment = FilesFragment.newInstance(mode)
            }
            "8" -> {
                fragment = VideoFragment.newInstance("8", mode)
            }
            "10" -> {
                fragment = PosterFragment.newInstance(mode)
            }
            "11" -> {
                fragment = VideoFragment.newInstance("11", mode)
            }
            "12" -> {
                fragment = WordsFragment.newInstance()
            }

        }
        if (fragment != null) {
            currentFragment = fragment
            configActionBar(type)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container, fragment)
            transaction.commit()
        }
        // In link-picking mode the title becomes a counter, and setTitle overwrites it with the
        // live count.
        if (mode == "1") {
            title = "0/$MAX_LINK_COUNT"
        }
        setTitle(title)
        title_view.addOnclickListener(this)
    }

    /**
     * History and search types get a single right icon. Every other type shows both right icons,
     * with the first one used as "add".
     */
    private fun configActionBar(type: String) {
        when (type) {
            "1", "3", "6", "7", "8" -> {
                title_view.isShowRight1Image(true)
                title_view.isShowRight2Image(false)
                title_view.setRight1Image(R.drawable.history_icon, "历史分享")
            }
            "12" -> {
                title_view.isShowRight1Image(true)
                title_view.isShowRight2Image(false)
                title_view.setRight1Image(R.drawable.search_icon, "搜索")
            }
            else -> {
                title_view.isShowRight1Image(true)
                title_view.isShowRight2Image(true)
                title_view.setRight1Image(R.drawable.icon_add, "添加")
            }
        }
    }

    override fun onTitleImagePress() {
        showFragmentChange()

    }

    override fun onTitleTextPress() {
        showFragmentChange()
    }

    /**
     * In modes 3 and 4 this is the next-step button: the first link selected in SendCache for this
     * type opens the detail screen with the "send" or "task" action. In other modes it reports a
     * change to the caller only if LinksCache changed, then clears that flag so the next visit
     * starts unchanged.
     */
    override fun onRight1TextPress() {
        if (mode.isNotEmpty() && (mode == "3" || mode == "4")) {
            // 先判断选中对象
            val links = SendCache.getLinks(type)
            if (links.isNullOrEmpty()) {
                Toast.makeText(this, "请先选择内容", Toast.LENGTH_SHORT).show()
            } else {
                RouteUtils.dealDetailClick(this, links[0].id, "", type, if (mode == "3") "send" else "task")
            }
            if (mode == "share") {
                finish()
            }
        } else {
            if (LinksCache.isDataChange()) {
                setResult(Activity.RESULT_OK)
            }
            LinksCache.setDataChange(false)
            finish()
        }

    }

    override fun onRight2ImagePress() {
        ARouter.getInstance().build("/main/share/history").withString("mainType", type).navigation()
    }

    /**
     * Mode "1" shows the selected link count against MAX_LINK_COUNT, for example 2 links shown as
     * "2/" plus the limit. It hides the icons and the title arrow and shows a finish text button.
     * Other modes keep the title clickable for the type popup.
     */
    fun setTitle(title: String) {
        title_view.setTitleText(title)
        if (mode == "1") {
            val count = LinksCache.getLinkCount(type)
            title_view.setTitleText("$count/$MAX_LINK_COUNT")
            title_view.setTitleClickable(false)
            title_view.isShowTitleImage(false)
            title_view.isShowRight1Image(false)
            title_view.isShowRight2Image(false)
            title_view.isShowRight1Image(false)
            title_view.isShowRight2Image(false)
            title_view.isShowRight1Text(true)
            title_view.setRight1Text("完成")
        } else if (mode == "3" || mode == "4") {
            title_view.isShowRight1Image(false)
            title_view.isShowRight2Image(false)
            title_view.isShowRight1Text(true)
            title_view.setRight1Text("下一步")
        } else {
            title_view.setTitleClickable(true)
            title_view.isShowTitleImage(true)
        }
    }

    /**
     * Toggles the type popup under the title bar.
     */
    private fun showFragmentChange() {
        popUpWindow?.apply {
            if (isShowing) {
                dismiss()
            } else {
                showAsDropDown(title_view)
                isFocusable = true
            }
        }
    }

    /**
     * Built once. A full-width popup 300 dp tall lists the group that contains the current type
     * and highlights it. If the type is not in the list, the first row is highlighted.
     */
    private fun initPop() {
        if (popUpWindow != null) return
        val display = windowManager.defaultDisplay
        val screenWidth = display.width
        popUpWindow = PopupWindow()
        popUpWindow?.apply {
            width = screenWidth
            height = Utils.dipToPx(this@MaterialListActivity, 300f)
            val contentView = layoutInflater.inflate(R.layout.layout_select_type_pop, null)
            this.contentView = contentView
            val rcMainItem: RecyclerView = this.contentView.findViewById(R.id.rc_mainItem)
            val rootView = this.contentView.findViewById<LinearLayout>(R.id.rootView)
            rcMainItem.layoutManager = LinearLayoutManager(this@MaterialListActivity)
            val items = java.util.ArrayList<MainItem>()
            when (type) {
                "1", "10", "2", "11", "3" -> {
                    items.add(MainItem("1", "文章"))
                    items.add(MainItem("10", "海报"))
                    items.add(MainItem("2", "视频"))
                    items.add(MainItem("11", "朋友圈素材"))
                    items.add(MainItem("3", "早报"))
                }
                "4", "5", "6", "12" , "7", "8" -> {
                    items.add(MainItem("4", "名片"))
                    items.add(MainItem("5", "案例"))
                    items.add(MainItem("6", "宣传册"))
                    items.add(MainItem("7", "文件夹"))
                    items.add(MainItem("8", "表单"))
                    items.add(MainItem("9", "官网"))
                }
            }
            // An empty click listener consumes taps on the popup body so they do not reach views
            // underneath.
            rootView.setOnClickListener { }
            var index = 0
            items.forEachIndexed { i, mainItem ->
                if (mainItem.id == type) {
                    index = i
                }
            }
            val popAdapter = PopAdapter(this@MaterialListActivity, items, index)
            rcMainItem.adapter = popAdapter
            isOutsideTouchable = true
            popAdapter.setONItemClickListener(object : PopAdapter.OnItemClick {
                override fun onItemClick(position: Int, id: String) {
                    popUpWindow?.dismiss()
                    // The previous type is kept so a rejected switch can be undone.
                    val previousType = type
                    type = id
                    when (type) {
                        "1" -> {
                            currentFragment = ArticleFragment.newInstance("1", mode)
                        }
                        "2" -> {
                            currentFragment = VideoFragment.newInstance("2", mode)
                        }
                        "3" -> {
                            currentFragment = NewsFragment.newInstance("3", null)
                        }
                        "4" -> {
                            // The card type has no fragment here. It leaves this screen either for
                            // the card detail or for the template screen.
                            if (repository.hasCard) {
                                ARouter.getInstance().build("/main/card/detail").withBoolean("isCard", true).navigation()
                                finish()
                            } else {
                                toast("您还没有创建名片，请先创建名片")
                                ARouter.getInstance().build("/main/card/template").navigation()
                                finish()
                            }
                        }
                        "5" -> {
                            currentFragment = VideoFragment.newInstance("5", mode)
                        }
                        "6" -> {
                            currentFragment = BrochureFragment.newInstance("6", mode)
                        }
                        "7" -> {
                            currentFragment = FilesFragment.newInstance(mode)
                        }
                        "8" -> {
                            currentFragment = VideoFragment.newInstance("8", mode)
                        }
                        "9" -> {
                            // Website detail opens only if website data exists. Otherwise type is
                            // restored and nothing else changes.
                            if (repository.hasWeb) {
                                ARouter.getInstance().build("/main/card/detail").withBoolean("isCard", false).navigation()
                                finish()
                            } else {
                                toast("您还没有官网数据，请先配置官网")
                                type = previousType
                                return
                            }
                        }

                        "10" -> {
                            currentFragment = PosterFragment.newInstance(mode)
                        }
                        "11" -> {
                            currentFragment = VideoFragment.newInstance("11", mode)
                        }
                        "12" -> {
                            currentFragment = WordsFragment.newInstance()
                        }
                        else -> return
                    }
                    // The bar and the title follow the chosen item's name, and its fragment
                    // replaces the one in the container.
                    configActionBar(type)
                    fragmentChange(currentFragment, items[position].name)
                }
            })
        }
    }

    /**
     * Replacing rather than adding keeps only one fragment in the container. A null fragment
     * updates only the title.
     */
    fun fragmentChange(fragment: BaseFragment?, title: String) {
        title_view.setTitleText(title)
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, it)
            transaction.commit()
        }
    }

    /**
     * Closes the popup so it does not stay attached while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        popUpWindow?.dismiss()
    }

    /**
     * The fragment gets the back press first. A false return, or having no fragment, falls through
     * to the normal back handling.
     */
    override fun onBackPress() {
        if (currentFragment?.onBack() == false) {
            super.onBackPressed()
        }
        if (currentFragment == null) {
            super.onBackPressed()
        }
    }

    /**
     * After offering the press to the fragment, the type decides the action: the history screen, a
     * media dialog for video or poster, case creation, or the material edit screen opened for a
     * refresh result.
     */
    override fun onRight1ImagePress() {
        if (currentFragment?.onRightImageClick() == false) {
            super.onRight1ImagePress()
        }
        if (currentFragment == null) {
            super.onRight1ImagePress()
        }
        when (type) {
            "1", "3", "6", "7", "8" -> {
                ARouter.getInstance().build("/main/share/history").withString("mainType", type).navigation()
            }
            "2" -> {
                MediaSelectBottomDialog(this).listner(this).show()
            }
            "5" -> {
                ARouter.getInstance().build("/main/case/create").withString("mode", "case_create").navigation()
            }
            "10" -> {
                MediaSelectBottomDialog(this).listner(this).itemText(getString(R.string.poster_take_picture), getString(R.string.poster_select_picture)).show()
            }
            "11" -> {
                ARouter.getInstance().build("/main/material/edit").withBoolean("isEdit", false).navigation(this, CONST_REFRESH_REQUESTCODE)
            }
        }
    }

    /**
     * 1002 results belong to the fragment and are passed to it. Camera video applies only while
     * the type is "2". Video picks over 200 * 1024 * 1024 = 209715200 bytes are refused, and
     * smaller ones open the preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == CONST_RECVIDEO_REQUESTCODE && resultCode == Activity.RESULT_OK && type == "2") {
            data?.let {
                val selectList = PictureSelector.obtainMultipleResult(it)
                if (selectList.isNullOrEmpty()) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (File(selectList[0].androidQToPath).length() > 200 * 1024 * 1024) {
                        Toast.makeText(this, "文件过大！", Toast.LENGTH_SHORT).show()
                        return
                    }
                    ARouter.getInstance().build("/main/video/preview").withString("videoPath", selectList[0].androidQToPath)
                        .navigation()
                } else {
                    if (File(selectList[0].path).length() > 200 * 1024 * 1024) {
                        Toast.makeText(this, "文件过大！", Toast.LENGTH_SHORT).show()
                        return
                    }
                    ARouter.getInstance().build("/main/video/preview").withString("videoPath", selectList[0].path)
                        .navigation()
                }
            }
        }
        if (requestCode == CONST_CHOOSEVIDEO_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                val selectList = PictureSelector.obtainMultipleResult(it)
                if (selectList.isNullOrEmpty()) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (File(selectList[0].androidQToPath).length() > 200 * 1024 * 1024) {
                        Toast.makeText(this, "文件过大！", Toast.LENGTH_SHORT).show()
                        return
                    }
                    ARouter.getInstance().build("/main/video/preview").withString("videoPath", selectList[0].androidQToPath)
                        .navigation()
                } else {
                    if (File(selectList[0].path).length() > 200 * 1024 * 1024) {
                        Toast.makeText(this, "文件过大！", Toast.LENGTH_SHORT).show()
                        return
                    }
                    ARouter.getInstance().build("/main/video/preview").withString("videoPath", selectList[0].path)
                        .navigation()
                }
            }
        }
        // Both gallery and camera poster pictures arrive with this code and open poster creation
        // with the chosen path.
        if (requestCode == CONST_CHOOSEPICTURE_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                val selectList = PictureSelector.obtainMultipleResult(it)
                if (selectList.isNullOrEmpty()) return
                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    selectList[0].androidQToPath
                } else {
                    selectList[0].path
                }
                ARouter.getInstance().build("/main/poster/create").withString("picturePath", path).navigation()
            }
        }
        if (requestCode == CONST_REFRESH_REQUESTCODE && resultCode == Activity.RESULT_OK) {// 编辑朋友圈素材成功，刷新Fragment
            // Asks the fragment to refresh through its right-image handler.
            currentFragment!!.onRightImageClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // MaterialEditActivity sets this flag after a successful save. The flag is not cleared
        // here, so every later resume refreshes again.
        if (VideoCache.status) {
            currentFragment!!.onRightImageClick()
        }
    }

    /**
     * Type "2" opens a one-item video gallery with a 60-second limit. Type "10" opens an image
     * gallery. Other types open nothing.
     */
    private fun chooseVideo() {
        val directory = Environment.getExternalStorageDirectory()
        val path = directory.path + "/media/"
        FileUtil.mkdir(path)
        var cameraPath = ""
        var pictureStyle: PictureSelectionModel? = null
        when (type) {
            "2" -> {
                cameraPath = path + "${Date().time}.mp4"
                pictureStyle = PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_WeChat_style)
                    .loadImageEngine(GlideEngine())
                    .videoMaxSecond(60)// 最大录制时间
                    .maxSelectNum(1)
                    .setOutputCameraPath(cameraPath)
            }
            "10" -> {
                cameraPath = path + "${Date().time}.jpg"
                pictureStyle = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_WeChat_style)
                    .loadImageEngine(GlideEngine())
                    .setOutputCameraPath(cameraPath)
            }
        }
        pictureStyle?.let {
            if (type == "10") {
                it.forResult(CONST_CHOOSEPICTURE_REQUESTCODE)
            } else {
                it.forResult(CONST_CHOOSEVIDEO_REQUESTCODE)
            }
        }
    }

    /**
     * Camera capture for the same two types. Its results reuse the camera-video and picture
     * request codes.
     */
    private fun recordingVideo() {
        if (type == "2") {
            PictureSelector.create(this).openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_WeChat_style)
                .loadImageEngine(GlideEngine())
                .forResult(CONST_RECVIDEO_REQUESTCODE)
        } else if (type == "10") {
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .loadImageEngine(GlideEngine())
                .forResult(CONST_CHOOSEPICTURE_REQUESTCODE)
        }
    }

    override fun onTakeClick() {// 拍摄
        recordingVideo()
    }

    override fun onAlbumCLick() {// 选照片
        chooseVideo()
    }

    /**
     * Back presses go through onBackPress, which lets the current fragment handle them first.
     */
    override fun onBackPressed() {
        onBackPress()
    }
}
