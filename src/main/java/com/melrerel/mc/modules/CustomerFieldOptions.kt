/*
 * Holds one option of a field: its item id, display name and order, as a Java-serializable value.
 */
package com.melrerel.mc.modules

import java.io.Serializable

class CustomerFieldOptions(
        val fieldId: Int,
        val itemId: Int,
        val name: String,
        val seq: Int
) : Serializable
