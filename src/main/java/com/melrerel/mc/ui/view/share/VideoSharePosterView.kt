/*
 * Builds a share poster for video content. The caller passes a ShareContentEntity to setContent,
 * which fills the poster: Glide loads the sales avatar as a circle with a white border and the
 * cover with rounded bottom corners, and the title and sales name are set as text.
 * setBackGroundColor lets the base class apply the background, then chooses dark or white text so
 * it stays readable on that background. Both methods find views by the ids in the layout returned
 * by contentViewRes, so that layout must contain those ids.
 */
package com.melrerel.mc.ui.view.share

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropBottomRoundCornerTransform
import com.melrerel.module_common.utils.transform.GlideCircleWithBorder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * description 视频分享海报
 */
class VideoSharePosterView : BaseSharePosterView {

    constructor(
        mContext: Context,
        listener: IShareContentPosterView.ISharePosterViewListener?
    ) : super(mContext, listener)

    override fun contentViewRes() = R.layout.layout_video_share_poster

    /**
     * Any argument that is not a ShareContentEntity, null included, is ignored, and whatever the
     * poster showed before stays on screen.
     */
    override fun <T : Any?> setContent(t: T) {
        if (t is ShareContentEntity) {
            // Glide loads the images asynchronously, so they can appear after this method returns;
            // the avatar border is 1 wide and white.
            Glide.with(context)
                .load(t.salesAvater)
                .transform(GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff")))
                .into(findViewById<ImageView>(R.id.iv_avater))
            Glide.with(context)
                .load(t.cover)
                .apply(
                    RequestOptions.bitmapTransform(CenterCropBottomRoundCornerTransform(Utils.dip2px(context, 8F)))
                )
                .into(findViewById<ImageView>(R.id.iv_cover))
            findViewById<TextView>(R.id.tv_title).text = t.title
            findViewById<TextView>(R.id.tv_name).text = t.salesName
        }
    }

    override fun setAvatar(url: String) {

    }

    /**
     * Only the yellow and gray poster backgrounds get the dark text colour black_141E34; every
     * other resource id, unknown ids included, gets white. For example, passing
     * R.color.share_poster_gray turns tvPosterDes, tvPosterDesDown, tv_name and tv_des dark.
     */
    override fun setBackGroundColor(colorRes: Int) {
        super.setBackGroundColor(colorRes)
        // This compares resource ids, not resolved colours, so a different id that resolves to the
        // same yellow still falls into the white-text branch.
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
