/*
 * Starts the QR code batch download that the listeners finish. It names each picture's file from
 * dirPath, an MD5 of the picture URL and the repository's salesId. A file that already exists goes
 * straight into pathList; any other picture is preloaded by Glide with a listener that shares this
 * task's lists. Since loads finish later, the batch may end here or in a listener.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.os.Message

import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.AppUtil
import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.delay

/**
 * The pathList and errorList passed in are shared with every listener this task creates, and those
 * listeners fill them as loads end.
 */
internal class DownloadImageWithQrcodeTask(
    val activity: NewsDetailActivity,
    val data: ArrayList<NewsPictures>,
    val dirPath: String,
    val pathList: ArrayList<String>,
    val isCompanyWx: Boolean,
    val isSns: Boolean,
    val errorList: ArrayList<NewsPictures>,
    val url: String
){


    // Pictures already saved with a QR code are reused; the others are loaded one per second
    suspend fun download() {
        data.forEachIndexed { index, newsPictures ->
            val fileName = dirPath + "image" +
                    AppUtil.default.generateMD5ForString(newsPictures.url ?: "") +
                    activity.repository.salesId + "qr.jpg"
            val file = File(fileName)
            // A cached file counts as done; if it completes the batch, message 1 is sent at once,
            // with no delay.
            if (file.exists()) {
                pathList.add(fileName)
                if (pathList.size == data.size) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putStringArrayList("pathList", pathList)
                    activity.downloadPathList.addAll(pathList)
                    bundle.putBoolean("isCompanyWx", isCompanyWx)
                    bundle.putBoolean("isSns", isSns)
                    message.obj = bundle
                    message.what = 1
                    activity.handler.sendMessage(message)
                }else if (pathList.size + errorList.size == data.size) {
                    activity.errorPathList.clear()
                    activity.errorPathList.addAll(errorList)
                    activity.downloadPathList.addAll(pathList)
                    CustomDialog(activity)
                        .title("提示")
                        .message("${errorList.size}张图片下载失败，是否重试")
                        .positiveText("重试")
                        .addOnclickListener(activity)
                        .negativeText("取消")
                        .show()
                }
            } else {
                Glide.with(activity)
                    .asBitmap()
                    .load(newsPictures.url)
                    .addListener(
                        DownloadImageWithQrcodeListener(
                            newsPictures,
                            fileName,
                            this
                        )
                    )
                    .preload()
                // The loop waits one second after each load it starts, so 5 uncached pictures keep
                // it running about 5 seconds, while cached pictures add no wait.
                delay(1000)
            }
        }
    }
}
