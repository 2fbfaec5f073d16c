/*
 * Handles the end of one Glide bitmap load: it draws a QR code for the task's url, merges it into
 * the picture, saves the result to filePath and asks the media scanner to index it. Each outcome
 * adds the picture to the task's shared pathList or to its errorList. The callback that brings
 * their combined size up to data.size finishes the batch. If every picture was saved, message 1
 * goes to the activity's handler; otherwise a retry dialog is shown.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message

import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.ImageCreator.QRGenerator
import com.melrerel.module_common.utils.mergeBitmap
import com.melrerel.module_common.utils.saveBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File

class DownloadImageWithQrcodeListener internal constructor(
    private val imageUrl: NewsPictures,
    private val filePath: String,
    private val task: DownloadImageWithQrcodeTask
) : RequestListener<Bitmap> {

    /**
     * Counts the picture as failed; returning false lets Glide go on to notify the target of the
     * failure as usual.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        "GlideLoad".log("failed ::  $e  isFirstResource:$isFirstResource")
        task.errorList.add(imageUrl)
        // This is the completion test every branch uses: with data.size 3, two saved paths plus
        // this one error make 3, so this callback is the last one and shows the retry dialog.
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
        // The progress text numbers the picture after those already saved, so with 2 paths saved
        // it reports picture 3.
        task.activity.downloadDialog.text("正在下载第${task.pathList.size + 1}张图片")
        if (resource != null) {
            // QR code side is a quarter of the picture width
            val width = resource.width / 4
            // The QR code encodes the task's url, which is the same for every picture in the
            // batch, and is square with side width; a picture 1080 pixels wide gets a 270-pixel
            // code.
            val qrCode = QRGenerator().createQRCodeBitmap(
                    task.url,
                    width,
                    width,
                    "UTF-8",
                    "L",
                    "1",
                    Color.BLACK,
                    Color.WHITE,
                    null,
                    0.2f
            )
            if (qrCode != null) {
                // The !! makes a null merge result throw here instead of being recorded in
                // errorList.
                val bitmap = mergeBitmap(task.activity, resource, qrCode)!!
                // Only a successful save counts the file as downloaded and tells the media scanner
                // about it.
                if (saveBitmap(bitmap, filePath)) {
                    val uri = Uri.fromFile(File(filePath))
                    task.activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    task.pathList.add(filePath)
                    bitmap.recycle()
                } else {
                    task.errorList.add(imageUrl)
                }
                // When every picture is saved, the paths and the isCompanyWx and isSns flags reach
                // the handler as message 1, 1000 ms later, and the same paths are appended to the
                // activity's downloadPathList.
                if (task.pathList.size == task.data.size) {
                    qrCode.recycle()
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
                // No QR code could be made, so the picture counts as failed and the same
                // completion test runs.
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
        } else {
            // A null bitmap counts as a failure too.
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
        // Returning true tells Glide the resource is handled, so the target's own onResourceReady
        // is not called.
        return true
    }
}
