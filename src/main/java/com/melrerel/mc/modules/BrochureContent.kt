/*
 * Holds a brochure's content entries together with a nullable URL.
 */
package com.melrerel.mc.modules

data class BrochureContent(
    var list: List<BrochureContentList>,
    var url: String?
)
