/*
 * Renders a fixed 35-cell grid for picking days of the month and toggles days in a caller-supplied
 * list of selected numbers. The grid is treated as 7 columns wide: day - 7 is the cell above and
 * day % 7 == 0 is the last column. Each cell draws only its own top and left edges, plus a right
 * edge in the last column and a bottom edge in the last row. An edge turns blue when this cell or
 * the neighbour across that edge is selected, so one click can change how several cells look. A
 * click changes the shared list, redraws the whole grid and then notifies the listener.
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

/**
 * selectList is kept by reference, not copied. Clicks add and remove values in this same instance,
 * so the caller sees every change without asking.
 */
class MonthDaySelectAdapter(
    var mContext: Context,
    var selectList: ArrayList<Int>
) :
    RecyclerView.Adapter<MonthDaySelectAdapter.ViewHolder>() {
    /**
     * Holds a single listener. It stays null until addOnItemClick is called, and while it is null
     * clicks still toggle the selection but report nothing.
     */
    private var onItemClick: MonthItemClick? = null
    /**
     * Values 1 through 35. Days 32 to 34 become blank filler cells and 35 becomes the blank
     * bottom-right corner, which fills five rows of seven.
     */
    val dataList = ArrayList<Int>().apply {
        for (i in 0..34) {
            add(i + 1)
        }
    }

    /**
     * Replaces any listener set before, because only one is kept.
     */
    fun addOnItemClick(onItemClick: MonthItemClick) {
        this.onItemClick = onItemClick
    }


    /**
     * Returns the same list that clicks modify, not a snapshot, so holding it and reading it later
     * reflects later toggles.
     */
    fun getSelect(): ArrayList<Int> {
        return selectList
    }

    /**
     * The four edge views are thin border strips around each cell. Binding shows or hides them and
     * colours them to draw the grid lines.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: ConstraintLayout = itemView.findViewById(com.haibin.calendarview.R.id.rootView)
        val tvDay = itemView.findViewById<TextView>(R.id.tv_day)
        val vTop = itemView.findViewById<View>(R.id.v_top)
        val vLeft = itemView.findViewById<View>(R.id.v_left)
        val vRight = itemView.findViewById<View>(R.id.v_right)
        val vBottom = itemView.findViewById<View>(R.id.v_bottom)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.layout_day_select_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Yields dataList.size, which is 35 as the list is built here. onBindViewHolder compares
     * against this value to find the bottom-right corner.
     */
    override fun getItemCount(): Int {
        return if (dataList.isEmpty()) 0 else dataList.size
    }

    /**
     * Every branch sets all four edge visibilities, because recycled holders keep the state from
     * their previous position. Example: with only day 10 selected, cell 10 fills its background
     * and colours its own top and left edges blue. Cell 11 colours its left edge blue because 11 -
     * 1 = 10, and cell 17 colours its top edge blue because 17 - 7 = 10. Together these outline
     * all four sides of day 10.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = dataList[position]
        holder.tvDay.text = day.toString()
        // Branch order matters. The itemCount branch must come before the 32..Int.MAX_VALUE range,
        // or 35 would be drawn as a plain filler cell with a bottom edge. The 30 and 31 branches
        // are safe after that range because they fall below it.
        when (day) {
            // The top-left corner has no neighbours above or to the left. A rounded-corner
            // drawable replaces all edge strips, and its colour alone shows whether the cell is
            // selected.
            1 -> {
                holder.vTop.visibility = View.GONE
                holder.vLeft.visibility = View.GONE
                holder.vBottom.visibility = View.GONE
                holder.vRight.visibility = View.GONE
                if (selectList.contains(1)) {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                    holder.rootView.setBackgroundResource(R.drawable.shape_blue_left_top_single_corner)
                } else {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                    holder.rootView.setBackgroundResource(R.drawable.shape_gray_top_left_single_corner)
                }
            }

            // The blank bottom-right corner. Its only strip is the top edge, which it shares with
            // day 28, the cell above it.
            itemCount -> {
                holder.tvDay.text = ""
                holder.vTop.visibility = View.VISIBLE
                holder.vLeft.visibility = View.GONE
                holder.vRight.visibility = View.GONE
                holder.vBottom.visibility = View.GONE
                holder.rootView.setBackgroundResource(R.drawable.shape_gray_bottom_right_single_corner)
                // itemCount - 7 is 35 - 7 = 28, the day directly above this corner.
                if (selectList.contains(itemCount - 7)) {
                    holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                } else {
                    holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                }
            }

            // The top-right corner uses a corner drawable for its outer sides and draws only its
            // left edge, shared with day 6.
            7 -> {
                holder.vTop.visibility = View.GONE
                holder.vLeft.visibility = View.VISIBLE
                holder.vRight.visibility = View.GONE //直角
                holder.vBottom.visibility = View.GONE //直角
                if (selectList.contains(day - 1)) {
                    holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                } else {
                    holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                }
                // This second check overrides the first for a selected day 7, so the left edge is
                // blue when day 6 or day 7 is selected.
                if (selectList.contains(day)) {
                    holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                    holder.rootView.setBackgroundResource(R.drawable.shape_blue_right_top_single_corner)
                } else {
                    if (!selectList.contains(day - 1)) {
                        holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                    }
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                    holder.rootView.setBackgroundResource(R.drawable.shape_gray_top_right_single_corner)
                }
            }

            // The bottom-left corner draws only the top edge it shares with day 22. A selected 29
            // forces that edge blue whatever the state of 22.
            29 -> {
                holder.vTop.visibility = View.VISIBLE
                holder.vLeft.visibility = View.GONE
                holder.vRight.visibility = View.GONE //直角
                holder.vBottom.visibility = View.GONE //直角
                if (selectList.contains(day - 7)) {
                    holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                } else {
                    holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                }
                if (selectList.contains(day)) {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                    holder.rootView.setBackgroundResource(R.drawable.shape_blue_left_bottom_single_corner)
                    holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                } else {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                    holder.rootView.setBackgroundResource(R.drawable.shape_gray_bottom_left_single_corner)
                }
            }

            in 32..Int.MAX_VALUE -> {
                // Days 32 to 34 are blank filler below the last days. They draw the top edge
                // shared with days 25 to 27 and a bottom edge that closes the grid.
                holder.tvDay.text = ""
                holder.vTop.visibility = View.VISIBLE
                holder.vLeft.visibility = View.GONE
                holder.vRight.visibility = View.GONE
                holder.vBottom.visibility = View.VISIBLE
                // The bottom edge borders nothing selectable, so it always gets the unselected
                // colour.
                holder.vBottom.setBackgroundColor(Color.parseColor("#26141E34"))
                if (selectList.contains(day - 7)) {
                    holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                } else {
                    holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                }
            }

            // Day 30 sits in the last row, so it adds a bottom edge. It leaves its right side to
            // day 31's left edge.
            30 -> {
                holder.vTop.visibility = View.VISIBLE
                holder.vLeft.visibility = View.VISIBLE
                holder.vRight.visibility = View.GONE //直角
                holder.vBottom.visibility = View.VISIBLE
                if (selectList.contains(day)) {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                    holder.rootView.setBackgroundColor(Color.parseColor("#FFEFF5FF"))
                    holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    holder.vBottom.setBackgroundColor(Color.parseColor("#FF407FF3"))
                } else {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                    if (selectList.contains(day - 7)) {
                        holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    } else {
                        holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                    }
                    holder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    if (selectList.contains(day - 1)) {
                        holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    } else {
                        holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                    }
                    holder.vBottom.setBackgroundColor(Color.parseColor("#26141E34"))
                }
            }

            // Day 31 also draws a right edge, because the filler cell 32 next to it draws no left
            // edge.
            31 -> {
                holder.vTop.visibility = View.VISIBLE
                holder.vLeft.visibility = View.VISIBLE
                holder.vRight.visibility = View.VISIBLE
                holder.vBottom.visibility = View.VISIBLE
                if (selectList.contains(day)) {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.blue_407FF3))
                    holder.rootView.setBackgroundColor(Color.parseColor("#FFEFF5FF"))
                    holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    holder.vBottom.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    holder.vRight.setBackgroundColor(Color.parseColor("#FF407FF3"))
                } else {
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_9DA1AA))
                    if (selectList.contains(day - 7)) {
                        holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    } else {
                        holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                    }
                    holder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    if (selectList.contains(day - 1)) {
                        holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    } else {
                        holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                    }
                    holder.vBottom.setBackgroundColor(Color.parseColor("#26141E34"))
                    holder.vRight.setBackgroundColor(Color.parseColor("#26141E34"))
                }
            }

            else -> {
                // Days 14, 21 and 28 end a row. They draw a right edge that no neighbour covers,
                // and leave their bottom to the top edge of the cell below.
                if (day % 7 == 0) {
                    holder.vTop.visibility = View.VISIBLE
                    holder.vLeft.visibility = View.VISIBLE
                    holder.vRight.visibility = View.VISIBLE
                    holder.vBottom.visibility = View.GONE

                    if (selectList.contains(day)) {
                        holder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.blue_407FF3
                            )
                        )
                        holder.rootView.setBackgroundColor(Color.parseColor("#FFEFF5FF"))
                        holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        holder.vRight.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    } else {
                        holder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.gray_9DA1AA
                            )
                        )
                        if (selectList.contains(day - 7)) {
                            holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        } else {
                            holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                        }
                        if (selectList.contains(day - 1)) {
                            holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        } else {
                            holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                        }
                        holder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        holder.vRight.setBackgroundColor(Color.parseColor("#26141E34"))
                    }
                } else if (day % 7 == 1) {
                    // Days 8, 15 and 22 start a row. Their left edge is the outer border of the
                    // grid.
                    holder.vTop.visibility = View.VISIBLE
                    holder.vLeft.visibility = View.VISIBLE
                    holder.vRight.visibility = View.GONE
                    holder.vBottom.visibility = View.GONE
                    if (selectList.contains(day)) {
                        holder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.blue_407FF3
                            )
                        )
                        holder.rootView.setBackgroundColor(Color.parseColor("#FFEFF5FF"))
                        holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    } else {
                        holder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.gray_9DA1AA
                            )
                        )
                        if (selectList.contains(day - 7)) {
                            holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        } else {
                            holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                        }

                        // day - 1 here is the end of the previous row, not a neighbour, so the
                        // left edge turns blue only when this day itself is selected.
                        holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                        holder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                } else {
                    // Middle columns, including top-row days 2 to 6. For those days, day - 7 is
                    // below 1 and can never be in the list, so their top edge is blue only when
                    // they are selected.
                    holder.vTop.visibility = View.VISIBLE
                    holder.vLeft.visibility = View.VISIBLE
                    holder.vRight.visibility = View.GONE
                    holder.vBottom.visibility = View.GONE

                    if (selectList.contains(day)) {
                        holder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.blue_407FF3
                            )
                        )
                        holder.rootView.setBackgroundColor(Color.parseColor("#FFEFF5FF"))
                        holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                    } else {
                        holder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.gray_9DA1AA
                            )
                        )
                        if (selectList.contains(day - 7)) {
                            holder.vTop.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        } else {
                            holder.vTop.setBackgroundColor(Color.parseColor("#26141E34"))
                        }
                        if (selectList.contains(day - 1)) {
                            holder.vLeft.setBackgroundColor(Color.parseColor("#FF407FF3"))
                        } else {
                            holder.vLeft.setBackgroundColor(Color.parseColor("#26141E34"))
                        }
                        holder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }
        }

        // Only real days of the month can be toggled; the trailing filler cells are ignored
        holder.rootView.setOnClickListener {
            if (day in 1..31) {
                // Toggles membership. A value is added only when absent, so clicks alone never
                // create duplicates. remove(day) removes the value day, not the element at that
                // index.
                if (selectList.contains(day)) {
                    selectList.remove(day)
                    // A full rebind is needed rather than refreshing one item. Cells day + 1 and
                    // day + 7 draw edges that depend on this day's state.
                    notifyDataSetChanged()
                } else {
                    selectList.add(day)
                    notifyDataSetChanged()
                }
                // Called after the list has changed and the redraw has been requested, so the
                // listener reads the new selection through getSelect.
                onItemClick?.onMonthItemClick(day)
            }
        }
    }


    /**
     * The argument is the day number, 1 to 31, that was just toggled. Whether it was added or
     * removed has to be read from the list.
     */
    interface MonthItemClick {
        fun onMonthItemClick(day: Int)
    }

}
