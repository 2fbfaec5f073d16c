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
 * Shows the article tab: saves the item, loads it into wv_news, and styles the article tab as
 * selected.
 */
class NewsArticleClickListener(
    private val article: NewsDetailData?,
    private val context: NewsListFragmentOnActivityCreated2
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Must be set before loadUrl, which reads newsData!!.id. A null article throws there.
        context.fragment.newsData = article
        context.fragment.newsType = context.fragment.NEWS_ARTICLE
        // tv_add_flag is shown only on the article tab. The image tab hides it.
        context.fragment.view!!.findViewById<TextView>(R.id.tv_add_flag).visibility = View.VISIBLE
        context.fragment.view!!.findViewById<WebView>(R.id.wv_news)
            .loadUrl(H5Utils.getShowH5(context.fragment.repository, "3", context.fragment.newsData!!.id))
        // The four styling steps below mirror NewsImageClickListener with the selected and
        // unselected looks swapped.
        context.fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_article)
            .background = context.fragment.resources.getDrawable(R.drawable.news_selected)
        context.fragment.view!!.findViewById<TextView>(R.id.news_article)
            .background = null
        context.fragment.view!!.findViewById<TextView>(R.id.news_article)
            .setTextColor(ContextCompat.getColor(context.fragment.requireContext(),R.color.white_FFFEFE))
        context.fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_image_text)
            .background = null
        context.fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .background = context.fragment.resources.getDrawable(R.drawable.news_no_selected)
        context.fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .setTextColor(ContextCompat.getColor(context.fragment.requireContext(),R.color.gray_9DA1AA))
    }
}
