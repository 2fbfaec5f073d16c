/*
 * Pairs a tag id with its label for a saved poster's tag list.
 */
package com.melrerel.mc.modules

data class PosterSaveTag(var id: String, val label: String)
