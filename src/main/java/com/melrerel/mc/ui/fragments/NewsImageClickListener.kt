package com.melrerel.mc.ui.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.utils.H5Utils
import com.tencent.smtt.sdk.WebView

/**
 * Shows the image tab: the same steps as NewsArticleClickListener, with NEWS_PICTURE and the tab
 * styles swapped.
 */
class NewsImageClickListener(
    private val image: NewsDetailData?,
    private val context: NewsListFragmentOnActivityCreated2
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Must precede loadUrl, which dereferences newsData!!.id. A null image throws.
        context.fragment.newsData = image
        context.fragment.newsType = context.fragment.NEWS_PICTURE
        context.fragment.view!!.findViewById<TextView>(R.id.tv_add_flag).visibility = View.GONE
        context.fragment.view!!.findViewById<WebView>(R.id.wv_news)
            .loadUrl(H5Utils.getShowH5(context.fragment.repository, "3", context.fragment.newsData!!.id))
        context.fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_article)
            .background = null
        context.fragment.view!!.findViewById<TextView>(R.id.news_article)
            .background = context.fragment.resources.getDrawable(R.drawable.news_no_selected)
        context.fragment.view!!.findViewById<TextView>(R.id.news_article)
            .setTextColor(ContextCompat.getColor(context.fragment.requireContext(),R.color.gray_9DA1AA))
        context.fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_image_text)
            .background = context.fragment.resources.getDrawable(R.drawable.news_selected)
        context.fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .background = null
        context.fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .setTextColor(ContextCompat.getColor(context.fragment.requireContext(),R.color.white_FFFEFE))
    }
}
