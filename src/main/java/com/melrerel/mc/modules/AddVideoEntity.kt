/*
 * Bundles video fields with a Relation; title, category id and cover may be null.
 */
package com.melrerel.mc.modules

class AddVideoEntity(
    var title: String?,
    var categoryId: String?,//栏目id
    var summary: String,
    var video: String,
    var cover: String?,
    var tag: String,
    var relation: Relation
)
