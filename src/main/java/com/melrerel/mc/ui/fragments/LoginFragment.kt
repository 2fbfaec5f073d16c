/*
 * Runs a login screen. Two text watchers set bits in the shared `flag`: bit 0 when the phone
 * matches `REG_PHONE`, bit 1 when the password is non-empty. `checkFlag` then enables the confirm
 * button. Confirming makes sure a stored device number exists, then asks the view model to log in.
 * `initData` observes the result: on success it goes to password modification or notifies login
 * and finishes the activity, and error code `CODE_1004` opens a dialog that retries with an extra
 * id. Until the agreement dialog is accepted, it is shown on each start, and declining calls
 * `am.exitApp()`.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.widget.Toast
import com.melrerel.mc.R
import com.melrerel.mc.loginFragmentViewModel
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.LoginCallback
import com.melrerel.mc.ui.dialog.LoginErrorCropDialog
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.viewmodels.LoginViewModel
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.AppManager
import com.melrerel.module_common.extensions.ReUtilExt
import com.melrerel.module_common.extensions.forbiddenBlank
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_login.*
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class LoginFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_login

    /**
     * Child container that extends the parent and adds the login view model module, so the
     * instances below resolve from both.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(loginFragmentViewModel)
    }

    /**
     * Constant bindings looked up from the container by property name.
     */
    val REG_PHONE: String by constant()
    val DEFAULT_PASSWORD: String by constant()

    val viewModel: LoginViewModel by instance()
    val repository: CloudRepository by instance()
    private val am: AppManager by instance()

    var callback: LoginCallback? = null

    /**
     * Persisted under "device_num". The empty default marks that no number has been generated yet.
     */
    private var deviceNum: String by Preference("device_num", "")
    private var isFirstShowAgreement: Boolean by Preference("is_first_show_agreement", true)

    var needModifyPass = false

    companion object {
        /**
         * Builds the fragment and stores the callback used for post-login navigation.
         */
        fun newInstance(c: LoginCallback): LoginFragment {
            val f = LoginFragment()
            f.callback = c
            return f
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        //移除返回
        toolbar?.navigationIcon = null

        //显示条约弹窗
        showAgreementDialog()

        //监听电话号码输入框
        phoneET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                logd("phoneET", "s = $s")
                // Example: with `flag` 2 (password present), a matching phone gives `2 or 1` = 3.
                // A non-matching phone gives `3 and 1.inv()` = 2.
                flag = if (ReUtilExt.isMatch(REG_PHONE, s?.toString() ?: "")) {
                    flag or 1 // phone上0001， 第0位置为1
                } else {
                    flag and 1.inv()
                }
                checkFlag()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //禁止空格输入
        phoneET.forbiddenBlank()
        passET.forbiddenBlank()

        //监听密码输入框
        passET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                flag = if (s != null && s.isNotEmpty()) {
                    flag or 2 // pass上0010，第1个位置上是1
                } else {
                    flag and 2.inv()
                }
                // Recomputed on every edit, so the value at login time matches the last typed
                // password.
                needModifyPass = DEFAULT_PASSWORD == s.toString()
                checkFlag()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //点击登录
        confirmBtn.setOnClickListener {
            showLoading()
            // Generated only when blank, so later logins reuse the stored number.
            if (deviceNum.isBlank()) {
                deviceNum = Utils.deviceUniqueNum(requireContext())
            }
            viewModel.login(phoneET.text.toString(), passET.text.toString())
        }

        //忘记密码
        forgetPassword.setOnClickListener { context?.toast("请联系管理员修改重置", Toast.LENGTH_LONG) }
    }

    /**
     * Validity bit mask. It starts at 0, meaning neither field is valid.
     */
    var flag = 0

    /**
     * 显示隐私协议弹窗
     */
    private fun showAgreementDialog() {
        // The preference becomes false only in the positive action, so the dialog keeps
        // reappearing until the user agrees.
        if (isFirstShowAgreement && context != null) {

            val dialog = CustomDialog(requireContext())
                .title("服务协议和隐私政策")
                .negativeText("暂不使用")
                .positiveText("同意")

            dialog.spannableMsg = Html.fromHtml(dialog.context.getString(R.string.msg_agreement))
            dialog.negative { it.dismiss();am.exitApp() }
            dialog.positive { it.dismiss();isFirstShowAgreement = false }
            dialog.show()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(viewModel.loginLiveData) {
            dismissLoading()
            repository.lastLogin
            it.onSuccess {
                // Logging in with the default password leads to the password change screen instead
                // of finishing.
                if (needModifyPass) {
                    callback?.showModifyPassword()
                } else {
                    callback?.notifyLogin()
                    activity?.finish()
                }
            }
            it.onFailed {
                toast("登录失败")
            }
            // `CODE_1004` asks for an extra id through a dialog. Any other code just shows the
            // server message.
            it.onCodeError { code, msg ->
                if (code == Errors.CODE_1004.code()) {
                    showCropId()
                } else {
                    toast(msg)
                }
            }
            it.onGlobalError {

            }
        }
    }

    fun checkFlag() {
        // Only 3 (both bits set) enables the button. For example, 1 or 2 leaves it disabled.
        confirmBtn.isEnabled = flag == 3
    }

    fun showCropId() {
        // Reads the credentials when the dialog opens, so the retry sends them together with the
        // entered id.
        val phone = phoneET.text.toString()
        val password = passET.text.toString()
        context?.let {
            val dialog = LoginErrorCropDialog(it)
            dialog.cancelAction = { dialog, _ -> dialog.dismiss() }
            dialog.sureAction = { dialog, _, cropId ->
                dialog.dismiss()
                showLoading()
                viewModel.login(phone, password, cropId)
            }
            dialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on each pause, after the superclass call, to clear the view model's login data.
        viewModel.clearLiveData()
    }
}
