/*
 * Shows a list of departments in a RecyclerView, marking the selected one with a radio icon and
 * tagging the one shown on the home screen. The adapter keeps the list, the selected id, the
 * home-shown id and the role, and the update methods replace these and then redraw every row.
 * Binding a row picks its extra controls from those values. Clicks either move the selection
 * inside the adapter or are reported through the OnItemClick listener, which must be set before
 * any row is clicked.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.Role

class TeamPopAdapter : RecyclerView.Adapter<TeamPopAdapter.ViewHolder> {
    val mContext: Context
    /**
     * Nullable, but the constructor replaces null with an empty list and every later read uses !!,
     * so it is expected to stay non-null.
     */
    var dataList: List<ExecutorDepartmentEntity>?
    var currentSelectId: Long
    /**
     * Must be assigned through setONItemClickListener before any click, because every click
     * handler reads it and an unassigned lateinit throws when read.
     */
    lateinit var onItemClick: OnItemClick
    /**
     * Compared with each row's id to show the default tag and to decide whether the home-show row
     * appears.
     */
    var homeShowDepart: Long
    var role: Role

    constructor(
        mContext: Context,
        dataList: List<ExecutorDepartmentEntity>? = null,
        currentSelectId: Long,
        homeShowDepart: Long,
        role: Role
    ) {
        this.mContext = mContext
        this.dataList = dataList
        this.currentSelectId = currentSelectId
        this.homeShowDepart = homeShowDepart
        this.role = role
        // An omitted list becomes empty so getItemCount and onBindViewHolder can dereference it
        // with !!.
        if (dataList == null) {
            this.dataList = ArrayList()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val team_title_department: ConstraintLayout =
            itemView.findViewById(R.id.team_title_department)
        val team_title_radio: ImageView = itemView.findViewById(R.id.team_title_radio)
        val team_title_department_name: TextView =
            itemView.findViewById(R.id.team_title_department_name)
        val team_title_default: TextView = itemView.findViewById(R.id.team_title_default)
        val team_title_sub: TextView = itemView.findViewById(R.id.team_title_sub)
        val ll_team_title_list: LinearLayout = itemView.findViewById(R.id.ll_team_title_list)
        val team_title_default_list: TextView = itemView.findViewById(R.id.team_title_default_list)
        val team_department_home_show_text: TextView =
            itemView.findViewById(R.id.team_department_home_show_text)
        val view_1: View = itemView.findViewById(R.id.view_1)
    }

    fun setONItemClickListener(listener: OnItemClick) {
        this.onItemClick = listener
    }

    /**
     * Only the list changes, so if the selected id is not in the new list, no row shows the
     * selected icon.
     */
    fun updateDepartment(dataList: List<ExecutorDepartmentEntity>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun updateData(
        dataList: List<ExecutorDepartmentEntity>,
        currentSelectId: Long,
        homeShowDepart: Long
    ) {
        this.dataList = dataList
        this.currentSelectId = currentSelectId
        this.homeShowDepart = homeShowDepart
        notifyDataSetChanged()
    }

    /**
     * A full redraw is needed because both the old and the new selected rows change their radio
     * icon.
     */
    fun setListCurrentPosition(currentSelectId: Long) {
        this.currentSelectId = currentSelectId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.layout_team_title_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Both branches return the size, so an empty list gives 0 rows.
        return if (dataList!!.isEmpty()) 0 else dataList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The divider shows only on the last row, and only when that row's id is -1, for example
        // the third entry of a three-item list.
        if (position == dataList!!.size - 1 && dataList!![position].id == -1L) {
            holder.view_1.visibility = View.VISIBLE
        } else {
            holder.view_1.visibility = View.GONE
        }

        holder.team_title_radio.background =
            if (currentSelectId == dataList!![position].id) mContext.getDrawable(
                R.drawable.icon_poster_selected
            ) else mContext.getDrawable(R.drawable.icon_poster_no_selected)
        // The home-show row appears only under the selected department, and only when that
        // department is not already the home one, whose default tag already marks it.
        if (currentSelectId == dataList!![position].id && dataList!![position].id != homeShowDepart) {
            holder.ll_team_title_list.visibility = View.VISIBLE

            var departmentName = dataList!![position].name
            // Names longer than 8 characters are cut, so "Engineering Dept" becomes "Engineer...".
            if (departmentName.length > 8) departmentName = departmentName.substring(0, 8) + "..."


            // Executors get the extra hint text and one format string, while all other roles get
            // the admin string with the hint hidden.
            holder.team_title_default_list.text = if (role == Role.EXECUTOR) {
                holder.team_department_home_show_text.visibility = View.VISIBLE
                String.format(
                    mContext.getString(R.string.team_department_home_list),
                    departmentName
                )
            } else {
                holder.team_department_home_show_text.visibility = View.GONE
                String.format(
                    mContext.getString(R.string.team_department_admin_home_show),
                    departmentName
                )
            }

            holder.ll_team_title_list.setOnClickListener {

                if (onItemClick != null) onItemClick.onHomeShowClick(
                    position,
                    dataList!![position].id
                )
            }
        } else holder.ll_team_title_list.visibility = View.GONE
        holder.team_title_department_name.text = dataList!![position].name
        holder.team_title_default.visibility =
            if (dataList!![position].id == homeShowDepart) View.VISIBLE else View.GONE


        // The subordinate link appears only for the MASTER role, on a department that has children
        // and whose parentId is not 0.
        if (role == Role.MASTER && dataList!![position].hasChild && dataList!![position].parentId != 0L) {
            holder.team_title_sub.visibility = View.VISIBLE
            holder.team_title_sub.setOnClickListener {

                if (onItemClick != null) onItemClick.onSubordinateClick(
                    position,
                    dataList!![position].id
                )

            }
        } else {
            holder.team_title_sub.visibility = View.GONE
        }


        // The selection is updated here before the listener is called, then every row rebinds so
        // the radio icon moves to the clicked row.
        holder.team_title_department.setOnClickListener {
            currentSelectId = dataList!![position].id
            if (onItemClick != null) onItemClick.onDepartmentItemClick(
                position,
                dataList!![position].id
            )
            notifyDataSetChanged()

        }
    }

    interface OnItemClick {
        fun onDepartmentItemClick(position: Int, id: Long)
        fun onSubordinateClick(position: Int, id: Long)
        fun onHomeShowClick(position: Int, id: Long)
    }

}
