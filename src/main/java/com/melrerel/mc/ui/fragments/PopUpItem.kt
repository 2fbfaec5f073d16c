/*
 * Holds a popup entry's title and whether it is enabled.
 */
package com.melrerel.mc.ui.fragments

data class PopUpItem(val title: String = "", val enabled: Boolean = true)
