/*
 * One content entry's button and page names, URLs, identifiers, status and type, all non-null
 * strings.
 */
package com.melrerel.mc.modules

data class BrochureContentList(
    var btnName: String,
    var pageName: String,
    var url: String,
    var coverUrl: String,
    var uid: String,

    var hover: String,
    var metaInfoId: String,
    var id: String,
    var fileId: String,
    var status: String,

    var type: String
)
