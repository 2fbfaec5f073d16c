/*
 * Lets the user pick or record a video for a card, optionally compress it, choose or crop a cover,
 * set a short display title and submit, then hands the edited card back to the caller. Picks come
 * back through onActivityResult, keyed by four request codes, and fill videoPath and coverPath.
 * onRight1TextPress uploads those files through the repository. The upload observer matches each
 * returned key to a local path by its last 17 characters to fill videoUrl and coverUrl, and only
 * once both are set does it write them into cardData and call editCard. The edit observer returns
 * cardData with RESULT_OK, but only after submit has been set.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer

import cn.hutool.core.io.FileUtil

import com.melrerel.mc.R
import com.melrerel.mc.editCardModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.adapters.CardUploadImageAdapter
import com.melrerel.mc.ui.view.MediaSelectBottomDialog
import com.melrerel.mc.ui.viewmodels.EditCardViewModel
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.GlideEngine
import com.melrerel.module_common.utils.saveBitmap
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import io.rong.imkit.utilities.videocompressor.VideoCompress

import java.io.File
import java.util.Date

import kotlin.Pair

import kotlinx.android.synthetic.main.activity_card_video_upload_layout.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The injector class in the next file reads the cardData extra of the launching intent into the
 * cardData field.
 */
@Route(path = ROUTE_CARD_VIDEO_UPLOAD)
class CardVideoUploadActivity : BaseActivity(),
    MediaSelectBottomDialog.Onclick {

    /**
     * The instance() lookups below resolve from the parent container extended with the
     * editCardModel bindings.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(editCardModel)
    }

    override fun getLayoutId(): Int = R.layout.activity_card_video_upload_layout

    // 是否为选择封面状态
    private var isSelectCover = false

    private var adapter: CardUploadImageAdapter? = null

    /**
     * The edit observer ignores editCard results until this is true, so a result that arrives
     * before the user submits does not close the screen.
     */
    private var submit = false

    private val editCardMViewModel by instance<EditCardViewModel>()

    private val uploadFileViewModel by instance<UploadFileViewModel>()

    private val repository by instance<CloudRepository>()


    /**
     * Title, source and cover writes go through this object, and editCard is called with it forced
     * non-null, so it must be present before the card is submitted.
     */
    @JvmField
    @Autowired
    var cardData: CardDetailData? = null

    /**
     * 选择的视频地址,本地的
     */
    private var videoPath = ""

    //选择的封面地址,本地的
    private var coverPath = ""

    //视频的url，上传后赋值
    private var videoUrl: String? = ""

    //封面的url，上传后赋值
    private var coverUrl: String? = ""

    /**
     * Recording a video and picking one from the gallery both use this code, so onActivityResult
     * handles their results the same way.
     */
    private val requestCode = 1001//选择视频
    private val selectImageRequestCode = 1002 //调用相册
    private val selectCoverRequestCode = 1003//选择封面
    private val cropImageRequestCode = 1004//截图

    /**
     * Prefills the title from cardData. It then shows either the existing video with its cover and
     * a reupload button, or the empty upload prompt. The cover selector stays hidden until a new
     * video is chosen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        title_view.addOnclickListener(this)
        et_show_title.setText(cardData?.content?.video?.title)
        tv_select_cover.visibility = View.GONE

        //设置video的封面默认显示
        video_view.posterImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        //判断是否已经上传了视频
        if (!cardData?.content?.video?.source.isNullOrEmpty()) {
            tv_reUpload.visibility = View.VISIBLE
            video_view.setUp(cardData?.content?.video?.source, "")
            Glide.with(this).load(cardData?.content?.video?.cover)
                .into(video_view.posterImageView)
            tv_video_description.visibility = View.GONE
            ll_upload_video.visibility = View.GONE
            video_view.visibility = View.VISIBLE
        } else {
            tv_reUpload.visibility = View.GONE
            tv_video_description.visibility = View.VISIBLE
            ll_upload_video.visibility = View.VISIBLE
            video_view.visibility = View.GONE
        }

        // Caps the title at 8 characters. When the trimmed text passes 8, it shows a toast, keeps
        // the first 8 characters and moves the cursor to the end. The setText call re-enters this
        // watcher, but the cut text is at most 8 long, so it does not loop.
        et_show_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (et_show_title.text.toString() != null
                    && et_show_title.text.trim().length > 8
                ) {
                    Toast.makeText(this@CardVideoUploadActivity, "显示标题最多只能输入8个字", Toast.LENGTH_SHORT)
                        .show()
                    et_show_title.setText(et_show_title.text.subSequence(0, 8).toString())
                    et_show_title.setSelection(et_show_title.length())
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // Clearing isSelectCover makes the dialog callbacks open video capture or the video
        // gallery rather than the cover sources.
        ll_upload_video.setOnClickListener {
            isSelectCover = false
            MediaSelectBottomDialog(this).listner(this).show()
        }

        // With isSelectCover set, onTakeClick opens the image picker and onAlbumCLick opens the
        // frame-from-video screen.
        tv_select_cover.setOnClickListener {
            // 选择封面
            isSelectCover = true
            MediaSelectBottomDialog(this).listner(this)
                .itemText("从相册中选取", "从视频中选取").show()
        }

        // Reupload also clears both remote URLs, so the upload observer waits for fresh URLs of
        // the new files before editing the card.
        tv_reUpload.setOnClickListener {
            isSelectCover = false
            MediaSelectBottomDialog(this).listner(this).show()
            videoUrl = ""
            coverUrl = ""
        }

    }

    override fun initData(savedInstanceState: Bundle?) {

        //卡片编辑后，返回结果信息
        observer(editCardMViewModel.liveData(), Observer {
            // Loading is dismissed on every edit result, even on ones that are ignored because
            // submit is still false.
            dismissLoading()
            if (it.first == "editCard") {
                if (submit) {
                    if (it.second?.code == 0) {
                        //编辑成功
                        dealResult()
                    }
                    if (it.second != null && it.second?.code != 0) {
                        Toast.makeText(this, it.second?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })


        // Each upload result pairs a key with the server response. For a success with a URL, the
        // key's last 17 characters are compared with those of videoPath and coverPath. For a
        // compressed video named <millis>compress.mp4, those 17 characters are the last five
        // digits of the timestamp plus compress.mp4.
        observer(uploadFileViewModel.liveData(), Observer<Pair<String, CloudResponseEntity<UploadFileResponseData>>> {
            it.second?.takeUnless { it.code != 0 }?.run {
                if (this.data?.url != null) {
                    // Matching happens only while both local paths are non-empty, that is, once a
                    // cover was produced or chosen alongside the video.
                    if (it.first != null && coverPath.isNotEmpty() && videoPath.isNotEmpty()) {
                        //直接判断后17位
                        if (it.first.substring(it.first.length - 17, it.first.length) ==
                            videoPath.substring(videoPath.length - 17, videoPath.length)
                        ) {
                            videoUrl = this.data?.url
                        }
                        if (it.first.substring(it.first.length - 17, it.first.length) ==
                            coverPath.substring(coverPath.length - 17, coverPath.length)
                        ) {
                            coverUrl = this.data?.url
                        }
                    }

                    // The card is updated and editCard is sent only when both URLs are known. A
                    // lone video or cover result just stores its URL and waits for the other.
                    if (!videoUrl.isNullOrEmpty() && !coverUrl.isNullOrEmpty()) {
                        cardData?.content?.video?.source = videoUrl
                        cardData?.content?.video?.cover = coverUrl
                        // This requires cardData to be set.
                        repository.editCard(cardData!!)
                    }

                }else{
                    Toast.makeText(this@CardVideoUploadActivity,"文件上传失败,请重试！", Toast.LENGTH_LONG).show()
                }
            }
            // A non-zero code ends the loading state and shows the server message. A null response
            // reaches neither branch.
            it.second?.takeIf { it.code != 0 }?.run {
                dismissLoading()
                Toast.makeText(
                    this@CardVideoUploadActivity,
                    it.second?.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    //处理返回结果
    private fun dealResult() {
        // Returns the edited card as a serializable extra under cardData with RESULT_OK, then
        // closes the screen.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("cardData", cardData)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Needs a non-blank title and stores the untrimmed text as the video title. It then uploads
     * the chosen video, or edits the card directly when no new video was picked. A chosen cover is
     * uploaded separately.
     */
    override fun onRight1TextPress() {
        if (et_show_title.text.trim().toString().isNotEmpty()) {
            cardData?.content?.video?.title = et_show_title.text.toString()

            if (videoPath.isNotEmpty()) {
                val videoFile = File(videoPath)
                // If the file is gone, nothing is uploaded and submit is not set, although the
                // cover upload below still runs.
                if (videoFile.exists()) {
                    showLoading()
                    repository.uploadFile(
                        UploadFileEntity(
                            repository.cropId, videoFile
                        )
                    )
                    submit = true
                }
            } else {
                // With no new video, submit is set before editCard so the edit observer accepts
                // the result and finishes.
                submit = true
                repository.editCard(cardData!!)
            }

            if (coverPath.isNotEmpty()) {
                val imageFile = File(coverPath)
                val path = imageFile.path.run {
                    if (startsWith("file")) substring(5, length) else this
                }
                repository.uploadFile(
                    UploadFileEntity(
                        repository.cropId, File(path)
                    )
                )
            }
        } else {
            toast("请填写显示标题")
        }
    }

    /**
     * Dispatches on the request code, and every branch also requires RESULT_OK. Any exception is
     * only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                data?.let {
                    val localFileList = PictureSelector.obtainMultipleResult(it)
                    if (!localFileList.isNullOrEmpty()) {
                        // On Android Q and later, the selector's androidQToPath is used instead of
                        // path.
                        videoPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            localFileList[0].androidQToPath
                        } else {
                            localFileList[0].path
                        }
                        val file = File(videoPath)
                        // 判断视频大小是不是超过200M
                        if (file.length() > 200 * 1024 * 1024) {
                            Toast.makeText(this, "文件过大！", Toast.LENGTH_SHORT).show()
                            return
                        }
                        // 判断视频大小是不是超过30M
                        if (file.length() > 30 * 1024 * 1024) {
                            compressVideo(videoPath)
                            loadingDialog.text("视频处理中").show()
                        } else {
                            // getThumbnail writes a cover file and sets coverPath, which the
                            // upload observer needs to be non-empty.
                            getThumbnail()
                            video_view.setUp(videoPath, "")
                            video_view.visibility = View.VISIBLE
                            tv_video_description.visibility = View.GONE
                            ll_upload_video.visibility = View.GONE
                            tv_select_cover.visibility = View.VISIBLE
                        }
                    } else {
                        Toast.makeText(this, "选择失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // 这里是选择文件返回后，相册做切割处理
            if (requestCode == selectImageRequestCode && resultCode == Activity.RESULT_OK) {
                // The picked gallery image goes to the cropper rather than straight to the
                // preview.
                data?.data?.let { uri ->
                    cropImage(uri)
                }
            }

            //这里是视频中选取图片返回的处理
            if (requestCode == selectCoverRequestCode && resultCode == Activity.RESULT_OK && data != null) {
                // The frame-selection screen returns the cover file path under the videoPath key.
                // The !! throws if it is absent, and the catch below only logs that.
                coverPath = data.getStringExtra("videoPath")!!
                Glide.with(this).load(coverPath).into(video_view.posterImageView)
            }

            // 裁剪完成的回调
            if (requestCode == cropImageRequestCode && resultCode == Activity.RESULT_OK) {
                // The cropper wrote to the coverPath URI set in cropImage, so loading coverPath
                // shows the cropped image.
                Glide.with(this).load(coverPath)
                    .apply(RequestOptions().centerCrop())
                    .into(video_view.posterImageView)
            }
        } catch (e: Exception) {
            "tag_error".log(e.toString())
        }
    }

    /**
     * 视频压缩
     */
    private fun compressVideo(path: String) {
        // Output goes to the external cache, named by the current millisecond time plus
        // compress.mp4, and the upload observer's 17-character suffix match relies on this name.
        val expressedVideoPath = externalCacheDir.toString() + "/" + Date().time + "compress.mp4"
        VideoCompress.compressVideo(
            path,
            expressedVideoPath,
            object : VideoCompress.CompressListener {
                override fun onStart() {
                    loadingDialog.show()
                    logd("tag_compress", "start")
                }

                override fun onSuccess() {
                    logd("tag_compress", "success")
                    logd("tag_compress", "compresssize ${File(expressedVideoPath).length()}")
                    // Pointing videoPath at the compressed file makes the thumbnail and the later
                    // upload use it.
                    videoPath = expressedVideoPath
                    //压缩完成的后操作
                    loadingDialog.dismiss()
                    getThumbnail()
                    video_view.setUp(path, "")
                    video_view.visibility = View.VISIBLE
                    tv_video_description.visibility = View.GONE
                    ll_upload_video.visibility = View.GONE
                    tv_select_cover.visibility = View.VISIBLE
                }

                // On failure, videoPath keeps the original file and the preview is not set up.
                override fun onFail() {
                    logd("tag_compress", "fail  ")
                    loadingDialog.dismiss()
                    toast("视频压缩失败，请重试")
                }

                override fun onProgress(percent: Float) {
                    logd("tag_compress", "percent  $percent")
                }
            }
        )
    }

    /**
     * 获取缩略图
     */
    private fun getThumbnail() {
        // 设置视频封面
        val bitmap = ThumbnailUtils.createVideoThumbnail(
            videoPath,
            MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
        )
        // The name comes from Date().toString(), so the path contains spaces and colons. Any older
        // file with the same name is deleted before saving.
        coverPath = "${externalCacheDir?.path}/${Date()}.jpg"
        FileUtil.del(coverPath)
        saveBitmap(bitmap, coverPath)
        Glide.with(this).load(bitmap).into(video_view.posterImageView)
    }

    /**
     * 点击拍摄
     */
    override fun onTakeClick() {
        // In cover mode, opens the system image picker, whose result goes to cropping. Otherwise
        // it records one video of up to 60 seconds at quality 1 into a timestamped mp4 in a media
        // folder on external storage.
        if (isSelectCover) {
            val intent = Intent(Intent.ACTION_PICK).apply {
                setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
            }
            startActivityForResult(intent, selectImageRequestCode)
        } else {
            val mediaDir = "${Environment.getExternalStorageDirectory().path}/media/"
            FileUtil.mkdir(mediaDir)
            val mediaPath = "$mediaDir${Date().time}.mp4"
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_WeChat_style)
                .loadImageEngine(GlideEngine())
                .videoQuality(1) //视频质量[0 or 1]
                .setOutputCameraPath(mediaPath)
                .videoMaxSecond(60)
                .maxSelectNum(1)
                .forResult(requestCode)
        }
    }

    /**
     * 点击相册
     */
    override fun onAlbumCLick() {
        // In cover mode, passes the current videoPath to the frame-selection screen. Otherwise it
        // opens the gallery for a single video of at most 60 seconds.
        if (isSelectCover) {
            // 跳转到视频截取封面页面，并且把视频地址传过过去
            ARouter.getInstance().build("/main/video/coverselect/video")
                .withString("videoPath", videoPath)
                .navigation(this, selectCoverRequestCode)
        } else {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_WeChat_style)
                .loadImageEngine(GlideEngine())
                .maxSelectNum(1)
                .videoMaxSecond(60)
                .forResult(requestCode)
        }
    }

    //根据文件path获取uri
    private fun path2Uri(path: String?): Uri? {
        // Looks up the MediaStore image whose DATA column equals path and builds a content URI
        // from its _ID. It returns null for a null path or an id of 0.
        var uri: Uri? = null
        if (null != path) {
            val cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.ImageColumns._ID),
                StringBuffer().append("(").append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?").append(")").toString(), arrayOf(path), null
            )
            cursor!!.moveToFirst()
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            if (id != 0) {
                uri = Uri.parse("content://media/external/images/media/$id")
            }
        }
        return uri
    }

    //截取照片
    fun cropImage(data: Uri) {
        try {
            coverPath = "file:///${externalCacheDir?.path}/${Date().time}.jpg"
            val coverUri = Uri.parse(coverPath)
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(data, "image/*")
            intent.putExtra("crop", "true")
            //裁剪框比例
            intent.putExtra("aspectX", 125)
            intent.putExtra("aspectY", 191)
            //输出图片大小
            intent.putExtra("outputX", 1250)
            intent.putExtra("outputY", 1910)
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true) //黑边,可以设置true去除
            // Setting return-data to false together with EXTRA_OUTPUT asks the cropper to write a
            // file instead of returning a bitmap.
            intent.putExtra("return-data", false)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, coverUri)
            startActivityForResult(intent, cropImageRequestCode)
        } catch (e: Exception) {
            "tag_error".log(e.toString())
        }
    }
}
