/*
 * Screen registered at ROUTE_PHOTO_CROP whose Kodein graph extends the parent one and imports
 * videoPreviewActivityModel. The generated injector fills photoPath from the intent, and the view
 * and data setup are empty.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle

import com.melrerel.mc.R
import com.melrerel.mc.videoPreviewActivityModel
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein

@Route(path = ROUTE_PHOTO_CROP)
class PhotoCropActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_photo_crop_layout

    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(videoPreviewActivityModel)
    }

    /**
     * Exposed as a plain field so the injector can assign it directly.
     */
    @JvmField
    @Autowired
    var photoPath: String? = ""

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}
