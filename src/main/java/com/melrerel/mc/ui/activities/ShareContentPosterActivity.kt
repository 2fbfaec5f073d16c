/*
 * Builds a poster-sharing screen. initSubView creates the poster view for `type`, sizes it to 60%
 * of screen width, and wires a seven-colour picker plus download and share buttons. initData sends
 * a QR-code request through GetMiniProgramUtils and fills the poster from shareContent or
 * cardData. The result comes back in onQrResult, which either sets the code or shows an error
 * state, and qrCodeErrorClick repeats the same request. The intent-backed fields are read by both
 * init methods, so they must already be set; sharing renders the view, sends it and closes with
 * RESULT_OK.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.getQrCodeViewModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.GetQrcodeEntity
import com.melrerel.mc.modules.ShareCache
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.modules.SharePosterEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.SharePosterColorSelectAdapter
import com.melrerel.mc.ui.adapters.listener.GetQrcodeListener
import com.melrerel.mc.ui.view.share.IShareContentPosterView
import com.melrerel.mc.ui.view.share.SharePosterViewFactory
import com.melrerel.mc.utils.GetMiniProgramUtils
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.view.TitleView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_share_poster.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance
import com.melrerel.sm.data.wx.WxApiImpl
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_CONTENT_POSTER

@Route(path = ROUTE_ACTIVITY_CONTENT_POSTER)
class
ShareContentPosterActivity : BaseTitleActivity(), IShareContentPosterView.ISharePosterViewListener,
    SharePosterColorSelectAdapter.ItemClick, GetQrcodeListener {
    override fun getSubContentLayoutId(): Int = R.layout.activity_share_poster
    // Extends the parent container and imports the QR-code module; `repository` below is resolved
    // lazily from this container.
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(getQrCodeViewModel(this@ShareContentPosterActivity))
    }
    override fun initSubView() {
        // The activity is passed twice, as it serves both as host and as the
        // ISharePosterViewListener that receives qrCodeErrorClick.
        shareView = SharePosterViewFactory.create(
            type, this,
            this
        )
        // Example: a 1080px-wide screen gives a 648px-wide poster at full parent height.
        val bgWidth = QMUIDisplayHelper.getScreenWidth(this) * 0.6
        flContainer.addView(
            shareView.asView(),
            bgWidth.toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Seven columns let the seven colour entries below sit in one row.
        rc_color.layoutManager = GridLayoutManager(this, 7)
        // onItemClick reads each entry's colorRes to recolour the poster, so adding an entry here
        // adds a selectable background.
        val data = arrayListOf(
            SharePosterEntity(
                1,
                R.drawable.icon_share_poster_blue,
                R.drawable.icon_share_poster_blue,
                R.color.share_poster_blue
            ),
            SharePosterEntity(
                2,
                R.drawable.icon_share_poster_red,
                R.drawable.icon_share_poster_red_big,
                R.color.share_poster_red
            ),
            SharePosterEntity(
                3,
                R.drawable.icon_share_poster_yellow,
                R.drawable.icon_share_poster_yellow_big,
                R.color.share_poster_yellow
            ),
            SharePosterEntity(
                4,
                R.drawable.icon_share_poster_green,
                R.drawable.icon_share_poster_green_big,
                R.color.share_poster_green
            ),
            SharePosterEntity(
                5,
                R.drawable.icon_share_poster_purple,
                R.drawable.icon_share_poster_purple_big,
                R.color.share_poster_blue_dark
            ),
            SharePosterEntity(
                6,
                R.drawable.icon_share_poster_gray,
                R.drawable.icon_share_poster_gray_big,
                R.color.share_poster_gray
            ),
            SharePosterEntity(
                7,
                R.drawable.icon_share_poster_black,
                R.drawable.icon_share_poster_black_big,
                R.color.share_poster_black
            )
        )
        val adapter = SharePosterColorSelectAdapter(
            this,
            data
        )
        adapter.addOnItemClick(this)
        rc_color.adapter = adapter
        // Success is toasted only when saving returns true, because the false paths in
        // bitmapSaveToImage already show their own message.
        tv_download.setOnClickListener {
            val bitmap = shareView.transViewToBitmap()
            if (bitmap != null) {
                if (bitmapSaveToImage(bitmap)) {
                    toast("海报已保存到相册")
                }
            } else {
                toast("海报制作失败，请重试")
            }
        }
        tv_share.setOnClickListener {
            // Sharing is refused until the poster view reports it is ready; the toast ties this to
            // the QR code having loaded.
            if (!shareView.meetCondition()) {
                toast("未获取到二维码，请重新获取")
                return@setOnClickListener
            }
            // Without isWeWOrk the bitmap is sent with `scene`; otherwise the view is written out
            // and its file path is handed to sendImageToWechatWork.
            if (!isWeWOrk) {
                val bitmap = shareView.transViewToBitmap()
                if (bitmap != null) {
                    WxApiImpl.getInstance(this).sendBitmap(bitmap, scene)
                    // Only type "3" raises the ShareCache report flag before the screen closes.
                    if (type == "3") {
                        ShareCache.needReport(true)
                    }
                    // The caller sees RESULT_OK only after a send call has been made.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    toast("海报制作失败，请重试")
                }
            } else {
                val qrPath = shareView.transViewToImage()
                if (!qrPath.isNullOrEmpty()) {
                    WxApiImpl.getInstance(this)
                        .sendImageToWechatWork("", "qr", qrPath)
                    if (type == "3") {
                        ShareCache.needReport(true)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    toast("海报制作失败，请重试")
                }
            }
        }
    }

    // showLoading here is matched by dismissLoading in onQrResult. Content is set without waiting
    // for the QR reply, and types outside "1" to "9" set no content at all.
    override fun initData(bundle: Bundle?) {
        showLoading()
        val req = GetQrcodeEntity(
            scenes, maintType2Page(),
            336,
            false,
            null,
            true
        )
        GetMiniProgramUtils.getQrcode(req, this)
        when (type) {
            "1", "2", "3", "5", "6", "7", "8", "9" ->
                shareView.setContent(shareContent)
            "4" -> shareView.setContent(cardData)
        }
    }

    // The fields below are public @JvmField vars so the injector can assign them directly.
    @JvmField
    var scenes: String = ""

    @JvmField
    var scene: Int = 0

    @JvmField
    var isWeWOrk = false

    @JvmField
    var type: String = ""

    @JvmField
    var cardData: CardDetailData? = null

    @JvmField
    var shareContent: ShareContentEntity? = null
    val repository: CloudRepository by instance()

    // Assigned in initSubView; every member that uses it assumes that has already run.
    private lateinit var shareView: IShareContentPosterView

    // Sends the same request as initData, and the reply again arrives in onQrResult.
    override fun qrCodeErrorClick() {
        showLoading()
        val req = GetQrcodeEntity(
            scenes, maintType2Page(),
            336,
            false,
            null,
            true
        )
        GetMiniProgramUtils.getQrcode(req, this)
    }

    override fun onBackPress() {
        finish()
    }

    override fun onItemClick(pos: Int, item: SharePosterEntity) {
        shareView.setBackGroundColor(item.colorRes)
    }

    // Types "1" to "9" all map to the same page; any other type yields an empty string.
    fun maintType2Page() = when (type) {
        "1", "2", "3", "4", "5", "6", "7", "8", "9" -> "pages/flash/flash"
        else -> ""
    }

    // Returns true only after a PNG is written. If a permission is missing, it requests both with
    // code 100 and returns false, so the user must tap download again after granting.
    fun bitmapSaveToImage(bitmap: Bitmap): Boolean {
        if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
            !isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            toast("请授予相应权限来存储照片")
            PermissionRobot(
                this,
                100,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ).request()
            return false
        }
        try {
            // 首先保存图片
            val state = Environment.getExternalStorageState()
            // Throwing here lands in the catch below, which shows the save-failure toast.
            if (state != Environment.MEDIA_MOUNTED) {
                throw Exception("创建文件失败!")
            }
            val file = File(Environment.getExternalStorageDirectory().path + "/media/")
            if (!file.exists()) {
                file.mkdir()
            }
            // The name is the current millisecond count plus .png, so saves made in different
            // milliseconds get distinct files.
            val appDir = File(
                Environment.getExternalStorageDirectory().path + "/media/",
                "${Calendar.getInstance().timeInMillis}.png"
            )
            // `use` closes the stream even if compress throws; the quality value has no effect for
            // PNG.
            FileOutputStream(appDir).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            // Asks the media scanner to index the new file so that gallery apps can list it.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(appDir)))
            // Holds the path of the most recent successful save.
            imagePath = appDir.absolutePath
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            toast("海报保存失败，请重试")
        }
        return false
    }

    private var imagePath: String = ""

    override fun initTitleView(titleView: TitleView) {
        super.initTitleView(titleView)
        titleView.setTitleText("海报制作")
    }

    // The reply may arrive off the UI thread, so the views are updated inside runOnUiThread. A
    // result of 0 means success, and qrBitmap is then asserted non-null. Any other value shows the
    // error state, and loading is dismissed in both cases.
    override fun onQrResult(result: Int, qrBitmap: Bitmap?) {
        runOnUiThread {
            if (result == 0) {
                shareView.setQrCode(qrBitmap!!)
            } else {
                shareView.showQrCodeError()
            }
            dismissLoading()
        }
    }
}
