/*
 * Immutable pair of string id and name; equality compares both.
 */
package com.melrerel.mc.modules

data class MainItem(
    val id: String,
    val name: String
)
