/*
 * Shows a non-cancelable dialog with three push-setting checkboxes for upcoming, task-before and
 * issued notifications. initView copies the three public flags into the boxes, so callers set the
 * flags before the view is built. Each later toggle is passed to checkedChangedCallback with the
 * checkbox id. The close icon and cancel button call negative, and the confirm button calls
 * positive. onClick calls no dismiss itself, so closing is up to the callbacks, which receive the
 * dialog.
 */
package com.melrerel.mc.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrerel.mc.R

class TeamTaskPushSettingDialog(context: Context,private val isMaster:Boolean) : BaseDialog(context),CompoundButton.OnCheckedChangeListener, View.OnClickListener{

    override fun getLayoutId(): Int =R.layout.dialog_team_task_push_setting

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Only masters see the issued row, but its checkbox still gets its state and listener.
        findViewById<ConstraintLayout>(R.id.clIssued).visibility= if (isMaster) View.VISIBLE else View.GONE
        // States are set before the listeners are attached further down, so these first values
        // never reach checkedChangedCallback.
        findViewById<CheckBox>(R.id.cbUpComing).isChecked= isUpcomingOpen
        findViewById<CheckBox>(R.id.cbTaskBefore).isChecked= isTaskBeforeOpen
        findViewById<CheckBox>(R.id.cbIssued).isChecked = isIssuedOpen
        findViewById<CheckBox>(R.id.cbIssued).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cbUpComing).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cbTaskBefore).setOnCheckedChangeListener(this)
        findViewById<Button>(R.id.btn_sure).setOnClickListener (this)
        findViewById<AppCompatImageButton>(R.id.ivClose).setOnClickListener (this)
        findViewById<Button>(R.id.btn_cancel).setOnClickListener (this)
    }

    /**
     * Read only in initView, so a change made after the view is built does not update the
     * checkbox.
     */
    var isIssuedOpen: Boolean = true

    var isUpcomingOpen:Boolean=true

    var isTaskBeforeOpen:Boolean=true

   var checkedChangedCallback:((dialog: Dialog, checkId:Int,isChecked:Boolean) -> Unit)? =null
   var negative:((dialog: Dialog) -> Unit)? = null
   var positive:((dialog: Dialog) -> Unit)? = null

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.let {
            // The callback gets the CompoundButton's id, so callers tell the boxes apart by
            // R.id.cbIssued, cbUpComing or cbTaskBefore.
            checkedChangedCallback?.invoke(this@TeamTaskPushSettingDialog,it.id,isChecked)
        }

    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Both ways of closing share negative, and clicks with any other id are ignored.
            R.id.ivClose, R.id.btn_cancel->{
                negative?.invoke(this@TeamTaskPushSettingDialog)
            }
            R.id.btn_sure->{
                positive?.invoke(this@TeamTaskPushSettingDialog)
            }
        }

    }

}
