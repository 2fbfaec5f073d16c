/*
 * Runs a password change as two fragment steps in one container: ChangePasswordFragment first,
 * then ModifyPasswordFragment after the first step calls onNextStep. Both steps go on the back
 * stack, so back from the second step pops to the first. The title back button and the hardware
 * back key both go through pressBack. It pops only when more than one entry exists and otherwise
 * closes the screen. A successful modify also closes the screen.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.KeyEvent
import com.melrerel.mc.R
import com.melrerel.mc.ui.fragments.ChangePasswordFragment
import com.melrerel.mc.ui.fragments.ModifyPasswordCallback
import com.melrerel.mc.ui.fragments.ModifyPasswordFragment
import org.kodein.di.Kodein
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_CHANGE_PASSWORD

@Route(path = ROUTE_ACTIVITY_CHANGE_PASSWORD)
class ChangePasswordActivity : BaseTitleActivity(), OnChangePasswordCallback, ModifyPasswordCallback {

    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
    }

    override fun getSubContentLayoutId(): Int {
        return R.layout.activity_change_password
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * The first step is also put on the back stack, so the count is 1 while it is showing. A screen
     * made again by the system keeps its restored steps and adds none.
     */
    override fun initSubView() {
        if (supportFragmentManager.findFragmentByTag(tagChangePassword) == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.content_layout, ChangePasswordFragment.instance(this@ChangePasswordActivity), tagChangePassword)
                .addToBackStack(tagChangePassword)
        }.commit()
    }

    /**
     * Adds the second step on top of the first rather than replacing it, which brings the back
     * stack count to 2.
     */
    override fun onNextStep() {
        supportFragmentManager.beginTransaction().add(R.id.content_layout, ModifyPasswordFragment.newInstance(this), tagModifyPassword)
            .addToBackStack(tagModifyPassword)
            .commit()
    }

    override fun onBackPress() {
        if (!pressBack()) {
            finish()
        }
    }

    /**
     * Only the back key is handled here; other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        if (!pressBack()) {
            finish()
        }
        // Returning true consumes the key, so the default back handling does not also pop or
        // finish.
        return true
    }

    private fun pressBack(): Boolean {
        // The return true inside run leaves pressBack directly, so popFragment is only ever
        // assigned false.
        val popFragment = supportFragmentManager.run {
            if (backStackEntryCount > 1) {
                popBackStack()
                return true
            } else {
                false
            }
        }
        return popFragment
    }

    override fun modifyPasswordSuccess() {
        finish()
    }

    /**
     * A failure does nothing, which leaves the user on the modify step.
     */
    override fun modifyPasswordFailed() {

    }

    /**
     * initSubView looks up this tag to avoid adding the first step twice after recreation.
     */
    private val tagChangePassword = "TAG_CHANGE_PASSWORD"
    private val tagModifyPassword = "TAG_MODIFY_PASSWORD"
}
