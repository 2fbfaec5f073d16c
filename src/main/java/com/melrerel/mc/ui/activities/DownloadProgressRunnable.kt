/*
 * Shows the progress dialog with the number of the image now loading, counted as saved plus failed
 * images plus one, on whatever thread runs it.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.FileListEntity

import kotlin.jvm.internal.Ref

private class DownloadProgressRunnable(
    private val activity: MaterialDetailActivity,
    private val pathList: Ref.ObjectRef<ArrayList<String>>,
    private val errorList: Ref.ObjectRef<ArrayList<FileListEntity>>
) :
    Runnable {
    override fun run() {
        activity.downloadDialog.text("正在下载第${pathList.element.size + errorList.element.size + 1}张图片").show()
    }

}
