/*
 * Pairs a tag id with its name as plain data.
 */
package com.melrerel.mc.modules

data class Tags(
        var id: String,
        var tagName: String
)
