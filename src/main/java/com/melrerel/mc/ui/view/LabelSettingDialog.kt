/*
 * Bottom dialog that shows tags in a three-column grid with a manage icon and a close button.
 * Callers chain setLabelList and listner, each of which returns the dialog. The manage icon calls
 * onManagerButtonClick, and the adapter's add item calls onAddButtonClick, both through onclick.
 * Delete taps are ignored.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.ui.adapters.LabelListAdapter

class LabelSettingDialog(context: Context) : BaseBottomDialog(context, R.style.bottomWebDialogStyle),
    LabelListAdapter.ItemClick {
    var labelListAdapter: LabelListAdapter?=null
    var onclick : OnItemClick ?= null
    private var labelList = ArrayList<TagEntity>()

    override fun onCreate() {
        setContentView(R.layout.layout_setting_label)
        findViewById<ImageView>(R.id.iv_setting_label).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // onclick is read at tap time, so a listener set through listner after onCreate
                // still receives the tap.
                onclick?.onManagerButtonClick()
            }
        })
        findViewById<TextView>(R.id.tv_close_label).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                this@LabelSettingDialog.dismiss()
            }

        })
    }
    interface OnItemClick{
        fun onManagerButtonClick()
        fun onAddButtonClick()
    }


    /**
     * This looks up rv_labels, so it needs the content view set in onCreate. Each call builds a
     * fresh grid and adapter and replaces any earlier ones.
     */
    fun setLabelList(labelList: ArrayList<TagEntity>):LabelSettingDialog{
        this.labelList = labelList
        val probesLayoutManage = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rv_labels).layoutManager = probesLayoutManage
        labelListAdapter = LabelListAdapter(context,labelList,"label_show_mode")
        findViewById<RecyclerView>(R.id.rv_labels).adapter = labelListAdapter
        labelListAdapter?.addItemClick(this)
        return this
    }
    fun listner(onclick:OnItemClick):LabelSettingDialog{
        this.onclick = onclick
        return this
    }

    override fun onAddItemClick(position: Int) {
        this.onclick?.onAddButtonClick()
    }

    /**
     * A delete tap from the adapter is received but does nothing.
     */
    override fun onDeleteItemClick(label: TagEntity) {

    }
}
