/*
 * Checks for a newer app version at startup, downloads its APK and offers to install it. create
 * builds a CheckUpdateVersion and calls checkUpdate; a successful result is stored in
 * updateVersion, passed to any callback and handed to downloadApkIfNeed. That method compares
 * version codes and derives the APK path. It then either starts one download guarded by
 * isDownloading or, if the file exists, shows the update dialog. After a download, a registered
 * callback gets the result; without one the dialog appears, letting the user install or, for a
 * forced update, exit.
 */
package com.melrerel.mc.startup

import android.Manifest
import android.content.Context

import androidx.startup.Initializer

import com.melrerel.mc.modules.UPDATE_IS_FORCE
import com.melrerel.mc.modules.UpdateVersion
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.externalFilePath
import com.melrerel.mc.utils.internalCacheFiles
import com.melrerel.module_common.AppManager
import com.melrerel.module_common.extensions.installApp
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.versionCode
import com.melrerel.module_common.utils.download
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinTrigger
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

class UpdateVersionInitializer : Initializer<UpdateVersionInitializer.CheckUpdateVersion> {

    /**
     * Holds the last fetched version, the retry count, the download flag and an optional callback;
     * the repository and AppManager come from the Kodein container closest to the context.
     */
    class CheckUpdateVersion(val context: Context) : KodeinAware {

        override val kodeinContext = kcontext(context)
        override val kodein: Kodein by closestKodein(context)
        private val repository: CloudRepository by instance<CloudRepository>()
        private val am: AppManager by instance<AppManager>()

        /**
         * Set only by checkNewVersion; while it is null, a finished download shows the dialog
         * itself.
         */
        private var callback: CheckUpdateCallback? = null

        /**
         * Never reset, so failures across all checkUpdate calls count against the same limit.
         */
        var retryCount = 0

        override val kodeinTrigger: KodeinTrigger?
            get() = super.kodeinTrigger

        /**
         * The last version reported by the server; null until a check succeeds with data.
         */
        var updateVersion: UpdateVersion? = null
        fun checkUpdate() {
            // gives up after six failed attempts
            if (retryCount < 6) {

                // A successful response with null data is ignored: nothing is stored, reported or
                // retried.
                repository.checkUpdate().observeForever {

                    onSuccess {
                        logd("CheckUpdate", "success ${it.data}")
                        val version = it.data
                        if (version != null) {
                            updateVersion = version
                            logd("CheckUpdate", "success $updateVersion")
                            callback?.checkUpdateVersion(this@CheckUpdateVersion, version)
                            downloadApkIfNeed()
                        }

                    }
                    // Retries recursively with no delay, and each retry starts a new request.
                    onFailed {
                        log("CheckUpdate", "check update error")
                        retryCount++;
                        checkUpdate()
                    }
                    onRequestFailed { _, _ ->
                        retryCount++;
                        checkUpdate()
                    }

                }


            }

        }

        /**
         * Set while a download runs so that repeated calls start only one; cleared on pause,
         * completion or error, but not on warn.
         */
        private var isDownloading: AtomicBoolean = AtomicBoolean(false)


        fun downloadApkIfNeed() {
            updateVersion?.run {
                // The elvis binds before <, so a missing server version code counts as 0. For
                // example, installed 10 against server 12 downloads, while installed 10 against
                // null does nothing.
                if (context.versionCode() < this.versionCode ?: 0) {
                    getApkFilePath()?.let { path ->
                        if (!File(path).exists()) {

                            // compareAndSet lets only the first caller flip false to true and
                            // start the download; other callers return without doing anything.
                            if (isDownloading.compareAndSet(false, true)) {
                                logd("CheckUpdate", "开始下载最新Apk ${isDownloading.get()}")
                                downloadNewApk(path)
                            }

                        } else {
                            // A file already at the path is treated as the finished APK and
                            // offered straight away.
                            showNewVersionDialog(path)
                        }
                    } ?: logd("CheckUpdate", "new apk path is null")
                }
            }


        }

        private fun downloadNewApk(path: String) {

            download(
                    context,
                    updateVersion!!.packagePath,
                    path,
                    object : FileDownloadListener() {

                        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                        }

                        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            logd("CheckUpdate", "check update download progress $soFarBytes/$totalBytes")
                        }

                        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            isDownloading.getAndSet(false)
                        }

                        override fun warn(task: BaseDownloadTask?) {

                        }

                        override fun completed(task: BaseDownloadTask?) {
                            isDownloading.getAndSet(false)
                            // downloadComplete returns Unit, so the elvis branch runs only when no
                            // callback is set; the callback gets the path recomputed by
                            // getApkFilePath, not path.
                            callback?.downloadComplete(updateVersion, getApkFilePath())
                                    ?: showNewVersionDialog(path)

                        }

                        // Errors only clear the flag and log, so a later downloadApkIfNeed call
                        // can start the download again.
                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            isDownloading.getAndSet(false)
                            log("CheckUpdate", e, "check update download error")
                        }


                    }
            )


        }

        /**
         * Shows nothing unless the app is in the foreground with a current activity; any exception
         * from building or showing the dialog is logged and swallowed.
         */
        private fun showNewVersionDialog(path: String) {
            try {
                if (am.isForeground) {
                    am.currentActivity()?.let { activity ->
                        val message = "新版本：${updateVersion?.version}\n${updateVersion?.changeLog
                                ?: "修复已知bug"}"
                        CustomDialog(activity)
                                .title("版本更新")
                                .message(message)
                                .negativeText("暂不更新")
                                .positiveText("立即更新")
                                .apply {
                                    negative { dialog ->
                                        dialog.dismiss()
                                        // Declining a forced update exits the app; otherwise the
                                        // dialog just closes.
                                        if (updateVersion?.isForce == UPDATE_IS_FORCE) {
                                            am.exitApp()
                                        }
                                    }
                                    // Installs the exact file that was found or downloaded.
                                    positive { dialog -> dialog.dismiss();installApp(path) }

                                    show()
                                }
                    }
                }

            } catch (e: Exception) {
                log("CheckUpdate", e, "show dialog new version")
            }

        }

        /**
         * Uses the same comparison as downloadApkIfNeed, so it returns false while no version is
         * known, because the server code then counts as 0.
         */
        fun hasNewVersion(): Boolean {

            return context.versionCode() < (updateVersion?.versionCode ?: 0)

        }

        fun getApkFilePath(): String? {

            return updateVersion?.run {
                this.packagePath?.takeIf { it.isNotBlank() }?.run {
                    val pkgName = "/update@$versionCode.apk"
                    if (context.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        "${context.externalFilePath()}$pkgName"
                    } else {
                        "${context.internalCacheFiles()}$pkgName"
                    }
                }
            }
        }

        /**
         * With a fetched version the callback is told at once and no download starts here.
         * Otherwise a new check runs that reports and downloads, unless retryCount has already
         * reached 6, in which case nothing happens.
         */
        fun checkNewVersion(callback: CheckUpdateCallback) {
            this.callback = callback
            updateVersion?.let {
                callback.checkUpdateVersion(this, it)
            } ?: checkUpdate()

        }


        /**
         * A null or blank path falls back to getApkFilePath; install failures are logged, not
         * thrown.
         */
        fun installApp(path: String? = null) {
            try {
                context.installApp(if (path.isNotNullAndNotBlank()) path else getApkFilePath())
            } catch (e: Exception) {
                log("CheckUpdate", e, "install new version error")
            }
        }
    }

    /**
     * Starts the network check during app startup and returns the object before any result
     * arrives.
     */
    override fun create(context: Context): CheckUpdateVersion {
        logd("CheckUpdate", "create ......")
        return CheckUpdateVersion(context)
                .apply {
                    checkUpdate()
                }

    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {

        return arrayListOf()
    }
}
