/*
 * Lists teams by rank. Each row has a round avatar, a rank number styled by place, a capped count
 * and a bar whose length grows with the count. The bar scale comes from maxCount, which the
 * constructor and refresh take from the first item's count before any rows bind. The first entry
 * therefore gets the full-length bar, and it is the longest only when it holds the largest count.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.module_common.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

class TeamDataRankAdapter(val context: Context, var data: List<TeamDataEntity> = mutableListOf()) : RecyclerView.Adapter<TeamDataRankAdapter.VH>() {
    /**
     * Divisor for bar widths. It is kept at least 1 so that a zero count cannot divide by zero.
     */
    var maxCount = 1

    init {
        if (data.isNotEmpty()) maxCount = data[0].count
        if (maxCount == 0) maxCount = 1
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        var team_data_rank: TextView = view.findViewById(R.id.team_data_rank)
        var team_data_avert: ImageView = view.findViewById(R.id.team_data_avert)
        var team_data_name: TextView = view.findViewById(R.id.team_data_name)
        var team_data_bar: View = view.findViewById(R.id.team_data_bar)
        var team_data_number: TextView = view.findViewById(R.id.team_data_number)
    }

    /**
     * An empty list keeps the previous maxCount, which does no harm because no rows bind.
     */
    fun refresh(list: List<TeamDataEntity>) {
        data = list
        if (list.isNotEmpty()) {
            maxCount = data[0].count
        }
        if (maxCount == 0) maxCount = 1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(context).inflate(R.layout.layout_team_data_rank_item, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        // The default avatar shows while the image loads, when the load fails and when avatar is
        // null.
        Glide.with(context)
                .load(item.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .error(R.mipmap.icon_default_avatar)
                .placeholder(R.mipmap.icon_default_avatar)
                .fallback(R.mipmap.icon_default_avatar)
                .into(holder.team_data_avert)

        holder.team_data_name.text = item.name

        holder.team_data_rank.text = item.index.toString()
        // Ranks 1 to 3 get gold, silver and copper text; every other rank is dark.
        val colorId = when (item.index) {
            1 -> {
                R.color.golden_F0B318
            }
            2 -> {
                R.color.silver_9BABBC

            }
            3 -> {
                R.color.coppery_C59F76

            }
            else -> {
                R.color.black_141E34

            }
        }
        // The rank font shrinks as the number gets more digits. For example, rank 5 uses 18, rank
        // 150 uses 14 and rank 1200 uses 12; the setter treats these as sp.
        val textSize = when {
            item.index >= 1000 -> {
                12f
            }
            item.index >= 100 -> {
                14f
            }
            else -> {
                18f
            }
        }
        holder.team_data_rank.setTextColor(ContextCompat.getColor(context, colorId))
        holder.team_data_rank.textSize = textSize
        // Counts above 9999 are shown as "9999+".
        holder.team_data_number.text = if (item.count > 9999) "9999+" else "${item.count}"

        val layoutParams = holder.team_data_bar.layoutParams as ConstraintLayout.LayoutParams
        // The width is a 10dp base plus up to 220dp scaled by count divided by maxCount. With
        // maxCount 500 and count 250, the bar is 10dp plus 110dp. Multiplying before dividing
        // keeps small ratios from collapsing to zero.
        layoutParams.width = Utils.dipToPx(context, 10f) + (Utils.dipToPx(context, 220f) * item.count) / maxCount
        holder.team_data_bar.layoutParams = layoutParams

    }

}
