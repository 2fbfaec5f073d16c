/*
 * Multi-line text input for one customer field, capped at 100 characters. initView registers this
 * object as both the TextWatcher and the InputFilter of the same EditText, and only then loads the
 * previous value. Because of that order, loading the value passes through the length filter and
 * fires afterTextChanged. afterTextChanged updates the character counter and notifies the observer
 * with the current result.
 */
package com.melrerel.mc.ui.view.filter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FilterCondition

/**
 * 多行输入框
 */
class MultiLineView @JvmOverloads constructor(
    field: CustomerField,
    preValue: FilterCondition?,
    observer: IFilterFieldView.FilterFieldObserver,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFilterView(field, preValue, observer, context, attrs, defStyleAttr), InputFilter, TextWatcher {

    override fun getLayoutResId(): Int {
        return R.layout.layout_multi_line
    }

    override fun initView() {
        mRootView.findViewById<EditText>(R.id.etMultiLine).addTextChangedListener(this)
        mRootView.findViewById<EditText>(R.id.etMultiLine).filters = arrayOf<InputFilter>(this)
        mRootView.findViewById<EditText>(R.id.etMultiLine).setText(preValue?.value as? String ?: "")
    }

    override fun obtainResult(): FilterCondition? {
        // The text is trimmed first, so input made only of whitespace gives null instead of a
        // condition.
        val einfo = mRootView.findViewById<EditText>(R.id.etMultiLine).text.trim().toString()
        if (einfo.isNotBlank()) {
            return FilterCondition(mField.fieldId, einfo, mField.fieldType)
        }
        return null
    }

    override fun reset(): Boolean {
        // setText("") fires afterTextChanged, so the counter drops to 0 and the observer receives
        // a null condition.
        preValue = null;
        mRootView.findViewById<EditText>(R.id.etMultiLine).setText("")
        return true;
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // beforeCount is the number of characters left outside the range being replaced. Example:
        // dest has 98 characters, nothing is selected, and a 5-character paste arrives; 98 + 5 >=
        // 100, so only the first 2 characters are inserted.
        val beforeCount = (dest?.length ?: 0) - (dend - dstart)
        val destCount = source?.length ?: 0

        if (beforeCount + destCount >= maxLength) {
            return source?.subSequence(0, maxLength - beforeCount) ?: ""
        }
        return source ?: ""
    }


    private val maxLength = 100

    override fun afterTextChanged(s: Editable?) {
        val count = s?.toString()?.length ?: 0
        // The counter shows the raw length, whitespace included, while obtainResult trims.
        findViewById<TextView>(R.id.tvCurrentLength).text = count.toString()
        observer.onChange(mField, obtainResult())

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
