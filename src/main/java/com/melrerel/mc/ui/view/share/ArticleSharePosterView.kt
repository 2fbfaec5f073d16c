/*
 * Fills the article poster layout inside the shared poster frame and picks text colors that
 * contrast with the chosen background. The base class inflates the frame and then adds the layout
 * returned by contentViewRes into it. Because of that, findViewById here reaches both the frame
 * views and the article views.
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

class ArticleSharePosterView(mContext: Context, listener: IShareContentPosterView.ISharePosterViewListener?) :
        BaseSharePosterView(mContext, listener) {

    /**
     * Called from the base constructor through initView, so it must not depend on any property of
     * this subclass, which is not yet initialized then.
     */
    override fun contentViewRes(): Int {
        return R.layout.layout_article_share_poster
    }

    /**
     * Any argument that is not a ShareContentEntity is ignored. Otherwise it loads the avatar as a
     * circle with a 1-unit white border and fills the content, title and name.
     */
    override fun <T : Any?> setContent(t: T) {
        if (t is ShareContentEntity) {
            Glide.with(context).load(t.salesAvater).transform(GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff"))).into(findViewById<ImageView>(R.id.iv_avater))
            findViewById<TextView>(R.id.tv_content).text = t.content
            findViewById<TextView>(R.id.tv_title).text = t.title
            findViewById<TextView>(R.id.tv_name).text = t.salesName
        }
    }

    /**
     * Does nothing; the only avatar loading in this class happens in setContent.
     */
    override fun setAvatar(url: String) {
    }

    /**
     * Calls super first so the background and the error-button text take colorRes. Then the yellow
     * and gray backgrounds get dark text, and any other background gets white text.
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
