/*
 * Shows search results as a mixed list of departments and members, with a separate row layout and
 * holder for each case. getItemViewType picks the case: every row uses the delete layout when
 * isForDelete is set; otherwise departments get the department row, and members get the search or
 * choose row according to mode. onCreateViewHolder turns that code into a holder, and
 * onBindViewHolder hands each row to that holder's fillData. fillData wires clicks that toggle
 * isSelected on the entity itself and report to onItemSelectedListener or onMemberDeleteListener.
 * Holders share their fields through the chain VH, WithAvatar, WithCheck.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.ui.fragments.Mode
import com.melrerel.module_common.extensions.loadCircular


class SearchAdapter(
    val context: Context,
    var list: ArrayList<SearchItem> = ArrayList(),
    private val isForDelete: Boolean = false,
    val onMemberDeleteListener: ((MemberEntity) -> Unit)? = null,
    val onItemSelectedListener: OnItemSelectedListener? = null
) : RecyclerView.Adapter<SearchAdapter.VH>() {
    /**
     * Changing mode empties the list, because the view type of every member row depends on mode.
     * Setting the same mode again keeps the list.
     */
    var mode: Mode = Mode.CHOOSE
        set(value) {
            if (field != value) {
                field = value
                //切换状态的时候清空列表
                list = ArrayList()
                notifyDataSetChanged()
            }
        }

    interface OnItemSelectedListener {
        fun onDeptChecked(d: DepartmentEntity, isChecked: Boolean, position: Int)
        fun onDeptClicked(d: DepartmentEntity)
        fun onMemberChecked(m: MemberEntity, isChecked: Boolean)
        fun onMemberClicked(m: MemberEntity)
        fun onShowSubDept(d: DepartmentEntity)
    }

    /**
     * Each constant pairs the view-type code returned by getItemViewType with the layout inflated
     * for it. The codes 0 to 3 are distinct, so onCreateViewHolder can map each one back to its
     * holder.
     */
    enum class SearchItemType {
        DEPARTMENT {
            override fun code(): Int = 0
            override fun layout(): Int = R.layout.search_item_department
        },
        MEMBER_SEARCH {
            override fun code(): Int = 1
            override fun layout(): Int = R.layout.search_item_member_search
        },
        MEMBER_DELETE {
            override fun code(): Int = 2
            override fun layout(): Int = R.layout.search_item_member_delete
        },
        MEMBER_CHOOSE {
            override fun code(): Int = 3
            override fun layout(): Int = R.layout.search_item_member_choose
        };

        abstract fun code(): Int
        abstract fun layout(): Int
    }


    fun refresh(list: List<SearchItem>) {
        // The argument is cast, not copied. It must therefore be an ArrayList, and the caller's
        // list object becomes the adapter's list, so removals made by MemberDeleteVH change it
        // too.
        this.list = list as ArrayList<SearchItem>
        notifyDataSetChanged()
    }

    fun refreshItem(si: SearchItem) {
        // The item is found with equals; an item that is not in the list is ignored.
        val indexOf = list.indexOf(si)
        if (indexOf > -1) {
            list[indexOf] = si
            notifyItemChanged(indexOf)
        }
    }

    open inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        var nameTV: TextView = v.findViewById(R.id.nameTV)
    }

    open inner class WithCheck(v: View) : WithAvatar(v) {
        var selectCB: CheckBox = v.findViewById(R.id.selectCB)
    }

    inner class MemberSearchVH(v: View) : WithCheck(v) {
        var departmentTV: TextView = v.findViewById(R.id.departmentTV)
        var memberCyt: ConstraintLayout = v.findViewById(R.id.memberCyt)
        fun fillData(item: SearchItem, position: Int) {
            val m = item as MemberEntity
            nameTV.text = m.name
            selectCB.isChecked = m.isSelected
            avatarImg?.loadCircular(m.avatar)
            departmentTV.text = m.departmentName
            // The listener gets onMemberClicked before the toggle and onMemberChecked with the new
            // state after it. The checkbox is set directly, without rebinding the row.
            memberCyt.setOnClickListener {
                onItemSelectedListener?.onMemberClicked(m)
                m.isSelected = !m.isSelected
                selectCB.isChecked = m.isSelected
                onItemSelectedListener?.onMemberChecked(m, m.isSelected)
            }
        }

    }

    open inner class WithAvatar(v: View) : VH(v) {
        /**
         * Nullable because findViewById returns null when the inflated layout has no avatarImg
         * view.
         */
        var avatarImg: ImageView? = v.findViewById(R.id.avatarImg)
    }

    inner class MemberDeleteVH(v: View) : WithAvatar(v) {
        var departmentTV: TextView = v.findViewById(R.id.departmentTV)
        var deleteTV: TextView = v.findViewById(R.id.deleteTV)
        fun fillData(item: SearchItem, position: Int) {
            val m = item as MemberEntity
            nameTV.text = m.name
            avatarImg!!.loadCircular(m.avatar)
            departmentTV.text = m.departmentName
            deleteTV.setOnClickListener {
                onMemberDeleteListener?.invoke(m)
                // The index is looked up at click time instead of using the bound position.
                // notifyItemRemoved does not rebind later rows, so their bound positions become
                // stale after an earlier removal.
                val indexOf = list.indexOf(item)
                if (indexOf > -1) {
                    list.removeAt(indexOf)
                    notifyItemRemoved(indexOf)
                }
            }
        }
    }

    inner class MemberChooseVH(v: View) : WithCheck(v) {
        var memberCyt: ConstraintLayout = v.findViewById(R.id.memberCyt)
        fun fillData(item: SearchItem, position: Int) {
            val m = item as MemberEntity
            nameTV.text = m.name
            avatarImg?.loadCircular(m.avatar)
            selectCB.isChecked = m.isSelected
            memberCyt.setOnClickListener {
                onItemSelectedListener?.onMemberClicked(m)
                m.isSelected = !m.isSelected
                onItemSelectedListener?.onMemberChecked(m, m.isSelected)
                // Unlike MemberSearchVH, this redraws the row by rebinding it, which reads
                // isSelected back into the checkbox.
                notifyItemChanged(position)
            }
        }
    }

    inner class DepartmentVH(v: View) : WithCheck(v) {
        var numberTV: TextView = v.findViewById(R.id.numberTV)
        var childDepartmentTV: TextView = v.findViewById(R.id.childDepartmentTV)
        var childDepartmentIV: ImageView = v.findViewById(R.id.childDepartmentIV)
        var departmentCyt: ConstraintLayout = v.findViewById(R.id.departmentCyt)
        var subDept: LinearLayout = v.findViewById(R.id.subDept)
        fun fillData(item: SearchItem, position: Int) {
            val d = item as DepartmentEntity
            nameTV.text = d.name
            selectCB.isChecked = d.isSelected
            // With nothing selected the text is the member count in parentheses. Otherwise it
            // shows the selected count in color over the total; for example, 3 selected of 10
            // shows "(3/10)" with the 3 colored.
            numberTV.text = if (d.selectedCount == 0) {
                "(" + d.memberCount + "人)"
            } else {
                Html.fromHtml(
                    "(<font color=#141E34>${d.selectedCount}</font>/${d.memberCount})"
                )
            }

            // The sub-department label and arrow are shown, and subDept is wired to onShowSubDept,
            // only when children is null or empty. When there are children, both are hidden.
            if (d.children == null || d.children!!.isEmpty()) {
                childDepartmentTV.visibility = View.VISIBLE
                childDepartmentIV.visibility = View.VISIBLE
                onItemSelectedListener?.let {
                    subDept.setOnClickListener {
                        onItemSelectedListener?.onShowSubDept(d)
                    }
                }
            } else {
                childDepartmentTV.visibility = View.GONE
                childDepartmentIV.visibility = View.GONE
            }
            departmentCyt.setOnClickListener {
                onItemSelectedListener?.onDeptClicked(d)
                d.isSelected = !d.isSelected
                selectCB.isChecked = d.isSelected
                onItemSelectedListener?.onDeptChecked(d, d.isSelected, position)
                // Selecting a department counts all of its members as selected, and unselecting
                // counts none. After the rebind the row shows, for example, "(10/10)" or just the
                // plain count.
                if (d.isSelected) {
                    (list[position] as DepartmentEntity).selectedCount = d.memberCount
                } else {
                    (list[position] as DepartmentEntity).selectedCount = 0
                }
                notifyItemChanged(position)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Dispatches on the holder's class. A plain VH from the fallback branch of
        // onCreateViewHolder gets no data.
        if (holder is DepartmentVH) {
            holder.fillData(list[position], position)
        } else if (holder is MemberSearchVH) {
            holder.fillData(list[position], position)
        } else if (holder is MemberDeleteVH) {
            holder.fillData(list[position], position)
        } else if (holder is MemberChooseVH) {
            holder.fillData(list[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == SearchItemType.DEPARTMENT.code()) {
            val view = LayoutInflater.from(context)
                .inflate(SearchItemType.DEPARTMENT.layout(), parent, false)
            DepartmentVH(view)
        } else if (viewType == SearchItemType.MEMBER_SEARCH.code()) {
            val view = LayoutInflater.from(context)
                .inflate(SearchItemType.MEMBER_SEARCH.layout(), parent, false)
            MemberSearchVH(view)
        } else if (viewType == SearchItemType.MEMBER_DELETE.code()) {
            val view = LayoutInflater.from(context)
                .inflate(SearchItemType.MEMBER_DELETE.layout(), parent, false)
            MemberDeleteVH(view)
        } else if (viewType == SearchItemType.MEMBER_CHOOSE.code()) {
            val view = LayoutInflater.from(context)
                .inflate(SearchItemType.MEMBER_CHOOSE.layout(), parent, false)
            MemberChooseVH(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(SearchItemType.MEMBER_SEARCH.layout(), parent, false)
            VH(view)
        }
    }

    override fun getItemCount(): Int = list.size
    override fun getItemViewType(position: Int): Int {
        // isForDelete takes priority over both the item's type and mode.
        if (isForDelete) {
            return SearchItemType.MEMBER_DELETE.code()
        } else {
            // A when used as an expression must be exhaustive, so these branches cover every
            // SearchItem subtype and every Mode value.
            return when (list[position]) {
                is DepartmentEntity -> SearchItemType.DEPARTMENT.code()
                is MemberEntity -> {
                    when (mode) {
                        Mode.SEARCH -> SearchItemType.MEMBER_SEARCH.code()
                        Mode.CHOOSE -> SearchItemType.MEMBER_CHOOSE.code()

                    }
                }
            }
        }
    }
}
