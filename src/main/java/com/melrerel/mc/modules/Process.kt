/*
 * Holds an integer fraction and a type code; the denominator comes first when arguments are passed
 * by position.
 */
package com.melrerel.mc.modules

data class Process(val denominator: Int, val numerator: Int, val type: Int)
