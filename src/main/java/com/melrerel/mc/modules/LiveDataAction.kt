/*
 * Six action constants: refresh, load more, insert, delete, update and load error.
 */
package com.melrerel.mc.modules

enum class LiveDataAction {
    REFRESH, LOAD_MORE, INSERT, DELETE,  UPDATE, LOAD_ERROR
}
