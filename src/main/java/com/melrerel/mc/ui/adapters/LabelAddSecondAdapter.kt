/*
 * Shows second-level labels as collapsible rows whose open or closed state lives in isFold,
 * indexed by position. An unfolded row fills its nested two-column grid with a new
 * LabelAddThirdAdapter built from that label's children. Each of those adapters receives the same
 * contentLabelList and selectedLabelList references and the same click listener. updateList folds
 * every row except the first. addItemClick must be called before any row unfolds.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.TagEntity

class LabelAddSecondAdapter(
    var mContext: Context,
    var dataList: List<LabelEntity>? = null,
    var contentLabelList: List<TagEntity>? = null,
    var selectedLabelList: MutableList<String>? = arrayListOf(),
) : RecyclerView.Adapter<LabelAddSecondAdapter.ViewHolder>() {
    var listener: LabelAddThirdAdapter.ItemClick? = null
    /**
     * Sized from itemCount at construction and filled with true, so every row starts folded.
     * updateList replaces it whenever the new list has items.
     */
    var isFold = BooleanArray(itemCount) { true }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_label_second_item, null)
        return ViewHolder(view)
    }

    fun updateList(dataList: List<LabelEntity>?) {
        this.dataList = dataList
        if (dataList != null && dataList.isNotEmpty()) {
            // A non-empty list gets a fresh array with only position 0 open. For example, three
            // labels give [false, true, true]. A null or empty list keeps the old array.
            isFold = BooleanArray(dataList.size) { true }
            isFold[0] = false
        }
        notifyDataSetChanged()
    }

    fun addItemClick(listener: LabelAddThirdAdapter.ItemClick) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows, which keeps dataList!! in
        // onBindViewHolder from running on null.
        return if ((dataList != null) && (dataList!!.isNotEmpty())) dataList!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //加载二级目录
        holder.tv_label_second_name.text = dataList!![position].label

        // 初始化时默认折叠
        if (isFold[position]) {
            holder.label_third_recycler.visibility = View.GONE
            holder.iv_fold_list.background = mContext.getDrawable(R.drawable.icon_list_unfold)
        } else {
            holder.iv_fold_list.background = mContext.getDrawable(R.drawable.icon_list_fold)
            // Each bind of an unfolded row builds a new third-level adapter. If children is null,
            // the grid stays hidden.
            val thirdLabelList = dataList?.get(position)?.children
            if (thirdLabelList != null) {
                holder.label_third_recycler.visibility = View.VISIBLE
                initLabelThirdAdapter(
                    holder.label_third_recycler,
                    (dataList?.get(position)?.children ?: arrayListOf()) as ArrayList<LabelEntity>
                )
            } else {
                holder.label_third_recycler.visibility = View.GONE
            }
        }

        if (position == dataList!!.size) {
            holder.v_line.visibility = View.GONE
        }

        holder.view_root.setOnClickListener {
            // isFold is flipped in place and this holder's views are updated directly, with no
            // notify call. Because the flag persists, a view rebound to this position later shows
            // the same state.
            isFold[position] = !isFold[position]
            if (isFold[position]) {
                holder.iv_fold_list.background = mContext.getDrawable(R.drawable.icon_list_unfold)
                holder.label_third_recycler.visibility = View.GONE
            } else {
                holder.iv_fold_list.background = mContext.getDrawable(R.drawable.icon_list_fold)
                // If children is null here, visibility is not touched. The grid was already GONE
                // from the folded state, so it stays hidden.
                val thirdLabelList = dataList?.get(position)?.children
                if (thirdLabelList != null) {
                    holder.label_third_recycler.visibility = View.VISIBLE
                    initLabelThirdAdapter(
                        holder.label_third_recycler,
                        (dataList?.get(position)?.children ?: arrayListOf()) as ArrayList<LabelEntity>
                    )
                }
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view_root: ConstraintLayout = itemView.findViewById(R.id.view_root)
        val tv_label_second_name: TextView = itemView.findViewById(R.id.tv_label_second_name)
        val iv_fold_list: ImageView = itemView.findViewById(R.id.iv_fold_list)
        val label_third_recycler: RecyclerView = itemView.findViewById(R.id.label_third_recycler)
        val v_line: View = itemView.findViewById(R.id.label_third_recycler)
    }


    interface ItemClick {
        //二级菜单点击事件
        fun onSecondItemClick(position: Int)
    }


    fun initLabelThirdAdapter(recycler: RecyclerView, labelList: ArrayList<LabelEntity>) {
        // Third-level labels are laid out two per row.
        val manager = GridLayoutManager(mContext, 2)
        // A null list is replaced once with an empty mutable list. That same object is then passed
        // to every third-level adapter created afterwards.
        contentLabelList = contentLabelList ?: mutableListOf()
        val labelThirdAdapter = LabelAddThirdAdapter(
            mContext,
            labelList,
            contentLabelList,
            selectedLabelList
        )
        // Throws NullPointerException if addItemClick was never called. This includes the first
        // bind after updateList, because position 0 is unfolded there.
        labelThirdAdapter.addItemClick(listener!!)
        recycler.layoutManager = manager
        recycler.adapter = labelThirdAdapter
    }

}
