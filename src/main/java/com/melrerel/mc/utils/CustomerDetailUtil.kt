/*
 * Turns raw visitor-activity fields from the backend into display text for a customer's activity
 * feed. visitorTrendDes and visitorTrendDesDownText each fill a string-resource template with
 * String.format and parse the result with Html.fromHtml, so the template placeholders must match
 * the argument order. The scan-time helpers format a count of seconds into labelled units.
 * transformContentTypeToString maps a content-type code to its localized name, and
 * transformContentTypeToStringEsp builds a shortened header from it.
 */
package com.melrerel.mc.utils

import android.text.Html
import android.text.Spanned
import com.melrerel.mc.R
import com.melrerel.mc.modules.FromContentType
import com.melrerel.mc.modules.SharedContentType
import com.melrerel.mc.modules.VisitorTrendEventType

/**
 * Holds no state; every function reads only its arguments and app resources.
 */
object CustomerDetailUtil {
    //将后台数据组装成客资用户动态的描述
    fun visitorTrendDes(
        sourceType: Int,
        sourceTitle: String?,
        eventType: Int,
        contentType: Int,
        contentTitle: String?,
        phoneNumber:String?
    ): Spanned {
        // The template receives five values in this order: prefix, type name, separator, title,
        // suffix; e.g. CONTENT_OPEN on an ARTICLE titled Q1 gives 正在浏览, 文章, |, Q1 and an empty
        // suffix.
        val htmlDesc = AppUtil.default.getString(R.string.visitor_trend_content_open_html)
        // A null title becomes empty so the length check and format below never see null; the
        // local shadows the parameter so it can be cleared or shortened later.
        var contentTitle = contentTitle ?: ""
        // 事件描述分为内容前、内容后两部分
        var eventPrefix = "在"
        // Every branch assigns this exactly once, which the compiler enforces for a val; the
        // prefix keeps 在 unless a branch overrides it.
        val eventSuffix: String
        // Events about the content itself (open, close, forward, form done) put their verb in the
        // prefix, before the content; actions on contact details, address or video keep 在 as
        // prefix and put the verb after the content.
        if (eventType == VisitorTrendEventType.CONTENT_OPEN.code()) {
            eventPrefix = "正在浏览"
            eventSuffix = ""
        } else if (eventType == VisitorTrendEventType.CONTENT_CLOSE.code()) {
            eventPrefix = if (contentType == SharedContentType.CARD.code()) {
                "浏览了"
            } else {
                "完成浏览"
            }
            eventSuffix = ""
        } else if (eventType == VisitorTrendEventType.CALL_PHONE.code()) {
            eventSuffix = "拨打了您的电话"
        } else if (eventType == VisitorTrendEventType.SAVE_PHONE.code()) {
            eventSuffix = "将您的电话存入通讯录"
        } else if (eventType == VisitorTrendEventType.LOOKUP_WECHAT.code()) {
            eventSuffix = "查看了您的微信"
        } else if (eventType == VisitorTrendEventType.FORWARD.code()) {
            eventPrefix = "转发了"
            eventSuffix = ""
        } else if (eventType == VisitorTrendEventType.DONE_FORM.code()) {
            eventPrefix = "完成了"
            eventSuffix = "的填写"
        } else if (eventType == VisitorTrendEventType.LOOKUP_PHONE.code()) {
            eventSuffix = "查看了您的电话"
        } else if (eventType == VisitorTrendEventType.LOOK_ADDRESS.code()) {
            eventSuffix = "查看您的地址"
        } else if (eventType == VisitorTrendEventType.VIDEO_CLOSE.code()) {
            eventSuffix = "播放了您的视频"
        } else if (eventType == VisitorTrendEventType.CUSTOM_MINI_PROGROM_SAVE_PHONE.code()) {
            // The number is inserted as given, and a null phoneNumber prints as the text null
            // through the string template.
            eventSuffix = "同意授权，获取手机号“$phoneNumber”"
        } else {
            // Unknown event codes clear both parts, leaving only the type name, separator and
            // title in the output.
            eventPrefix = ""
            eventSuffix = ""
        }

        // 名片与官网不显示分隔符和标题
        var separator = "|"
        // Stays empty for unrecognised content codes, so the output then has no type name before
        // the separator.
        var typeName = ""
        if (contentType == SharedContentType.ARTICLE.code()) {
            typeName = "文章"
        } else if (contentType == SharedContentType.VIDEO.code()) {
            typeName = "视频"
        } else if (contentType == SharedContentType.NEWS.code()) {
            typeName = "早报"
        } else if (contentType == SharedContentType.CARD.code()) {
            typeName = "名片"
            separator = ""
            contentTitle = ""
        } else if (contentType == SharedContentType.CASE.code()) {
            typeName = "案例"
        } else if (contentType == SharedContentType.BROCHURE.code()) {
            typeName = "宣传册"
        } else if (contentType == SharedContentType.FILE.code()) {
            typeName = "文件"
        } else if (contentType == SharedContentType.FORM.code()) {
            typeName = "表单"
        } else if (contentType == SharedContentType.CORPORATION_WEB.code()) {
            typeName = "官网"
            separator = ""
            contentTitle = ""
        } else if (contentType == SharedContentType.POSTER.code()) {
            typeName = "海报"
        } else if (contentType == SharedContentType.CIRCULAR.code()) {
            typeName = "素材"
        }

        // Titles over 11 characters keep their first 11 and end in ...; e.g. a 20-character title
        // becomes 14 characters.
        if (contentTitle.length > 11) {
            contentTitle = contentTitle.replaceRange(11, contentTitle.length, "...")
        }
        val str = String.format(
            htmlDesc,
            eventPrefix,
            typeName,
            separator,
            contentTitle,
            eventSuffix
        )
        return Html.fromHtml(str)
    }

    /**
     * Builds the second line of an activity entry from time spent and depth read; each part shows
     * only when its label is non-empty, and which label applies depends on content type and event.
     */
    fun visitorTrendDesDownText(scanTime: Long?, scanDepth: String?, eventType: Int, contentType: Int, fileType: String?): Spanned {
        val htmlDesc = AppUtil.default.getString(R.string.visitor_trend_dex_open_html)
        // Text-like types (article, news, case, site, brochure, form) always get the scan-time
        // label; VIDEO, FILE with fileType "5", and CARD with a VIDEO_CLOSE event get a play label
        // only when scanTime is nonzero; a null scanTime or any other type gives an empty label.
        val timeLabel = if (null != scanTime) {
            if (contentType == SharedContentType.ARTICLE.code() || contentType == SharedContentType.NEWS.code() || contentType == SharedContentType.CASE.code() || contentType == SharedContentType.CORPORATION_WEB.code() || contentType == SharedContentType.BROCHURE.code() || contentType == SharedContentType.FORM.code()) {
                AppUtil.default.getString(R.string.visitor_trend_scan_time)
            } else if (contentType == SharedContentType.FILE.code()) {
                if (fileType == "5") {
                    if (scanTime != 0L) {
                        AppUtil.default.getString(R.string.visitor_trend_video_play)
                    } else {
                        ""
                    }
                } else {
                    AppUtil.default.getString(R.string.visitor_trend_scan_time)
                }
            } else if (contentType == SharedContentType.VIDEO.code()){
                if (scanTime != 0L) {
                    AppUtil.default.getString(R.string.visitor_trend_video_play)
                } else {
                    ""
                }
            } else if (contentType == SharedContentType.CARD.code()){
                if (eventType == VisitorTrendEventType.VIDEO_CLOSE.code()) {
                    if (scanTime != 0L) {
                        "播放时长"
                    } else {
                        ""
                    }
                } else {
                    AppUtil.default.getString(R.string.visitor_trend_scan_time)
                }
            }else{
                ""
            }
        } else {
            ""
        }
        // Same split as the time label, except CARD always counts as text-like here and the
        // video-like cases drop the label only when depth is exactly "0%"; a null or empty depth
        // gives no label.
        val depthLabel = if (!scanDepth.isNullOrEmpty()) {
            if (contentType == SharedContentType.ARTICLE.code() || contentType == SharedContentType.NEWS.code() || contentType == SharedContentType.CASE.code() || contentType == SharedContentType.CARD.code() || contentType == SharedContentType.CORPORATION_WEB.code() || contentType == SharedContentType.BROCHURE.code() || contentType == SharedContentType.FORM.code()) {
                AppUtil.default.getString(R.string.visitor_trend_scan_depth)
            } else if (contentType == SharedContentType.FILE.code()) {
                if (fileType == "5") {
                    if (scanDepth != "0%") {
                        AppUtil.default.getString(R.string.visitor_trend_scan_video_depth)
                    } else {
                        ""
                    }
                } else {
                    AppUtil.default.getString(R.string.visitor_trend_scan_depth)
                }
            } else if (contentType == SharedContentType.VIDEO.code() ) {
                if (scanDepth != "0%") {
                    AppUtil.default.getString(R.string.visitor_trend_scan_video_depth)
                } else {
                    ""
                }
            }else{
                ""
            }
        } else {
            ""
        }
        // The !! runs only when timeLabel is non-empty, which the branches above allow only for a
        // non-null scanTime. Each shown part brings its own leading space and trailing separator,
        // e.g. 125 seconds and 80% give the time label, 2分5秒; then the depth label, 80%;.
        val str = String.format(
            htmlDesc,
            timeLabel,
            if (timeLabel.isEmpty()) "" else " ${transformScanTime(scanTime!!)}",
            if (timeLabel.isEmpty()) "" else "; ",
            depthLabel,
            if (depthLabel.isEmpty()) "" else " $scanDepth",
            if (depthLabel.isEmpty()) "" else ";"
        )

        return Html.fromHtml(str)
    }
    //将数据放到顶部内容类型转换
    fun transformContentTypeToStringEsp(code: Int,contentTitle:String) :String {
        // Non-card codes show the type name, a | and the content title; CARD shows only the type
        // name.
        var title:String
        var str = ""
        var cgTitle = contentTitle

        if (code!= SharedContentType.CARD.code())
            title = "${transformContentTypeToString(code)} | $cgTitle"
        else
            title= transformContentTypeToString(code)



        // Titles over 14 characters keep their first 15 and get ... appended; e.g. a 20-character
        // title becomes 18 characters.
        if (title.length > 14) {
            val customStart = 15
            str = title.replaceRange(customStart, title.length, "...")
            return str
        } else{
            return title
        }
    }


    /**
     * Codes outside the listed types yield an empty string; CARD uses my_card instead of the
     * enum's own resource.
     */
    fun transformContentTypeToString(code: Int) :String {
        return if (code == SharedContentType.ARTICLE.code()) {
            AppUtil.default.getString(SharedContentType.ARTICLE.res())
        } else if (code == SharedContentType.VIDEO.code()) {
            AppUtil.default.getString(SharedContentType.VIDEO.res())
        } else if (code == SharedContentType.NEWS.code()) {
            AppUtil.default.getString(SharedContentType.NEWS.res())
        } else if (code == SharedContentType.CARD.code()) {
            AppUtil.default.getString(R.string.my_card)
        } else if (code == SharedContentType.CASE.code()) {
            AppUtil.default.getString(SharedContentType.CASE.res())
        } else if (code == SharedContentType.BROCHURE.code()) {
            AppUtil.default.getString(SharedContentType.BROCHURE.res())
        } else if (code == SharedContentType.FILE.code()) {
            AppUtil.default.getString(SharedContentType.FILE.res())
        } else if (code == SharedContentType.FORM.code()) {
            AppUtil.default.getString(SharedContentType.FORM.res())
        } else if (code == SharedContentType.CORPORATION_WEB.code()) {
            AppUtil.default.getString(SharedContentType.CORPORATION_WEB.res())
        }else if (code == SharedContentType.POSTER.code()) {
            AppUtil.default.getString(SharedContentType.POSTER.res())
        }else if (code == SharedContentType.CIRCULAR.code()) {
            AppUtil.default.getString(SharedContentType.CIRCULAR.res())
        } else {
            ""
        }
    }

    //时间转换
    fun transformScanTime(scanTime: Long): String = if (scanTime < 60) {
        "${scanTime}秒"
    } else if (scanTime < 60 * 60) {
        "${scanTime / 60}分${scanTime % 60}秒"
    }else if (scanTime < 60 * 60 * 10){
        ">${scanTime / 3600}小时"
    } else if (scanTime > 60 * 99 * 60) {
        "99小时+"
    } else {
        // Reached only from 36000 through 356400 seconds, which print as whole hours without the >
        // used below 10 hours; e.g. 125 gives 2分5秒, 7200 gives >2小时, 40000 gives 11小时 and 400000
        // gives 99小时+.
        String.format("%d小时", scanTime / 3600)
    }

    //时间转换，分钟级不显示秒
    fun getSafeScanTime(scanTime: Long): String =
        if (scanTime < 60) scanTime.toString() + "秒" else if (scanTime < 3600) (scanTime / 60).toString() + "分钟" else if (scanTime < 36000) ">" + (scanTime / 3600).toString() + "小时" else if (scanTime > 356400) "99小时+" else String.format(
            "%d小时",
            scanTime / 3600
        )

    /**
     * Matches on the enum ordinal, not on code() as the functions above do, so reordering
     * FromContentType constants changes which integer maps to which resource; any unmatched value
     * gets the INVALID resource.
     */
    fun getFromDescResid(contentType: Int): Int {
        return when (contentType) {
            FromContentType.ARTICLE.ordinal -> {
                FromContentType.ARTICLE.res()
            }

            FromContentType.VIDEO.ordinal -> {
                FromContentType.VIDEO.res()
            }

            FromContentType.NEWS.ordinal -> {
                FromContentType.NEWS.res()
            }

            FromContentType.CARD.ordinal -> {
                FromContentType.CARD.res()
            }

            FromContentType.CASE.ordinal -> {
                FromContentType.CASE.res()
            }

            FromContentType.BROCHURE.ordinal -> {
                FromContentType.BROCHURE.res()
            }

            FromContentType.FILE.ordinal -> {
                FromContentType.FILE.res()
            }

            FromContentType.FORM.ordinal -> {
                FromContentType.FORM.res()
            }

            FromContentType.CORPORATION_WEB.ordinal -> {
            FromContentType.CORPORATION_WEB.res()
            }
            FromContentType.POSTER.ordinal -> {
            FromContentType.POSTER.res()
            }
            FromContentType.CIRCULAR.ordinal -> {
            FromContentType.CIRCULAR.res()
            }

            else -> {
                FromContentType.INVALID.res()
            }
        }
    }

    /*
* 处理时长时间大于小时
* */
    fun handleScanTime(scanTime: Long): Pair<Pair<Long, String>, Pair<Long, String>?> {
        // Returns a major unit and an optional minor unit; e.g. 45 gives (45 秒, null), 125 gives
        // (2 分, 5 秒), 3725 gives (1 小时, 2 分) with leftover seconds dropped, and anything above
        // 356400 gives (99 小时+, null).
        if (scanTime < 60) {
            return Pair(Pair(scanTime, "秒"), null)
        } else if (scanTime < 3600) {
            return Pair(Pair(scanTime / 60, "分"), Pair(scanTime % 60, "秒"))
        } else if (scanTime > 3600 * 99) {
            return Pair(Pair(99L, "小时+"), null)
        } else {
            return Pair(Pair(scanTime / 3600, "小时"), Pair((scanTime % 3600) / 60, "分"))
        }
    }
}
