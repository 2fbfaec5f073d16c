/*
 * Shows members as avatar-and-name items in a RecyclerView and tracks one selected position in
 * `selected`. `refresh` replaces the whole list, while `plus` and `minus` build new lists and
 * notify only the affected rows. Neighbouring rows are rebound as well, so the edge spacers stay
 * on the first and last items. Taps outside search mode go through `updateSelected`, which flips
 * the entities' `isSelected` flags and reports the chosen member to `memberChangedListener`.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.ui.view.MembersView
import com.melrerel.module_common.extensions.loadCircular
import com.melrerel.module_common.extensions.log

class MembersAdapter(
    val context: Context,
    var data: List<MemberEntity> = listOf(),
    var memberChangedListener: MembersView.OnMemberChangedListener? = null,
    private val isSearch: Boolean = false,
    val singleSelected: Boolean = true,
) : RecyclerView.Adapter<MembersAdapter.VH>() {

    /**
     * In single-select mode a non-empty list makes the first member current: the listener receives
     * it and `selected` resets to 0, though no `isSelected` flag is changed here.
     */
    fun refresh(data: List<MemberEntity>) {
        this.data = data
        notifyDataSetChanged()
        if (singleSelected && data.isNotEmpty()) {
            memberChangedListener?.onMemberChanged(listOf(data.first()))
            selected = 0
        }
    }

    /**
     * Appending also rebinds the previous last row so that its right spacer is hidden.
     */
    fun plus(m: MemberEntity) {
        this.data = data + m
        this.notifyItemInserted(this.data.lastIndex)
        if (data.size > 1) {
            this.notifyItemChanged(this.data.lastIndex - 1)
        }
    }

    fun minus(m: MemberEntity) {
        // `indexOf` relies on `MemberEntity` equality and finds the first match.
        val index = data.indexOf(m)
        if (index < 0) {
            "members".log("index = $index $m")
            return
        }
        this.notifyItemRemoved(index)
        this.data = data - m
        // Keep the tracked selection pointing at the same member, or inside the list.
        if (index < selected) selected-- else if (selected >= data.size) selected = maxOf(0, data.lastIndex)
        // Removing the first item makes a new first row, which needs its left spacer.
        if (index == 0) this.notifyItemChanged(0)
        // The new last item must be rebound so it shows rightSpacer.
        if (index == data.size && data.isNotEmpty()) this.notifyItemChanged(data.lastIndex)
    }


    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        var leftSpacer: View = view.findViewById(R.id.leftSpacer)
        var rightSpacer: View = view.findViewById(R.id.rightSpacer)
        var avatarImg: ImageView = view.findViewById(R.id.avatarImg)
        var nameTxt: TextView = view.findViewById(R.id.nameTxt)
        var memberItem: LinearLayout = view.findViewById(R.id.memberItem)
    }

    // Position of the currently selected member
    private var selected = 0


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.avatarImg.loadCircular(data[position].avatar)
        holder.nameTxt.text = data[position].name
        // Selected members get a transparent overlay and dark text, and the others get a
        // translucent white overlay and gray text.
        if (data[position].isSelected) {
            holder.avatarImg.foreground =
                ContextCompat.getDrawable(context, android.R.color.transparent)
            holder.nameTxt.setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
        } else {
            holder.avatarImg.foreground = ContextCompat.getDrawable(context, R.color.white_80)
            holder.nameTxt.setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
        }
        if (!isSearch) {
            holder.memberItem.setOnClickListener {
                // The position is read when the tap happens, so later inserts or removals don't
                // leave a stale index.
                val pos = holder.adapterPosition
                if (singleSelected && pos != RecyclerView.NO_POSITION) {
                    updateSelected(pos)
                }
            }
        }

        // Spacers appear only at the list edges, which is why `plus` and `minus` rebind
        // neighbouring rows.
        holder.leftSpacer.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.rightSpacer.visibility = if (position == data.lastIndex) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(context).inflate(R.layout.member_item, parent, false)
        return VH(v)
    }

    private fun updateSelected(position: Int) {
        when {
            // Tapping the current item changes nothing in single-select mode.
            selected == position -> if (!singleSelected) {
                data[position].isSelected = !data[position].isSelected
                notifyItemChanged(position)
            }
            else -> {
                data[selected].isSelected = false
                data[position].isSelected = true
                notifyItemChanged(selected)
                notifyItemChanged(position)
            }
        }
        // `&&` binds before `||`. Example: in single-select mode with `selected` = 0, tapping 2
        // moves the flags, sets `selected` to 2 and reports `data[2]`.
        if (singleSelected && position != selected || !singleSelected) {
            selected = position
            memberChangedListener?.onMemberChanged(listOf(data[selected]))
        }

    }
}
