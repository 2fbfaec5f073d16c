/*
 * Three gender values; OTHER is declared first, so its ordinal is 0.
 */
package com.melrerel.mc.modules

enum class Gender{
    OTHER,
    MALE,
    FEMALE
}
