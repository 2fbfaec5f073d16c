/*
 * Extracts a set of evenly spaced frames from the video at videoPath, saves them as JPEG files in
 * the external cache directory, and lets the user pick one as the cover. initData either reuses
 * paths already held in VideoCache or grabs frames on a GlobalScope coroutine. It then stores the
 * paths in VideoCache and posts message 0x01. The handler reads the paths back from the cache,
 * shows the first frame as the preview, and fills the horizontal list. The confirm button returns
 * the selected path to the caller with RESULT_OK.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.ui.adapters.CoverListAdapter
import com.melrerel.mc.ui.adapters.CoverListPathAdapter
import com.melrerel.module_common.extensions.e
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.rotateBitmap
import com.melrerel.module_common.utils.saveBitmap
import com.melrerel.module_common.view.WhiteLoadingDialog
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bumptech.glide.Glide
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import wseemann.media.FFmpegMediaMetadataRetriever
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = ROUTE_VIDEO_COVER_SELECT_FROM_VIDEO)
class VideoCoverSelectActivity : BaseActivity(),
    CoverListAdapter.ItemClick, CoverListPathAdapter.ItemClick {

    /**
     * Index of the chosen cover. It stays 0, the first frame, until a list item is clicked, and
     * the confirm button reads it.
     */
    private var selectposition = 0

    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
    }

    /**
     * Directory prefix with a trailing slash, filled by initData from externalCacheDir. Frame file
     * names are appended to it.
     */
    var VIDEO_COVER = ""

    @Autowired
    @JvmField
    var videoPath=""

    /**
     * Volatile because the list reference is filled on a coroutine thread, then reassigned and
     * read on the main thread by the handler.
     */
    @Volatile
    private var imageList = ArrayList<Bitmap>()
    private var dataList = ArrayList<Long>()
    @Volatile
    private var imagePathList = ArrayList<String>()

    /**
     * Also the divisor that spaces the sampled frames across the video.
     */
    private var imageCount = 6//提取的帧数
    private lateinit var loading : WhiteLoadingDialog

    /**
     * Installed on both launches, so an exception from grabbing or saving a frame is passed here
     * instead of crashing the app.
     */
    val errhandler = CoroutineExceptionHandler { context, exception ->
        exception.e(exception.message,"javaClass")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_cover_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onBackPressed()
        }
        loading = WhiteLoadingDialog(this)
        loading.show()
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            val intent = Intent()
            // Returns the path at selectposition to the caller under the key "videoPath".
            intent.putExtra("videoPath", imagePathList[selectposition])
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        VIDEO_COVER = "$externalCacheDir/"
        val mmr=FFmpegMediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        // Duration metadata is in milliseconds, and threeSecond is the gap between samples: 12000
        // ms / 6 gives 2000 ms.
        val duration = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        val threeSecond = duration / imageCount

        var time = 0L
        val rvList = findViewById<RecyclerView>(R.id.rc_covers)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        "videoCover".log("duration="+duration)

        // Cached paths skip extraction entirely. The else branch only releases the retriever and
        // posts the same message.
        if (VideoCache.getCache(videoPath).isNullOrEmpty()){

            GlobalScope.launch(errhandler) {
                Log.d("videoPath", videoPath)
                // Frames are turned 90 degrees unless the path ends with compress.mp4 or contains
                // WeiXin.
                var rotate = 90.0f
                if(videoPath.endsWith("compress.mp4")){
                    Log.d("videoPath", "compress.mp4")
                    rotate = 0.0f
                }else if(videoPath.contains("WeiXin")){
                    Log.d("videoPath", "ContainWeiXin")
                    rotate = 0.0f
                }
                Log.d("videoPath", "rotate==$rotate")
                // The loop ends through the size check below, which returns once imageCount cover
                // paths are saved and the cache is written, or through the attempt cap.
                var t=0
                while (imageList.size <= imageCount) {
                    // The check comes before the increment, so at most 21 grabs are tried.
                    if(t> 20) break
                    t++
                    var bitmap= mmr.getFrameAtTime(time*1000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST)
                    bitmap = bitmap.rotateBitmap(rotate)
                    if (bitmap != null) {
                        time += threeSecond
                        val path = "$VIDEO_COVER${Date().time}.jpg"
                        bitmap.saveBitmap(path)
                        imagePathList.add(path)
                        bitmap?.recycle()
                    }
                    // Keeps the next sample inside the video by pulling a time past the end back
                    // to one gap before the end.
                    if (time > duration) time = duration - threeSecond
                    if (imagePathList.size>=imageCount){
                        // The cache must be written before posting 0x01, because the handler reads
                        // the list back from VideoCache rather than from this field.
                        VideoCache.saveCache(videoPath, imagePathList)

                        handler.sendEmptyMessage(0x01)
                        mmr.release()
                        return@launch
                    }
                }
                mmr.release()
            }
        }else{
            mmr.release()
            handler.sendEmptyMessage(0x01)
        }
    }

    /**
     * Built on the main thread while the activity is constructed, so 0x01 sent from the coroutine
     * is handled on the UI thread. It needs loading to have been set by initView.
     */
    val handler=Handler(Handler.Callback{
        when(it.what){
            0x01->{
                if (isDestroyed) return@Callback false
                // The !! relies on the cache having been saved before the message was sent.
                imagePathList = VideoCache.getCache(videoPath)!!
                Glide.with(this).load(imagePathList[0]).into(findViewById<ImageView>(R.id.iv_cover))

                val list = CoverListPathAdapter(this, imagePathList).apply {
                    addOnItemClick(this@VideoCoverSelectActivity)
                }
                findViewById<RecyclerView>(R.id.rc_covers).adapter = list
                loading!!.dismiss()
            }
        }
        // Returning false lets the Handler's own handleMessage see the message too.
        false
    })

    /**
     * Uses the same evenly spaced sampling as initData but always rotates 90 degrees, and never
     * writes VideoCache or posts 0x01. It depends on VIDEO_COVER having been set by initData.
     */
    fun getFrames(){
        if (!VideoCache.getCache(videoPath).isNullOrEmpty()) return
        val mmr=FFmpegMediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        val duration = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        val threeSecond = duration / imageCount

        var time = 0L
        GlobalScope.launch (errhandler){
            var t=0
            while (imageList.size <= imageCount) {
                if(t> 20) break
                t++
                var bitmap= mmr.getFrameAtTime(time*1000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST)
                bitmap = bitmap.rotateBitmap(90.0f)
                if (bitmap != null) {
                    time += threeSecond
                    val path = "$VIDEO_COVER${Date().time}.jpg"
                    bitmap.saveBitmap(path)
                    imagePathList.add(path)
                    bitmap?.recycle()
                }
                if (time > duration) time = duration - threeSecond
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //保存图片列表到缓存中
        if (imagePathList.size >= imageCount) VideoCache.saveCache(videoPath,imagePathList)
        imageList.forEach { it.recycle() }
        // Drops a pending 0x01 so the callback cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onItemClick(position: Int,path:String) {
        selectposition = position
        // This only changes the preview; the result sent on confirm comes from selectposition.
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.iv_cover))
    }

    override fun onLoadFinish(position: Int,path:String) {
        loading.dismiss()
        // The path reported by the adapter overwrites the entry, so confirming returns that path.
        imagePathList[position] = path
    }
}
