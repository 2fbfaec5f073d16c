/*
 * Declares the contract for share poster views: callers supply a QR code or an error state, a
 * background color and content, then take the result as a View, a Bitmap or an image file path.
 * meetCondition defaults to true, and the name and company setters default to doing nothing.
 */
package com.melrerel.mc.ui.view.share

import android.graphics.Bitmap
import android.view.View

interface IShareContentPosterView {

    /*设置动态二维码*/
    fun setQrCode(qrCode: Bitmap?)

    /*设置二维码错误*/
    fun showQrCodeError()

    /*设置后台配置的颜色*/
    fun setBackGroundColor(colorRes: Int)

    /*是否满足展示条件，可以重写这个方法反馈结果*/
    fun meetCondition(): Boolean {
        return true
    }

    /*设置视图内容*/
    fun <T : Any?> setContent(t: T)

    /*设置头像*/
    fun setAvatar(url: String)

    /*设置昵称*/
    fun setSalesName() {

    }

    /*设置公司名称*/
    fun setCropName(cropName: String) {

    }

    /**
     * 错误回调监听
     */
    interface ISharePosterViewListener {
        fun qrCodeErrorClick()
    }

    /*返回内容视图layoutId*/
    fun contentViewRes(): Int

    /*生成Bitmap*/
    fun transViewToBitmap(): Bitmap?

    /*生成文件*/
    fun transViewToImage(): String

    /*返回view*/
    fun asView(): View
}
