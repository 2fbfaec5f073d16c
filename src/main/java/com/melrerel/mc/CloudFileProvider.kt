/*
 * FileProvider subclass whose onCreate returns true without calling the superclass.
 */
package com.melrerel.mc

import androidx.core.content.FileProvider

class CloudFileProvider : FileProvider() {
    override fun onCreate(): Boolean {
        return true
    }
}
