package com.melrerel.mc.ui.activities

import android.animation.ValueAnimator
import android.view.View

/** Applies each frame of TeamDataActivity.performAnim's Int animation to the view's height. */
class PerformAnimUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
