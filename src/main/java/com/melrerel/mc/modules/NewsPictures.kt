package com.melrerel.mc.modules

/**
 * Every field has a default, so it can be built without arguments.
 */
data class NewsPictures (
     var url: String? = ""

)
