/*
 * Shows a bottom sheet listing MainItem entries in a vertical RecyclerView and reports the chosen
 * entry to a caller. The dialog registers itself as the adapter's click callback, forwards each
 * click to its own DialogItemClick listener and then closes. Callers chain addClickListener and
 * list, and list only reaches the adapter once onCreate has created it.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.ui.adapters.MainTypeAdapter

class MainTypeBottomDialog(context: Context) : BaseBottomDialog(context) ,MainTypeAdapter.ItemClick{
    var mAdapter: MainTypeAdapter? = null
    var itemClick: DialogItemClick? = null
    override fun onCreate() {
        setContentView(R.layout.dialog_main_type_bottom)
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        // The adapter starts with an empty list, and rows arrive later through list.
        mAdapter = MainTypeAdapter(context,ArrayList())
        mAdapter?.addOnItemClick(this)
        findViewById<RecyclerView>(R.id.rc_mainType).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rc_mainType).adapter = mAdapter
    }

    fun addClickListener(onItemClickListener: DialogItemClick): MainTypeBottomDialog {
        itemClick = onItemClickListener
        return this
    }
    interface DialogItemClick{
        fun onMainItemClick(position: Int, item: MainItem)
    }

    fun list(list: List<MainItem>):MainTypeBottomDialog{
        // If onCreate has not run yet, mAdapter is null and the ?. call skips the update, so the
        // rows are dropped.
        mAdapter?.update(list)
        return this
    }

    override fun onMainItemClick(position: Int, item: MainItem) {
        itemClick?.onMainItemClick(position, item)
        dismiss()
    }




}
