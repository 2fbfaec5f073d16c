/*
 * Sends text, images or a nickname to WeChat or its enterprise app through plain Android intents.
 * The jump helpers copy a nickname to the clipboard, toast a hint, wait one second in a coroutine
 * and then launch the target app on the main thread, toasting a hint when it cannot be resolved.
 * The share helpers build an ACTION_SEND or ACTION_SEND_MULTIPLE intent, pin it to the chosen
 * package's first matching activity when one is listed, wrap it in a system chooser and report
 * failure through an optional (success, msg) callback.
 */
package com.melrerel.mc.wxapi

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.melrerel.module_common.extensions.isIntentAvailable
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.copyToClip
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信分享工具类
 */


/**
 * 微信包名
 */
const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
/**
 * 企业微信包名
 */
const val QWORK_PACKAGE_NAME = "com.tencent.wework"

object WeChatUtils {

    /**
     * Read only by putWxIdToClipboard; the jump helpers take a parameter of the same name and
     * ignore this field.
     */
    var wechatNickName: String? = null
    /**
     * 复制微信昵称到剪切板
     */
    fun putWxIdToClipboard(context: Context) {
        // A null or blank nickname ends the safe-call chain, so the elvis branch shows only the
        // short 'not set' toast; otherwise also returns the string, so the nickname is copied and
        // just the long toast appears.
        wechatNickName?.takeIf { it.isNotBlank() }?.also {
            context.copyToClip(it)
            context.toast("微信昵称已复制，前往微信直接进行粘贴即可", Toast.LENGTH_LONG)
        } ?: context.toast("没有设置微信昵称", Toast.LENGTH_SHORT)
    }

    fun jumpToWechat(context: Context, wechatNickName: String?) {
        if (wechatNickName.isNullOrBlank()) {
            context.toast("没有设置微信号", Toast.LENGTH_SHORT)
        } else {
            // The toast and the delayed launch run inside copyToClip's callback, so they happen
            // only when that helper calls it.
            context.copyToClip(wechatNickName) {
                context.toast("微信昵称已复制，前往微信直接进行粘贴即可", Toast.LENGTH_LONG)
                GlobalScope.launch {
                    // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so after
                    // the one-second delay the app launch is switched back to the main dispatcher.
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        openWechatAddress(context) { context.toast("检查是否安装了微信") }
                    }
                }
            }
        }
    }

    fun jumpToQWechat(context: Context, wechatNickName: String?) {
        if (wechatNickName.isNullOrBlank()) {
            context.toast("没有设置微信号", Toast.LENGTH_SHORT)
        } else {
            context.copyToClip(wechatNickName) {
                context.toast("微信昵称已复制，前往微信直接进行粘贴即可", Toast.LENGTH_LONG)
                GlobalScope.launch {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        openQWechat(context) { context.toast("检查是否安装了微信") }
                    }
                }
            }
        }
    }

    /**
     * 打开外部应用(企业微信)
     */
    fun openQWechat(context: Context, failCallback: () -> Unit) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and that case goes to failCallback.
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.wework")
        if (null != intent && context.isIntentAvailable(intent)) {
            context.startActivity(intent)
        } else {
            failCallback.invoke()
        }
    }

    /**
     * 打开外部应用(微信)
     */
    fun openWechatAddress(context: Context, failCallback: () -> Unit) {
        // Targets a fixed activity class rather than querying for a launcher; NEW_TASK lets
        // startActivity run from a non-Activity context.
        val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        val intent = Intent()
        intent.putExtra("preferred_tab", 0)
        intent.component = componentName
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (context.isIntentAvailable(intent)) {
            context.startActivity(intent)
        } else {
            failCallback.invoke()
        }
    }

    /**
     * 分享文本到企业微信
     */
    fun shareTextToQw(context: Context, text: String, result: ((success: Boolean, msg: String) -> Unit)?) {
        shareTextIntent(context, text, "com.tencent.wework", result)
    }

    /**
     * 分享文本到微信
     */
    fun shareTextToWx(context: Context, text: String, result: ((success: Boolean, msg: String) -> Unit)?) {
        shareTextIntent(context, text, "com.tencent.mm", result)
    }

    private fun shareTextIntent(
        context: Context,
        text: String,
        choosePackageName: String,
        complainHolder: ((success: Boolean, msg: String) -> Unit)?
    ) {
        val shareTextIntent = Intent()
        shareTextIntent.action = Intent.ACTION_SEND
        shareTextIntent.type = "text/plain"
        shareTextIntent.putExtra(Intent.EXTRA_TEXT, text)//   文本
        // The first activity of the chosen package that accepts ACTION_SEND text/plain becomes the
        // explicit component; with a blank name or no match the intent stays implicit.
        if (choosePackageName.isNotBlank()) {
            val resInfos = context.packageManager.queryIntentActivities(shareTextIntent, 0)
            resInfos.firstOrNull { choosePackageName == it.activityInfo.packageName }?.also { choose ->
                shareTextIntent.component = ComponentName(choose.activityInfo.packageName, choose.activityInfo.name)

            }
        }
        // createChooser never returns null, so the callback fires only when isIntentAvailable
        // rejects the chooser.
        shareTextIntent.let {
            Intent.createChooser(it, "分享文本")
        }?.takeIf {
            context.isIntentAvailable(it)
        }?.also {
            context.startActivity(it)
        } ?: complainHolder?.invoke(false, "目标应用不存在")
    }

    /**
     * 分享图片到企业微信，可多选
     */
    fun shareImagesToQw(context: Context, result: ((success: Boolean, msg: String) -> Unit)?, vararg imagePaths: String) {
        shareImagesIntent(context, "com.tencent.wework", result, *imagePaths)
    }

    /**
     * 分享图片到微信，可多选
     */
    fun shareImagesToWx(context: Context, result: ((success: Boolean, msg: String) -> Unit)?, vararg imagePaths: String) {
        shareImagesIntent(context, "com.tencent.mm", result, *imagePaths)
    }

    private fun shareImagesIntent(
        context: Context,
        choosePackageName: String,
        complainHolder: ((success: Boolean, msg: String) -> Unit)?,
        vararg imagePaths: String
    ) {
        val shareFileIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareFileIntent.type = "image/*"
        val imageUriArrayList = ArrayList<Uri>()
        // Missing files are dropped silently: three paths with one missing give two URIs, and if
        // none exist the callback reports failure and nothing starts.
        imagePaths.filter {
            File(it).exists()
        }.forEach {
            val uri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(context, context.packageName + ".provider", File(it))
                else Uri.fromFile(File(it))
            imageUriArrayList.add(uri)
        }
        if (imageUriArrayList.isEmpty()) {
            complainHolder?.invoke(false, "分享图片不能为空")
            return
        }
        shareFileIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArrayList)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val resInfos = context.packageManager.queryIntentActivities(shareFileIntent, 0)
        resInfos.firstOrNull { choosePackageName == it.activityInfo.packageName }?.also { choose ->
            shareFileIntent.component = ComponentName(choose.activityInfo.packageName, choose.activityInfo.name)
        }
        val chooser = Intent.createChooser(shareFileIntent, "分享图片")
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        chooser.takeIf {
            context.isIntentAvailable(it)
        }?.also {
            context.startActivity(it)
        } ?: complainHolder?.invoke(false, "目标应用不存在")
    }


}
