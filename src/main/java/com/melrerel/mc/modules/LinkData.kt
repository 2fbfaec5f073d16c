/*
 * Serializable link record with a type and an optional list of items, ordered by index.
 */
package com.melrerel.mc.modules

import java.io.Serializable
import java.util.ArrayList

/**
 * 链接实体类
 * */
data class LinkData(var type: String, var index: Int = 0, var items: ArrayList<LinkItem>? = null) :
    Serializable,
    Comparable<LinkData> {
    /**
     * Compares by index alone, so an equal index gives 0 even if type or items differ.
     */
    override fun compareTo(other: LinkData): Int {
        return index.compareTo(other.index)
    }
}
