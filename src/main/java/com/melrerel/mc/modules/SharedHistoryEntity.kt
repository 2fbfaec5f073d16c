/*
 * Data class holding one String id, extending Super through its no-argument constructor.
 */
package com.melrerel.mc.modules

data class SharedHistoryEntity(var id: String): Super()
