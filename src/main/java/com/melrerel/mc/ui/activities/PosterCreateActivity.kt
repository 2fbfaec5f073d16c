/*
 * Shows a preview of the picture at the routed picturePath and hands that same path on to the
 * add-title screen. ARouter injection in initView fills picturePath from the route extra, and
 * initData then loads the picture into the preview with Glide. Both memory and disk caching are
 * turned off for that load, so a file rewritten at the same path is read afresh rather than taken
 * from a cache. Pressing the title bar's right text routes on without finishing this screen.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import com.melrerel.mc.R
import com.melrerel.mc.posterDetailViewModel
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.activity_poster_create.*
import org.kodein.di.Kodein

@Route(path = ROUTE_POSTER_CREATE)
class PosterCreateActivity :BaseActivity(),TitleView.OnclickListener{

    override fun getLayoutId() = R.layout.activity_poster_create

    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(posterDetailViewModel)
    }

    @Autowired
    @JvmField
    var picturePath= ""

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        // Fills picturePath from the "picturePath" extra; without this call the field stays empty
        // and nothing is loaded.
        ARouter.getInstance().inject(this)
        poster_create_title_view.addOnclickListener(this)

    }

    override fun initData(savedInstanceState: Bundle?) {
        val options = RequestOptions()
            .skipMemoryCache(true) // 跳过内存缓存
            .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
        Glide.with(this)
            .load(picturePath)
            .apply(options) // 跳过设定的cache缓存策略
            .into(iv_poster_create)

    }

    override fun onRight1TextPress() {
        super.onRight1TextPress()

        // Passes the path on unchanged; the next screen uploads the file from this path.
        ARouter.getInstance()
            .build(ROUTE_POSTER_ADD_TITLE)
            .withString("picturePath", picturePath)
            .navigation()

    }


    override fun onBackPress() {
        super.onBackPress()
    }
}
