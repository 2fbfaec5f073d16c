/*
 * Shows a horizontal row of departments above a horizontal row of members, in one of two modes:
 * department picking, or search, where the department row is hidden and a title and clear button
 * appear. Callers push data through the departments and members properties, which forward it to
 * the adapters built in onFinishInflate. Those properties and the listener setters therefore need
 * onFinishInflate to have run first. Picking a department reports it through
 * OnDepartmentChangedListener. The clear button returns to department mode, empties the members
 * and reports the selected department again.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.ui.adapters.MembersAdapter
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.MediumBoldTextView

/**
 * Inflates members_view with this view as the parent, so the child ids looked up below come from
 * that layout.
 */
class MembersView (context: Context, attributeSet: AttributeSet?)
    :ConstraintLayout(context, attributeSet) {
    private lateinit  var mDepartmentAdapter:DeptAdapterEx
    private lateinit var mMemberAdapter: MembersAdapter
    /**
     * SEARCH_SELECT hides the department row and shows the title and clear button. Any other value
     * does the reverse. The initial value does not run this setter, so the starting visibility is
     * whatever the layout defines.
     */
    var mode: ViewType = ViewType.DEPARTMENT_SELECT
    set(value) {
        field = value
        if (value == ViewType.SEARCH_SELECT) {
            findViewById<RecyclerView>(R.id.deportmentRV).visibility = View.GONE
            findViewById<TextView>(R.id.titleTxt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.memberClearTV).visibility = View.VISIBLE
        }else {
            findViewById<RecyclerView>(R.id.deportmentRV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleTxt).visibility = View.GONE
            findViewById<TextView>(R.id.memberClearTV).visibility = View.GONE
        }
        requestLayout()
    }
    /**
     * The adapter gets a copy from toMutableList, which it sorts by id. So adapter positions
     * follow id order, not the order of this field.
     */
    var departments:List<DepartmentEntity> = ArrayList()
        set(value) {
            field = value
            mDepartmentAdapter.updateList(value.toMutableList())
        }
    /**
     * The title is formatted with the first member's name, or an empty string when the list is
     * empty, plus the count. For example, three members starting with A give the arguments A and
     * 3.
     */
    var members:List<MemberEntity> =ArrayList()
        set(value) {
            field = value
            mMemberAdapter.refresh(value)
            findViewById<TextView>(R.id.titleTxt).text =
                context.resources.getString(R.string.select_title, if(value.isEmpty()) "" else value[0].name, value.size)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.members_view, this, true)
    }

    /**
     * The adapters are created here, not in init, so the lateinit fields stay uninitialized until
     * inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set up the department and member lists
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val membersLayoutManager = LinearLayoutManager(context)
        membersLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDepartmentAdapter = DeptAdapterEx(context, departments.toMutableList())
        mMemberAdapter = MembersAdapter(context, members)
        findViewById<RecyclerView>(R.id.deportmentRV).adapter = mDepartmentAdapter
        findViewById<RecyclerView>(R.id.deportmentRV).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.membersRV).adapter = mMemberAdapter
        findViewById<RecyclerView>(R.id.membersRV).layoutManager = membersLayoutManager

        // Clearing resets the mode and members, which empties the title arguments to "" and 0. It
        // then fires the listener for whichever department is still selected.
        findViewById<TextView>(R.id.memberClearTV).setOnClickListener {
            mode = ViewType.DEPARTMENT_SELECT
            members = ArrayList()
            mDepartmentAdapter.notifyRefresh()
        }
    }

    /**
     * Assigns rather than adds, so a second call replaces the earlier listener.
     */
    fun addMemberChangedListener(memberChangedListener: OnMemberChangedListener) {
        mMemberAdapter.memberChangedListener = memberChangedListener
    }
    fun addDeptChangeListener(departmentChangeListener: OnDepartmentChangedListener) {
        mDepartmentAdapter.departmentChangeListener = departmentChangeListener
    }



    interface OnDepartmentChangedListener {
        fun onDepartmentChange(departmentEntity: DepartmentEntity)
    }
    interface OnMemberChangedListener {
        fun onMemberChanged(memberEntities: List<MemberEntity>)
    }


    /**
     * Tracks selection both in each entity's isSelected flag and in currentSelect. The two are
     * kept in step only through setSelected.
     */
    inner class DepartmentAdapter (val context: Context,
                                   var data: List<DepartmentEntity> = ArrayList(),
                                   var departmentChangeListener: OnDepartmentChangedListener? = null
    ) : RecyclerView.Adapter<DepartmentAdapter.VH>() {
        private var currentSelect = 0
        fun refresh(data:List<DepartmentEntity>) {
            this.data = data
            notifyDataSetChanged()
        }

        /**
         * From currentSelect 0, clicking position 2 clears data[0], marks data[2], redraws both
         * rows, stores 2 and fires the listener. Clicking the already selected row returns early
         * without firing. Both indexings require a non-empty list.
         */
        fun setSelected(position: Int) {
            if (currentSelect == position) {
                return
            }
            data[currentSelect].isSelected = false
            data[position].isSelected = true
            notifyItemChanged(currentSelect)
            notifyItemChanged(position)
            currentSelect = position
            departmentChangeListener?.onDepartmentChange(data[position])

        }
        /**
         * Indexes directly, so an empty list throws here.
         */
        fun notifyRefresh() {
            departmentChangeListener?.onDepartmentChange(data[currentSelect])
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.department_item, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * The click handler captures the bind-time position, so a later rebind is needed for it to
         * follow moved items.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.name.text= data[position].name
            if (data[position].isSelected) {
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
                holder.name.setTextSize(Utils.sp2px(context, 6f))
            } else {
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
                holder.name.setTextSize(Utils.sp2px(context, 4f))
            }
            holder.name.setOnClickListener {
                setSelected(position)
            }

        }

        inner class VH (v:View):RecyclerView.ViewHolder(v) {
            var name: TextView = v.findViewById<TextView>(R.id.departmentName)!!
        }
    }

    /**
     * 科室列表
     */
    inner class DeptAdapterEx constructor(
        var mContext: Context,
        var dataList: List<DepartmentEntity>? = null
    ): RecyclerView.Adapter<DeptAdapterEx.ViewHolder>() {

        /**
         * A single listener shared by every row click in this adapter.
         */
        var departmentChangeListener: OnDepartmentChangedListener?= null
        /**
         * Index into the sorted dataList. It is reset to 0 on every updateList.
         */
        var selectPosition = 0

        init {
            if (dataList == null) {
                ArrayList<DepartmentEntity>()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.layout_sub_type_item, null)
            )
        }

        fun currentPosition(position: Int) {
            selectPosition = position
            notifyDataSetChanged()
        }

        /**
         * Sorting happens after the position is stored, so the position is read against the sorted
         * order, not the order the caller passed.
         */
        fun updateListAndPosition(dataList: MutableList<DepartmentEntity>, position: Int) {
            selectPosition = position
            this.dataList = dataList
            if (dataList.size > 1) {
                dataList.sortBy {
                        dto -> dto.id
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Sorts the caller's list in place when it has two or more items.
         */
        fun updateList(dataList: MutableList<DepartmentEntity>) {
            selectPosition = 0
            this.dataList = dataList
            if (dataList.size > 1) {
                dataList.sortBy {
                        dto -> dto.id
                }
            }
            notifyDataSetChanged()
        }
        /**
         * getOrNull makes this a no-op when the list is null, empty or shorter than
         * selectPosition.
         */
        fun notifyRefresh() {
            dataList?.getOrNull(selectPosition)?.let { departmentChangeListener?.onDepartmentChange(it) }
        }
        override fun getItemCount(): Int {
            // Returns 0 for both a null and an empty list.
            return if ((dataList == null) || dataList!!.isEmpty()) 0 else dataList!!.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.tv_sub_title.text = dataList!![position].name
            if (position == selectPosition) {
                holder.tv_sub_title.setTextColor(Color.parseColor("#ffffff"))
                holder.tv_sub_title.setBackgroundResource(R.drawable.shape_blue_bg_corner)
                holder.tv_sub_title.setPaintSize(1f)
            } else {
                holder.tv_sub_title.setTextColor(Color.parseColor("#9DA1AA"))
                holder.tv_sub_title.setBackgroundResource(R.drawable.shape_gray_stroke_corner)
                holder.tv_sub_title.setPaintSize(0f)
            }
            // Moves the highlight to this row, rebinds every row and reports the department.
            holder.tv_sub_title.setOnClickListener {
                selectPosition=position
                notifyDataSetChanged();
                departmentChangeListener?.onDepartmentChange(dataList!![position])
            }
            // Reports the row's department without changing the highlighted position.
            holder.rootView.setOnClickListener {
                departmentChangeListener?.onDepartmentChange(dataList!![position])
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: LinearLayout = itemView.findViewById(com.haibin.calendarview.R.id.rootView)
            val tv_sub_title: MediumBoldTextView = itemView.findViewById(R.id.tv_sub_title)
        }

        inner class SpaceItemDecoration(val mContext: Context) : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // The last item gets 10 dp on the left and 30 dp on the right. The first item gets
                // 15 dp on the left, and any other item 10 dp. A single-item list matches the
                // last-item case first, so it gets 10 and 30 rather than 15.
                val itemPosition = parent.getChildLayoutPosition(view)
                if (itemPosition == state.itemCount - 1) {
                    outRect.left = Utils.dipToPx(mContext, 10.0f)
                    outRect.right = Utils.dipToPx(mContext, 30.0f)
                } else {
                    if (itemPosition == 0) {
                        outRect.left = Utils.dipToPx(mContext, 15.0f)
                        outRect.right = 0
                    } else {
                        outRect.left = Utils.dipToPx(mContext, 10.0f)
                        outRect.right = 0
                    }
                }
            }
        }
    }
}
