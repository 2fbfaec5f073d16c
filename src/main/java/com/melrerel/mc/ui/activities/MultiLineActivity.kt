/*
 * Edits one customer info field as free text: the screen is filled from the routed field, typing
 * updates a length counter and the save action, and saving sends the trimmed text through the view
 * model. On success a copy of the field with the new value goes to the base class. The routed
 * customerId, customerInfoField and position must be set before initChildView reads them.
 */
package com.melrerel.mc.ui.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.ui.LengthInputFilter
import com.melrerel.mc.ui.viewmodels.UpdateCustomerInfoViewModel
import com.melrerel.mc.updateCustomerInfoViewModel
import com.melrerel.module_common.extensions.toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_multi_line.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CUSTOMER_DETAIL_MULTI_LINE

@Route(path = ROUTE_CUSTOMER_DETAIL_MULTI_LINE)
class MultiLineActivity : BaseEditInfoActivity(), TextWatcher {
    @Autowired(name = "customerId")
    lateinit var customerId: String

    @Autowired(name = "customerInfoField")
    lateinit var customerInfoField: CustomerInfoField

    @JvmField
    @Autowired(name = "position")
    var position = -1

    private val vm: UpdateCustomerInfoViewModel by instance()
    private val maxLength = 100
    /**
     * Extends the parent container and imports the module that supplies vm, so vm resolves lazily
     * on first use.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(updateCustomerInfoViewModel)
    }

    override fun setContainerView(): View {
        return View.inflate(this, R.layout.activity_multi_line, null)
    }

    override fun initChildView() {
        titleView.setTitleText(customerInfoField.fieldName)
        etMultiLine.addTextChangedListener(this)
        etMultiLine.filters = arrayOf(LengthInputFilter(maxLength))
        // The watcher is attached first, so this initial setText also runs afterTextChanged and
        // sets the counter and save state.
        etMultiLine.setText(customerInfoField.fieldValue)
    }

    override fun getChildViewHeight(): Int {
        return QMUIDisplayHelper.dp2px(this, 210)
    }

    override fun onRight1TextPress() {
        // Trimmed, so the saved value and the log text carry no surrounding whitespace.
        val fieldValue = etMultiLine.text.trim().toString()
        val operateContent = "编辑属性：${customerInfoField.fieldName}:$fieldValue"
        vm.updateFieldValue(
                customerInfoField.fieldId,
                fieldValue,
                customerInfoField.fieldType,
                customerId,
                operateContent
        ).observeForever {
            // Success confirms and updates, a request failure shows the returned message, and any
            // other failure shows a generic error.
            onSuccess {
                toast("修改成功")
                updateSuccess(fieldValue, operateContent)
            }
            onRequestFailed { _, msg ->
                toast(msg)
            }
            onFailed { toast("修改失败") }
        }

    }

    private fun updateSuccess(newValue: String, operateContent: String) {
        // Copied so the routed field instance keeps its old value.
        val newField = customerInfoField.copy()
        newField.fieldValue = newValue
        super.updateSuccess(newField,position, operateContent)


    }

    override fun afterTextChanged(s: Editable?) {
        // The counter shows untrimmed length ("  ab" shows 4), while the check below uses trimmed
        // text, so whitespace-only input disables saving.
        tvCurrentLength.text = (s?.toString()?.length ?: 0).toString()
        val textLine = etMultiLine.text.trim()
        if (textLine.isBlank()) {
            titleView.right1Text().isEnabled = false
            titleView.setRight1TextDark(true)
        } else {
            titleView.right1Text().isEnabled = true
            titleView.setRight1TextDark(false)
        }
    }

    /**
     * Only afterTextChanged does work; this and onTextChanged stay empty to satisfy TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
