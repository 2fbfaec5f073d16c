/*
 * Abstract single-selection adapter for a tab column, where subclasses fill each row's title
 * through inflateData and the base class styles it. One selected row is tracked in preSelectedPos.
 * The first bind claims position 0 as selected. Later clicks go through onItemClick, which asks
 * the listener whether to proceed, moves the isSelected flag, and posts Bundle payloads to the old
 * and new rows. The payload convert then only restyles the title: selected rows get the view's
 * selected state and a bold typeface.
 */
package com.melrerel.mc.ui.adapters

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.melrerel.mc.R
import com.melrerel.mc.modules.interfaces.ISelectedItem
import com.melrerel.mc.ui.adapters.listener.OnLeftItemSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Tab选择器数据适配器
 */
abstract class AbsLeftSelectAdapter<T: ISelectedItem>(val listener: OnLeftItemSelectListener<T>?)
    :BaseQuickAdapter<T,BaseViewHolder>(R.layout.layout_common_left_select_item), OnItemClickListener {
    /**
     * -1 means nothing selected yet; both convert and onItemClick read and update it.
     */
    private var preSelectedPos: Int = -1
    init {
        setOnItemClickListener(this)
        preSelectedPos = -1
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // The first item bound while nothing is selected is marked selected and 0 is recorded;
        // existing isSelected flags in data are not checked first.
        if (preSelectedPos == -1) {
            preSelectedPos = 0
            item.isSelected = true
        }

        val tvTitle = holder.getView<TextView>(R.id.tvTitle)

        inflateData(tvTitle, item)

        tvTitle.isSelected = item.isSelected

        if (item.isSelected) {
            tvTitle.setTypeface(null, Typeface.BOLD)
        } else {
            tvTitle.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        super.convert(holder, item, payloads)

        try {
            // first() throws on an empty payload list and the empty catch swallows it, so a
            // payload-less call changes nothing here; non-Bundle payloads are skipped by the safe
            // cast.
            val bundle = payloads.first() as? Bundle
            bundle?.let {
                val isSelected = bundle.getBoolean("isSelected")
                item.isSelected = isSelected
                //局部刷新
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                tvTitle.isSelected = item.isSelected
                if (isSelected) {
                    tvTitle.setTypeface(null, Typeface.BOLD)
                } else {
                    tvTitle.setTypeface(null, Typeface.NORMAL)
                }
            }
        } catch (e: Exception) {
        }

    }

    abstract fun inflateData(tv: TextView, item: T)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicking the current row neither refreshes nor notifies the listener.
        if (position == preSelectedPos)
            return

        // Without a listener the click is always allowed.
        val listenerCanUse = listener?.onPreItemClick() ?: true
        if (!listenerCanUse) return

        // getOrNull tolerates preSelectedPos being -1 or past the end after the data shrinks.
        data.getOrNull(preSelectedPos)?.isSelected = false
        data[position].isSelected = true
        val bundle1 = Bundle()
        bundle1.putBoolean("isSelected", false)
        // Passing a payload routes the refresh to the three-argument convert instead of a full
        // rebind.
        notifyItemChanged(preSelectedPos, bundle1)
        val bundle = Bundle()
        bundle.putBoolean("isSelected", true)
        notifyItemChanged(position, bundle)
        preSelectedPos = position
        val item = data[position]

        listener?.onItemDidSelected(item, position)
    }
}
