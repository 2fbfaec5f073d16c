/*
 * Shows the currently selected SearchItem members in a list whose adapter is built in delete mode.
 * When the dialog closes, it hands the remaining list back through dismissListener. Callers fill
 * it with list after onCreate has created the adapter.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.ui.adapters.SearchAdapter

class MemberSelectedBottomDialog(
    context: Context,
    var data: ArrayList<SearchItem> = ArrayList(),
    var dismissListener : (List<SearchItem>) -> Unit
) :BaseBottomDialog(context){

    var mAdapter: SearchAdapter ?= null

    override fun onCreate() {
        setContentView(R.layout.dialog_member_selected)
        findViewById<ImageView>(R.id.dialogCloseImg).setOnClickListener {
            dismiss()
        }
        mAdapter = SearchAdapter(context, isForDelete = true)
        findViewById<RecyclerView>(R.id.selectedMembers).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.selectedMembers).adapter = mAdapter
    }

   fun list(list: ArrayList<SearchItem>):MemberSelectedBottomDialog{
       mAdapter?.refresh(list)
       return this
   }

    /**
     * The listener gets the adapter's list as it is at close time, so removals made in the dialog
     * are returned. If onCreate never ran, mAdapter is null and the listener is not called.
     */
    override fun dismiss() {
        super.dismiss()
        mAdapter?.apply {
            dismissListener.invoke(this.list)
        }

    }
}
