/*
 * Shows the owner fragment's download dialog with the current image number: saved plus failed plus
 * one.
 */
package com.melrerel.mc.ui.fragments

internal class DownloadImageWithoutQrCodeRunnable(private val owner: WithoutQrCodeImageDownloader) :
    Runnable {
    override fun run() {
        owner.fragment.downloadDialog.text(
            "正在下载第${(owner.pathList.size + owner.errorList.size + 1).toString()}张图片"
        )
            .show()
    }

}
