/*
 * Plays a picked video, compressing it first when it is over 30 MiB. The next button uploads it
 * through CloudRepository and extracts cover frames on a background coroutine at the same time.
 * The upload result arrives through UploadFileViewModel's live data. loadFinish is a latch shared
 * by both jobs: whichever finishes second opens "/main/video/edit" with the local path and
 * uploaded URL, then closes this activity. initView reads videoPath, so it has to be set by then,
 * and a successful compression replaces it with the compressed file's path.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.melrerel.mc.R
import com.melrerel.mc.videoPreviewActivityModel
import com.melrerel.mc.modules.UploadFileEntity
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.UploadFileViewModel
import com.melrerel.module_common.extensions.e
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.rotateBitmap
import com.melrerel.module_common.utils.saveBitmap
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import io.rong.imkit.utilities.videocompressor.VideoCompress
import java.io.File
import java.util.Date
import kotlinx.android.synthetic.main.activity_video_preview_layout.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.instance
import wseemann.media.FFmpegMediaMetadataRetriever

@Route(path = ROUTE_VIDEO_PREVIEW)
class VideoPreviewActivity : BaseActivity() {
    private val uploadvideoViewModel: UploadFileViewModel by instance()
    private val repository: CloudRepository by instance()
    /**
     * Lazy child container that adds videoPreviewActivityModel to the parent bindings; the view
     * model and repository above are resolved from it.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(videoPreviewActivityModel)
    }

    override val basicPermissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Public JvmField so the generated ARouter injector can assign the "videoPath" extra straight
     * into it.
     */
    @JvmField
    var videoPath = ""

    /**
     * Uploaded URL, kept when the upload succeeds before frame extraction has finished.
     */
    private var videoUrl = ""
    /**
     * Set by whichever of upload or frame extraction ends first; the one that ends second sees it
     * true and navigates.
     */
    private var loadFinish = false

    /**
     * True from the moment a result for videoPath arrives until that result is found to carry a
     * URL.
     */
    private var loadError = false

    private var imageList = ArrayList<Bitmap>()
    private var imagePathList = ArrayList<String>()
    /**
     * Number of frames getFrames aims to save, spaced evenly over the duration.
     */
    private var imageCount = 6
    /**
     * Directory prefix for the frame JPEGs, filled from externalCacheDir in initView.
     */
    private var VIDEO_COVER =""

    override fun getLayoutId(): Int = R.layout.activity_video_preview_layout

    override fun initView(savedInstanceState: Bundle?) {
        VIDEO_COVER = "$externalCacheDir/"
        configStatusBar()
        iv_back.setOnClickListener { onBackPressed() }
        // Upload and frame extraction run concurrently, and the loading dialog stays up until both
        // report back.
        tv_next.setOnClickListener {
            loadingDialog.show()
            Jzvd.goOnPlayOnPause()
            val entity = UploadFileEntity(repository.cropId, File(videoPath))
            repository.uploadFile(entity)
            getFrames()
        }

        val file = File(videoPath)
        // 10 * 3145728 = 31457280 bytes (30 MiB); larger files are played only after compression
        // succeeds.
        if (file.length() > 10 * 3145728) {
            logd("tag_compress", "originalsize ${file.length()}")
            compressVideo()
        } else {
            videoview.setUp(videoPath, "", JzvdStd.SCREEN_NORMAL)
            videoview.fullscreenButton.visibility = View.GONE
            videoview.startVideo()
        }

    }

    private fun compressVideo() {
        loadingDialog.text("视频处理中").show()
        // Timestamped name ending in compress.mp4, which getFrames checks to skip rotation.
        val videoDes = "$externalCacheDir/${Date().time}compress.mp4"

        VideoCompress.compressVideo(videoPath, videoDes, object : VideoCompress.CompressListener {
            override fun onStart() {
                loadingDialog.show()
                logd("tag_compress", "start")
            }

            override fun onSuccess() {
                logd("tag_compress", "success")
                logd("tag_compress", "compresssize ${File(videoDes).length()}")
                loadingDialog.dismiss()
                videoview.setUp(videoDes, "", JzvdStd.SCREEN_NORMAL)
                videoview.fullscreenButton.visibility = View.GONE
                videoview.startVideo()
                // From here on, uploads, frames and result matching use the compressed file.
                videoPath = videoDes
            }

            override fun onFail() {
                logd("tag_compress", "fail  ")
                loadingDialog.dismiss()
                toast("视频压缩失败，请重试")
            }

            override fun onProgress(percent: Float) {
                logd("tag_compress", "percent  $percent")
            }

        })
    }


    override fun initData(savedInstanceState: Bundle?) {
        VideoCache.clearCache()
        getThumbnail()
        observer(uploadvideoViewModel.liveData()) {
            // Only results tagged with the current videoPath are handled.
            if (it.first == videoPath) {
                loadError = true
                // Code 0 means success; any other code falls through to the message toast below.
                val entity = if (it.second?.code == 0) it.second else null
                entity?.run {
                    if (data != null && data!!.url != null) {
                        loadError = false
                        // Frames are already done, so navigate now with this response's URL.
                        if (loadFinish) {
                            loadingDialog.dismiss()
                            ARouter.getInstance().build("/main/video/edit")
                                .withString("videoPath", videoPath)
                                .withString("videoUrl", data?.url)
                                .navigation()
                            finish()
                        } else {
                            // Frames are still being extracted, so store the URL for getFrames to
                            // navigate with.
                            this@VideoPreviewActivity.videoUrl = data?.url ?: ""
                            loadFinish = true
                        }
                    } else {
                        Toast.makeText(this@VideoPreviewActivity, "数据错误请重试！", Toast.LENGTH_LONG)
                            .show()
                    }
                }
                (if (it.second?.code != 0) it.second else null)?.run {
                    Toast.makeText(this@VideoPreviewActivity, message, Toast.LENGTH_LONG).show()
                }
                // The upload failed after the frames finished, so no navigation will follow and
                // the dialog is closed here.
                if (loadError && loadFinish) loadingDialog.dismiss()

            }
        }
    }

    private fun getThumbnail() {
        // The full-screen thumbnail is shown in the player's poster view before playback starts.
        val thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)
        videoview.posterImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        Glide.with(this)
            .load(thumbnail)
            .into(videoview.posterImageView)

    }

    val errhandler =
        CoroutineExceptionHandler { _, exception -> e(exception, exception.message, "javaClass") }


    fun getFrames(): Unit {
        // Returns early without extracting when this path already has a non-empty cached frame
        // list.
        VideoCache.getCache(videoPath)?.run {
            if (!isEmpty()) {
                return
            }

        }

        val mmr = FFmpegMediaMetadataRetriever()

        mmr.setDataSource(videoPath)
        val duration = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)
            .toLong() // 视频时长
        // Example: a 12000 ms video gives a 2000 ms step, so frames at 0, 2000, …, 10000 ms make
        // six images.
        val timeInterval = duration / imageCount
        var time: Long = 0
        GlobalScope.launch(errhandler) {
            // 压缩后或微信视频无需旋转
            var isBackCamera = 90f
            if (videoPath.endsWith("compress.mp4") || videoPath.contains("WeiXin")) isBackCamera = 0f

            var size = 0
            // Each pass tries one frame, and size counts the retries, which caps the loop at 21
            // passes.
            while (imageList.size <= imageCount && size <= 20) {
                // getFrameAtTime takes microseconds, hence time * 1000; OPTION_CLOSEST asks for
                // the frame nearest that time.
                val bitmap = mmr.getFrameAtTime(
                    time * 1000,
                    FFmpegMediaMetadataRetriever.OPTION_CLOSEST
                ).rotateBitmap(isBackCamera)

                // Only a decoded frame advances time, so a null frame is retried at the same
                // position.
                bitmap?.run {
                    time += timeInterval
                    val pic = VIDEO_COVER + Date().time + ".jpg"
                    saveBitmap(bitmap, pic)
                    imagePathList.add(pic)
                    recycle()
                }
                // Pulls the next position back one step from the end when it has passed the
                // duration.
                if (time > duration)time = (duration-timeInterval)
                // Goes on until six paths are saved or 20 retries are used, then caches the saved
                // paths and reports completion.
                if (imagePathList.size != imageCount && size < 20) {
                    size++
                    continue
                }
                VideoCache.saveCache(videoPath, imagePathList)
                // Same handshake as the upload observer: navigate if the URL is already stored,
                // otherwise set loadFinish.
                runOnUiThread {
                    if (loadFinish) {
                        loadingDialog.dismiss()
                        ARouter.getInstance().build("/main/video/edit")
                            .withString("videoPath", videoPath)
                            .withString("videoUrl", videoUrl)
                            .navigation()
                        finish()
                    } else {
                        loadFinish = true
                    }
                    // The upload already failed, so close the dialog.
                    if (loadError) loadingDialog.dismiss()
                }
                break
            }
            mmr.release()
        }
    }
}
