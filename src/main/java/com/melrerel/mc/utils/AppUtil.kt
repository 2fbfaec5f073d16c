/*
 * Groups app-wide helpers behind one shared instance: string lookup, date parsing, WeChat and
 * WeCom install checks, and MD5 hashing. The MD5 path hashes the UTF-8 bytes and passes the digest
 * to formatByteArrayTOString for lowercase hex. context must be assigned before getString is
 * called, or the lateinit access throws.
 */
package com.melrerel.mc.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import com.melrerel.mc.App
import com.melrerel.sm.data.wx.WxApiImpl
import java.security.MessageDigest
import java.text.SimpleDateFormat

class AppUtil private constructor() {

    lateinit var context: App

    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    fun date2TimeStamp(date: String?, format: String?): Long {
        try {
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(format)
            // Any parse failure, including a null or mismatched date, is printed and yields 0
            // rather than an exception.
            return sdf.parse(date).time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 判断企业微信是否安装
     */
    fun isWeWorkAppInstalledAndSupported(context: Context): Boolean {
        val packageManager: PackageManager = context.getPackageManager()
        val pinfo: List<PackageInfo>? = packageManager.getInstalledPackages(0)
        // Elvis binds tighter than the comparison, so a null list counts as 0 matches and the
        // check returns false.
        return pinfo?.count { it.packageName == "com.tencent.wework"  } ?: 0 > 0
    }

    /**
     * 判断微信是否安装；获取不到已安装应用列表时视为已安装
     */
    fun isWxAppInstalledAndSupported(context: Context): Boolean {
        context.let {
            val api = WxApiImpl.getInstance(it).api
            api.isWXAppInstalled
            val packageManager: PackageManager = context.getPackageManager()
            val pinfo: List<PackageInfo>? = packageManager.getInstalledPackages(0)
            return pinfo?.count { it.packageName == "com.tencent.mm"  }?.let { count -> count > 0 } ?: true
        }
    }

    fun generateMD5ForString(str: String): String {

        var messageDigest: MessageDigest? = null
        try {
            messageDigest = MessageDigest.getInstance("md5")
            messageDigest!!.update(str.toByteArray())

            val resultByteArray = messageDigest!!.digest()
            messageDigest!!.reset()

            return formatByteArrayTOString(resultByteArray)
        }
        finally {

        }
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so a 16-byte MD5 digest gives 32
     * characters.
     */
    fun formatByteArrayTOString(digest: ByteArray): String {
        val buffer = StringBuffer()

        for (x in digest.indices) {
            // Bytes are signed, so masking maps -1 to 255, which prints as "ff" instead of a
            // negative value.
            val value = digest[x].toInt().and(0xff)

            // Pads single-digit values, so 10 gives "0a" rather than "a".
            if (value < 16) {
                buffer.append("0")
            }

            buffer.append(Integer.toHexString(value))
        }

        return buffer.toString()
    }

    /**
     * Callers reach the single instance through AppUtil.default, since the constructor is private.
     */
    companion object {
        val default = Holder.instance
    }

    private object Holder {
        val instance = AppUtil()
    }
}
