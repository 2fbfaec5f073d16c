/*
 * Glide callback for one picture of a QrcodeImageDownloader batch. On success it stamps a QR code
 * of the downloader's url onto the bitmap, saves the result to filePath and records the path. On
 * any failure it records the picture in errorList. After each outcome it compares pathList plus
 * errorList with the batch size, so the last callback to arrive either posts message 1 to the
 * fragment's handler or shows the retry dialog.
 */
package com.melrerel.mc.ui.fragments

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

internal class QrcodeImageLoadListener(
    val imageurl: NewsPictures,
    val filePath: String,
    val downloader: QrcodeImageDownloader
) :
    RequestListener<Bitmap> {
    /**
     * Returning false lets Glide go on with its own failure handling for the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        "GlideLoad".log("failed ::  " + e + "  isFirstResource:" + isFirstResource)
        // Each failure counts toward completion: with 4 pictures, 3 saved and this one failed, 3 +
        // 1 = 4 triggers the retry dialog.
        downloader.errorList.add(imageurl)
        if (downloader.pathList.size + downloader.errorList.size == downloader.data.size) {
            downloader.fragment.downloadPathList.addAll(downloader.pathList)
            CustomDialog(downloader.fragment.requireContext()).title("提示").message("${downloader.errorList.size}张图片下载失败，是否重试").positiveText("重试")
                .addOnclickListener(downloader.fragment).negativeText("取消").show()
        }
        return false
    }

    /**
     * Returns true in every branch, so Glide treats the result as handled and does not pass it on
     * to the target.
     */
    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        "GlideLoad".log("loadSuccess:::::" + "  isFirstResource:$isFirstResource")

        // The progress text is the count of saved paths plus one, e.g. "第3张" after two saves.
        downloader.fragment.downloadDialog.text("正在下载第${downloader.pathList.size + 1}张图片")
        if (resource != null) {
            // QR code side is a quarter of the picture's width
            val s = (resource.width) / 4
            // For a picture 1080 pixels wide, the QR code is 270 by 270 pixels and encodes the
            // downloader's url.
            val qrBitmap = QRGenerator().createQRCodeBitmapDeleteBorder(
                downloader.url,
                s,
                s,
                "UTF-8",
                "L",
                "1",
                Color.BLACK,
                Color.WHITE,
                null,
                0.2f
            )
            if (qrBitmap != null) {
                val mergedBitmap = mergeBitmap(downloader.fragment.requireContext(), resource, qrBitmap)!!
                // Only a successful save adds the path; the broadcast asks the media scanner to
                // index the new file so it appears in the gallery.
                if (mergedBitmap.saveBitmap(filePath)) {
                    val uri = Uri.fromFile(File(filePath))
                    val intentAction: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    downloader.fragment.requireContext().sendBroadcast(intentAction)
                    downloader.pathList.add(filePath)
                    mergedBitmap.recycle()
                } else {
                    downloader.errorList.add(imageurl)
                }
                // Completion is checked after both save outcomes, so a failed save can also be the
                // one that finishes the batch.
                if (downloader.pathList.size == downloader.data.size) {
                    qrBitmap.recycle()
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putStringArrayList("pathList", downloader.pathList)
                    downloader.fragment.downloadPathList.addAll(downloader.pathList)
                    bundle.putBoolean("isCompanyWx", downloader.isCompanyWx)
                    bundle.putBoolean("isSns", downloader.isSns)
                    message.obj = bundle
                    message.what = 1
                    // Posts with a one-second delay, unlike the cached branch in
                    // QrcodeImageDownloader, which sends immediately.
                    downloader.fragment.handler.sendMessageDelayed(message, 1000)
                } else if (downloader.pathList.size + downloader.errorList.size == downloader.data.size) {
                    downloader.fragment.downloadPathList.addAll(downloader.pathList)
                    CustomDialog(downloader.fragment.requireContext()).title("提示").message("${downloader.errorList.size}张图片下载失败，是否重试").positiveText("重试").addOnclickListener(downloader.fragment)
                        .negativeText("取消").show()
                }
            }else{
                // A null QR bitmap counts as a failure of this picture.
                downloader.errorList.add(imageurl)
                if (downloader.pathList.size + downloader.errorList.size == downloader.data.size) {
                    downloader.fragment.downloadPathList.addAll(downloader.pathList)
                    CustomDialog(downloader.fragment.requireContext()).title("提示").message("${downloader.errorList.size}张图片下载失败，是否重试").positiveText("重试").addOnclickListener(downloader.fragment)
                        .negativeText("取消").show()
                }
            }
        }else{
            // A null resource is treated the same as a load failure.
            downloader.errorList.add(imageurl)
            if (downloader.pathList.size + downloader.errorList.size == downloader.data.size) {
                downloader.fragment.downloadPathList.addAll(downloader.pathList)
                CustomDialog(downloader.fragment.requireContext()).title("提示").message("${downloader.errorList.size}张图片下载失败，是否重试").positiveText("重试").addOnclickListener(downloader.fragment)
                    .negativeText("取消").show()
            }
        }
        return true
    }
}
