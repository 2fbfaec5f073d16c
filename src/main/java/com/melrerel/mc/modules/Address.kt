/*
 * A titled address with latitude and longitude, marked Serializable for Java serialization.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class Address(
    var title: String,
    var address: String,
    var latitude: Double,
    var longitude: Double
) : Serializable
