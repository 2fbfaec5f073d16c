/*
 * Bundles an id with a Relation; equality is by reference.
 */
package com.melrerel.mc.modules

class SubmitArticleLinksEntity(
  var id: String, var relation: Relation
)
