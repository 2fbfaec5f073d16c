package com.melrerel.module_common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

/** Starts a FileDownloader task fetching url into path; listener gets its progress and end. */
fun download(context: Context, url: String?, path: String, listener: FileDownloadListener): BaseDownloadTask {
    FileDownloader.setup(context.applicationContext)
    val task = FileDownloader.getImpl().create(url).setPath(path).setListener(listener)
    task.start()
    return task
}

/** Dials phone directly (needs CALL_PHONE; callers check it first). */
fun Context.callPhone(phone: String) {
    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

@JvmName("callPhoneFrom")
fun callPhone(context: Context, phone: String) = context.callPhone(phone)
