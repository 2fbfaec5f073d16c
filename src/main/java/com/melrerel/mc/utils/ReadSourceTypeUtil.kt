/*
 * Turns a visit's source-type code into a readable label for display. Both functions walk an
 * if-else chain against ReadSourceType codes: the first matching code wins, and an unmatched code
 * yields an empty string. Most labels join a fixed word or a string resource to the source title
 * with the caller's separator, while a few use only the title plus a resource, or only a label.
 * readSourceByContentType first checks the event type, and for phone, save and WeChat events it
 * defers to CustomerDetailUtil instead of the source chain.
 */
package com.melrerel.mc.utils

import android.content.Context
import com.melrerel.mc.modules.ReadSourceType
import com.melrerel.mc.modules.VisitorTrendEventType

/**
 * Holds no state; each result depends only on the arguments and string resources.
 */
object ReadSourceTypeUtil {

    /**
     * 按来源类型生成访问来源的描述
     * */
    fun readSource(context: Context, sourceType: Int, sourceTitle: String, separator: String): String {
        // Example: POSTER_QR with separator "-" and title "Spring" gives "海报-Spring";
        // WEBSITE_CLICK and CARD return fixed text and ignore both the title and the separator.
        return if (sourceType == ReadSourceType.SHARE.code()) {
            // SHARE and FORWARD append the resource text directly to the title, with no separator
            // between them.
            sourceTitle + context.getString(ReadSourceType.SHARE.res())
        } else if (sourceType == ReadSourceType.FORWARD.code()) {
            // Uses the passed context for the resource, as the SHARE branch does; the remaining
            // branches use fixed text only.
            sourceTitle + context.getString(ReadSourceType.FORWARD.res())
        } else if (sourceType == ReadSourceType.POSTER_QR.code()) {
            "海报${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.UP_ARTICLE.code()) {
            "文章${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.CIRCULAR.code()) {
            "素材${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.UP_ARTICLE.code()) {
            "文章${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.UP_VIDEO.code()) {
            "视频${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.UP_POSTER.code()) {
            "海报${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.WEBSITE_CLICK.code()) {
            "官网"
        } else if (sourceType == ReadSourceType.SCANQR.code()) {
            "早报${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.CASE.code()) {
            "案例${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.BROCHURE.code()) {
            "宣传册${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.FILE.code()) {
            "文件${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.FORM.code()) {
            "表单${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.FRIEND_MATERIAL.code()) {
            "朋友圈素材${separator}$sourceTitle"
        } else if (sourceType == ReadSourceType.CARD.code()) {
            "我的名片"
        } else {
            ""
        }
    }

    /**
     *
     * 生成标签 （名片, 文章, 视频, 海报, 案例, 宣传册, 文件, 表单, 打电话, 保存到本地, 留微信）
     *
     * 内容主类型 ContentMainType: 1：文章 2：视频 3：简报 4：名片 5：案例 6：宣传册 7：文件 8：表单 9：官网 10：海报
     *
     * 1: 文章 -> 文章-"文章名"
     *
     * 2: 视频 -> 视频-"视频名"
     *
     * 4: 名片 -> 我的名片
     *
     * 10: 海报 -> 海报-"海报名"
     *
     * 5: 案例 -> 案例-“XXX”
     *
     * 6: 宣传册 -> 宣传册-"小册名"
     *
     * 7: 文件 -> 文件-"文件名"
     *
     * 8: 表单 -> 表单-"表单名"
     *
     *
     * 行为类型:
     *
     * 电话 -> 打电话
     *
     * 保存 -> 保存到本地
     *
     * 留微信 -> 留微信
     * */
    fun readSourceByContentType(context: Context, contentType: Int, eventType: Int, sourceType: Int, sourceTitle: String, contentTitle: String, separator: String): String {
        // The event check comes before any source check, so for these three events sourceType,
        // sourceTitle and separator are not used at all, and the label depends only on contentType
        // and contentTitle.
        return if (eventType == VisitorTrendEventType.CALL_PHONE.code() || eventType == VisitorTrendEventType.SAVE_PHONE.code() || eventType == VisitorTrendEventType.LOOKUP_WECHAT.code()) {
            //行为: 打电话 或 保存到本地 或 留微信
            CustomerDetailUtil.transformContentTypeToStringEsp(contentType, contentTitle)
        } else {
            //其他行为: 按来源类型生成

            if (sourceType == ReadSourceType.SHARE.code()) {
                // Unlike readSource, SHARE here gives only the resource text, without the title.
                context.getString(ReadSourceType.SHARE.res()).toString()
            } else if (sourceType == ReadSourceType.FORWARD.code()) {
                // FORWARD keeps the same title-plus-resource form as readSource.
                sourceTitle + context.getString(ReadSourceType.FORWARD.res())
            } else if (sourceType == ReadSourceType.POSTER_QR.code()) {
                // From here on, resources are read through AppUtil.default instead of the passed
                // context; e.g. SCANQR with separator "-" and title "X" yields "早报-X扫码".
                AppUtil.default.getString(ReadSourceType.POSTER_QR.res())
            } else if (sourceType == ReadSourceType.UP_ARTICLE.code()) {
                "文章${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.UP_VIDEO.code()) {
                "视频${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.CIRCULAR.code()) {
                "素材扫码"
            } else if (sourceType == ReadSourceType.WEBSITE_CLICK.code()) {
                "官网关联的${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.SCANQR.code()) {
                "早报${separator}${sourceTitle}扫码"
            } else if (sourceType == ReadSourceType.CASE.code()) {
                "${AppUtil.default.getString(ReadSourceType.CASE.res())}${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.BROCHURE.code()) {
                "${AppUtil.default.getString(ReadSourceType.BROCHURE.res())}${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.FILE.code()) {
                "${AppUtil.default.getString(ReadSourceType.FILE.res())}${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.FORM.code()) {
                "${AppUtil.default.getString(ReadSourceType.FORM.res())}${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.FRIEND_MATERIAL.code()) {
                "${AppUtil.default.getString(ReadSourceType.FRIEND_MATERIAL.res())}${separator}$sourceTitle"
            } else if (sourceType == ReadSourceType.CARD.code()) {
                "${AppUtil.default.getString(ReadSourceType.CARD.res())}"
            } else {
                ""
            }

        }
    }
}
