/*
 * Maps content type codes, passed as strings, to their Chinese display names.
 */
package com.melrerel.mc.utils

public object CommonUtils {

    fun getMainNameByType(mainType: String?): String {
        // A null or unknown code yields an empty string.
        return when (mainType) {
            "1" -> "文章"
            "2" -> "视频"
            "3" -> "早报"
            "4" -> "名片"
            "5" -> "案例"
            "6" -> "宣传册"
            "7" -> "文件"
            "8" -> "表单"
            "9" -> "公司首页"
            "10" -> "海报"
            "11" -> "素材"
            "12" -> "聊天"
            else -> ""
        }
    }
}
