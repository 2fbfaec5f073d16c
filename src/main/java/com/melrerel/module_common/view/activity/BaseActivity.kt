/*
 * Base for screens: onCreate injects ARouter fields, sets the layout from getLayoutId, creates the
 * loading dialog, then calls initView and initData before any basic permission request. Subclasses
 * that override basicPermissions get a PermissionRobot that receives every permission result. The
 * result handlers below are annotated with BASIC_PERMISSION_REQUEST_CODE for the granted, denied
 * and never-ask-again outcomes. The class also supplies empty TitleView handlers to override,
 * loading and custom toast helpers, status bar styling, and back handling that ends with a finish
 * transition when no fragment is popped.
 */
package com.melrerel.module_common.view.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.melrerel.module_common.R
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.permission.annotation.OnMPermissionDenied
import com.melrerel.module_common.permission.annotation.OnMPermissionGranted
import com.melrerel.module_common.permission.annotation.OnMPermissionNeverAskAgain
import com.melrerel.module_common.view.IView
import com.melrerel.module_common.view.LoadingDialog
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.ToastView
import com.alibaba.android.arouter.launcher.ARouter

abstract class BaseActivity : InjectionActivity(), IView, TitleView.OnclickListener {
    /**
     * Simple name of the concrete subclass, not BaseActivity, because this::class resolves at
     * runtime.
     */
    val tag = this::class.java.simpleName
    open val basicPermissions: Array<String>? = null    // 基本权限

    var permissionRobot: PermissionRobot? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, which
     * showLoading and dismissLoading swallow.
     */
    lateinit var loadingDialog: LoadingDialog

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView and initView, so injected fields are already filled when
        // subclasses set up views and data.
        ARouter.getInstance().inject(this)
        setContentView(getLayoutId())
        loadingDialog = LoadingDialog(this)
        initView(savedInstanceState)
        initData(savedInstanceState)
        // The default null skips the request and leaves permissionRobot null, so
        // onRequestPermissionsResult forwards nothing.
        if (basicPermissions != null) {
            permissionRobot = PermissionRobot(this, BASIC_PERMISSION_REQUEST_CODE, basicPermissions!!).request()
        }
    }

    override fun onTitleTextPress() {}

    override fun onTitleImagePress() {}

    override fun onRight1ImagePress() {}

    override fun onRight1TextPress() {}

    override fun onRight2ImagePress() {}

    override fun onRight2TextPress() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The safe call does nothing when no basic permissions were requested.
        permissionRobot?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    fun onBasicPermissionSuccess() {
        // The toast is wrapped so a failure to show it does not stop the result from being
        // printed.
        try {
            toast("授权成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        basicPermissions?.apply {
            permissionRobot?.printMPermissionResult(false, this@BaseActivity, this)
        }
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    fun onBasicPermissionFailed() {
        try {
            toast("未全部授权，部分功能可能无法正常运行！")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        basicPermissions?.apply { permissionRobot?.printMPermissionResult(false, this@BaseActivity, this) }
    }

    /**
     * Calls the superclass onBackPressed directly, so the override at the end of this class, with
     * its finishAfterTransition step, is not run for the title back button.
     */
    override fun onBackPress() {
        logd("notification", "base back")
        super.onBackPressed()
    }

    override fun showLoading(msg: String) {
        try {
            // While the dialog is already showing, a call with a new msg leaves the earlier text
            // on screen.
            if (!loadingDialog.isShowing) {
                loadingDialog.text(msg).show()
            }
        } catch (e: Exception) {
        }
    }

    override fun dismissLoading() {
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {
        }
    }

    private var loadingCallback: Runnable? = null
    private val loadingToken = "loading_callback_token"

    fun showToast(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_LONG)
        val toastView = ToastView(this)
        toastView.setText(msg)
        toast.view = toastView
        // Lets the custom toast view lay out as if the screen were fullscreen.
        toast.view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        toast.show()
    }

    /**
     * 配置状态栏风格
     * @param useDarkTheme
     */
    fun configStatusBar(useDarkTheme: Boolean = false, darkColor: Int = R.color.blue_407FF3, lightColor: Int = android.R.color.white) {
        // Dark theme clears the light-status-bar flag so icons draw light on darkColor; the light
        // branch sets it for dark icons on lightColor. Both colours are resource ids, and the flag
        // exists only from API 23 (M), so older devices change only the colour.
        if (useDarkTheme) {
            val window = this.window ?: return
            val context = window.context
            window.statusBarColor = ContextCompat.getColor(context, darkColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.apply {
                    this.systemUiVisibility = this.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        } else {
            val window = this.window ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.apply {
                    this.systemUiVisibility = this.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            val context = window.context
            window.statusBarColor = ContextCompat.getColor(context, lightColor)
        }
    }

    override fun onDestroy() {
        // Stops the dialog's animation and closes it before super.onDestroy.
        loadingDialog.cancelAnimator()
        dismissLoading()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Checked before super.onBackPressed pops the top back-stack entry. Example: with one
        // fragment on the stack it is popped and the activity stays; with none,
        // finishAfterTransition also runs.
        val popsFragment = supportFragmentManager.backStackEntryCount > 0
        super.onBackPressed()
        if (!popsFragment) finishAfterTransition()
    }
}
