/*
 * Result for one checked item: whether it was found and enabled, plus its title, summary and
 * cover.
 */
package com.melrerel.mc.modules

data class LinkCheckResultEntity(
        var id: String,
        var contentType: String,
        var found: Boolean,
        var title: String,
        var summary: String,
        var cover: String,
        var enabled: Boolean
)
