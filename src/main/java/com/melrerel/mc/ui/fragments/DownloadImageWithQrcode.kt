/*
 * Saves a QR-stamped copy of each image in a list to a folder, as an extension of
 * MaterialListFragment. Each image is saved under a name built from its URL and the sales id, and
 * reused if that file already exists. Otherwise Glide loads the bitmap, a QR code for `url` is
 * drawn onto it, and the result is saved and media-scanned. The loop and the asynchronous Glide
 * callbacks share pathList (saved files) and errorList (failed items) as progress counters. Once
 * every item is saved, a what=1 message goes to the fragment's handler. If saved plus failed items
 * cover the list with some failures, errorPathList is refilled and a retry dialog opens with the
 * fragment as its click listener.
 */
package com.melrerel.mc.ui.fragments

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

import kotlinx.coroutines.delay

/**
 * 下载带二维码的图片
 * @param data 待下载的图片列表
 * @param dirpath 将要保存到的系统文件夹
 */
suspend fun MaterialListFragment.downloadImageWithQrcode(
    data: java.util.ArrayList<FileListEntity>,
    dirpath: String,
    pathList: ArrayList<String>,
    isCompanyWx: Boolean,
    isSns: Boolean,
    errorList: java.util.ArrayList<FileListEntity>,
    url: String
) {
    try {
        // Items are started in list order; the index from withIndex is discarded.
        for ((_, item) in data.withIndex()) {
            // The path is plain concatenation, so dirpath must end with a separator: dirpath
            // "/pics/", hash "ab12" and sales id 7 give "/pics/imageab12" + "7qr.jpg". The same
            // URL and sales id always map to the same file, which is what lets the exists check
            // reuse it.
            val path =
                dirpath + "image" + AppUtil.default.generateMD5ForString(item.url) + repository.salesId + "qr.jpg";
            // An existing file counts as saved at once, with no download and no one-second wait.
            if (File(path).exists()) {
                pathList.add(path)
                // All items are saved: the Bundle carries the paths and both flags in msg.obj, and
                // downloadPathList also receives the paths.
                if (pathList.size == data.size) {
                    val msg = Message()
                    val b = Bundle()
                    b.putStringArrayList("pathList", pathList)
                    downloadPathList.addAll(pathList)
                    b.putBoolean("isCompanyWx", isCompanyWx)
                    b.putBoolean("isSns", isSns)
                    msg.obj = b
                    msg.what = 1
                    handler.sendMessage(msg)
                } else if (pathList.size + errorList.size == data.size) {
                    errorPathList.clear()
                    errorPathList.addAll(errorList)
                    downloadPathList.addAll(pathList)
                    CustomDialog(requireContext()).title("提示")
                        .message("${errorList.size.toString()}张图片下载失败，是否重试")
                        .positiveText("重试")
                        .addOnclickListener(this).negativeText("取消").show()
                }
            } else {
                // The progress line shows saved plus failed plus one, so 2 saved and 1 failed
                // reads as image 4. Nothing is shown when the fragment has no activity.
                activity?.runOnUiThread {
                    downloadDialog.text("正在下载第${(pathList.size + errorList.size + 1).toString()}张图片")
                        .show()
                }
                // preload() only starts the load and returns at once; the result arrives later
                // through the listener, outside this function's try block.
                Glide.with(requireContext())
                    .asBitmap()
                    .load(item.url)
                    .addListener(object : RequestListener<Bitmap> {
                        // Counts the item as failed. Returning false leaves Glide's normal failure
                        // handling in place.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            "GlideLoad".log("failed ::  $e  isFirstResource:$isFirstResource")
                            errorList.add(item)
                            if (pathList.size + errorList.size == data.size) {
                                errorPathList.clear()
                                errorPathList.addAll(errorList)
                                downloadPathList.addAll(pathList)
                                CustomDialog(requireContext()).title("提示")
                                    .message("${errorList.size.toString()}张图片下载失败，是否重试")
                                    .positiveText("重试")
                                    .addOnclickListener(this@downloadImageWithQrcode)
                                    .negativeText("取消").show()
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
                            try {
                                if (resource != null) {
                                    // The QR side is a quarter of the image width, using integer
                                    // division: a 1080-pixel-wide image gets a 270×270 code.
                                    val qrcodeWidth = resource.width / 4;
                                    // Every image encodes the same `url` argument, not the item's
                                    // own URL.
                                    val qrcodeBitmap = QRGenerator()
                                        .createQRCodeBitmapDeleteBorder(
                                            url,
                                            qrcodeWidth,
                                            qrcodeWidth,
                                            "UTF-8",
                                            "L",
                                            "1",
                                            Color.BLACK,
                                            Color.WHITE, null,
                                            0.2f
                                        );
                                    // A null QR bitmap counts the item as failed in the else
                                    // branch.
                                    if (qrcodeBitmap != null) {
                                        // The !! turns a null merge result into an exception,
                                        // which the catch below records as a failure.
                                        val mergeBitmap = requireContext().mergeBitmap(
                                            resource,
                                            qrcodeBitmap
                                        )!!
                                        val isSuccess = mergeBitmap.saveBitmap(path)
                                        if (isSuccess) {
                                            // The media-scanner broadcast asks the system to index
                                            // the new file so it shows up in the gallery.
                                            requireContext().sendBroadcast(
                                                Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(File(path))
                                                )
                                            )
                                            // A file is only recorded as saved after the write
                                            // succeeds; otherwise the item goes to errorList.
                                            pathList.add(path)
                                            mergeBitmap.recycle()
                                        } else {
                                            errorList.add(item)
                                        }

                                        // This completion check is the same as the cached-file
                                        // branch, but the message is posted 1000 ms later instead
                                        // of immediately.
                                        if (pathList.size == data.size) {
                                            qrcodeBitmap.recycle()
                                            val msg = Message()
                                            val b = Bundle()
                                            b.putStringArrayList("pathList", pathList)
                                            downloadPathList.addAll(pathList)
                                            b.putBoolean("isCompanyWx", isCompanyWx)
                                            b.putBoolean("isSns", isSns)
                                            msg.obj = b
                                            msg.what = 1
                                            handler.sendMessageDelayed(msg, 1000)
                                        } else if (pathList.size + errorList.size == data.size) {
                                            errorPathList.clear()
                                            downloadPathList.addAll(pathList)
                                            errorPathList.addAll(errorList)
                                            CustomDialog(requireContext()).title("提示")
                                                .message("${errorList.size.toString()}张图片下载失败，是否重试")
                                                .positiveText("重试")
                                                .addOnclickListener(this@downloadImageWithQrcode)
                                                .negativeText("取消").show()
                                        }
                                    } else {
                                        // A missing QR bitmap is handled as a failed download,
                                        // with the same completion check.
                                        errorList.add(item)
                                        if (pathList.size + errorList.size == data.size) {
                                            errorPathList.clear()
                                            downloadPathList.addAll(pathList)
                                            errorPathList.addAll(errorList)
                                            CustomDialog(requireContext()).title("提示")
                                                .message("${errorList.size.toString()}张图片下载失败，是否重试")
                                                .positiveText("重试")
                                                .addOnclickListener(this@downloadImageWithQrcode)
                                                .negativeText("取消").show()
                                        }
                                    }
                                } else {
                                    // A null resource from Glide is also counted as a failure.
                                    errorList.add(item)
                                    if (pathList.size + errorList.size == data.size) {
                                        errorPathList.clear()
                                        downloadPathList.addAll(pathList)
                                        errorPathList.addAll(errorList)
                                        CustomDialog(requireContext()).title("提示")
                                            .message("${errorList.size.toString()}张图片下载失败，是否重试")
                                            .positiveText("重试")
                                            .addOnclickListener(this@downloadImageWithQrcode)
                                            .negativeText("取消").show()
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception here shows a toast and closes the progress dialog.
                                // The item is then counted as failed.
                                toast("下载失败")
                                // Any exception in the save path closes the progress dialog before
                                // the item is counted as failed. Later items may reopen the
                                // dialog.
                                downloadDialog.dismiss()
                                "GlideLoad".logd("loadSuccess:::::  error:$e")
                                errorList.add(item)
                                if (pathList.size + errorList.size == data.size) {
                                    errorPathList.clear()
                                    downloadPathList.addAll(pathList)
                                    errorPathList.addAll(errorList)
                                    CustomDialog(requireContext()).title("提示")
                                        .message("${errorList.size.toString()}张图片下载失败，是否重试")
                                        .positiveText("重试")
                                        .addOnclickListener(this@downloadImageWithQrcode)
                                        .negativeText("取消").show()
                                }
                            }
                            // Returning true tells Glide this listener has handled the resource,
                            // so the preload target is not notified.
                            return true
                        }
                    })
                    .preload()
                // Suspends one second after starting each download, which spaces out the requests
                // and the progress updates. Completion does not depend on this wait, because the
                // counters decide it.
                delay(1000)
            }
        }
    } catch (error: Exception) {
        // Only exceptions thrown while the loop runs are caught here. They are logged and end the
        // remaining items, while callback errors are handled inside the listener.
        Log.e("error", error.toString())
    }
}
