/*
 * Single-method contract through which implementers expose an integer code.
 */
package com.melrerel.mc.modules

interface IType {
    fun code(): Int
}
