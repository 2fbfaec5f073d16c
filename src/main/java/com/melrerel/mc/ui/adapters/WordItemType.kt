/*
 * Item kinds; entity type codes are compared against these ordinals, so order matters.
 */
package com.melrerel.mc.ui.adapters

enum class WordItemType() {
    TEXT,
    IMAGE,
    VIDEO,
    LINK
}
