/*
 * One-method callback that an implementer uses to advance a step.
 */
package com.melrerel.mc.ui.activities

interface OnChangePasswordCallback {
    fun onNextStep()
}
