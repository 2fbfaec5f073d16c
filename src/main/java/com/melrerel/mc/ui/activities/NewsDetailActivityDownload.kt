package com.melrerel.mc.ui.activities

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import com.bumptech.glide.Glide
import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.utils.ImageCreator.QRGenerator
import com.melrerel.module_common.utils.mergeBitmap
import com.melrerel.module_common.utils.saveBitmap
import java.io.File

/** Saves the news pictures with a QR code of url merged into each, then shares them as downloadImagesWithoutQrcode does. */
fun downloadQrcodeImagesAndShare(
    activity: NewsDetailActivity, data: ArrayList<NewsPictures>, path: String, pathList: ArrayList<String>,
    isCompanyWx: Boolean, isSns: Boolean, errorList: ArrayList<String>, url: String
) = downloadNewsImages(activity, data, path, pathList, isCompanyWx, isSns, errorList, url)

/**
 * Saves each picture under path (files already saved are reused) and collects the paths. When all
 * are saved the handler gets what = 1 with pathList and the share flags; when some failed (their
 * urls go to errorList) a dialog offers to retry them, the activity retrying errorPathList.
 */
fun downloadImagesWithoutQrcode(
    activity: NewsDetailActivity, data: ArrayList<NewsPictures>, path: String, pathList: ArrayList<String>,
    isCompanyWx: Boolean, isSns: Boolean, errorList: ArrayList<String>
) = downloadNewsImages(activity, data, path, pathList, isCompanyWx, isSns, errorList, null)

private fun downloadNewsImages(
    activity: NewsDetailActivity, data: ArrayList<NewsPictures>, path: String, pathList: ArrayList<String>,
    isCompanyWx: Boolean, isSns: Boolean, errorList: ArrayList<String>, qrUrl: String?
) {
    val failed = arrayListOf<NewsPictures>()
    for (picture in data) {
        val imageUrl = picture.url ?: ""
        // A QR image is named by both urls, so a picture shared under another link gets its own file.
        val file = File(path + "image" + AppUtil.default.generateMD5ForString(imageUrl + (qrUrl ?: "")) + (if (qrUrl != null) "qr" else "") + ".jpg")
        if (!file.exists()) {
            activity.runOnUiThread { activity.downloadDialog.text("正在下载第${pathList.size + errorList.size + 1}张图片") }
            val saved = try {
                val bitmap = Glide.with(activity).asBitmap().load(imageUrl).submit().get()
                val image = if (qrUrl == null) bitmap else QRGenerator().createQRCodeBitmapDeleteBorder(
                    qrUrl, bitmap.width / 4, bitmap.width / 4, "UTF-8", "L", "1", Color.BLACK, Color.WHITE, null, 0.2f
                )?.let { mergeBitmap(activity, bitmap, it) }
                saveBitmap(image, file.path)
            } catch (e: Exception) {
                false
            }
            if (!saved) {
                errorList.add(imageUrl)
                failed.add(picture)
                continue
            }
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
        pathList.add(file.path)
    }
    activity.downloadPathList.addAll(pathList)
    activity.errorPathList.clear()
    activity.errorPathList.addAll(failed)
    if (failed.isEmpty()) {
        activity.handler.sendMessage(Message().apply {
            what = 1
            obj = Bundle().apply {
                putStringArrayList("pathList", pathList)
                putBoolean("isCompanyWx", isCompanyWx)
                putBoolean("isSns", isSns)
            }
        })
    } else activity.runOnUiThread {
        activity.downloadDialog.dismiss()
        CustomDialog(activity).title("提示").message("${failed.size}张图片下载失败，是否重试").positiveText("重试")
            .addOnclickListener(activity).negativeText("取消").show()
    }
}
