/*
 * Declares a sealed base type with no members, so a when over its subclasses can be checked for
 * exhaustiveness.
 */
package com.melrerel.mc.modules

sealed class SearchItem
