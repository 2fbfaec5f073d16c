/*
 * Handles one Glide bitmap load for a download without a QR code. The loaded bitmap is saved
 * unchanged to filePath and handed to the media scanner. Each outcome adds the picture to the
 * task's shared pathList or errorList. Once their sizes add up to data.size the batch ends: if
 * every picture was saved, message 1 with the paths and share flags reaches the activity's handler
 * a second later; otherwise a retry dialog is shown.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message

import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.saveBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File

class DownloadImageWithoutQrCodeListener internal constructor(
    private val imageUrl: NewsPictures,
    private val filePath: String,
    private val task: DownloadImageWithoutQrCodeTask
) : RequestListener<Bitmap> {


    /**
     * Records the failure and, if this was the last outstanding picture, shows the retry dialog;
     * returning false keeps Glide's usual failure handling.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        "GlideLoad".log("failed ::  $e  isFirstResource:$isFirstResource")
        task.errorList.add(imageUrl)
        if (task.pathList.size + task.errorList.size == task.data.size) {
            task.activity.downloadPathList.addAll(task.pathList)
            CustomDialog(task.activity)
                .title("提示")
                .message("${task.errorList.size}张图片下载失败，是否重试")
                .positiveText("重试")
                .addOnclickListener(task.activity)
                .negativeText("取消")
                .show()
        }
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        "GlideLoad".log("loadSuccess:::::  isFirstResource:$isFirstResource")
        // The text counts the pictures saved so far plus one, so after 3 saves it reports picture
        // 4.
        task.activity.downloadDialog.text("正在下载第${task.pathList.size + 1}张图片")

        if (resource != null) {
            // A failed save lands in errorList, so the completion test below still counts this
            // picture.
            if (saveBitmap(resource, filePath)) {
                val uri = Uri.fromFile(File(filePath))
                task.activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                task.pathList.add(filePath)
            } else {
                task.errorList.add(imageUrl)
            }
            // With data.size 4 and 4 paths, the handler gets message 1 after 1000 ms; with 3 paths
            // and 1 error, the retry dialog shows instead.
            if (task.pathList.size == task.data.size) {
                val message = Message()
                val bundle = Bundle()
                bundle.putStringArrayList("pathList", task.pathList)
                task.activity.downloadPathList.addAll(task.pathList)
                bundle.putBoolean("isCompanyWx", task.isCompanyWx)
                bundle.putBoolean("isSns", task.isSns)
                message.obj = bundle
                message.what = 1
                task.activity.handler.sendMessageDelayed(message, 1000)
            } else if (task.pathList.size + task.errorList.size == task.data.size) {
                task.activity.downloadPathList.addAll(task.pathList)
                CustomDialog(task.activity)
                    .title("提示")
                    .message("${task.errorList.size}张图片下载失败，是否重试")
                    .positiveText("重试")
                    .addOnclickListener(task.activity)
                    .negativeText("取消")
                    .show()
            }
        } else {
            task.errorList.add(imageUrl)
            if (task.pathList.size + task.errorList.size == task.data.size) {
                task.activity.downloadPathList.addAll(task.pathList)
                CustomDialog(task.activity)
                    .title("提示")
                    .message("${task.errorList.size}张图片下载失败，是否重试")
                    .positiveText("重试")
                    .addOnclickListener(task.activity)
                    .negativeText("取消")
                    .show()
            }
        }
        // Returning true marks the resource as handled, so Glide does not pass it on to the
        // target.
        return true
    }
}
