/*
 * Shows one image or one video full-screen, chosen by a routed string extra. The four public
 * fields are filled from the launch Intent by the matching injector, and initView reads them, so
 * they must be set before it runs. Type "0" loads imageUrl with Glide, and "1" sets up the player
 * with videoUrl and an optional poster. If the required address is missing, a short toast is shown
 * and the activity closes. Every close goes through finish, which pauses and releases the players
 * first.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.melrerel.mc.R
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein

/**
 * Callers navigate with this path and pass the extras whose keys are named in the Autowired
 * annotations below.
 */
const val ROUTE_IMAGE_VIDEO_PREVIEW = "/main/previre/imageorvideo"

@Route(path = ROUTE_IMAGE_VIDEO_PREVIEW)
class ImageOrVideoPreViewActivity :BaseActivity() {

    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
    }

    /**
     * The "" defaults hold only until injection, which may overwrite them with null.
     */
    @JvmField
    @Autowired(name = "videoUrl")
    var videoUrl: String? = ""

    @JvmField
    @Autowired(name = "ImageUrl")
    var imageUrl: String? = ""

    @JvmField
    @Autowired(name = "cover")
    var cover: String? = ""

    @JvmField
    @Autowired(name = "type")
    var type: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_imageorvideo_preview_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this.finish()
        }
        // Only "0" and "1" are handled; for any other value, including null, nothing is loaded and
        // only the close button acts.
        when(type){
            "0" ->{
                val imageView = findViewById<ImageView>(R.id.iv_image)
                imageView.visibility = View.VISIBLE
                if(!imageUrl.isNullOrEmpty()){
                    Glide.with(this)
                        .load(imageUrl)
                        .centerInside()
                        .into(findViewById<ImageView>(R.id.iv_image))
                }else{
                    Toast.makeText(this, "图片地址不能为空",
                        Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            "1" ->{
                val jzVideo =findViewById<JzvdStd>(R.id.video_view)
                jzVideo.visibility = View.VISIBLE
                if(!videoUrl.isNullOrEmpty()){
                    // An empty title is passed, and the player uses its normal in-layout screen
                    // mode.
                    jzVideo.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL)
                    if(!cover.isNullOrEmpty()){
                        // The cover is optional; without it the poster view is left as it is.
                        Glide.with(this).load(cover).into(jzVideo.posterImageView)
                    }
                }else{
                    Toast.makeText(this, "视频地址不能为空",
                        Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Overridden so that every close path, including the close button and both empty-address
     * branches, stops playback before the activity ends; releaseAllVideos is a static call that
     * acts on all players.
     */
    override fun finish() {
        Jzvd.goOnPlayOnPause()
        Jzvd.releaseAllVideos()
        super.finish()
    }

}
