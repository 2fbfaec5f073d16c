/*
 * Holds an id together with a mutable list of TagUpdateEntity values.
 */
package com.melrerel.mc.modules

class AddLabelEntity(
    var id: String,
    var tags: MutableList<TagUpdateEntity>
)
