/*
 * Single-line text input for one customer field. initView shows the tv_in_cloud label, attaches a
 * watcher that reports every edit to the observer, and loads the previous value. The setupData
 * override calls the base setup, then adapts the EditText to the field type. NUMBER fields get
 * this object's decimal filter and a numeric keyboard; PHONE fields get a phone keyboard.
 * obtainResult turns non-blank text into a trimmed FilterCondition.
 */
package com.melrerel.mc.ui.view.filter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.FilterCondition

/**
 * 单行输入框
 */
class SingleLineView @JvmOverloads constructor(
    field: CustomerField,
    preValue: FilterCondition?,
    observer: IFilterFieldView.FilterFieldObserver,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFilterView(
    field,
    preValue,
    observer,
    context,
    attrs, defStyleAttr
), InputFilter {

    override fun getLayoutResId(): Int {
        return R.layout.layout_single_line
    }

    override fun initView() {

        mRootView.findViewById<TextView>(R.id.tv_in_cloud).visibility = View.VISIBLE
        mRootView.findViewById<EditText>(R.id.etSingleLine).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit sends the latest result, which is null once the text is blank.
                    observer.onChange(mField, obtainResult())
                }

            })
        }

        mRootView.findViewById<EditText>(R.id.etSingleLine).setText(preValue?.value as? String ?: "")
    }

    override fun setupData(field: CustomerField) {
        super.setupData(field)
        // Only NUMBER and PHONE change the input type; other field types keep whatever the layout
        // declares.
        if (field.fieldType == FieldType.NUMBER.code()) {
            // Assigning filters replaces every filter already on the EditText, so this decimal
            // filter becomes the only one.
            mRootView.findViewById<EditText>(R.id.etSingleLine).filters = arrayOf<InputFilter>(this)
            // A positive decimals value allows a decimal point; otherwise only digits can be
            // typed.
            if (field.decimals > 0) {
                mRootView.findViewById<EditText>(R.id.etSingleLine)?.let {
                    it.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                }
            } else {
                mRootView.findViewById<EditText>(R.id.etSingleLine)?.let {
                    it.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        } else if (field.fieldType == FieldType.PHONE.code()) {
            mRootView.findViewById<EditText>(R.id.etSingleLine)?.let {
                it.inputType = InputType.TYPE_CLASS_PHONE
            }
        }
    }

    override fun obtainResult(): FilterCondition? {
        // Blankness is checked on the raw text, and the stored value is the trimmed text.
        if (mRootView.findViewById<EditText>(R.id.etSingleLine).text.toString().isNotBlank()) {
            return FilterCondition(
                mField.fieldId,
                mRootView.findViewById<EditText>(R.id.etSingleLine).text.toString().trim().toString(),
                mField.fieldType
            )
        }
        return null
    }

    override fun reset(): Boolean {
        // setText("") fires the watcher, so the observer is told the condition is now null.
        preValue = null
        mRootView.findViewById<EditText>(R.id.etSingleLine).setText("")
        return true
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        mField?.let {
            if (mField.decimals > 0) {
                // Insertions after the point are rejected once the fractional part already has
                // decimals digits. Example: with decimals 2 and dest "3.14", typing at dstart 4
                // (greater than the point's index 1) finds "14" of length 2 >= 2 and returns "",
                // so nothing is added. Typing at dstart 0, before the point, is still allowed.
                if (dest?.contains(".") == true) {
                    // 只能输入n位小数，整数部分不受限制
                    if (dstart > dest.indexOf(".") && dest.split(".")[1].length >= (mField.decimals)) {

                        return ""
                    }
                }
            }
        }
        return source ?: ""
    }
}
