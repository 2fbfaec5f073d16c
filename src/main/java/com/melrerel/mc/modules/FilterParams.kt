/*
 * Holds the filter screen's choices and counts them; reset clears the choices, and merge copies
 * another instance's choices in.
 */
package com.melrerel.mc.modules

import java.io.Serializable

/**
 * Body of the customer list request, and the state of the filter screen (the *Count fields only
 * feed the tab titles and the badge).
 */
data class FilterParams(
    var isCustomer: Int? = null,
    var shield: Boolean? = null,
    var salesIds: MutableList<Long>? = null,
    var orderField: String = "",
    var orderTime: String? = null,
    var tagIds: MutableList<Int>? = null,
    var conTagIds: MutableList<String>? = null,
    var behTagIds: ArrayList<Int>? = null,
    var behLastTime: FilterLastTime? = null,
    var conditions: MutableList<FilterCondition>? = null,
    var form: Boolean? = null,
    var pageSize: Int = 20,
    var fieldCount: Int = 0,
    var autoLabelsCount: Int = 0,
    var manualLabelCount: Int = 0
) : Serializable {

    /**
     * One per behaviour tag, one for form == true, and one for any behLastTime even if it is
     * empty: 2 tags, form true and a range give 4.
     */
    fun behaviorCount() = (behTagIds?.size ?: 0) + (if (form == true) 1 else 0) + (if (behLastTime != null) 1 else 0)

    val filterCount: Int
        get() = behaviorCount() + fieldCount + autoLabelsCount + manualLabelCount

    /**
     * Keeps isCustomer, shield, salesIds, ordering and pageSize, so scope and sort survive.
     */
    fun resetFilterParams() {
        tagIds = null
        conTagIds = null
        behTagIds = null
        behLastTime = null
        conditions = null
        form = null
        fieldCount = 0
        autoLabelsCount = 0
        manualLabelCount = 0
    }

    /**
     * Lists are shared by reference; shield is taken too, but isCustomer, salesIds, ordering and
     * pageSize stay.
     */
    fun mergeFilter(other: FilterParams) {
        shield = other.shield
        tagIds = other.tagIds
        conTagIds = other.conTagIds
        behTagIds = other.behTagIds
        behLastTime = other.behLastTime
        conditions = other.conditions
        form = other.form
        fieldCount = other.fieldCount
        autoLabelsCount = other.autoLabelsCount
        manualLabelCount = other.manualLabelCount
    }
}
