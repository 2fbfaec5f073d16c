/*
 * Data holder for scene, page and width, with auto_color defaulting to true and is_hyaline to
 * false; Line_color has no default, so callers must pass it, even as null.
 */
package com.melrerel.mc.modules

data class GetQrcodeEntity(
    var scene: String,
    var page: String,
    var width: Int,
    var auto_color: Boolean = true,
    var Line_color: LineColors?,
    var is_hyaline: Boolean = false
)
