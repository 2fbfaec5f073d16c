package com.melrerel.mc.ui.viewmodels

/**
 * These are filter category keys. Changing a value changes every lookup that uses it.
 */
const val FS_BEHAVIOR = "Filter_Behavior"
const val FS_FIELD = "Filter_Field"
const val FS_CUSTOMER_LABEL = "Filter_Manual_Label"
const val FS_CONTENT_LABEL = "Filter_Auto_Label"
