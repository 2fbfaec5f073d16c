/*
 * Draws a strip of seven day cells numbered 1 to 7 and labelled Monday to Sunday, and lets the
 * user toggle each one. selectList holds the chosen day numbers and is changed in place by taps.
 * getSelect returns that same list. Each bind draws a cell's borders from its own state and from
 * whether the day before it is selected, because each cell's vLeft line forms the shared edge with
 * its left neighbour. For that reason every tap redraws all cells, then tells the optional
 * listener which day was toggled.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R

class WeekDaySelectAdapter(
    var mContext: Context,
    var selectList: ArrayList<Int>
):RecyclerView.Adapter<WeekDaySelectAdapter.ViewHolder>() {
    /**
     * Single listener slot; addOnItemClick replaces any earlier listener instead of adding one.
     */
    private var onItemClick: WeekItemClick? = null
    /**
     * Filled once in init with 1..7, so position p always maps to day p + 1.
     */
    val dataList = arrayListOf<Int>()
    init {
        for (i in 0..6){
            dataList.add(i + 1)
        }
        if (selectList == null) selectList = arrayListOf<Int>()



    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(com.haibin.calendarview.R.id.rootView)
        val tvDay = itemView.findViewById<TextView>(R.id.tv_day)
        val vTop = itemView.findViewById<View>(R.id.v_top)
        val vLeft = itemView.findViewById<View>(R.id.v_left)
        val vRight = itemView.findViewById<View>(R.id.v_right)
        val vBottom = itemView.findViewById<View>(R.id.v_bottom)

    }
    interface WeekItemClick{
        fun onWeekItemClick(day:Int)
    }
    fun addOnItemClick(onItemClick: WeekItemClick){
        this.onItemClick = onItemClick
    }
    /**
     * Returns the live list, not a copy, so later taps also change what the caller holds.
     */
    fun getSelect():ArrayList<Int>{return selectList}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_day_select_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list is never emptied after init, so this is always 7.
        return if (dataList.isNotEmpty()) dataList.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var day = dataList[position]
        holder.tvDay.text = day2Week(day)

        // Monday has no separator views; its left-rounded drawable supplies the whole border.
        if (day == 1){
            holder.vTop.visibility = View.GONE
            holder.vLeft.visibility = View.GONE
            holder.vRight.visibility = View.GONE
            holder.vBottom.visibility = View.GONE
            if (selectList.contains(1)){
                holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                holder.rootView.setBackgroundResource(R.drawable.shape_blue_stroke_solid_left_corner)
            }else{
                holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                holder.rootView.setBackgroundResource(R.drawable.shape_gray_stroke_solid_left)
            }
        }else if (day == 7){
            holder.vTop.visibility = View.GONE
            holder.vLeft.visibility = View.VISIBLE
            holder.vRight.visibility = View.GONE
            holder.vBottom.visibility = View.GONE
            if (selectList.contains(7)){
                holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                holder.rootView.setBackgroundResource(R.drawable.shape_blue_stroke_right_corner)
                holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
            }else{
                holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                // With Sunday unselected, the left line still takes the selected colour when
                // Saturday is selected, so Saturday's right edge looks closed.
                if (selectList.contains(6))
                    holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                else
                    holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                holder.rootView.setBackgroundResource(R.drawable.shape_gray_stroke_solid_right)
            }
        }else{
            // Middle days show top, bottom and left lines. vRight stays hidden in every branch,
            // and the next cell's vLeft draws the right edge.
            holder.vTop.visibility = View.VISIBLE
            holder.vLeft.visibility = View.VISIBLE
            holder.vRight.visibility = View.GONE
            holder.vBottom.visibility = View.VISIBLE
            if (selectList.contains(day)){
                holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                holder.rootView.setBackgroundColor(Color.parseColor("#FFEFF5FF"))
                holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                holder.vBottom.setBackgroundColor(Color.parseColor("#FF407FF3"))
            }else{
                holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                holder.rootView.setBackgroundColor(Color.parseColor("#ffffff"))
                // Example: day 4 unselected while day 3 is selected colours only the left line,
                // which closes day 3's highlight, while top and bottom stay grey.
                if (selectList.contains(day-1)){
                    holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                    holder.vBottom.setBackgroundColor(Color.parseColor("#26141E34"))
                }else{
                    holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                    holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                    holder.vBottom.setBackgroundColor(Color.parseColor("#26141E34"))
                }
            }

        }
        // Toggles the day in selectList, then redraws everything because neighbouring cells depend
        // on this one. The listener runs after the list has been updated.
        holder.rootView.setOnClickListener {
            if (selectList.contains(day)){
                selectList.remove(day)
                notifyDataSetChanged()
            }else{
                selectList.add(day)
                notifyDataSetChanged()
            }
            onItemClick?.onWeekItemClick(day)

        }

    }
    /**
     * Maps 1..7 to Monday..Sunday labels; any other number gives an empty string.
     */
    fun day2Week(day: Int): String{
        return when(day){
            1-> "周一"
            2-> "周二"
            3-> "周三"
            4-> "周四"
            5-> "周五"
            6-> "周六"
            7-> "周日"
            else -> ""
        }

    }
}
