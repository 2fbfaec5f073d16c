/*
 * Downloads a list of images one at a time, merges a QR code of a given url into each one and
 * saves the result; a file already on disk is reused without downloading. Progress lives in two
 * shared lists: pathList holds saved paths and errorList holds failed entries. Whichever step
 * makes their sizes add up to data.size decides the outcome. If every image was saved, a Message
 * with what=1 and a Bundle of the paths and the two flags goes to the activity's handler;
 * otherwise askToRetryDownload offers a retry.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log

import com.melrerel.mc.modules.FileListEntity
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.ImageCreator.QRGenerator
import com.melrerel.module_common.utils.mergeBitmap
import com.melrerel.module_common.utils.saveBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

// Downloads each image, merges a QR code of the url into it and saves it; already saved files are reused.
internal suspend fun MaterialDetailActivity.downloadImageWithQrcodeLoop(
    data: ArrayList<FileListEntity>,
    dirpath: String,
    pathList: Ref.ObjectRef<ArrayList<String>>,
    isCompanyWx: Boolean,
    isSns: Boolean,
    errorList: Ref.ObjectRef<ArrayList<FileListEntity>>,
    url: String
) {
    // Only catches what the loop itself throws; the listener callbacks run later on their own call
    // stack, so their exceptions are not caught here.
    try {
        for (imageurl in data) {
            // Each pass gets its own holder, so this image's listener still saves to this image's
            // path after the loop has moved on.
            val filePath = Ref.ObjectRef<String>()
            // The name depends only on the url hash and salesId, so a later run finds the same
            // file: dirpath "/d/", hash "ab", salesId "7" gives "/d/imageab7qr.jpg".
            filePath.element =
                "${dirpath}image${AppUtil.default.generateMD5ForString(imageurl.url)}${repository.salesId}qr.jpg"
            // A cached file counts as saved at once, with no download and no progress update.
            if (File(filePath.element).exists()) {
                pathList.element.add(filePath.element)
                // Success needs every image in pathList, so any failure sends the flow to the
                // total check below instead.
                if (pathList.element.size==data.size){
                    val message=Message()
                    val bundle=Bundle()
                    bundle.putStringArrayList("pathList",pathList.element)
                    downloadPathList.addAll(pathList.element)
                    bundle.putBoolean("isCompanyWx",isCompanyWx)
                    bundle.putBoolean("isSns",isSns)
                    message.obj=bundle
                    message.what=1
                    // Sent at once here, while the download path below waits one second before
                    // sending.
                    handler.sendMessage(message)
                }else if (pathList.element.size+errorList.element.size==data.size){
                    askToRetryDownload(pathList.element, errorList.element)
                }
            } else {
                // The dialog is touched on the UI thread; with 2 saved and 1 failed it reads image
                // number 4.
                runOnUiThread {
                    downloadDialog.text("正在下载第${pathList.element.size + errorList.element.size + 1}张图片")
                        .show()
                }
                // preload starts an asynchronous load with no view target, so only the listener
                // below records the result.
                Glide.with(this@downloadImageWithQrcodeLoop)
                    .asBitmap()
                    .load(imageurl.url)
                    .addListener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            "GlideLoad".log("failed ::  $e  isFirstResource:$isFirstResource")
                            // Counted as failed; if this was the last outstanding image, the retry
                            // dialog follows. Returning false leaves Glide's own failure handling
                            // in place.
                            errorList.element.add(imageurl)
                            if (pathList.element.size + errorList.element.size == data.size) {
                                askToRetryDownload(pathList.element, errorList.element)
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {

                            "GlideLoad".log("loadSuccess:::::  isFirstResource:$isFirstResource")
                            try {
                                resource?.let {
                                    // The QR code is a square a quarter of the image width: a 1080
                                    // px wide image gets a 270×270 code, with error correction
                                    // level "L".
                                    val qrCodeStr = QRGenerator().createQRCodeBitmapDeleteBorder(
                                        url,
                                        it.width / 4,
                                        it.width / 4,
                                        "UTF-8",
                                        "L",
                                        "1", Color.BLACK, Color.WHITE, null, 0.2f
                                    )
                                    if (qrCodeStr != null) {
                                        val mergeBitmap =
                                            mergeBitmap(this@downloadImageWithQrcodeLoop, it, qrCodeStr)
                                        // A null merge result makes the !! throw, which lands in
                                        // the catch below and counts the image as failed.
                                        val isSuccess = saveBitmap(mergeBitmap!!, filePath.element)
                                        if (isSuccess) {
                                            val uri = Uri.fromFile(File(filePath.element))
                                            // The media scanner broadcast makes the saved file
                                            // show up in the gallery.
                                            sendBroadcast(
                                                Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    uri
                                                )
                                            )
                                            pathList.element.add(filePath.element)
                                        } else {
                                            errorList.element.add(imageurl)
                                        }
                                        // The merged bitmap is recycled after saving; the QR
                                        // bitmap is recycled only on the full-success branch.
                                        mergeBitmap.recycle()
                                        if (pathList.element.size == data.size) {
                                            qrCodeStr.recycle()
                                            val message = Message()
                                            val bundle = Bundle()
                                            bundle.putStringArrayList("pathList", pathList.element)
                                            downloadPathList.addAll(pathList.element)
                                            bundle.putBoolean("isCompanyWx", isCompanyWx)
                                            bundle.putBoolean("isSns", isSns)
                                            message.obj = bundle
                                            message.what = 1
                                            // The success message is delayed by one second, unlike
                                            // the immediate send for cached files.
                                            handler.sendMessageDelayed(message, 1 * 1000L)
                                        } else if (pathList.element.size + errorList.element.size == data.size) {
                                            askToRetryDownload(pathList.element, errorList.element)
                                        }
                                    } else {
                                        errorList.element.add(imageurl)
                                        if (pathList.element.size + errorList.element.size == data.size) {
                                            askToRetryDownload(pathList.element, errorList.element)
                                        }

                                    }
                                    Unit
                                } ?: run {
                                    errorList.element.add(imageurl)
                                    if (pathList.element.size + errorList.element.size == data.size) {
                                        askToRetryDownload(pathList.element, errorList.element)
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception while merging or saving counts the image as
                                // failed. The user gets a toast and the progress dialog closes.
                                toast("下载失败")
                                downloadDialog.dismiss()
                                logd("GlideLoad", "loadSuccess:::::  error:$e")
                                errorList.element.add(imageurl)
                                if (pathList.element.size + errorList.element.size == data.size) {
                                    askToRetryDownload(pathList.element, errorList.element)
                                }
                            }

                            // Returning true tells Glide the listener consumed the result, so no
                            // target receives the bitmap.
                            return true
                        }

                    }).preload()
                // A fixed one-second pause between starts; the loop does not wait for the load to
                // finish, so callbacks may arrive after several later loads have begun.
                delay(1000L)

            }
        }
    } catch (e: Exception) {
        // Loop errors are only logged; no dialog or message reaches the user from here.
        Log.e("error", e.toString())
    }
}

// Keeps what was saved and what failed for a retry, then asks whether to download the failed images again.
internal fun MaterialDetailActivity.askToRetryDownload(saved: ArrayList<String>, failed: ArrayList<FileListEntity>) {
    // errorPathList is replaced by the current failures, while downloadPathList is appended to
    // rather than cleared.
    errorPathList.clear()
    errorPathList.addAll(failed)
    downloadPathList.addAll(saved)
    // Both buttons report to the activity, which is passed as the click listener and acts on the
    // lists filled above.
    CustomDialog(this)
        .title("提示")
        .message("${failed.size}张图片下载失败，是否重试")
        .positiveText("重试")
        .addOnclickListener(this)
        .negativeText("取消")
        .show()
}
