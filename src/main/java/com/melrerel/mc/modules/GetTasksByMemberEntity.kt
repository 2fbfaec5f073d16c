/*
 * Plain holder pairing a date string with a salesId; it is not a data class, so two instances with
 * equal fields are still unequal.
 */
package com.melrerel.mc.modules

class GetTasksByMemberEntity(
    var date: String,
    var salesId: Long
)
