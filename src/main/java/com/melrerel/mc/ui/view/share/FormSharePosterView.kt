/*
 * Fills a form share poster from a ShareContentEntity. setContent loads the salesperson's avatar
 * and the cover image with Glide and writes the title and sales name, ignoring an argument of any
 * other type. setBackGroundColor chooses dark or white text using the same yellow-or-gray rule as
 * the card poster.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class FormSharePosterView : BaseSharePosterView {

    override fun contentViewRes() = R.layout.layout_form_share_poster

    constructor(
        mContext: Context,
        listener: IShareContentPosterView.ISharePosterViewListener?
    ) : super(mContext, listener)

    override fun <T : Any?> setContent(t: T) {
        if (t is ShareContentEntity) {
            // The avatar is passed through GlideCircleWithBorder with width 1 and white.
            Glide.with(context).load(t.salesAvater).transform(
                GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff"))
            )
                .into(findViewById<ImageView>(R.id.iv_avater))

            // The cover is center-cropped so it fills its view without distortion, whatever the
            // image's aspect ratio.
            Glide.with(context).load(t.cover)
                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                .into(findViewById<ImageView>(R.id.iv_cover))

            findViewById<TextView>(R.id.tv_title).text = t.title
            findViewById<TextView>(R.id.tv_name).text = t.salesName
        }
    }

    override fun setAvatar(url: String) {
    }

    override fun setBackGroundColor(colorRes: Int) {
        super.setBackGroundColor(colorRes)
        // Besides the two description lines, tv_name and tv_des are recolored as well, so they
        // stay readable on the background chosen here.
        if (colorRes == R.color.share_poster_yellow || colorRes == R.color.share_poster_gray) {
            findViewById<TextView>(R.id.tvPosterDes)
                .setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<TextView>(R.id.tvPosterDesDown)
                .setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<TextView>(R.id.tv_name)
                .setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<TextView>(R.id.tv_des)
                .setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
        } else {
            findViewById<TextView>(R.id.tvPosterDes)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tvPosterDesDown)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tv_name)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tv_des)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
