/*
 * Receives keyed news-list responses and renders them into the views and fields of the
 * NewsListFragment it holds. A response is accepted only while the fragment is fetching and the
 * key matches the current category plus today's date, and accepting one clears isFetching. A code
 * of 0 branches on the list size: an empty list shows the no-data state, two entries set up
 * article and picture rows with click listeners, and any other size shows only the first entry. In
 * both non-empty paths the chosen entry goes into newsData, newsType, newsId and labelList, and
 * its H5 page is then loaded into the wv_news WebView. A non-zero code shows the load-failure
 * view.
 */
package com.melrerel.mc.ui.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.melrerel.mc.R
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.Role
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.utils.H5Utils
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.MediumBoldTextView
import com.tencent.smtt.sdk.WebView
import java.util.Date

 /**
  * Every branch goes through requireView, which throws if the fragment has no view, so this
  * observer must only get emissions while that view exists.
  */
 class NewsListObserver(val newsFragment: NewsListFragment) : Observer<Pair<String, CloudResponseEntity<NewsListData>>> {
        override fun onChanged(it: Pair<String, CloudResponseEntity<NewsListData>>) {
            // The loading indicator is dismissed before the key check, so it also closes when a
            // response is then ignored.
            newsFragment.dismissLoading()
            // Only handle the response for today's news of the current category
            if (!newsFragment.isFetching
                || it.first != "news${newsFragment.categoryId}${DateUtils.format(
                    Date(),
                    "yyyy-MM-dd"
                )}"
            ) {
                // Returning here leaves isFetching set, so a response for another category or
                // another day does not end the pending fetch.
                return
            }
            // Once cleared, a repeated emission with the same key fails the check above and is
            // dropped.
            newsFragment.isFetching = false

            it.second?.takeIf { it.code == 0 }?.let {
                log("NewsListFragment", "早报获取成功")
                newsFragment.requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showContentView()
                newsFragment.hasLoadData = true
                // The double-bang throws if data or result is null on a successful response.
                var newsList = it.data!!.result!!
                // An empty list shows a count of 0, hides both entry rows and the share, task and
                // flag views, and loads nothing into the web view.
                if (newsList!!.size == 0) {
                    newsFragment.requireView().findViewById<TextView>(R.id.news_total_count).text =
                        newsFragment.getString(R.string.news_total, 0)
                    newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_article).isVisible = false
                    newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_image_text).isVisible = false
                    newsFragment.requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showNoDataView()

                    newsFragment.requireView().findViewById<MediumBoldTextView>(R.id.tv_share).visibility = View.GONE
                    newsFragment.requireView().findViewById<MediumBoldTextView>(R.id.tv_task).visibility = View.GONE
                    newsFragment.requireView().findViewById<TextView>(R.id.tv_add_flag).visibility = View.GONE
                } else {
                    if (newsList!!.size == 2) {
                        // Each pick falls back to the second element when the first does not
                        // match. For example, with [picture, article] the article is index 1 and
                        // the picture is index 0.
                        val articleNews = if (newsList!![0].type == newsFragment.NEWS_ARTICLE) newsList!![0] else newsList!![1]
                        val pictureNews = if (newsList!![0].type == newsFragment.NEWS_PICTURE) newsList!![0] else newsList!![1]
                        newsFragment.requireView().findViewById<TextView>(R.id.news_total_count).text =
                            newsFragment.getString(R.string.news_total, 2)
                        newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_article).isVisible = true
                        newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_image_text).isVisible = true
                        newsFragment.requireView().findViewById<MediumBoldTextView>(R.id.tv_share).visibility =
                            View.VISIBLE
                        // The task button is shown only for Role.MASTER and is never hidden here
                        // for other roles.
                        if (newsFragment.repository.role == Role.MASTER) {
                            newsFragment.requireView().findViewById<MediumBoldTextView>(R.id.tv_task).visibility =
                                View.VISIBLE
                        }
                        // With two entries the article is selected first, so the web view opens on
                        // it and the picture is reached through its row's listener.
                        newsFragment.newsData = articleNews
                        newsFragment.newsType = newsFragment.NEWS_ARTICLE
                        newsFragment.requireView().findViewById<TextView>(R.id.tv_add_flag).visibility = View.VISIBLE
                        newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_article)
                            .setOnClickListener(NewsArticleClickListener(articleNews, newsFragment))
                        newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_image_text)
                            .setOnClickListener(NewsImageClickListener(pictureNews, newsFragment))

                        // newsId has to be set before the URL is built, because getShowH5 below
                        // reads it back from the fragment.
                        newsFragment.newsId = newsFragment.newsData!!.id
                        newsFragment.labelList = newsFragment.newsData!!.tags
                        logd("tag_webview", "webviewload")
                        val url = H5Utils.getShowH5(
                                newsFragment.repository,
                                "3",
                                newsFragment.newsId!!
                            )
                        newsFragment.requireView().findViewById<WebView>(R.id.wv_news).loadUrl(
                            url
                        )
                    } else {
                        newsFragment.requireView().findViewById<MediumBoldTextView>(R.id.tv_share).visibility =
                            View.VISIBLE
                        if (newsFragment.repository.role == Role.MASTER) {
                            newsFragment.requireView().findViewById<MediumBoldTextView>(R.id.tv_task).visibility =
                                View.VISIBLE
                        }
                        // Only index 0 is used here, so with three or more entries the rest are
                        // not shown.
                        newsFragment.newsData = newsList!![0]
                        // Any type other than NEWS_ARTICLE is treated as a picture.
                        newsFragment.newsType = if (newsFragment.newsData!!.type == newsFragment.NEWS_ARTICLE) {
                            newsFragment.NEWS_ARTICLE
                        } else {
                            newsFragment.NEWS_PICTURE
                        }
                        if (newsFragment.newsType == newsFragment.NEWS_ARTICLE) {
                            newsFragment.requireView().findViewById<TextView>(R.id.tv_add_flag).visibility = View.VISIBLE
                        } else {
                            newsFragment.requireView().findViewById<TextView>(R.id.tv_add_flag).visibility = View.GONE
                        }
                        // A single entry needs no choosing, so both selection rows stay hidden.
                        newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_article).isVisible = false
                        newsFragment.requireView().findViewById<LinearLayout>(R.id.ll_news_image_text).isVisible = false
                        newsFragment.requireView().findViewById<TextView>(R.id.news_total_count).text =
                            newsFragment.getString(R.string.news_total, 1)
                        newsFragment.newsId = newsFragment.newsData!!.id
                        newsFragment.labelList = newsFragment.newsData!!.tags
                        logd("tag_webview", "webviewload 1")
                        newsFragment.requireView().findViewById<WebView>(R.id.wv_news)
                            .loadUrl(
                                H5Utils.getShowH5(
                                    newsFragment.repository,
                                    "3", newsFragment.newsId!!
                                )
                            )
                    }
                }
            }

            // Code 0 was handled above, so exactly one of the two blocks runs for any response.
            it.second?.takeIf { e -> e.code != 0 }
                ?.apply {
                    newsFragment.requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                        .showLoadingFailed()
                }
        }
    }
