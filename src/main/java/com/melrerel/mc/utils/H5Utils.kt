package com.melrerel.mc.utils

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.log
import java.net.URLEncoder

/**
 * Every link here shares one host and a "#/<route>" hash path whose route comes from
 * mainType2ShareType; the query values follow after that path.
 */
object H5Utils {
    /** When set (e.g. "http://127.0.0.1:8090/"), every link below uses this host instead. */
    private val apiBaseUrl: String by Preference("api_base_url", "")

    /** 打开云手册

    "mainType": "1", //分享的资源类型 1：文章 2：视频 3：简报 4：名片 5：案例 6：宣传册 7：文件 8：表单 9：官网 10：海报

    "hjType": 3, //默认为 3
     * */
    fun getShowH5(repository: CloudRepository, mainType: String, content_id: String, hjType: Int = 3): String {
        // The log call sits inside apply, so it records the URL and still returns the same string.
        // content_id and the repository ids are inserted without URL encoding.
        return "${apiBaseUrl.ifEmpty { "https://h5.shop.example/" }}#/${mainType2ShareType(mainType)}?hjType=$hjType&content_id=$content_id&corp_id=${repository.cropId}&sales_id=${repository.salesId}"
                .apply { "tag_url".log("type==$mainType url=$this") }
    }

    /**
     * Any mainType outside "1".."10", including "", maps to "", so the link becomes "#/?..." with
     * no route name.
     */
    private fun mainType2ShareType(mainType: String) = when (mainType) {
        "1" -> "article"
        "2" -> "video"
        "3" -> "morningPaper"
        "4" -> "businessCard"
        "5" -> "case"
        "6" -> "brochure"
        "7" -> "file"
        "8" -> "form"
        "9" -> "website"
        "10" -> "poster"
        else -> ""
    }

    /**
     * 查看客户填写的表单详情页
     * "mainType": "1", //打开的资源类型 1：文章 2：视频 3：简报 4：名片 5：案例 6：宣传册 7：文件 8：表单 9：官网 10：海报
     *
     * "hjType": 6,
     *
     * "contentId": "23", // 表单id
     *
     * "customerId":“xxx”//客户id
     *
     * * */
    fun getFilledFormH5(repository: CloudRepository, mainType: String, content_id: String, customerId: String): String {
        // hjType is fixed at 6 here. This link carries customer_id and no sales_id, unlike the
        // share links.
        return "${apiBaseUrl.ifEmpty { "https://h5.shop.example/" }}#/${mainType2ShareType(mainType)}?hjType=6&content_id=$content_id&customer_id=$customerId&corp_id=${repository.cropId}"
                .apply { "tag_url".log("type==$mainType url=$this") }
    }

    /** 生成分享信息

    snapshot_id	     快照id
    content_id	     当前打开的资源id
    content_title	 资源的标题
    content_type	 检索时的资源类型
    source_type	     分享渠道
    source	         分享者参与分享的id
    source_title	 分享的标题
    showType	     过滤展示的类型 1为展示公司 2为展示职位 3为展示微信 4为展示手机号
    qrCodeFlag	     是否展示二维码

     * */
    fun getShardH5(repository: CloudRepository, mainType: String, snapshot_id: String, content_id: String, content_title: String, source_type: String, source: String, source_title: String, qrCodeFlag: String, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean, showMobile: Boolean, showChatEntrance: Boolean): String {
        // Codes are always added in the order 1, 2, 3, 4, whatever order the flags are set.
        // joinToString uses ", ", so company plus wechat gives "1, 3", which is encoded to
        // "1%2C+3". With no flags set, showType is empty.
        val showTypeList = arrayListOf<String>()
        if (showCompany) showTypeList.add("1")
        if (showPosition) showTypeList.add("2")
        if (showWechat) showTypeList.add("3")
        if (showMobile) showTypeList.add("4")
        val connectFlag = if (showChatEntrance) "1" else "0"
        // Only the two titles and showType are URL-encoded; the other values go in as given.
        // content_type keeps the raw mainType digit while the route uses its mapped name.
        return "${apiBaseUrl.ifEmpty { "https://h5.shop.example/" }}#/${mainType2ShareType(mainType)}?" +
                //必须参数
                "hjType=1&" +
                "corp_id=${repository.cropId}&" +//企业id
                "sales_id=${repository.salesId}&" +//发布人id
                "snapshot_id=${snapshot_id}&" +//快照id
                "content_id=${content_id}&" +//当前打开的资源id
                "content_title=${URLEncoder.encode(content_title, "utf-8")}&" +//资源的标题
                "content_type=${mainType}&" +//检索时的资源类型 //1：文章 2：视频 3：简报 4：名片 5：案例 6：宣传册 7：文件 8：表单 9：官网 10：海报
                //可选参数
                "source_type=${source_type}&" +//分享渠道
                "source=${source}&" +//分享者参与id
                "source_title=${URLEncoder.encode(source_title, "utf-8")}&" +//分享的标题
                "connectFlag=${connectFlag}&" +//聊天入口 1为显示 0为不显示
                "showType=${URLEncoder.encode(showTypeList.joinToString(), "utf-8")}&" +//过滤展示的类型 1为展示公司 2为展示职位 3为展示微信 4为展示手机号
                "qrCodeFlag=${qrCodeFlag}" +//是否展示二维码
                ""
    }

    /**根据 index 拼出获取真实 URL 的地址
     * @param index 短链索引
     * */
    fun getShortUrl(index: String): String {
        // index becomes a path segment as given, without encoding.
        return "${apiBaseUrl.ifEmpty { "https://svc.shop.example:10064/" }}getLongUrl/$index"
    }

    /** The link a stored message file (url = stored host + raw path) is shared with, tagged with the sharer's source. */
    fun getShortMessage(url: String, source: String): String = "$url?source=${URLEncoder.encode(source, "utf-8")}"

    /**根据 scensce 参数
     * 拼出完整的 H5 地址
     * */
    fun senseToUrl(scensce: String, mainType: String): String {
        // scensce is appended straight after the route, so it must start with "?".
        // senseToUrl(getSense(...), mainType) yields the same string as getShardH5 with the same
        // arguments.
        return "${apiBaseUrl.ifEmpty { "https://h5.shop.example/" }}#/${mainType2ShareType(mainType)}$scensce"
    }

    /** 生成分享链接的参数部分（不含地址）

    snapshot_id	     快照id
    content_id	     当前打开的资源id
    content_title	 资源的标题
    content_type	 检索时的资源类型
    source_type	     分享渠道
    source	         分享者参与分享的id
    source_title	 分享的标题
    showType	     过滤展示的类型 1为展示公司 2为展示职位 3为展示微信 4为展示手机号
    qrCodeFlag	     是否展示二维码

     * */
    fun getSense(repository: CloudRepository, mainType: String, snapshot_id: String, content_id: String, content_title: String, source_type: String, source: String, source_title: String, qrCodeFlag: String, showCompany: Boolean, showPosition: Boolean, showWechat: Boolean, showMobile: Boolean, showChatEntrance: Boolean): String {
        // This query must stay field-for-field identical to getShardH5, or links rebuilt through
        // senseToUrl will differ.
        val showTypeList = arrayListOf<String>()
        if (showCompany) showTypeList.add("1")
        if (showPosition) showTypeList.add("2")
        if (showWechat) showTypeList.add("3")
        if (showMobile) showTypeList.add("4")
        val connectFlag = if (showChatEntrance) "1" else "0"
        return "?" +
                "hjType=1&" +
                "corp_id=${repository.cropId}&" +//企业id
                "sales_id=${repository.salesId}&" +//发布人id
                "snapshot_id=${snapshot_id}&" +//快照id
                "content_id=${content_id}&" +//当前打开的资源id
                "content_title=${URLEncoder.encode(content_title, "utf-8")}&" +//资源的标题
                "content_type=${mainType}&" +//检索时的资源类型 //1：文章 2：视频 3：简报 4：名片 5：案例 6：宣传册 7：文件 8：表单 9：官网 10：海报
                //分享时需要添加的预留信息
                "source_type=${source_type}&" +//分享渠道
                "source=${source}&" +//分享者参与id
                "source_title=${URLEncoder.encode(source_title, "utf-8")}&" +//分享的标题
                "connectFlag=${connectFlag}&" +//聊天入口 1为显示 0为不显示
                "showType=${URLEncoder.encode(showTypeList.joinToString(), "utf-8")}&" +//过滤展示的类型 1为展示公司 2为展示职位 3为展示微信 4为展示手机号
                "qrCodeFlag=${qrCodeFlag}" +//是否展示二维码
                ""
    }
}
