/*
 * Glide callback for one picture of a WithoutQrCodeImageDownloader batch; it saves the loaded
 * bitmap unchanged to filePath. Successes go to the downloader's pathList and failures to its
 * errorList. After each outcome it compares the sum of both with data.size, so the callback that
 * completes the batch either posts message 1 to the fragment's handler or opens the retry dialog.
 */
package com.melrerel.mc.ui.fragments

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

internal class WithoutQrCodeImageLoadListener(
    val imageurl: NewsPictures,
    val filePath: String,
    val downloader: WithoutQrCodeImageDownloader
) :
    RequestListener<Bitmap> {
    /**
     * Returning false leaves Glide's normal failure handling in place.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        "GlideLoad".log("failed ::  " + e + "  isFirstResource:" + isFirstResource)
        // For example, with 2 pictures and 1 saved, this failure makes 1 + 1 = 2 and shows a
        // dialog offering to retry 1 picture.
        downloader.errorList.add(imageurl)
        if (downloader.pathList.size + downloader.errorList.size == downloader.data.size) {
            downloader.fragment.downloadPathList.addAll(downloader.pathList)
            CustomDialog(downloader.fragment.requireContext()).title("提示").message("${downloader.errorList.size}张图片下载失败，是否重试").positiveText("重试").addOnclickListener(downloader.fragment)
                .negativeText("取消").show()
        }
        return false
    }

    /**
     * Returns true on every path, so Glide sees the result as consumed.
     */
    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        "GlideLoad".log("loadSuccess:::::" + "  isFirstResource:$isFirstResource")
        // Shows the next picture's number: with 0 saved paths it reads "第1张".
        downloader.fragment.downloadDialog.text("正在下载第${downloader.pathList.size + 1}张图片")
        if (resource != null) {
            val mergeBitmap = resource
            // A failed save goes to errorList, so it still counts toward the end of the batch.
            if (mergeBitmap.saveBitmap(filePath)) {
                val uri = Uri.fromFile(File(filePath))
                val intentAction: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                // Asks the media scanner to index the saved file before recording its path.
                downloader.fragment.requireContext().sendBroadcast(intentAction)
                downloader.pathList.add(filePath)
            } else {
                downloader.errorList.add(imageurl)
            }
            // Fires only once every picture has a saved path, and the message is delayed by one
            // second.
            if (downloader.pathList.size == downloader.data.size) {
                val message = Message()
                val bundle = Bundle()
                bundle.putStringArrayList("pathList", downloader.pathList)
                downloader.fragment.downloadPathList.addAll(downloader.pathList)
                bundle.putBoolean("isCompanyWx", downloader.isCompanyWx)
                bundle.putBoolean("isSns", downloader.isSns)
                message.obj = bundle
                message.what = 1
                downloader.fragment.handler.sendMessageDelayed(message, 1000)
            } else if (downloader.pathList.size + downloader.errorList.size == downloader.data.size) {
                downloader.fragment.downloadPathList.addAll(downloader.pathList)
                CustomDialog(downloader.fragment.requireContext()).title("提示").message("${downloader.errorList.size}张图片下载失败，是否重试").positiveText("重试").addOnclickListener(downloader.fragment)
                    .negativeText("取消").show()
            }
        }else{
            // A null bitmap is counted as a failed picture.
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
