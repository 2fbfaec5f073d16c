/*
 * Pairs an id with one NewsContent body; neither field is nullable.
 */
package com.melrerel.mc.modules

data class NewsCreateSnapshotEntity(
    var id: String,
    var content: NewsContent
) {
}
