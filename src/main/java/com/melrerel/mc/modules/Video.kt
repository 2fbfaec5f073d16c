/*
 * Implements Serializable so a Video can go through Java object serialization.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class Video(var source: String?, var cover: String?, var title: String?, var flag: Int) : Serializable
