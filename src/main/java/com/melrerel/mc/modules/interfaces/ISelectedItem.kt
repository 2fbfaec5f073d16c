/*
 * Contract for items that carry a mutable selection flag.
 */
package com.melrerel.mc.modules.interfaces

interface ISelectedItem {
    var isSelected: Boolean
}
