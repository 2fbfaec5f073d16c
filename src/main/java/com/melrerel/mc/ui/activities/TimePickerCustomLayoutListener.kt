/*
 * Connects the activity's pvCustomTime picker layout to a shared isNever flag. The radio group
 * flips that flag and shows or hides the time picker to match. The done button copies the flag
 * onto activity.temp and closes the picker. Picker data is handed back only when a time was
 * chosen.
 */
package com.melrerel.mc.ui.activities

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrerel.mc.R
import com.bigkoo.pickerview.listener.CustomListener

import kotlin.jvm.internal.Ref

class TimePickerCustomLayoutListener(private val activity: TaskTimeTargetActivity, private val isNever: Ref.ObjectRef<Boolean>) : CustomListener {
    override fun customLayout(view: View) {
        //确认的view

        val tvDone = view.findViewById<View>(R.id.tv_done) as TextView
        //根布局，设置点击事件防止穿透

        val rootView = view.findViewById<View>(com.haibin.calendarview.R.id.rootView) as ConstraintLayout
        //单选按钮


        val rgFinish = view.findViewById<View>(R.id.rg_finish) as RadioGroup
        val rbNever = view.findViewById<View>(R.id.rb_never) as RadioButton
        val rbTime = view.findViewById<View>(R.id.rb_time) as RadioButton
        //自定义的时间选择器

        val timePicker = view.findViewById<View>(R.id.timepicker) as LinearLayout
        // When "never" is chosen, returnData is skipped, so no picked time is delivered. If temp
        // is null, the flag is not stored, but the picker still closes.
        tvDone.setOnClickListener {
            if (!isNever.element) {
                activity.pvCustomTime.returnData()
            }
            activity.temp?.isNever = isNever.element
            activity.pvCustomTime.dismiss()
        }
        rootView.setOnClickListener {

        }
        // Each checked change updates the shared flag, so the done handler reads the latest
        // choice.
        rgFinish.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_never -> {
                    isNever.element = true
                    timePicker.visibility = View.GONE
                }
                R.id.rb_time -> {
                    timePicker.visibility = View.VISIBLE
                    isNever.element = false
                }
            }
        }

        // These run after the listener is set, so checking a button fires it. For isNever = true,
        // rb_never fires, and the picker starts hidden.
        rbNever.isChecked = isNever.element
        rbTime.isChecked = !isNever.element
    }
}
