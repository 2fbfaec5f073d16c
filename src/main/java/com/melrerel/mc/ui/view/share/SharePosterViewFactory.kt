/*
 * Maps a content type string to the poster view that renders it, passing the context and the
 * optional QR-error listener to that view's constructor.
 */
package com.melrerel.mc.ui.view.share

import android.content.Context

class SharePosterViewFactory {
    companion object {

        fun create(
            @Types type: String,
            context: Context,
            listener: IShareContentPosterView.ISharePosterViewListener?
        ): IShareContentPosterView {
            return createViewBy(type, context, listener)
        }

        private fun createViewBy(
            type: String,
            context: Context,
            listener: IShareContentPosterView.ISharePosterViewListener?
        ): IShareContentPosterView {
            // Several types share one view: "1", "3" and "5" all produce ArticleSharePosterView,
            // and "6" and "7" produce BrochureSharePosterView.
            return when (type) {
                "8" -> {
                    FormSharePosterView(context, listener)
                }

                "4" -> {
                    CardSharePosterView(context, listener)
                }

                "9" -> {
                    WebsiteSharePosterView(context, listener)
                }

                "2" -> {
                    VideoSharePosterView(context, listener)
                }

                "1", "3", "5" -> {
                    ArticleSharePosterView(context, listener)
                }

                "6", "7" -> {
                    BrochureSharePosterView(context, listener)
                }

                else -> {
                    // Any type not listed above throws IllegalArgumentException instead of falling
                    // back to a default poster.
                    throw java.lang.IllegalArgumentException("不支持的Type:${type}类型")
                }
            }

        }
    }
}
