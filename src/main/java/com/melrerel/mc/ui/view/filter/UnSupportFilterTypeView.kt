/*
 * Placeholder for field types that have no filter input: it inflates a fixed layout, never
 * produces a condition, and resets without changing anything.
 */
package com.melrerel.mc.ui.view.filter

import android.content.Context
import android.util.AttributeSet
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FilterCondition

class UnSupportFilterTypeView @JvmOverloads constructor(
    field: CustomerField,
    preValue: FilterCondition? = null,
    observer: IFilterFieldView.FilterFieldObserver,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFilterView(field, preValue, observer, context, attrs, defStyleAttr) {

    override fun getLayoutResId(): Int {
        return R.layout.layout_un_support_filter_view
    }

    override fun initView() {
    }

    override fun obtainResult(): FilterCondition? {
        // Always null, so this field contributes no condition.
        return null
    }

    override fun reset(): Boolean {
        return true
    }

}
