/*
 * Base RecyclerView adapter for lists that mix several row layouts: each item's itemType picks the
 * layout registered for it with addItemType. Items sit in a mutable data list, and the replace,
 * set and add helpers edit that list before sending a change notification. Row and child-view
 * click listeners are attached once, when a view holder is created, and report the holder's
 * current position. Register types, child ids and listeners before the RecyclerView first builds
 * holders, because holders built earlier keep the listeners that existed then.
 */
package com.melrerel.mc.ui.adapters.baseadapter

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melrerel.module_common.utils.ClickUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
@description: 用简单数据类构建的RV基类
 */
abstract class CloudMultiBaseAdapter<T : MultiItemEntity> : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Set only in onAttachedToRecyclerView; because it is lateinit, reading it before the adapter
     * is attached throws.
     */
    lateinit var context: Context
        private set
    /**
     * Ids of the child views that get click handling; the set drops duplicates and keeps insertion
     * order.
     */
    private val childClickViewIds = LinkedHashSet<Int>()
    private var mOnItemClickListener: OnCloudItemClickListener? = null
    private var mOnItemChildClickListener: OnCloudItemChildClickListener? = null
    /**
     * Maps view type to layout resource id. A type never registered reads back as 0 from
     * SparseIntArray, so every itemType in data needs an addItemType call first.
     */
    private val layouts: SparseIntArray by lazy(LazyThreadSafetyMode.NONE) {
        SparseIntArray()
    }
    /**
     * setNewInstance stores the caller's list itself in this field.
     */
    var data: MutableList<T> = arrayListOf()

    fun addItemType(type: Int, layoutResId: Int) = layouts.put(type, layoutResId)

    abstract fun convert(holder: BaseViewHolder, item: T,position:Int)

    fun replace(pos: Int, item: T) {
        // Accepts positions 0 to size-1: with size 3, pos 2 is replaced and pos 3 is ignored.
        if (data.isNotEmpty() && data.size - 1 >= pos) {
            data.removeAt(pos)
            data.add(pos, item)
            notifyItemChanged(pos)
        }
    }

    fun setNewInstance(list: MutableList<T>?) {
        // Passing the list already held does nothing; null becomes a new empty list.
        if (data === list) {
            return
        }
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    /**
     * 添加子控件点击事件
     */
    fun addChildClickViewIds(vararg viewIds: Int) {
        for (viewId in viewIds) {
            childClickViewIds.add(viewId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            layouts.get(viewType),
            parent,
            //必须指定false  不然会报 addViewNoCheck
            false
        )
        val viewHolder = BaseViewHolder(view)
        bindViewClickListener(viewHolder, viewType)
        return viewHolder
    }


    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, data[position],position)
    }

    protected open fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        if (this.mOnItemClickListener != null) {
            ClickUtils.applySingleDebouncing(viewHolder.itemView) { v ->
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    setOnItemClick(v, position)
                }
            }
        }

        if (this.mOnItemChildClickListener != null) {
            for (viewId in this.childClickViewIds) {
                // Null when this view type's layout lacks the id; that child is then skipped.
                val childView = viewHolder.itemView.findViewById<View>(viewId)
                childView?.apply {
                    if (!isClickable) {
                        isClickable = true
                    }
                    ClickUtils.applySingleDebouncing(this@apply) { v ->
                        val position = viewHolder.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            setOnItemChildClick(v, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * An index at or past the end is ignored.
     */
    open fun setData(index: Int, data: T) {
        if (index >= this.data.size) return
        this.data[index] = data
        notifyItemChanged(index)
    }

    open fun addData(position: Int, newData: Collection<T>) {
        this.data.addAll(position, newData)
        notifyDataSetChanged()
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this@CloudMultiBaseAdapter, v, position)
    }

    protected open fun setOnItemChildClick(v: View, position: Int) {
        mOnItemChildClickListener?.onItemChildClick(this@CloudMultiBaseAdapter, v, position)
    }

    /**
     * 普通的item  item 点击
     */
    fun setOnItemClickListener(listener: OnCloudItemClickListener?) {
        this.mOnItemClickListener = listener
    }

    /**
     * 普通的item  item 内部控件点击
     */
    fun setOnItemChildClickListener(listener: OnCloudItemChildClickListener?) {
        this.mOnItemChildClickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

}
