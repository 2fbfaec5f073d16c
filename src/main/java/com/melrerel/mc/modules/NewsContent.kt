/*
 * Holds one news body: a type plus optional text, pictures, video and mode.
 */
package com.melrerel.mc.modules

import java.util.ArrayList

data class NewsContent(
    var type: String,
    var text: String?,
    var pics: ArrayList<NewsPictures>?,
    var video: String?,
    var mode: String? = ""
) {
}
