/*
 * Mirrors the article tab listener for the image-text tab. A click stores the chosen item as
 * picture news, hides the add flag, loads its H5 page and moves the selected styling onto the
 * image-text tab.
 */
package com.melrerel.mc.ui.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.utils.H5Utils
import com.tencent.smtt.sdk.WebView

class NewsImageClickListener(
    private val image: NewsDetailData?,
    private val fragment: NewsListFragment
) : View.OnClickListener {
    /**
     * Needs a non-null image and an attached fragment view, since both are read with !!.
     */
    override fun onClick(view: View?) {
        fragment.newsData = image
        fragment.newsType = fragment.NEWS_PICTURE
        fragment.view!!.findViewById<TextView>(R.id.tv_add_flag).visibility = View.GONE
        fragment.view!!.findViewById<WebView>(R.id.wv_news)
            .loadUrl(H5Utils.getShowH5(fragment.repository, "3", fragment.newsData!!.id))
        // Both tabs are cleared and set on every click because either one may be selected
        // beforehand, and otherwise both could look selected.
        fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_article)
            .background = null
        fragment.view!!.findViewById<TextView>(R.id.news_article)
            .background = fragment.resources.getDrawable(R.drawable.news_no_selected)
        fragment.view!!.findViewById<TextView>(R.id.news_article)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.gray_9DA1AA))
        fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_image_text)
            .background = fragment.resources.getDrawable(R.drawable.news_selected)
        fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .background = null
        fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.white_FFFEFE))
    }
}
