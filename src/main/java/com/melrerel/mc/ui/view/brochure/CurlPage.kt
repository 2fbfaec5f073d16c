package com.melrerel.mc.ui.view.brochure

import android.graphics.Bitmap
import android.graphics.Color

/**
 * One page of a CurlView: a bitmap and a tint colour for its front and for its back side.
 */
class CurlPage {

    companion object {
        const val SIDE_FRONT = 1
        const val SIDE_BACK = 2
        const val SIDE_BOTH = 3
    }

    private var textureFront: Bitmap? = null
    private var textureBack: Bitmap? = null
    private var colorFront = Color.WHITE
    private var colorBack = Color.WHITE

    fun setTexture(texture: Bitmap?, side: Int) {
        if (side and SIDE_FRONT != 0) textureFront = texture
        if (side and SIDE_BACK != 0) textureBack = texture
    }

    fun getTexture(side: Int): Bitmap? = if (side == SIDE_BACK) textureBack else textureFront

    fun setColor(color: Int, side: Int) {
        if (side and SIDE_FRONT != 0) colorFront = color
        if (side and SIDE_BACK != 0) colorBack = color
    }

    fun getColor(side: Int): Int = if (side == SIDE_BACK) colorBack else colorFront

    /** Forgets both textures and restores white tints. */
    fun reset() {
        textureFront = null
        textureBack = null
        colorFront = Color.WHITE
        colorBack = Color.WHITE
    }
}
