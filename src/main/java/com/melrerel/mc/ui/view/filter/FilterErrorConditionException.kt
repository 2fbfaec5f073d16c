/*
 * An IllegalArgumentException subtype that carries a filter-condition error message.
 */
package com.melrerel.mc.ui.view.filter

class FilterErrorConditionException(msg: String) : IllegalArgumentException(msg)
