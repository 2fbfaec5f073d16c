/*
 * Click listener that dismisses the PopupWindow given to its constructor, whichever view is
 * clicked.
 */
package com.melrerel.mc.ui.activities

import android.view.View
import android.widget.PopupWindow

internal class VideoDetailActivityDismissPopUpWindowClickListener(
        private val popUpWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(v: View) {
        popUpWindow.dismiss()
    }
}
