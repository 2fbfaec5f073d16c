/*
 * Takes the user's current password, asks the view model to check it, and moves on to the next
 * step only when the check passes. The fragment binds itself as IChangePasswordView in its own
 * Kodein container, so the imported view model module can reply through passwordResult or
 * comparePasswordFailed. Each submit shows a loading indicator, and either reply dismisses it. The
 * next-step button stays enabled only while the trimmed input is non-blank.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.melrerel.mc.R
import com.melrerel.mc.changePasswordViewModel
import com.melrerel.mc.ui.activities.OnChangePasswordCallback
import com.melrerel.mc.ui.view.iview.IChangePasswordView
import com.melrerel.mc.ui.viewmodels.ChangePasswordViewModel
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_change_password.*
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import org.kodein.di.bindings.WeakContextScope

class ChangePasswordFragment() : BaseFragment(),IChangePasswordView,TextWatcher {
    // A fragment the system makes again (rotation, restored process) has no callback of its own and
    // reports to its host activity instead.
    private var callBack: OnChangePasswordCallback? = null
    private constructor(callBack: OnChangePasswordCallback) : this() { this.callBack = callBack }
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
        // The binding is a singleton scoped weakly to this fragment, so the view model resolves
        // this instance as its view.
        bind<IChangePasswordView>() with scoped<Fragment>(WeakContextScope()).singleton {this@ChangePasswordFragment }
        import(changePasswordViewModel)
    }
    override val owner: LifecycleOwner
        get() = this
    private val vm: ChangePasswordViewModel by instance()

    override fun passwordResult(isRight: Boolean) {
        dismissLoading()
        // A true result goes to the stored callback or, if there is none, to the host activity; a
        // host that does not implement the interface makes this cast throw ClassCastException.
        if (isRight){
            (callBack ?: activity as OnChangePasswordCallback).onNextStep()
        }else{
            toast("密码输入错误")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_password
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        etPassword.addTextChangedListener(this)
        tvForgetPassword.setOnClickListener {
            toast("请联系管理员修改重置")
        }
        btnNextStep.setOnClickListener {
            showLoading()
            // The input is trimmed before the check, so " abc " is sent as "abc".
            vm.checkedPassword(etPassword.text.trim().toString())
        }
    }

    companion object {
        /**
         * The constructor taking the callback is private, so this is the only way to supply it.
         */
        fun instance(callback:OnChangePasswordCallback) : ChangePasswordFragment{
            return ChangePasswordFragment(callback)
        }
    }

    /**
     * A failed check reaches the user as the same toast as a wrong password; code and message are
     * ignored.
     */
    override fun comparePasswordFailed(code: Int, message: String?) {
        dismissLoading()
        toast("密码输入错误")
    }

    override fun afterTextChanged(s: Editable?) {
        // For example, "   " trims to empty and disables the button. The state before the first
        // edit comes from the layout, since this runs only on text changes.
        btnNextStep.isEnabled =  isNotNullAndNotBlank(s?.trim()?.toString())
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
