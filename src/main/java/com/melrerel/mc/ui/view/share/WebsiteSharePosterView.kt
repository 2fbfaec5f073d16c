/*
 * Builds a share poster for a website. setContent takes a ShareContentEntity and shows the sales
 * avatar as a white-bordered circle with the sales name, then uses the entity's cover and title as
 * the image and name in the iv_cropLogo and tv_cropName slots. setBackGroundColor calls the base
 * class and then switches four labels between dark and white text. Views are found by id in the
 * layout from contentViewRes.
 */
package com.melrerel.mc.ui.view.share

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.module_common.utils.transform.GlideCircleWithBorder
import com.bumptech.glide.Glide

/**
 * description 网站分享海报
 */
class WebsiteSharePosterView : BaseSharePosterView {

    constructor(
        mContext: Context,
        listener: IShareContentPosterView.ISharePosterViewListener?
    ) : super(mContext, listener)

    override fun contentViewRes() = R.layout.layout_website_share_poster

    /**
     * Arguments of any other type, null included, are skipped without error, and the views keep
     * their previous content.
     */
    override fun <T : Any?> setContent(t: T) {
        if (t is ShareContentEntity) {
            Glide.with(context)
                .load(t.salesAvater)
                .transform(GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff")))
                .into(findViewById<ImageView>(R.id.iv_avater))
            findViewById<TextView>(R.id.tv_name).text = t.salesName

            // Unlike the avatar, the cover is loaded with no transform, so it is shown as the
            // ImageView's own scaling lays it out.
            Glide.with(context)
                .load(t.cover)
                .into(findViewById<ImageView>(R.id.iv_cropLogo))
            findViewById<TextView>(R.id.tv_cropName).text =t.title
        }
    }

    override fun setAvatar(url: String) {

    }

    /**
     * The yellow and gray poster backgrounds give dark text; every other id gives white. For
     * example, passing R.color.share_poster_yellow makes tv_name dark.
     */
    override fun setBackGroundColor(colorRes: Int) {
        super.setBackGroundColor(colorRes)
        // The check compares resource ids, not colour values.
        if (colorRes == R.color.share_poster_yellow || colorRes == R.color.share_poster_gray) {
            findViewById<TextView>(R.id.tvPosterDes).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_141E34
                )
            )
            findViewById<TextView>(R.id.tvPosterDesDown).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_141E34
                )
            )
            findViewById<TextView>(R.id.tv_name).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_141E34
                )
            )
            findViewById<TextView>(R.id.tv_des).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_141E34
                )
            )
        } else {
            findViewById<TextView>(R.id.tvPosterDes).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tvPosterDesDown).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tv_name).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tv_des).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
    }
}
