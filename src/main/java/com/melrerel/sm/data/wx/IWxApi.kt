/*
 * Declares how content is shared to WeChat through the Tencent OpenSDK IWXAPI and to WeChat Work
 * through IWWAPI; no implementation is given here. The WeChat senders take a prebuilt OpenSDK
 * media object, a bitmap or URIs, with optional caption and thumbnail data and a scene int. The
 * WeChat Work senders take plain text, names, paths or bitmaps instead. getMessageInstance wraps a
 * media object in a WXMediaMessage.
 */
package com.melrerel.sm.data.wx

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.wework.api.IWWAPI

interface IWxApi {

    /**
     * Non-null, unlike iwwapi, so callers use it without a null check.
     */
    val api: IWXAPI
    /**
     * Nullable, unlike api, so every caller on the WeChat Work path must handle its absence.
     */
    val iwwapi: IWWAPI?
    fun getMessageInstance(seed: WXMediaMessage.IMediaObject?): WXMediaMessage
    /**
     * Only this setup call needs a Context; the interface sets no order between it and
     * registerWeworkApi.
     */
    fun registerWxReceiver(context: Context)
    /**
     * Returns nothing, so callers cannot learn from this call whether setup succeeded.
     */
    fun registerWeworkApi()

    //发送视频
    fun sendVideo(
        videoObj: WXVideoObject,
        title: String,
        description: String,
        thumbPath: String,
        scene: Int
    )

    // 发送音乐
    fun sendMusic(musicObj: WXMusicObject, title: String, description: String, thumbPath: String, scene: Int)

    // 发送图片
    fun sendImage(imgObj: WXImageObject, scene: Int)

    // 发送图片
    fun sendImageUri(imageUri: List<Uri>, scene: Int)

    // 发送 文本
    fun sendText(
        textObj: WXTextObject,
        scene: Int
    )

    //发送网页
    fun sendWebPage(webPageObj: WXWebpageObject, title: String, description: String, thumbPath: String?, scene: Int)

    //发送web
    fun sendWebPageWithBitMap(webPageObj: WXWebpageObject, title: String, description: String, bitmap: Bitmap?, scene: Int)

    //发送 文件
    fun sendFile(fileObj: WXFileObject, title: String, scene: Int)

    /**
     * 小程序
     */
    fun sendMiniProgram(miniProgramObj: WXMiniProgramObject, title: String, description: String, bitmap: Bitmap?, scene: Int, fixCover: Boolean = false)

    /***************************** 发送企业微信  */
    fun sendTextToWechatWork(text: String)
    //发送图片和文字
    fun sendImageToWechatWork(text: String, imageName: String, imagePath: String)
    //视频
    fun sendVideoToWechatWork(text: String, videoName: String, videoPath: String, thumnail: Bitmap?)
    //链接
    fun sendLinkToWechatWork(titile: String, thumbUrl: String?, webpageUrl: String, description: String?)
    // 文件
    fun sendFileToWechatWork(text: String, fileName: String, filePath: String)
    // 直接将bitmap 发送给 wwapi
    fun sendBitmapToWechatWork(text: String, imageName: String, bitmap: Bitmap)

    // 发送 bitmap 图片
    fun sendBitmap(bitmap: Bitmap, scene: Int)
}
