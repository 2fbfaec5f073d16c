/*
 * Holds one mutable string key paired with one string value.
 */
package com.melrerel.mc.modules

data class FormRelated(var key:String,var value:String)
