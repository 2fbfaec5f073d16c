/*
 * Serializable id-and-name pair, held by MaterialDetailData and serialized along with it.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class MaterialCategory(var id: String, var name: String):Serializable
