/*
 * Holds a single mutable creator string, with data-class equality and copying.
 */
package com.melrerel.mc.modules

data class PosterSource(var creator: String)
