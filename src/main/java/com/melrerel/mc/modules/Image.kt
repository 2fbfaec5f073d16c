/*
 * Serializable data holding a nullable list of source strings, a title and an integer flag.
 */
package com.melrerel.mc.modules

import java.io.Serializable
import java.util.ArrayList

data class Image(var source :ArrayList<String>?,var title:String?,var flag:Int):Serializable{

}
