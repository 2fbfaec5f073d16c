/*
 * Holds a material's creator; Serializable so it can be written with Java serialization.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class MaterialSource(var creator: String) : Serializable
