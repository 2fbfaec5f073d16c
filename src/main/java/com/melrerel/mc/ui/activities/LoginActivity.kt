/*
 * Hosts login in a single container, starting with LoginFragment and swapping in
 * ModifyPasswordFragment on request, and acts as the callback for both. On every start it sends a
 * local logout_success broadcast and calls AppManager.finishActivityWithOut with itself. The back
 * key exits the app. A successful login routes to /main/home with fromLogin set. A successful
 * password change routes there and also finishes this screen.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melrerel.mc.R
import com.melrerel.mc.ui.fragments.LoginFragment
import com.melrerel.mc.ui.fragments.ModifyPasswordCallback
import com.melrerel.mc.ui.fragments.ModifyPasswordFragment
import com.melrerel.module_common.AppManager
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_LOGIN

/**
 * @Description 登录Activity
 */
@Route(path = ROUTE_ACTIVITY_LOGIN)
class LoginActivity : BaseActivity(), LoginCallback, ModifyPasswordCallback {

    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
    }

    private val am: AppManager by instance()

    override fun getLayoutId() = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(useDarkTheme = false)
        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, LoginFragment.newInstance(this@LoginActivity))
            commit()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun showModifyPassword() {
        // Added to the back stack as "modify" so popping it restores the login fragment; the
        // fragment receives mast set to true.
        supportFragmentManager.beginTransaction().run {
            addToBackStack("modify")
            replace(R.id.container, ModifyPasswordFragment.newInstance(this@LoginActivity)
                .also {
                    it.arguments = Bundle().also { b ->
                        b.putBoolean("mast", true)
                    }
                })
            commit()
        }
    }

    /**
     * Unlike modifyPasswordSuccess, this leaves the login screen open.
     */
    override fun notifyLogin() {
        ARouter.getInstance().build("/main/home")
            .withBoolean("fromLogin", true)
            .navigation()
    }

    override fun modifyPasswordSuccess() {
        ARouter.getInstance().build("/main/home").navigation()
        finish()
    }

    override fun modifyPasswordFailed() {
    }

    /**
     * Runs on each start, including a return to this screen, so the broadcast and the clean-up
     * repeat every time it becomes visible.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("logout_success"))
        am.finishActivityWithOut(this)
    }

    /**
     * Back key-down is handled here and not passed to super, so even on the modify-password screen
     * it exits the app instead of popping the back stack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp()
            true
        }
        else super.onKeyDown(keyCode, event)
    }

    /**
     * 退出程序
     */
    private fun exitApp() {
        am.exitApp()
    }
}
