/*
 * Downloads a list of image URLs into one directory and then tells the fragment either that every
 * image is on disk or how many failed. Each entry maps to a file named from the MD5 of its URL, so
 * an image saved earlier is reused without a network request. New images go through Glide with a
 * listener. Every finished item, whether cached, saved or failed, is counted in pathList or
 * errorList. The item that brings the two counts to data.size runs the final step: it either hands
 * the path list to the fragment's handler as message 1 or opens a retry dialog whose buttons the
 * fragment handles.
 */
package com.melrerel.mc.ui.fragments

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
 * pathList and errorList serve as counters against data.size, so both must start empty. They may
 * still be filled by Glide callbacks after this function returns, because the loop only starts
 * each request and then waits. dirpath is joined to the file name with no separator, so it has to
 * end with one.
 */
suspend fun MaterialListFragment.downloadImagesWithoutQrCode(
    data: ArrayList<FileListEntity>, dirpath: String, pathList: ArrayList<String>,
    isCompanyWx: Boolean,
    isSns: Boolean, errorList: ArrayList<FileListEntity>
) {
    data.forEachIndexed { index, imageurl ->
        val filePath =
            dirpath + "image" + AppUtil.default.generateMD5ForString(imageurl.url) + ".jpg"
        if (File(filePath).exists()) {
            pathList.add(filePath)
            // When every item is already on disk, the last pass sends the result at once. For
            // example, 3 URLs with 3 cached files reach size 3 on the third pass, with no delay.
            if (pathList.size == data.size) {
                var message = Message()
                var bundle = Bundle()
                bundle.putStringArrayList("pathList", pathList)
                downloadPathList.addAll(pathList)
                bundle.putBoolean(
                    "isCompanyWx",
                    isCompanyWx,
                )
                bundle.putBoolean(
                    "isSns",
                    isSns
                )
                message.obj = bundle
                message.what = 1
                handler.sendMessage(message)
            } else if (pathList.size + errorList.size == data.size) {
                errorPathList.clear()
                errorPathList.addAll(errorList)
                downloadPathList.addAll(pathList)
                // Here `this` is the fragment receiver, which handles the dialog's retry and
                // cancel buttons.
                CustomDialog(requireContext())
                    .title("提示")
                    .message("${errorList.size}张图片下载失败，是否重试")
                    .positiveText("重试")
                    .addOnclickListener(this)
                    .negativeText("取消")
                    .show()
            }

        } else {
            // Shows the ordinal of the next image. With 2 saved and 0 failed it reads as the 3rd.
            // The update is posted to the UI thread because the view must be changed there.
            activity?.runOnUiThread {
                downloadDialog.text("正在下载第" + (pathList.size + errorList.size + 1) + "张图片")
            }
            // preload starts the request without a view target, so the outcome arrives only
            // through the listener. The delay after it only spaces out the starts; it doesn't wait
            // for this request to finish.
            Glide.with(requireContext())
                .asBitmap()
                .load(imageurl.url)
                .addListener(object : RequestListener<Bitmap?> {
                    // Returning false lets Glide go on with its own failure handling after the
                    // item is counted as failed.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        log("GlideLoad", "failed ::  $e  isFirstResource:$isFirstResource")
                        errorList.add(imageurl)
                        // Example: with 4 URLs, 3 saved and this failure, 3 + 1 = 4, so the dialog
                        // reports 1 failed image.
                        if (pathList.size + errorList.size == data.size) {
                            errorPathList.clear()
                            downloadPathList.addAll(pathList)
                            errorPathList.addAll(errorList)
                            CustomDialog(requireContext())
                                .title("提示")
                                .message("${errorList.size}张图片下载失败，是否重试")
                                .positiveText("重试")
                                .addOnclickListener(this@downloadImagesWithoutQrCode)
                                .negativeText("取消")
                                .show()

                        }
                        return false
                    }

                    // Returning true tells Glide the bitmap has been consumed here, so the preload
                    // target doesn't receive it.
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        log("GlideLoad", "loadSuccess:::::  isFirstResource:$isFirstResource")
                        activity?.runOnUiThread {
                            downloadDialog.text("正在下载第" + (pathList.size + errorList.size + 1) + "张图片")
                        }
                        try {
                            if (resource != null) {
                                val success =
                                    resource.saveBitmap(
                                        filePath
                                    )
                                if (success) {
                                    // The media scanner broadcast gets the saved file indexed so
                                    // it appears in the gallery.
                                    val uri = Uri.fromFile(File(filePath))
                                    requireContext().sendBroadcast(
                                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                                    )
                                    pathList.add(filePath)
                                } else {
                                    // A save that returns false counts as a failed item, the same
                                    // as a load error.
                                    errorList.add(imageurl)
                                }
                                if (pathList.size == data.size) {
                                    var message = Message()
                                    var bundle = Bundle()
                                    bundle.putStringArrayList("pathList", pathList)
                                    downloadPathList.addAll(pathList)
                                    bundle.putBoolean(
                                        "isCompanyWx",
                                        isCompanyWx,
                                    )
                                    bundle.putBoolean(
                                        "isSns",
                                        isSns
                                    )
                                    message.obj = bundle
                                    message.what = 1
                                    // Unlike the cached path, the result is sent 1000 ms late
                                    // here.
                                    handler.sendMessageDelayed(message, 1000)
                                } else if (pathList.size + errorList.size == data.size) {
                                    errorPathList.clear()
                                    downloadPathList.addAll(pathList)
                                    errorPathList.addAll(errorList)
                                    CustomDialog(requireContext())
                                        .title("提示")
                                        .message("${errorList.size}张图片下载失败，是否重试")
                                        .positiveText("重试")
                                        .addOnclickListener(this@downloadImagesWithoutQrCode)
                                        .negativeText("取消")
                                        .show()
                                }
                            } else {
                                // A null bitmap is counted as a failure too.
                                errorList.add(imageurl)
                                if (pathList.size + errorList.size == data.size) {
                                    errorPathList.clear()
                                    downloadPathList.addAll(pathList)
                                    errorPathList.addAll(errorList)
                                    CustomDialog(requireContext())
                                        .title("提示")
                                        .message("${errorList.size}张图片下载失败，是否重试")
                                        .positiveText("重试")
                                        .addOnclickListener(this@downloadImagesWithoutQrCode)
                                        .negativeText("取消")
                                        .show()
                                }
                            }
                        } catch (e: Exception) {
                            // On an exception the item goes into neither list, so this batch never
                            // reaches data.size. The download dialog is dismissed here instead.
                            toast("下载失败")
                            downloadDialog.dismiss()
                            logd("GlideLoad", "loadSuccess:::::  error:$e")
                        }
                        return true
                    }
                })
                .preload()
            // Wait between two downloads
            delay(1000)
        }
    }
}
