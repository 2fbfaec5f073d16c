/*
 * Pairs an id with a Relation, as a data class with value equality.
 */
package com.melrerel.mc.modules

data class AddArticleLinksEntity(
    var id: String,
    var relation: Relation,
)
