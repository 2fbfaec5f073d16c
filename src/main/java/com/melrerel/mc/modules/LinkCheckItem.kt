/*
 * Identifies one piece of content by its type and id strings.
 */
package com.melrerel.mc.modules

data class LinkCheckItem(
    var contentType: String,
    var contentId: String
)
