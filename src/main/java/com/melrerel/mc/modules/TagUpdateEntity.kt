/*
 * Carries only a tag id, with no other update fields.
 */
package com.melrerel.mc.modules

data class TagUpdateEntity(
        var id: String
)
