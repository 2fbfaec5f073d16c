/*
 * Shows RelationItem entries as a grid inside a bottom dialog, each cell showing a title, an added
 * count and "/max". list() looks up the GridView inflated in onCreate, so that layout must already
 * be set before it is called. list() also creates the adapter, so updateItem and updateList do
 * nothing until list() has run. Tapping a cell passes the click to the supplied listener and then
 * dismisses the dialog, as does the close image.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.melrerel.mc.R

/**
 * 以网格形式显示条目列表的底部dialog
 */
class RelationBottomDialog(
    context: Context,
    var onItemClickListener: AdapterView.OnItemClickListener?
) :
    BaseBottomDialog(context), AdapterView.OnItemClickListener {

    /**
     * dialog数据适配器
     */
    var mAdapter: RelationAdapter? = null

    /**
     * 初始化控件
     * 设置关闭按钮点击事件
     *
     */
    override fun onCreate() {
        setContentView(R.layout.dialog_relation)
        findViewById<ImageView>(R.id.dialogCloseImg).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置dialog显示数据
     */
    fun list(list: ArrayList<RelationItem>): RelationBottomDialog {
        mAdapter?.updateList(list)
        // The adapter keeps the caller's ArrayList itself rather than a copy, so it and the caller
        // share one list.
        mAdapter = RelationAdapter(context, list)
        findViewById<GridView>(R.id.dialogRelationGV).apply {
            this.adapter = mAdapter
            // The dialog listens to the grid itself so that it can dismiss after passing the click
            // on.
            this.onItemClickListener = this@RelationBottomDialog
        }
        return this
    }

    /**
     * 更新Dialog中的item
     */
    fun updateItem(position: Int, item: RelationItem) {
        mAdapter?.run {
            // Out-of-range positions are silently ignored; with three items, only positions 0 to 2
            // update anything.
            if (position >= 0 && position <= this.list.lastIndex)
                this.updateItem(position, item)
        }
    }

    /**
     * 更新Dialog中显示的数据
     */
    fun updateList(list: ArrayList<RelationItem>) {
        mAdapter?.updateList(list)
    }

    class RelationAdapter(
        val context: Context,
        var list: ArrayList<RelationItem> = ArrayList(),
    ) :
        BaseAdapter() {

        fun updateList(list: ArrayList<RelationItem>) {
            this.list = list
            notifyDataSetChanged()
        }

        fun updateItem(position: Int, item: RelationItem) {
            // This writes into the shared list, so the caller's ArrayList changes too.
            list[position] = item
            notifyDataSetChanged()
        }

        override fun getCount(): Int = list.size

        override fun getItem(position: Int): RelationItem = list[position]

        /**
         * The item id is just the position, so ids follow the order of the list.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        data class VH(
            var relationItemTitle: TextView?,
            var relationItemFirstText: TextView?,
            var relationItemSecondText: TextView?
        )

        /**
         * Fresh views store their VH in the view's tag, and recycled views read it back, so the
         * TextViews are looked up only once per view.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView = convertView
            var holder: VH? = null
            if (convertView == null) {
                convertView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.dialog_relation_item, null)
                val relationItemTitle = convertView.findViewById<TextView>(R.id.relationItemTitle)
                val relationItemFirstText =
                    convertView.findViewById<TextView>(R.id.relationItemFirstText)
                val relationItemSecondText =
                    convertView.findViewById<TextView>(R.id.relationItemSecondText)

                holder = VH(relationItemTitle, relationItemFirstText, relationItemSecondText)
                convertView.tag = holder
            }
            if (convertView != null) {
                holder = convertView.tag as VH
            }

            list[position].let {
                holder?.relationItemTitle?.text = it.title
                holder?.relationItemFirstText?.text = it.added.toString()
                // With added 2 and max 5, the cell shows "2" and "/5".
                holder?.relationItemSecondText?.text = "/" + it.max
            }

            return convertView!!
        }

    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With a null listener the click only dismisses the dialog.
        onItemClickListener?.onItemClick(parent, view, position, id)
        dismiss()
    }

    /**
     * id is carried with the item but never displayed in the grid.
     */
    data class RelationItem(var title: String, var added: Int, var max: Int, var id: String)
}
