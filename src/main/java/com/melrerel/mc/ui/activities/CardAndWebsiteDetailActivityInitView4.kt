/*
 * A click listener that does nothing on any click.
 */
package com.melrerel.mc.ui.activities

import android.view.View

private object CardAndWebsiteDetailActivityInitView4 : View.OnClickListener {
    override fun onClick(it: View) {
        // 不做处理
    }
}
