/*
 * Backs the system settings screen. When the screen's views are set up, it asks the update
 * component whether a newer version exists and toggles the version hint and red dot to match. When
 * a download completes, it offers an install dialog. It adds up the sizes of three cache
 * directories on an IO coroutine and shows the total, and it deletes the same directories when the
 * user confirms. Clicks open the password and about screens through ARouter, or log out through
 * the repository and then the cloud service manager.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.startup.AppInitializer

import cn.hutool.core.io.FileUtil

import com.melrerel.mc.R
import com.melrerel.mc.modules.UpdateVersion
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.service.CloudServiceManager
import com.melrerel.mc.startup.CheckUpdateCallback
import com.melrerel.mc.startup.UpdateVersionInitializer
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.internalWebViewPath
import com.melrerel.module_common.AppManager
import com.melrerel.module_common.extensions.byte2FitMemorySize
import com.melrerel.module_common.extensions.getLength
import com.melrerel.module_common.extensions.installApp
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.externalAppCachePath
import com.melrerel.module_common.utils.internalAppCachePath
import com.melrerel.module_common.view.TitleView
import com.alibaba.android.arouter.launcher.ARouter

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_SYSTEM_SETTING

/**
 * ARouter resolves ROUTE_ACTIVITY_SYSTEM_SETTING to this activity, so other screens open it by
 * path rather than by class.
 */
@Route(path = ROUTE_ACTIVITY_SYSTEM_SETTING)
class SystemSettingActivity : BaseTitleActivity(), View.OnClickListener {

    override fun getSubContentLayoutId(): Int {
        return R.layout.activity_system_setting
    }

    /**
     * The container lazily extends parentKodein, so the three `by instance()` properties below are
     * resolved from the parent's bindings the first time each one is read.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
    }

    val repository: CloudRepository by instance()
    private val am: AppManager by instance()
    internal val csm: CloudServiceManager by instance()

    override fun initTitleView(titleView: TitleView) {
        super.initTitleView(titleView)
        titleView.setTitleText("设置")
    }

    override fun initSubView() {
        // AppInitializer returns the component instance it has already initialized, if any,
        // instead of creating a new one.
        val version =
            AppInitializer.getInstance(this@SystemSettingActivity)
                .initializeComponent(UpdateVersionInitializer::class.java)
        // The callback can report twice: checkUpdateVersion sets the hint views, and
        // downloadComplete hands the downloaded file path on to the install dialog.
        version.checkNewVersion(object : CheckUpdateCallback {
            override fun checkUpdateVersion(
                checkUpdate: UpdateVersionInitializer.CheckUpdateVersion,
                version: UpdateVersion
            ) {
                // Both views are set in each branch, so a later check that finds no new version
                // hides a hint that an earlier check showed.
                if (checkUpdate.hasNewVersion()) {
                    findViewById<TextView>(R.id.tvNewVersion).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivRedDot).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tvNewVersion).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivRedDot).visibility = View.GONE
                }
            }

            override fun downloadComplete(updateVersion: UpdateVersion?, filePath: String?) {
                showNewVersionDialog(filePath, updateVersion)
            }
        })
        findViewById<ConstraintLayout>(R.id.clAbout).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEditPassword).setOnClickListener(this)
        findViewById<TextView>(R.id.tvClear).setOnClickListener(this)
        findViewById<TextView>(R.id.logoutBtn).setOnClickListener(this)
        // The version hint passes installing to the update component itself, while the dialog
        // installs from the file path that downloadComplete delivers.
        findViewById<TextView>(R.id.tvNewVersion).setOnClickListener {
            version.installApp()
        }
    }

    /**
     * The message falls back to the default change log when changeLog is null; with a null
     * updateVersion the version text reads "null".
     */
    private fun showNewVersionDialog(filePath: String?, updateVersion: UpdateVersion?) {
        try {
            val dialog = CustomDialog(this@SystemSettingActivity)
                .title("版本更新")
                .message(
                    "新版本：${updateVersion?.version}\n${
                        updateVersion?.changeLog
                            ?: "修复已知bug"
                    }"
                )
                .negativeText("暂不更新")
                .positiveText("立即更新")
            dialog.negative {
                it.dismiss()
                // force is null when no version info arrived, so only an explicit isForce of 1
                // closes the whole app when the update is declined. Any other value just dismisses
                // the dialog.
                val force = if (updateVersion != null) {
                    updateVersion.isForce
                } else {
                    null
                }
                if (force == 1) {
                    am.exitApp()
                }
            }
            dialog.positive {
                it.dismiss()
                // The positive button installs from the path given by downloadComplete, which may
                // be null.
                this@SystemSettingActivity.installApp(filePath)
            }
            dialog.show()
        } catch (e: Exception) {
            "CheckUpdate".log(e, "show dialog new version")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The placeholder stays until calculateFileLength posts the computed total from its IO
        // coroutine.
        findViewById<TextView>(R.id.tvClear).text = "正在计算中..."
        calculateFileLength()
    }

    /**
     * The three directories counted here are the same ones that clearCache deletes, so the shown
     * figure matches what clearing removes.
     */
    private fun calculateFileLength() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val glideFile = File(internalAppCachePath(this@SystemSettingActivity))
                // coerceAtLeast(0) keeps a negative length from cutting the total; for example,
                // -1, 2048 and 0 sum to 2048 rather than 2047.
                var fileLength = glideFile.getLength().coerceAtLeast(0)
                val webViewCacheFile = File(this@SystemSettingActivity.internalWebViewPath())
                fileLength += webViewCacheFile.getLength().coerceAtLeast(0)
                val externalAppCachePath = File(externalAppCachePath(this@SystemSettingActivity))
                fileLength += externalAppCachePath.getLength().coerceAtLeast(0)
                // The TextView is touched only on the main dispatcher, since views must be changed
                // on the UI thread.
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(R.id.tvClear).text = "当前缓存" + fileLength.byte2FitMemorySize()
                }
            } catch (e: Exception) {
                "ClearCache".log(e, "clear cache error")
            }
        }
    }


    /**
     * Clicks on the four views registered in initSubView land here; any other id, or a null view,
     * matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvEditPassword -> {
                //修改密码
                ARouter.getInstance().build("/main/mine/system_setting/change_password").navigation()
            }
            R.id.tvClear -> {
                //清除缓存
                val alertDialog = CustomDialog(this@SystemSettingActivity)
                    .title("清除缓存")
                    .message("确认清除当前缓存")
                alertDialog.negative {
                    it.dismiss()
                }
                alertDialog.positive {
                    it.dismiss()
                    clearCache()
                }
                alertDialog.show()
            }
            R.id.clAbout -> {
                //关于我们
                ARouter.getInstance().build("/main/mine/system_setting/about").navigation()
            }
            R.id.logoutBtn -> {
                //退出登录
                val alertDialog = CustomDialog(this@SystemSettingActivity)
                    .title("退出登录")
                    .message("确认退出登录")
                alertDialog.negative {
                    it.dismiss()
                }
                alertDialog.positive {
                    it.dismiss()
                    logout()
                }
                alertDialog.show()
            }
        }
    }

    /**
     * The loading indicator is dismissed on every emitted result, but the logout service is called
     * only inside the result's onSuccess block. If logoutService() returns null, nothing further
     * happens.
     */
    private fun logout() {
        showLoading()
        repository.logOutRemote().observeForever {
            dismissLoading()
            onSuccess {
                csm.logoutService()?.logout()
            }
        }
    }

    private fun clearCache() {
        // The label is set before the background work starts so that the user sees progress at
        // once.
        findViewById<TextView>(R.id.tvClear).text = "清除中..."
        GlobalScope.launch(Dispatchers.IO) {
            try {
                FileUtil.del(internalAppCachePath(this@SystemSettingActivity))
                FileUtil.del(this@SystemSettingActivity.internalWebViewPath())
                // Without external storage the path is "", which FileUtil.del takes as the working directory.
                externalAppCachePath(this@SystemSettingActivity).takeIf { it.isNotEmpty() }?.let { FileUtil.del(it) }
                withContext(Dispatchers.Main) {
                    // The label is reset to a fixed zero figure rather than recomputed; an
                    // exception in any deletion skips this line, so the old label remains.
                    findViewById<TextView>(R.id.tvClear).text = "当前缓存0K"
                }
            } catch (e: Exception) {
                "ClearCache".log(e, "clear cache error")
            }
        }
    }


}
