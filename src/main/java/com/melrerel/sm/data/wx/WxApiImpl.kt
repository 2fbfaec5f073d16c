/*
 * Wraps the WeChat open SDK and the WeChat Work SDK behind IWxApi, so callers can share text,
 * images, files, music, video, web pages and mini programs. The WeChat senders wrap a media object
 * in a WXMediaMessage, attach a thumbnail encoded by bmpToByteArray in most cases, and put it in a
 * SendMessageToWX.Req with a millisecond-timestamp transaction before handing it to the lazily
 * built api. The WeChat Work senders fill a WWMedia object with package, app name, and the appid
 * and agentId read from the Kodein-supplied CloudRepository, then pass it to the lazily built
 * iwwapi. When appid is empty, text and image shares to WeChat Work fall back to an ACTION_SEND
 * intent aimed at that app's package. One shared instance is handed out by getInstance.
 */
package com.melrerel.sm.data.wx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.widget.Toast

import com.melrerel.mc.R
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.bmpToByteArray
import com.melrerel.module_common.utils.getImageContentUri
import com.melrerel.module_common.utils.mergeBitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWMediaFile
import com.tencent.wework.api.model.WWMediaImage
import com.tencent.wework.api.model.WWMediaLink
import com.tencent.wework.api.model.WWMediaText
import com.tencent.wework.api.model.WWMediaVideo

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * Keeps the context it was built with for the whole life of the shared instance; neither SDK
 * handle is created in the constructor, only on first use.
 */
class WxApiImpl(
    val context: Context
) : IWxApi, KodeinAware {
    /**
     * Finds the Kodein container nearest to the given context, and repository is resolved from it
     * on first access.
     */
    override val kodein by closestKodein(context)
    private val repository by instance<CloudRepository>()
    /**
     * Edge length in pixels of the square thumbnails; createScaledBitmap does not keep the aspect
     * ratio, so a 300x100 image becomes 150x150.
     */
    private val THUMB_SIZE = 150
    /**
     * Built once, from the application context rather than the constructor's context; the third
     * argument turns on the SDK's signature check.
     */
    override val api: IWXAPI by lazy {
        logd("tag_share", "apiInit")
        WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
    }
    /**
     * Unlike api, this handle is created from the constructor's context as given.
     */
    override val iwwapi: IWWAPI by lazy {
        logd("tag_share", "iwwapiInit")
        WWAPIFactory.createWWAPI(context)
    }

    /**
     * Registers the WeChat Work handle under the repository's wechatSchema, creating iwwapi first
     * if it has not been touched yet.
     */
    override fun registerWeworkApi() {
        iwwapi.registerApp(repository.wechatSchema)
    }

    /**
     * Registers a receiver on the given context that registers APP_ID with WeChat again each time
     * WeChat broadcasts its refresh action.
     */
    override fun registerWxReceiver(context: Context) {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.i("tag_share", "register app id $APP_ID")
                api.registerApp(APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    /**
     * Every WeChat sender builds its message here, so message creation happens in one place.
     */
    override fun getMessageInstance(seed: WXMediaMessage.IMediaObject?): WXMediaMessage {
        return WXMediaMessage(seed)
    }

    /**
     * The text is copied into the message description as well as being carried by the text object.
     */
    override fun sendText(textObj: WXTextObject, scene: Int) {
        val msg = getMessageInstance(textObj)
        msg.description = textObj.text
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = scene
        }
        api.sendReq(req)
    }

    /**
     * Reads the file named by imgObj.imagePath only to make a 150x150 thumbnail; the full-size
     * bitmap is recycled right after scaling, since only the thumbnail bytes are set on the
     * message.
     */
    override fun sendImage(imgObj: WXImageObject, scene: Int) {
        val msg = getMessageInstance(imgObj)
        val bmp = BitmapFactory.decodeFile(imgObj.imagePath)
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)

        Log.i("tag_share", "send image length " + msg.thumbData!!.size)

        val req = SendMessageToWX.Req().apply {
            // Transaction strings differ by kind (img_, file_, video_ or a bare timestamp); two
            // sends in the same millisecond share the same transaction string.
            transaction = "img_" + System.currentTimeMillis()
            message = msg
            this.scene = scene
        }
        Log.i("tag_share", "start sendReq")
        api.sendReq(req)
    }

    /**
     * The caller's bitmap is recycled once the thumbnail is made, so the caller must not draw or
     * reuse it after this call.
     */
    override fun sendBitmap(bitmap: Bitmap, scene: Int) {
        val msg = getMessageInstance(WXImageObject(bitmap))
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        bitmap.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)

        Log.i("tag_share", "send image length " + msg.thumbData!!.size)

        val req = SendMessageToWX.Req().apply {
            transaction = "img_" + System.currentTimeMillis()
            message = msg
            this.scene = scene
        }
        Log.i("tag_share", "start sendReq")
        api.sendReq(req)
    }

    /**
     * The message carries only the file object; no title, description or thumbnail is set on it
     * here.
     */
    override fun sendFile(fileObj: WXFileObject, title: String, scene: Int) {
        val msg = getMessageInstance(fileObj)
        val req = SendMessageToWX.Req().apply {
            transaction = "file_" + System.currentTimeMillis()
            message = msg
            // Always sent to a chat session, whatever scene is passed
            this.scene = SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
    }

    override fun sendMusic(
        musicObj: WXMusicObject,
        title: String,
        description: String,
        thumbPath: String,
        scene: Int
    ) {
        val msg = getMessageInstance(musicObj)
        msg.title = title
        msg.description = description
        // thumbPath must name a decodable image, because the decoded bitmap goes straight into
        // createScaledBitmap with no null check.
        val bmp = BitmapFactory.decodeFile(thumbPath)
        // The thumbnail is scaled to THUMB_SIZE on both sides and encoded before it is sent.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = scene
        }
        api.sendReq(req)
    }

    override fun sendVideo(
        videoObj: WXVideoObject,
        title: String,
        description: String,
        thumbPath: String,
        scene: Int
    ) {
        val msg = getMessageInstance(videoObj)
        msg.title = title
        msg.description = description
        // The thumbnail is optional here: when the file is missing, thumbData stays unset and the
        // video is still sent.
        if (File(thumbPath).exists()) {
            val bmp = BitmapFactory.decodeFile(thumbPath)
            val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
            bmp.recycle()
            msg.thumbData = bmpToByteArray(thumbBmp, true)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "video_" + System.currentTimeMillis()
            message = msg
            this.scene = scene
        }
        api.sendReq(req)
    }

    override fun sendWebPage(
        webPageObj: WXWebpageObject,
        title: String,
        description: String,
        thumbPath: String?,
        scene: Int
    ) {
        val msg = getMessageInstance(webPageObj)
        msg.title = title
        msg.description = description
        // A null or empty thumbPath skips the thumbnail; any other path is decoded, scaled and
        // encoded the same way as in sendMusic.
        if (!thumbPath.isNullOrEmpty()) {
            val bmp = BitmapFactory.decodeFile(thumbPath)
            val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
            bmp.recycle()
            msg.thumbData = bmpToByteArray(thumbBmp, true)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = scene
        }
        // Logs the boolean returned by sendReq at error level; the result is not returned to the
        // caller.
        Log.e("tag_share", api.sendReq(req).toString())
    }

    override fun sendWebPageWithBitMap(
        webPageObj: WXWebpageObject,
        title: String,
        description: String,
        bitmap: Bitmap?,
        scene: Int
    ) {
        val msg = getMessageInstance(webPageObj)
        msg.title = title
        msg.description = description

        // Unlike sendBitmap, the caller's bitmap is only scaled and not recycled, so the caller
        // keeps ownership of it.
        bitmap?.let {
            val thumbBmp = Bitmap.createScaledBitmap(it, THUMB_SIZE, THUMB_SIZE, true)
            msg.thumbData = bmpToByteArray(thumbBmp, true)
        }

        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = scene
        }
        Log.e("tag_share", api.sendReq(req).toString())
    }

    /**
     * Decodes at half width and half height in RGB_565, then JPEG-encodes with a quality that
     * falls as the pixel count rises. Example: a decoded 400x300 bitmap has 120000 pixels, above
     * 32000, so quality is 100 / (120000 / 40000) = 100 / 3 = 33. From 32001 to 79999 pixels the
     * integer quotient is 0 or 1, the divisor is forced up to 1, and quality stays 100.
     */
    private fun getThumbnail(thumbPath: String): ByteArray {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
            inSampleSize = 2
        }
        val bmp = BitmapFactory.decodeFile(thumbPath, options)
        val baos = ByteArrayOutputStream()

        Log.e("tag_share", "size ${bmp.height * bmp.width}")
        if (bmp.height * bmp.width > 32000) {
            val quality: Int = 100 / (bmp.height * bmp.width / 40000).coerceAtLeast(1)
            Log.e("tag_share", "quality $quality")
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        } else {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        }
        Log.e("tag_share", "size ${bmp.height * bmp.width}")
        return baos.toByteArray()
    }

    /**
     * Builds the cover by passing the bitmap to mergeBitmap with 330 and 258, and shrinks the
     * encoded bytes when they pass a size threshold.
     */
    override fun sendMiniProgram(
        miniProgramObj: WXMiniProgramObject,
        title: String,
        description: String,
        bitmap: Bitmap?,
        scene: Int,
        fixCover: Boolean
    ) {
        val msg = getMessageInstance(miniProgramObj)
        msg.title = title
        msg.description = description
        if (bitmap != null) {
            // With fixCover the bitmap goes to mergeBitmap unscaled; otherwise it is resized to
            // 330 wide with its height kept in proportion, so 660x400 becomes 330x200.
            val thumbBmp = if (fixCover) {
                bitmap
            } else {
                Bitmap.createScaledBitmap(bitmap, 330, bitmap.height * 330 / bitmap.width, true)
            }
            val imageBitmap = mergeBitmap(this.context, thumbBmp, 330, 258)
            Log.e("tag_share", "imageSize " + imageBitmap?.width + "  " + imageBitmap?.height)
            msg.thumbData = bmpToByteArray(imageBitmap!!, false)
            Log.e("tag_share", "thumbData1 " + msg.thumbData!!.size)
            // Above 128000 bytes the cover is compressed to JPEG at quality 10, decoded back into
            // a bitmap and encoded again by bmpToByteArray, trading image quality for size.
            if (msg.thumbData!!.size > 128 * 1000) {
                val baos = ByteArrayOutputStream()
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                val isBm = ByteArrayInputStream(baos.toByteArray())
                val newBitmap = BitmapFactory.decodeStream(isBm, null, null)
                msg.thumbData = bmpToByteArray(newBitmap!!, true)
                Log.e("tag_share", "thumbData2 " + msg.thumbData!!.size)
            }
            // Only the merged bitmap is recycled here; the caller's bitmap is left as it
            // was.
            imageBitmap.recycle()
        }
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = scene
        }
        Log.e("tag_share", "success " + api.sendReq(req).toString())
    }

    /**
     * Uses the WeChat Work SDK only when the repository has a non-empty appid; otherwise it sends
     * a plain-text ACTION_SEND intent to the WeChat Work package.
     */
    override fun sendTextToWechatWork(text: String) {
        if (!repository.appid.isNullOrEmpty()) {
            val weWorkText = WWMediaText(text)
            weWorkText.apply {
                // Package and app name here are literal strings, while the other WeChat Work
                // senders use context.packageName, and most use the app_name resource.
                appPkg = "com.melrerel.ma"
                appName = "appName"
                appId = repository.appid
                agentId = repository.agentId
            }
            iwwapi.sendMessage(weWorkText)
        } else {
            try {
                val intent = Intent().apply {
                    setPackage("com.tencent.wework")//企业微信包名
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }
                context.startActivity(intent)
                logd("tag_share", "shareTextToWeWork==$text")
            } catch (e: Exception) {
                Toast.makeText(context, "分享失败，请检查是否安装企业微信", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same appid split as sendTextToWechatWork: the SDK branch receives the image path directly,
     * while the fallback shares a content Uri built from that path.
     */
    override fun sendImageToWechatWork(text: String, imageName: String, imagePath: String) {
        if (!repository.appid.isNullOrEmpty()) {
            val weWorkImage = WWMediaImage().apply {
                fileName = imageName
                filePath = imagePath
                appPkg = context.packageName
                appName = "appName"
                appId = repository.appid
                agentId = repository.agentId
            }
            iwwapi.sendMessage(weWorkImage)
        } else {
            try {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/jpeg"
                    setPackage("com.tencent.wework")//企业微信包名
                    putExtra(Intent.EXTRA_STREAM, getImageContentUri(this@WxApiImpl.context, File(imagePath)))
                }
                // Wrapped in a chooser, while the text fallback starts the WeChat Work activity
                // directly.
                context.startActivity(Intent.createChooser(intent, "分享"))
            } catch (e: Exception) {
                Toast.makeText(context, "分享失败，请检查是否安装企业微信", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun sendImageUri(imageUri: List<Uri>, scene: Int) {

    }

    /**
     * Sends through the SDK without checking appid; the whole bitmap is encoded as the file data
     * and a 150x150 copy as the thumbnail.
     */
    override fun sendBitmapToWechatWork(text: String, imageName: String, bitmap: Bitmap) {
        val weWorkImage = WWMediaImage()
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        weWorkImage.fileName = imageName
        weWorkImage.fileData = bmpToByteArray(bitmap, true)
        weWorkImage.thumbData = bmpToByteArray(thumbBmp, true)
        weWorkImage.appPkg = context.packageName
        weWorkImage.appName = context.getString(R.string.app_name)
        weWorkImage.appId = repository.appid
        weWorkImage.agentId = repository.agentId
        // Only the scaled copy is recycled in this method; the caller's bitmap is passed to
        // bmpToByteArray but not recycled here.
        thumbBmp.recycle()

        val isSuccess = iwwapi.sendMessage(weWorkImage)
        logd("tag_share", "isSuccess==$isSuccess")
    }

    /**
     * Sends by reference: the SDK receives the file's path and name, not its bytes, and no appid
     * check is made.
     */
    override fun sendFileToWechatWork(text: String, fileName: String, filePath: String) {
        val weWorkFile = WWMediaFile()
        weWorkFile.fileName = fileName
        weWorkFile.filePath = filePath
        weWorkFile.appPkg = context.packageName
        weWorkFile.appName = context.getString(R.string.app_name)
        weWorkFile.appId = repository.appid
        weWorkFile.agentId = repository.agentId

        iwwapi.sendMessage(weWorkFile)
    }

    override fun sendVideoToWechatWork(
        text: String,
        videoName: String,
        videoPath: String,
        thumnail: Bitmap?
    ) {
        val weWorkVideo = WWMediaVideo().apply {
            fileName = videoName
            filePath = videoPath
            appPkg = context.packageName
            appName = context.getString(R.string.app_name)
            appId = repository.appid
            agentId = repository.agentId
            // The thumbnail bitmap is handed to setThumbImage as given, including when it is null.
            setThumbImage(thumnail)
        }

        iwwapi.sendMessage(weWorkVideo)
    }

    /**
     * The link's thumbnail is sent as thumbUrl only; nothing is downloaded or encoded in this
     * method.
     */
    override fun sendLinkToWechatWork(
        titile: String,
        thumbUrl: String?,
        webpageUrl: String,
        description: String?
    ) {
        val weWorkLink = WWMediaLink()
        weWorkLink.thumbUrl = thumbUrl
        weWorkLink.webpageUrl = webpageUrl
        weWorkLink.title = titile
        weWorkLink.description = description
        weWorkLink.appPkg = context.packageName
        weWorkLink.appName = context.getString(R.string.app_name)
        weWorkLink.appId = repository.appid
        weWorkLink.agentId = repository.agentId
        iwwapi.sendMessage(weWorkLink)
    }

    companion object {
        private const val APP_ID = "YOUR_WECHAT_APP_ID"

        /**
         * Volatile, so a value written inside the synchronized block is seen by threads that read
         * it without taking the lock.
         */
        @Volatile
        var instance: IWxApi? = null

        /**
         * Double-checked locking: the first caller's context builds the single instance, and later
         * callers get that same instance back while their context is ignored.
         */
        fun getInstance(context: Context): IWxApi {
            return instance ?: synchronized(this) {
                instance ?: WxApiImpl(context).also { instance = it }
            }
        }
    }
}
