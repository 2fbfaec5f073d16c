/*
 * Works as a start-up router that sends the user to the login or home screen, based on the saved
 * token and a repository flag. onCreate reads the stored token, and if one is present it asks
 * CloudRepository whether the password must be changed. It then navigates with ARouter, using a
 * shared enter and exit animation. The activity passes itself as the navigation callback, whose
 * methods do nothing.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melrerel.mc.R
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class DispatchActivity : AppCompatActivity(), KodeinAware, NavigationCallback {
    /**
     * The application-level container; kodein extends it so CloudRepository can be resolved here.
     */
    val parentKodein by kodein()
    override val kodein by Kodein.lazy(allowSilentOverride = false) {
        extend(parentKodein)
    }
    /**
     * Backed by the preference key "tanma_token"; the empty default makes a missing token take the
     * login branch.
     */
    private val token: String by Preference("tanma_token", "")

    private val repository by instance<CloudRepository>()

    /**
     * The NavigationCallback methods are empty, so found, arrived, lost and interrupted routes
     * cause no further action here.
     */
    override fun onArrival(postcard: Postcard) {

    }

    override fun onFound(postcard: Postcard) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatch)
        QMUIStatusBarHelper.setStatusBarLightMode(this)//状态栏文字、图标 亮模式
        if (token.isNotNullAndNotBlank()){
            //需要修改密码
            if (repository.isNeedModifyPass){
                // Replaces the stored user with an empty LoginEntity before opening login, even
                // though a token exists.
                repository.saveUser(LoginEntity())
                ARouter.getInstance()
                    .build("/main/login")
                    .withTransition(R.anim.window_enter_anim,R.anim.window_exit_anim)
                    .navigation(this,this)
            }else{
                ARouter.getInstance()
                    .build("/main/home")
                    .withTransition(R.anim.window_enter_anim,R.anim.window_exit_anim)
                    .navigation(this,this)
            }
        }else{
            ARouter.getInstance()
                .build("/main/login")
                .withTransition(R.anim.window_enter_anim,R.anim.window_exit_anim)
                .navigation(this,this)
        }
    }
    override fun onLost(postcard: Postcard) {
    }

    override fun onInterrupt(postcard: Postcard) {
    }


}
