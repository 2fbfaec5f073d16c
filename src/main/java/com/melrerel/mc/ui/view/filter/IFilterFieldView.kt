/*
 * Contract for one filter field editor: it supplies its View, builds a FilterCondition from
 * current input (null when there is none), clears itself on reset, and reports changes to a
 * FilterFieldObserver.
 */
package com.melrerel.mc.ui.view.filter

import android.view.View
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FilterCondition

interface IFilterFieldView {

    fun asView(): View

    fun obtainResult(): FilterCondition?

    fun reset(): Boolean

    var mField: CustomerField

    fun viewType(): Int

    var observer: FilterFieldObserver

    /**
     * view的更改通过此接口同步给观察者
     */
    interface FilterFieldObserver {
        fun onChange(field: CustomerField, fc: FilterCondition?)
    }

    /**
     * By default there is no validation, so every field passes and the error message is empty.
     */
    fun meetCondition(): Boolean {
        return true
    }

    fun errorConditionMsg(): String {
        return ""
    }
}
