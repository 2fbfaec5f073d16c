/*
 * Wraps Hutool's regex match check. Above API level M it delegates to ReUtil.isMatch. Otherwise it
 * uses Kotlin Regex, where a null pattern counts as a match and null content does not.
 */
package com.melrerel.module_common.extensions

import android.os.Build
import cn.hutool.core.util.ReUtil

class ReUtilExt : ReUtil() {
    companion object {
        /**
         * 指定内容是否匹配指定规则
         *
         * @param regex   正则
         * @param content 被匹配的内容
         * @return 是否匹配
         */
        fun isMatch(regex: String?, content: String?): Boolean {
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                ReUtil.isMatch(regex, content)
            } else {
                if (regex == null) {
                    //正则为null时视为匹配
                    return true
                }
                if (null == content) {
                    //提供null的字符串为不匹配
                    return false
                }
                // matches requires the whole content to match, so "a+" against "aab" is false.
                regex.toRegex().matches(content)
            }
        }
    }
}
