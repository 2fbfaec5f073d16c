/*
 * Callback for a password change, with one method for each outcome.
 */
package com.melrerel.mc.ui.fragments

interface ModifyPasswordCallback {
    fun modifyPasswordSuccess()
    fun modifyPasswordFailed()
}
