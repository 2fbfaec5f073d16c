/*
 * Switches the news screen to the article tab when it is clicked. It records the chosen article
 * and its type on the fragment, shows the add flag and loads the article's H5 page into the web
 * view. It then moves the selected background and white text from the image-text tab to the
 * article tab.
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

class NewsArticleClickListener(
    private val article: NewsDetailData?,
    private val fragment: NewsListFragment
) : View.OnClickListener {
    /**
     * Requires the fragment's view to exist and article to be non-null, because both are
     * dereferenced with !!.
     */
    override fun onClick(view: View?) {
        fragment.newsData = article
        fragment.newsType = fragment.NEWS_ARTICLE
        fragment.view!!.findViewById<TextView>(R.id.tv_add_flag).visibility = View.VISIBLE
        fragment.view!!.findViewById<WebView>(R.id.wv_news)
            .loadUrl(H5Utils.getShowH5(fragment.repository, "3", fragment.newsData!!.id))
        fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_article)
            .background = fragment.resources.getDrawable(R.drawable.news_selected)
        // The article label drops its own background so the row's selected drawable shows through,
        // while the image label takes the unselected drawable.
        fragment.view!!.findViewById<TextView>(R.id.news_article)
            .background = null
        fragment.view!!.findViewById<TextView>(R.id.news_article)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.white_FFFEFE))
        fragment.view!!.findViewById<LinearLayout>(R.id.ll_news_image_text)
            .background = null
        fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .background = fragment.resources.getDrawable(R.drawable.news_no_selected)
        fragment.view!!.findViewById<TextView>(R.id.news_image_text)
            .setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.gray_9DA1AA))
    }
}
