/*
 * Keeps a creator and an optional, nullable link, and is Java Serializable.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class Source(
    var creator: String,
    var link: String? = ""
) : Serializable
