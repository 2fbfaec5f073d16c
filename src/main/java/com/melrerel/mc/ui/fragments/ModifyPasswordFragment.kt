/*
 * Shows a form for setting a new password, checks both fields as the user types, and sends the new
 * password to a view model. Each text change posts a message to `handler`. The handler updates the
 * two bits in `flag`, and `checkBtn` enables the confirm button only when both bits are set. The
 * fragment also acts as an input filter that drops blank input. The view model's results come back
 * through `initData`, which hides the loading indicator and reports the outcome.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.setPasswordFragmentViewModel
import com.melrerel.mc.ui.viewmodels.SetPasswordViewModel
import com.melrerel.module_common.extensions.ReUtilExt
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.fragment.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class ModifyPasswordFragment : BaseFragment(), InputFilter {

    var callback: ModifyPasswordCallback? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            view?.findViewById<Toolbar>(R.id.toolbar)?.run {
                navigationIcon = ContextCompat.getDrawable(it, R.drawable.icon_back_left)
                setNavigationOnClickListener { _ ->
                    it.onBackPressed()
                }
            }
        }
        // Sends message 0 with the new text, so the handler can re-check it against the pattern.
        view?.findViewById<EditText>(R.id.newPass)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                handler.obtainMessage(0, "$s").sendToTarget()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        view?.findViewById<EditText>(R.id.passConfirm)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Message 1 carries no text. A confirmation change only needs the equality bit
                // recomputed.
                handler.obtainMessage(1).sendToTarget()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Assigning the array replaces any filters the field already had with this fragment's
        // `filter`.
        view?.findViewById<EditText>(R.id.newPass)?.filters = arrayOf(this@ModifyPasswordFragment)
        view?.findViewById<EditText>(R.id.passConfirm)?.filters = arrayOf(this@ModifyPasswordFragment)
        view?.findViewById<Button>(R.id.confirmBtn)?.setOnClickListener {
            showLoading()
            // Only the new password is sent. The button can only be enabled when the confirmation
            // equals it.
            viewModel.modifyPassword(view?.findViewById<EditText>(R.id.newPass)?.text.toString())
        }
    }

    // Bit 1: new password matches the pattern; bit 2: confirmation equals the new password
    var flag = 0

    val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            // The pattern bit changes only for message 0. Any other message leaves it as it was.
            0 -> flag = if (ReUtilExt.isMatch(REG_PASSWORD, msg.obj as String)) flag or 1 else flag and 1.inv()
            else -> {
            }
        }
        // The equality bit is recomputed on every message, whichever field changed. For example, a
        // valid new password with confirmation "abc12" against "abc123" gives flag 1; typing "3"
        // makes it 3.
        flag = if (view?.findViewById<EditText>(R.id.newPass)?.text.toString() == view?.findViewById<EditText>(R.id.passConfirm)?.text.toString()) flag or 2 else flag and 2.inv()
        checkBtn()
        true
    })

    private fun checkBtn() {
        logd("flag", "flag = ${flag.toString(2)}")
        // Any other flag value, such as 0, 1 or 2, disables the button.
        view?.findViewById<Button>(R.id.confirmBtn)?.isEnabled = flag == 3
    }

    val viewModel by instance<SetPasswordViewModel>()
    val REG_PASSWORD by constant<String>()

    override fun initData(savedInstanceState: Bundle?) {
        observer(viewModel.liveData) { pair ->
            dismissLoading()
            // Code 0 means success. Every other code shows `pair.second` as the message.
            when (pair.first) {
                0 -> {
                    toast("密码设置成功")
                    callback?.modifyPasswordSuccess()
                }
                -1 -> context?.toast(pair.second)
                else -> context?.toast(pair.second)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_password

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // Inserted text that is blank, such as a typed space, is replaced by an empty string and
        // so discarded. Any other text is kept.
        return if (source.isNullOrBlank()) "" else source
    }

    /**
     * Resolved lazily. It supplies the `viewModel` and `REG_PASSWORD` bindings through the
     * imported module.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
        import(setPasswordFragmentViewModel)
    }

    companion object {
        fun newInstance(callback: ModifyPasswordCallback? = null): ModifyPasswordFragment = ModifyPasswordFragment().apply {
            // The callback may be null, in which case the success notification is skipped.
            this.callback = callback
        }
    }
}
