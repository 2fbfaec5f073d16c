/*
 * Shows a list of link items as editable rows, each with move up, move down and delete controls
 * that report to an ItemClick listener. Callers replace the data with refresh, which rebinds every
 * row. onBindViewHolder looks up the icon through FileType.getType, shows the date as month and
 * day, and shows a forward count for anything that is not a directory. Taps do nothing until a
 * listener has been set, and each tap reports the position captured when that row was last bound.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.ui.adapters.listener.ItemClick
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils
import java.util.Calendar

/**
 * The list property may be null only during construction; the code below treats it as non-null.
 */
class FileEditAdapter(
    val context: Context,
    var list: List<LinkItem>? = null
) : RecyclerView.Adapter<FileEditAdapter.VH>() {

    var onItemClickListener: ItemClick? = null

    /**
     * Replaces a missing list with an empty one so that the list!! reads in getItemCount and
     * onBindViewHolder do not throw.
     */
    init {
        if (null == list)
            list = arrayListOf()
    }

    fun addItemClickListener(listener: ItemClick) {
        onItemClickListener = listener
    }

    /**
     * A null argument becomes an empty list. notifyDataSetChanged rebinds every row, which
     * recomputes the enabled states and the positions captured by the click lambdas.
     */
    fun refresh(list: List<LinkItem>?) {
        this.list = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    /**
     * Looks up each child view once per inflated row so that rebinding a recycled row needs no
     * further lookups.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        var fileIconImg: ImageView = view.findViewById(R.id.fileIconImg)
        var fileTitleTxt: TextView = view.findViewById(R.id.fileTitleTxt)
        var fileDateTxt: TextView = view.findViewById(R.id.fileDateTxt)
        var fileForwardImg: ImageView = view.findViewById(R.id.fileForwardImg)
        var fileForwardTxt: TextView = view.findViewById(R.id.fileForwardTxt)
        var fileItemLyt: View = view.findViewById(R.id.fileItemLyt)
        var v_bottom_line: View = view.findViewById(R.id.v_bottom_line)
        val tv_up: TextView = itemView.findViewById(R.id.tv_up)
        val tv_down: TextView = itemView.findViewById(R.id.tv_down)
        val tv_delete: TextView = itemView.findViewById(R.id.tv_delete)
    }

    interface OnItemClickListener {
        fun onItemClick(item: FileEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(context).inflate(R.layout.files_edit_item, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = list!![position]

        // fileType!! throws if the item has no type. A code of 3 selects PDF, while 0 or 13 falls
        // back to UNKNOWN.
        holder.fileIconImg.setImageResource(FileType.getType(item.fileType!!).icon())
        holder.fileTitleTxt.text = item.name

        // Both branches are needed because a recycled holder may still carry INVISIBLE from an
        // earlier binding as the last row.
        if (position == itemCount - 1) {
            holder.v_bottom_line.visibility = View.INVISIBLE
        } else {
            holder.v_bottom_line.visibility = View.VISIBLE
        }

        // createTimestamp is read as epoch milliseconds, and only the month and day are shown.
        val cTime = Calendar.getInstance()
        cTime.timeInMillis = item.createTimestamp
        holder.fileDateTxt.text = DateUtils.format(cTime.time, "MM/dd")
        // The first row cannot move up and the last row cannot move down. A single-item list
        // disables both.
        holder.tv_up.isEnabled = position != 0
        holder.tv_down.isEnabled = position != itemCount - 1

        // Directories hide the forward count. For other types, any count that is not positive,
        // including a negative one, is shown as "0".
        if (FileType.getType(item.fileType!!) == FileType.DIR) {
            holder.fileForwardImg.visibility = View.GONE
            holder.fileForwardTxt.visibility = View.GONE
        } else {
            holder.fileForwardTxt.visibility = View.VISIBLE
            if (item.forwardCount > 0) {
                holder.fileForwardImg.visibility = View.VISIBLE
                holder.fileForwardTxt.text = "${item.forwardCount}"
            } else {
                holder.fileForwardImg.visibility = View.VISIBLE
                holder.fileForwardTxt.text = "0"
            }
        }

        // The handlers are attached again on every bind. Delete passes the item id together with
        // the position at bind time.
        ClickUtils.applySingleDebouncing(holder.tv_delete) {
            if (onItemClickListener != null) {
                onItemClickListener!!.onDeleteClick(item.id, position)
            }
        }

        ClickUtils.applySingleDebouncing(holder.tv_down) {
            if (onItemClickListener != null) {
                // The boolean tells the listener the direction: false means down and true means
                // up.
                onItemClickListener!!.onMoveClick(position, false)
            }
        }

        ClickUtils.applySingleDebouncing(holder.tv_up) {
            if (onItemClickListener != null) {
                onItemClickListener!!.onMoveClick(position, true)
            }
        }

    }

    /**
     * Parses uploadTime with the pattern shown to build createTimestamp, and copies the other
     * fields across directly.
     */
    private fun fileToLink(data: FileEntity): LinkItem {

        return LinkItem(
            id = data.metaInfoId,
            name = data.fileName,
            createTimestamp = AppUtil.default.date2TimeStamp(data.uploadTime, "yyyy-MM-dd HH:mm:ss"),
            forwardCount = data.shareCount,
            fileType = data.fileType
        )
    }

    /**
     * The declaration order sets the type codes, where each code is the ordinal plus one.
     * Reordering the constants changes which icon every stored code maps to.
     */
    enum class FileType : IFileType {
        DIR {
            override fun icon(): Int = R.drawable.file_dir_icon
        },
        PPT {
            override fun icon(): Int = R.drawable.file_ppt_icon
        },
        PDF {
            override fun icon(): Int = R.drawable.file_pdf_icon
        },
        DOC {
            override fun icon(): Int = R.drawable.file_docx_icon
        },
        MP4 {
            override fun icon(): Int = R.drawable.file_mp4_icon
        },
        JPG {
            override fun icon(): Int = R.drawable.file_png_icon
        },
        PNG {
            override fun icon(): Int = R.drawable.file_png_icon
        },
        JPEG {
            override fun icon(): Int = R.drawable.file_png_icon
        },
        BMP {
            override fun icon(): Int = R.drawable.file_png_icon
        },
        PPTX {
            override fun icon(): Int = R.drawable.file_ppt_icon
        },
        DOCX {
            override fun icon(): Int = R.drawable.file_docx_icon
        },
        UNKNOWN {
            override fun icon(): Int = R.drawable.file_unknown_icon
        };

        companion object {
            // index is 1-based; out-of-range values map to UNKNOWN
            fun getType(index: Int): FileType {
                return try {
                    // A code of 1 reads index 0, which is DIR.
                    values()[index - 1]
                } catch (e: Exception) {
                    UNKNOWN
                }
            }
        }
    }

    /**
     * Each FileType constant returns the drawable resource id used for its row icon.
     */
    interface IFileType {
        fun icon(): Int
    }
}
