/*
 * Builds the buttons and title for the activity's pvTime picker layout. The title comes from a
 * shared Ref holder, confirm closes the picker and hands back its data, and cancel only closes it.
 */
package com.melrerel.mc.ui.activities

import android.view.View
import android.widget.TextView

import com.melrerel.mc.R
import com.bigkoo.pickerview.listener.CustomListener

import kotlin.jvm.internal.Ref

class PvTimeCustomLayoutListener(private val activity: TaskTimeTargetActivity, private val dialogTitle: Ref.ObjectRef<String>) : CustomListener {
    override fun customLayout(view: View) {
        val tvConfirm = view.findViewById<View>(R.id.tv_confirm) as TextView
        val tvCancel = view.findViewById<View>(R.id.tv_cancel) as TextView
        val tvTitle = view.findViewById<View>(io.rong.imkit.R.id.tv_title) as TextView
        // The title is read once, when the layout is built, so later changes to the holder do not
        // reach an open picker.
        tvTitle.text = dialogTitle.element

        tvConfirm.setOnClickListener {
            activity.pvTime.dismiss()
            activity.pvTime.returnData()
        }
        tvCancel.setOnClickListener {
            activity.pvTime.dismiss()
        }
    }
}
