/*
 * Two constants that name a selection mode, by department or by search.
 */
package com.melrerel.mc.ui.view

enum class ViewType {
    DEPARTMENT_SELECT,
    SEARCH_SELECT

}
