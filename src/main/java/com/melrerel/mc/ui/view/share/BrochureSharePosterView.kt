/*
 * Fills the brochure poster layout with either a video cover and play icon or a single row of
 * images. It also sets text colors that contrast with the background. BaseSharePosterView inflates
 * the frame and this layout, so these lookups find views from both.
 */
package com.melrerel.mc.ui.view.share

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.ui.adapters.SharePostermageListAdapter
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropBottomRoundCornerTransform
import com.melrerel.module_common.utils.transform.GlideCircleWithBorder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class BrochureSharePosterView(mContext: Context,
                              listener: IShareContentPosterView.ISharePosterViewListener?) : BaseSharePosterView(mContext, listener) {

    /**
     * Read by the base constructor, so it returns a constant and touches no subclass state.
     */
    override fun contentViewRes(): Int {
        return R.layout.layout_brochure_share_poster
    }

    /**
     * Does nothing; the avatar is loaded from salesAvater in setContent.
     */
    override fun setAvatar(url: String) {
    }

    /**
     * Arguments that are not a ShareContentEntity are ignored entirely, leaving the views as they
     * were.
     */
    override fun <T : Any?> setContent(t: T) {
        if (t is ShareContentEntity) {
            Glide.with(context).load(t.salesAvater).transform(GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff"))).into(findViewById<ImageView>(R.id.iv_avater))
            // Only fileType 5 takes the video branch; every other value is treated as images.
            if (t.fileType == 5) {//是视屏
                findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rc_images).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
                // The cover goes through CenterCropBottomRoundCornerTransform, with 8 dp converted
                // to pixels by Utils.dip2px.
                Glide.with(context).load(t.cover).apply(RequestOptions.bitmapTransform(CenterCropBottomRoundCornerTransform(Utils.dip2px(context, 8f)))).into(findViewById<ImageView>(R.id.iv_cover))
            } else {//是多图
                findViewById<ImageView>(R.id.iv_cover).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
                // A null or empty list hides the grid, so no image area is shown at all.
                val list = t.imageList
                if (null != list) {
                    if (list.size > 0) {
                        findViewById<RecyclerView>(R.id.rc_images).visibility = View.VISIBLE
                        // The span count equals the list size, so all images sit in one row; three
                        // images give three columns.
                        val intSpanCount = list.size
                        findViewById<RecyclerView>(R.id.rc_images).layoutManager = GridLayoutManager(context,intSpanCount)
                        // A new layout manager and adapter are set on each call, replacing any
                        // from an earlier call.
                        findViewById<RecyclerView>(R.id.rc_images).adapter = SharePostermageListAdapter(context, list)
                    } else {
                        findViewById<RecyclerView>(R.id.rc_images).visibility = View.GONE
                    }
                } else {
                    findViewById<RecyclerView>(R.id.rc_images).visibility = View.GONE
                }
            }

            // Title and name are set on both branches.
            findViewById<TextView>(R.id.tv_title).text = t.title
            findViewById<TextView>(R.id.tv_name).text = t.salesName
        }
    }

    /**
     * Calls super first for the background and error-button text. Then yellow and gray backgrounds
     * get dark text, and any other background gets white text.
     */
    override fun setBackGroundColor(colorRes: Int) {
        super.setBackGroundColor(colorRes)
        if (colorRes == R.color.share_poster_yellow || colorRes == R.color.share_poster_gray) {
            findViewById<TextView>(R.id.tvPosterDes).setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<TextView>(R.id.tvPosterDesDown).setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<TextView>(R.id.tv_des).setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
        } else {
            findViewById<TextView>(R.id.tvPosterDes).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tvPosterDesDown).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tv_des).setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
