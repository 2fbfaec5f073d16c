/*
 * Shows a field's options as a scrolling list of check boxes, pre-checked from preValue, and turns
 * the user's checks into a FilterCondition. Each check change updates checkedList through
 * saveOption and pushes obtainResult to the observer. In single-choice mode, setPreCheckBtn
 * unchecks the previously chosen box, and that box's own change event then removes it from the
 * list. reset clears this state and rebuilds the boxes from mField.
 */
package com.melrerel.mc.ui.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.CustomerFieldOptions
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.FilterCondition

class CheckListView : BaseFilterView, CompoundButton.OnCheckedChangeListener {

    @LayoutRes
    override fun getLayoutResId(): Int = -1

    private var isMultiCheck = false;
    private var checkedList: MutableList<CustomerFieldOptions>? = null;

    private var preCheckBtn: CompoundButton? = null

    /**
     * Only acts when a different button is picked; unchecking the old button fires
     * onCheckedChanged again for that button.
     */
    private fun setPreCheckBtn(checkBtn: CompoundButton?) {
        if (checkBtn != preCheckBtn) {
            preCheckBtn?.isChecked = false
            preCheckBtn = checkBtn
        }
    }


    private lateinit var containerView: LinearLayout

    constructor(
        field: CustomerField,
        preValue: FilterCondition?,
        observer: IFilterFieldView.FilterFieldObserver,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(field, preValue, observer, context, attrs, defStyleAttr)


    /**
     * Since getLayoutResId returns -1, the base skips inflation, so mRootView is built here as a
     * ScrollView holding containerView and is added directly to this view rather than to the base
     * container.
     */
    override fun initView() {
        mRootView = ScrollView(context);
        containerView = LinearLayout(context);
        containerView.orientation = LinearLayout.VERTICAL
        containerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (mRootView as ScrollView).addView(containerView);
        addView(mRootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }


    override fun setupData(field: CustomerField) {
        super.setupData(field)
        // Multi-select applies only to CHECK_BTN fields; any other type is treated as
        // single-choice.
        isMultiCheck = field.fieldType == FieldType.CHECK_BTN.code()
        field.fieldOptsList.apply {
            // Options are sorted in place by seq, so the field's own list order changes too.
            if (this.size > 1) {
                this.sortBy { it.seq }
            }
        }.forEach { options ->
            View.inflate(context, R.layout.activity_multi_right_check, null).also {
                containerView.addView(it);
                it.findViewById<CheckBox>(R.id.cbMulti).setOnCheckedChangeListener(this)
                it.findViewById<CheckBox>(R.id.cbMulti).text = options.name;
                it.findViewById<CheckBox>(R.id.cbMulti).tag = options;
                // Setting isChecked after the listener is attached means restored choices also
                // reach saveOption and the observer.
                it.findViewById<CheckBox>(R.id.cbMulti).isChecked = isChecked(options.itemId)
            }
        }
    }


    /**
     * Multi mode expects preValue.value to be a List of item ids and single mode an Int; for
     * example, a value of listOf(3, 5) checks options 3 and 5, and any other value type checks
     * nothing.
     */
    private fun isChecked(optionId: Int): Boolean {
        this.preValue?.also {
            return if (isMultiCheck) {
                (it.value as? List<*>)?.contains(optionId) ?: false
            } else {
                optionId == (it.value as? Int)
            }
        }
        return false
    }

    override fun obtainResult(): FilterCondition? {
        return if (checkedList.isNullOrEmpty()) {
            null
        } else if (isMultiCheck) {
            FilterCondition(mField.fieldId, checkedList!!.map { it.itemId }, mField.fieldType)
        } else {
            FilterCondition(mField.fieldId, checkedList!!.first().itemId, mField.fieldType)
        }
    }

    override fun reset(): Boolean {
        preValue = null;
        containerView.removeAllViews()
        checkedList?.clear();
        setupData(mField);
        return true;
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView ?: return;
        (buttonView.tag as? CustomerFieldOptions)?.also {
            if (!isMultiCheck) {
                setPreCheckBtn(buttonView)
            }
            saveOption(it, isChecked);
            observer.onChange(mField, obtainResult())
        };
    }

    private fun saveOption(option: CustomerFieldOptions, isChecked: Boolean) {
        if (checkedList == null) {
            checkedList = mutableListOf();
        }
        if (isChecked) {
            checkedList?.add(option);
        } else {
            checkedList?.remove(option);
        }
    }

}
