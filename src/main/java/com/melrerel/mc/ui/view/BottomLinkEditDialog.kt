/*
 * Shows a bottom sheet where the user reorders or removes linked items, then hands the edited list
 * back when the confirm button is tapped. Call load after construction, because the layout is only
 * inflated in onCreate. load takes a type code, and that code picks one of three adapters, which
 * all work on the same dataList. The adapters report delete and move taps back to this dialog
 * through ItemClick. The dialog edits dataList and tells the active adapter to redraw. Register a
 * callback with listener before the user confirms.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.ui.adapters.ArticleEditAdapter
import com.melrerel.mc.ui.adapters.CaseAndFormEditAdapter
import com.melrerel.mc.ui.adapters.FileEditAdapter
import com.melrerel.mc.ui.adapters.listener.ItemClick

/**
 * 底部选择关联文章和法规
 */
class BottomLinkEditDialog(context: Context) : BaseBottomDialog(context, R.style.bottomWebDialogStyle), ItemClick {

    /**
     * This is the working copy that the adapters display and that the confirm button returns. The
     * adapters get this same list object, and all edits happen on it.
     */
    private var dataList = ArrayList<LinkItem>()
    private var onSureClick: OnSureClick? = null
    lateinit var articleAdapter: ArticleEditAdapter
    lateinit var fileAdapter: FileEditAdapter
    lateinit var otherAdapter: CaseAndFormEditAdapter
    /**
     * This type code decides which adapter field is initialised. The other two lateinit adapters
     * stay unset, so each when block below only touches the one matching this code.
     */
    private var type: String? = null

    fun load(type: String, list: ArrayList<LinkItem>): BottomLinkEditDialog {
        this.type = type
        this.dataList.clear()
        // The elements are copied into dataList, and edits go to this copy, which is handed back
        // on confirm. The adapters are given this copy as well.
        this.dataList.addAll(list)
        // Any type other than 1, 2, 5, 6, 7 or 8 attaches no adapter, so the list stays empty on
        // screen.
        when (type) {
            "1", "2" -> {
                articleAdapter = ArticleEditAdapter(context, type, dataList)
                articleAdapter.addItemClickListener(this)
                findViewById<RecyclerView>(R.id.rc_linkList).adapter = articleAdapter
            }
            "7" -> {
                fileAdapter = FileEditAdapter(context, dataList)
                fileAdapter.addItemClickListener(this)
                findViewById<RecyclerView>(R.id.rc_linkList).adapter = fileAdapter
            }
            "5", "6", "8" -> {
                otherAdapter = CaseAndFormEditAdapter(context, type, dataList)
                otherAdapter.addItemClickListener(this)
                findViewById<RecyclerView>(R.id.rc_linkList).adapter = otherAdapter
            }
        }
        return this
    }

    override fun onCreate() {
        setContentView(R.layout.dialog_link_edit_layout)

        findViewById<RecyclerView>(R.id.rc_linkList).layoutManager = LinearLayoutManager(context)

        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The non-null assertion relies on load having set type before the user can confirm.
            onSureClick?.onsureClick(type!!, dataList)
            this.dismiss()
        }
    }

    /**
     * 监听确定按钮
     */
    fun listener(onSureClick: OnSureClick): BottomLinkEditDialog {
        this.onSureClick = onSureClick
        return this
    }

    interface OnSureClick {
        fun onsureClick(type: String, list: ArrayList<LinkItem>)
    }

    /**
     * Because dataList is the list the adapter holds, removing here already changes the adapter's
     * data. The update calls then redraw the rows.
     */
    override fun onDeleteClick(contentId: String, position: Int) {
        dataList.removeAt(position)
        when (type) {
            "1", "2" -> {
                articleAdapter.updateList(dataList)
            }
            "7" -> {
                fileAdapter.refresh(dataList)
            }
            "5", "6", "8" -> {
                otherAdapter.updateList(dataList)
            }
        }
    }

    override fun onMoveClick(position: Int, isMoveUp: Boolean) {
        // This swaps the item with its neighbour. For example, position 2 moving up exchanges
        // indexes 2 and 1. The caller must not ask to move the first row up or the last row down,
        // since index -1 or size would be out of range.
        val contentItem = dataList[position]
        if (isMoveUp) {
            dataList[position] = dataList[position - 1]
            dataList[position - 1] = contentItem
        } else {
            dataList[position] = dataList[position + 1]
            dataList[position + 1] = contentItem
        }
        when (type) {
            "1", "2" -> {
                // notifyItemMoved animates the swap. The two notifyItemChanged calls then rebind
                // both rows so their content matches their new indexes.
                articleAdapter.notifyItemMoved(position, if (isMoveUp) position - 1 else position + 1)
                articleAdapter.notifyItemChanged(position)
                articleAdapter.notifyItemChanged(if (isMoveUp) position - 1 else position + 1)
            }
            "7" -> {
                fileAdapter.notifyItemMoved(position, if (isMoveUp) position - 1 else position + 1)
                fileAdapter.notifyItemChanged(position)
                fileAdapter.notifyItemChanged(if (isMoveUp) position - 1 else position + 1)
            }
            "5", "6", "8" -> {
                otherAdapter.notifyItemMoved(position, if (isMoveUp) position - 1 else position + 1)
                otherAdapter.notifyItemChanged(position)
                otherAdapter.notifyItemChanged(if (isMoveUp) position - 1 else position + 1)
            }
        }
    }

}
