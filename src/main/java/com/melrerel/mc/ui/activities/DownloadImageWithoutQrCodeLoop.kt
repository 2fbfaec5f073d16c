/*
 * Collects a local file path for each picture in the list. A file already saved under a name built
 * from the MD5 of its URL is reused. Otherwise Glide loads the bitmap, with a listener holding the
 * target path and a task that shares the same lists. Completion is judged by comparing the sizes
 * of pathList and errorList with the input size. When every picture has a path, message 1 goes to
 * handler; when paths plus failures cover all of them, a retry dialog appears.
 */
package com.melrerel.mc.ui.activities

import android.content.Context
import android.os.Bundle
import android.os.Message

import com.melrerel.mc.modules.NewsPictures
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.AppUtil
import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.delay

suspend fun NewsDetailActivity.downloadImageWithoutQrCodeLoop(it: ArrayList<NewsPictures>, dirpath: String, pathList: ArrayList<String>, isCompanyWx: Boolean, isSns: Boolean, errorList: ArrayList<NewsPictures>) {
    it.forEachIndexed { _, item ->
        val currentPath = "$dirpath" + "image" + (AppUtil.default.generateMD5ForString(item.url
                ?: "")) + ".jpg"
        // An existing file is counted at once, without loading over the network.
        if (File(currentPath).exists()) {
            pathList.add(currentPath)
            if (pathList.size == it.size) {
                val indexMsg = Message()
                val bundle = Bundle()
                bundle.putStringArrayList("pathList", pathList)
                downloadPathList.addAll(pathList)
                bundle.putBoolean("isCompanyWx", isCompanyWx)
                bundle.putBoolean("isSns", isSns)
                indexMsg.obj = bundle
                indexMsg.what = 1
                handler.sendMessage(indexMsg)
            } else if (pathList.size + errorList.size == it.size) {
                errorPathList.clear()
                errorPathList.addAll(errorList)
                downloadPathList.addAll(pathList)
                val dialog = CustomDialog(this as Context).title("提示")
                dialog.message("${errorList.size}张图片下载失败，是否重试")
                dialog.positiveText("重试")
                        .addOnclickListener(this as CustomDialog.OnButtonClick)
                        .negativeText("取消")
                dialog.show()
            }
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(item.url)
                    .addListener(
                            DownloadImageWithoutQrCodeListener(
                                    item,
                                    currentPath,
                                    DownloadImageWithoutQrCodeTask(this, it, pathList, isCompanyWx, isSns, errorList)
                            )
                    ).preload()
            // Wait a second before starting the next picture
            delay(1000)
        }
    }
}
