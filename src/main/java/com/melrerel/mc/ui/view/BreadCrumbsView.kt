package com.melrerel.mc.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R

/**
 * Horizontal breadcrumb trail (e.g. 公司 > 部门 > 小组). addTab appends a crumb and makes it the
 * current one; tapping a crumb, or selectAt, drops every crumb after it and activates it.
 */
class BreadCrumbsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One crumb: id is what the listener acts on (e.g. a department id), name is shown, index is
     * the crumb's place in the trail (set by addTab), data is free for the caller.
     */
    data class Tab(
        var isActive: Boolean = false,
        val id: Long = 0L,
        val name: String = "",
        var index: Int = 0,
        val data: Any? = null
    )

    interface OnTabListener {
        fun onAdded(tab: Tab?)
        fun onActivated(tab: Tab?)
        fun onRemoved(tab: Tab?)
    }

    private val tabs = mutableListOf<Tab>()
    private var listener: OnTabListener? = null
    private val recyclerView: RecyclerView
    private val adapter = TabAdapter()

    /** Index of the current (last) crumb, -1 while the trail is empty. */
    val currentIndex: Int
        get() = tabs.size - 1

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_breadcrumbs_container, this, true)
        recyclerView = findViewById(R.id.recyclerViewBCV)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    fun setOnTabListener(listener: OnTabListener) {
        this.listener = listener
    }

    fun addTab(tab: Tab) {
        tabs.forEach { it.isActive = false }
        tab.index = tabs.size
        tab.isActive = true
        tabs.add(tab)
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(tabs.size - 1)
        listener?.onAdded(tab)
    }

    /**
     * Makes the crumb at index the current one: later crumbs are removed (onRemoved for each, last
     * first), then onActivated for it.
     */
    fun selectAt(index: Int) {
        if (index !in tabs.indices) return
        while (tabs.size - 1 > index) {
            listener?.onRemoved(tabs.removeAt(tabs.size - 1))
        }
        val tab = tabs[index]
        tab.isActive = true
        adapter.notifyDataSetChanged()
        listener?.onActivated(tab)
    }

    /** Activates the current crumb again, so its content is reloaded. */
    fun refreshCurrent() {
        tabs.lastOrNull()?.let { listener?.onActivated(it) }
    }

    private inner class TabAdapter : RecyclerView.Adapter<TabAdapter.VH>() {
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val arrow: TextView = view.findViewById(R.id.iv_arrow)
            val content: TextView = view.findViewById(R.id.tv_content)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.layout_breadcrumbs_tab, parent, false))

        override fun getItemCount() = tabs.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val tab = tabs[position]
            holder.arrow.visibility = if (position == 0) View.GONE else View.VISIBLE
            holder.content.text = tab.name
            holder.content.isSelected = position == tabs.size - 1
            // Only the crumbs before the current one can be tapped.
            holder.itemView.setOnClickListener {
                val p = holder.adapterPosition
                if (p != RecyclerView.NO_POSITION && p < tabs.size - 1) selectAt(p)
            }
        }
    }
}
