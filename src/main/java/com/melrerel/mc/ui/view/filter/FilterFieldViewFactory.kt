/*
 * Chooses the filter view for a customer field by its type code and builds it with the field, any
 * saved condition and the observer. Single-line, number and phone share one view, check and radio
 * buttons share another, and date and date-time both go to DateTimeFilterView. Any unmatched code
 * gets UnSupportFilterTypeView, so create returns a view for every type code.
 */
package com.melrerel.mc.ui.view.filter

import android.content.Context
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.FilterCondition

/**
 * The constructor is private, so callers go through create, which builds a short-lived instance
 * for each call.
 */
class FilterFieldViewFactory private constructor() {

    companion object {
        fun create(
            context: Context,
            field: CustomerField,
            filterCondition: FilterCondition?,
            observer: IFilterFieldView.FilterFieldObserver
        ): IFilterFieldView {
            return FilterFieldViewFactory().createViewByType(
                context,
                field,
                filterCondition,
                field.fieldType,
                observer
            )
        }
    }

    private fun createViewByType(
        context: Context,
        field: CustomerField,
        filterCondition: FilterCondition?,
        fieldType: Int,
        observer: IFilterFieldView.FilterFieldObserver
    ): IFilterFieldView {
        // Branches are tried in order; the first matching type code wins.
        return when {
            fieldType == FieldType.SINGLE_LINE.code()
                    || fieldType == FieldType.NUMBER.code()
                    || fieldType == FieldType.PHONE.code() -> {
                SingleLineView(field, filterCondition, observer, context)
            }
            fieldType == FieldType.MULTI_LINE.code() -> {
                MultiLineView(field, filterCondition, observer, context)
            }
            fieldType == FieldType.CHECK_BTN.code() || fieldType == FieldType.RADIO_BUTTON.code() -> {
                CheckListView(field, filterCondition, observer, context)
            }
            fieldType == FieldType.DATE_TIME.code() || fieldType == FieldType.DATE.code() -> {
                DateTimeFilterView(field, filterCondition, observer, context)
            }
            else -> {
                UnSupportFilterTypeView(field, filterCondition, observer, context)
            }
        }
    }
}
