package com.melrerel.mc.modules

import java.io.Serializable

/**
 * One customer-field condition of the filter: the field id, its value (text, an option id, a list of
 * option ids, or a start/end map for dates) and the field type.
 */
data class FilterCondition(var key: Int, var value: Any?, var type: Int) : Serializable
