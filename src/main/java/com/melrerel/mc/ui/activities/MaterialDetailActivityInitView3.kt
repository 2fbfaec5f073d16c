/*
 * Click listener object whose onClick does nothing.
 */
package com.melrerel.mc.ui.activities

import android.view.View

object MaterialDetailActivityInitView3: View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
