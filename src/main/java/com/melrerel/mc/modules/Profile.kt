/*
 * Holds a nullable title and content plus an integer flag, and supports Java serialization.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class Profile(var title: String?,
                   var flag: Int,
                   var content: String?) : Serializable
