/*
 * Declares a sealed root type, so a when over its subclasses can be exhaustive.
 */
package com.melrerel.mc.modules

sealed class Super
