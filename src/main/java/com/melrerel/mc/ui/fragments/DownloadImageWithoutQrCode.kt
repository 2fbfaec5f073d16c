/*
 * Gathers local cache paths for a set of news pictures, naming each file by the MD5 of its URL,
 * and tells the fragment once every picture is accounted for. Missing files go to Glide with a
 * listener that shares the same lists, so completion can also be reached from that listener.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.os.Message
import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.AppUtil
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.delay

suspend fun NewsListFragment.downloadImageWithoutQrCode(
    data: ArrayList<NewsPictures>,
    dirpath: String,
    pathList: ArrayList<String>,
    isCompanyWx: Boolean,
    isSns: Boolean,
    errorList: ArrayList<NewsPictures>
) {
    data.forEach {
        val url = "$dirpath${"image"}${AppUtil.default.generateMD5ForString(it.url ?: "")}${".jpg"}"
        if (File(url).exists()) {
            pathList.add(url)

            // Every picture has a cached file, so the paths and share flags go to the handler as
            // message 1.
            if (pathList.size == data.size) {
                val message = Message()
                val bundle = Bundle()
                bundle.putStringArrayList("pathList", pathList)
                downloadPathList.addAll(pathList)
                bundle.putBoolean("isCompanyWx", isCompanyWx)
                bundle.putBoolean("isSns", isSns)
                message.obj = bundle
                message.what = 1
                handler.sendMessage(message)
            } else if (pathList.size + errorList.size == data.size) {
                errorPathList.clear()
                errorPathList.addAll(errorList)
                downloadPathList.addAll(pathList)
                CustomDialog(requireContext())
                    .title("提示")
                    .message("${errorList.size}张图片下载失败，是否重试")
                    .positiveText("重试")
                    .addOnclickListener(this)
                    .negativeText("取消")
                    .show()
            }
        } else {

            Glide.with(requireContext()).asBitmap().load(it.url).addListener(WithoutQrCodeImageLoadListener(it, url, WithoutQrCodeImageDownloader(this, data, pathList, isCompanyWx, isSns, errorList))).preload()
            // Waits one second after each download it starts, which spaces out the requests.
            delay(1000)
        }
    }
}
