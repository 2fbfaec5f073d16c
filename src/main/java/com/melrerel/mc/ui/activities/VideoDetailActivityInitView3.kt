/*
 * Single shared click listener whose onClick ignores the view and does nothing.
 */
package com.melrerel.mc.ui.activities

import android.view.View

internal object VideoDetailActivityInitView3 : View.OnClickListener {
    override fun onClick(v: View) {

    }
}
