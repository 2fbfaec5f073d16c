/*
 * Downloads a list of image URLs to local JPEG files for the material detail screen, and reports
 * once every item has either succeeded or failed. One suspend loop starts a Glide preload per
 * entity, waiting one second between starts, while Glide listener callbacks finish each download
 * later. The loop and those callbacks add to the same pathList and errorList. Whichever step
 * accounts for the last item either posts message 1 with the saved paths to the activity's handler
 * or calls askToRetryDownload.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import com.melrerel.mc.modules.FileListEntity
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.saveBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.delay
import java.io.File

/**
 * Callers pass empty pathList and errorList. The counts in these lists are the only completion
 * signal. dirpath is joined by plain string concatenation, so it must already end with a
 * separator.
 */
suspend fun MaterialDetailActivity.downloadImageWithoutQrCode(
    data: ArrayList<FileListEntity>,
    dirpath: String,
    pathList: ArrayList<String>,
    isCompanyWx: Boolean,
    isSns: Boolean,
    errorList: ArrayList<FileListEntity>
) {
    /** 循环下载未生成二维码 的图片 **/
    loop@ for ((index, entity) in data.withIndex()) {
        val pictureName = AppUtil.default.generateMD5ForString(entity.url)
        // The same URL always maps to the same file name, so a file saved by an earlier run is
        // reused and not fetched again.
        val filePath = dirpath + "image" + pictureName + ".jpg"
        val fileTemp = File(filePath)
        if (fileTemp.exists()) {
            pathList.add(filePath)
            // All items saved: post message 1 carrying the path list and the two flags. Building
            // the Bundle also appends every path to downloadPathList.
            if (pathList.size == data.size) {
                handler.sendMessage(Message().apply {
                    obj = Bundle().apply {
                        putStringArrayList("pathList", pathList)
                        downloadPathList.addAll(pathList)
                        putBoolean("isCompanyWx", isCompanyWx)
                        putBoolean("isSns", isSns)
                    }
                    what = 1
                })
            } else if (pathList.size + errorList.size == data.size) {
                askToRetryDownload(pathList, errorList)
            }
            continue@loop
        }
        runOnUiThread {
            // Progress shows the next item's position. With 2 saved and 1 failed, it reads as the
            // 4th image.
            downloadDialog.text("正在下载第${pathList.size + errorList.size + 1}张图片")
        }
        Glide.with(this@downloadImageWithoutQrCode).asBitmap().load(entity.url).addListener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean,
            ): Boolean {
                log("GlideLoad", "failed :: " + " $e " + " isFirstResource:$isFirstResource")
                errorList.add(entity)
                if (pathList.size + errorList.size == data.size) {
                    askToRetryDownload(pathList, errorList)
                }
                // Returning false lets Glide carry out its normal failure handling after the
                // entity is recorded as failed.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                log("GlideLoad", "loadSuccess:::::  isFirstResource:$isFirstResource")
                runOnUiThread {
                    downloadDialog.text("正在下载第${pathList.size + errorList.size + 1}张图片")
                }
                try {
                    resource?.let {
                        if (saveBitmap(it, filePath)) {
                            val uri: Uri = Uri.fromFile(File(filePath))
                            // Asks the media scanner to index the saved file so it shows up in the
                            // gallery.
                            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                            pathList.add(filePath)
                        } else {
                            errorList.add(entity)
                        }
                        if (pathList.size == data.size) {
                            // On the success path the completion message is delayed by 1000 ms.
                            handler.sendMessageDelayed(Message().apply {
                                obj = Bundle().apply {
                                    putStringArrayList("pathList", pathList)
                                    downloadPathList.addAll(pathList)
                                    putBoolean("isCompanyWx", isCompanyWx)
                                    putBoolean("isSns", isSns)
                                }
                                what = 1
                            }, 1000)
                        } else if (pathList.size + errorList.size == data.size) {
                            askToRetryDownload(pathList, errorList)
                        }
                        Unit
                    } ?: kotlin.run {
                        errorList.add(entity)
                        if (pathList.size + errorList.size == data.size) {
                            askToRetryDownload(pathList, errorList)
                        }
                    }
                } catch (e: Exception) {
                    toast("下载失败")
                    downloadDialog.dismiss()
                    logd("GlideLoad", "loadSuccess:::::  error:$e")
                }
                // Returning true marks the resource as handled by this listener.
                return true
            }
        }).preload()

        // Spaces out the start of each request. The callbacks above still finish in whatever order
        // the loads complete.
        delay(1000L)
    }
}
