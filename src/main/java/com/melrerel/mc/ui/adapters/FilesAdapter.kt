/*
 * Shows a list of FileEntity rows in a RecyclerView and, in modes "1", "3" and "4", lets the user
 * tick non-directory files into a capped selection. At construction the adapter copies the ids
 * already saved under key "7" in SendCache or LinksCache into selectedDatas, and sets selectFull
 * if the cap is already reached. onBindViewHolder draws each row from that state. A click changes
 * the cache, selectedDatas and selectFull together, then passes the item to the
 * OnItemClickListener. FileType turns the numeric fileType into an icon by its position in the
 * enum.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.utils.CONST_COMPANY_NAME
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.google.android.material.checkbox.MaterialCheckBox

import java.util.Calendar

/**
 * list may be null when passed in; init replaces it with an empty ArrayList, which is what lets
 * getItemCount and onBindViewHolder use list!!. mode picks both the row layout and which cache
 * holds the selection.
 */
class FilesAdapter(
    var list: MutableList<FileEntity>? = null,
    val context: Context,
    val mode: String,
    var listener: OnItemClickListener? = null
) :
    RecyclerView.Adapter<FilesAdapter.VH>() {
    /**
     * True once the selection reaches its cap. While it is true, unchecked rows in modes "1", "3"
     * and "4" show v_cover_full. Any deselection sets it back to false.
     */
    var selectFull: Boolean = false
    /**
     * Read only during init to seed selectedDatas; later selections go to the cache and
     * selectedDatas, not to this list.
     */
    var selectedLinkList: ArrayList<LinkItem>? = null
    /**
     * Ids compared with FileEntity.metaInfoId when binding and clicking, so saved LinkItem ids
     * count as selected only when they equal a row's metaInfoId; fileToLink passes metaInfoId as
     * the first LinkItem argument.
     */
    var selectedDatas: ArrayList<String> = ArrayList()

    init {
        // Runs before any binding, so list is non-null from here on unless refresh is given a new
        // list.
        if (list == null) list = ArrayList()

        // Modes "3" and "4" select into the send cache, the others into the links cache
        if (mode == "3" || mode == "4") {
            selectedLinkList = SendCache.getLinks("7")
            // Seeds the selection from earlier sessions. For example, if the cap were 9 and 9
            // links were saved, selectFull would start true and every unchecked row would be
            // covered on first bind.
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList?.forEach {
                    selectedDatas.add(it.id)
                }
                if ((selectedLinkList?.size ?: 0) >= MAX_SEND_COUNT) {
                    selectFull = true
                }
            }
        } else {
            selectedLinkList = LinksCache.getLinks("7")
            if (!selectedLinkList.isNullOrEmpty()) {
                selectedLinkList?.forEach {
                    selectedDatas.add(it.id)
                }
                if ((selectedLinkList?.size ?: 0) >= MAX_LINK_COUNT) {
                    selectFull = true
                }
            }
        }

    }



    /**
     * Replaces the list and redraws every row. selectedDatas and selectFull are kept, so rows in
     * the new list whose metaInfoId is already selected come up checked.
     */
    fun refresh(list: MutableList<FileEntity>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.files_item, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = list!![position]
        // A fileType outside the enum's range gets the unknown icon through getType's fallback.
        holder.fileIconImg.setImageResource(FileType.getType(data.fileType).icon())
        holder.fileTitleTxt.text = data.fileName
        // The last row hides its divider but keeps its space. Other rows set it visible again,
        // since a recycled holder may have been the last row before.
        if (position == itemCount - 1) {
            holder.v_bottom_line!!.isInvisible = true
        } else {
            holder.v_bottom_line!!.isVisible = true
        }
        // Resets the cover and checkbox before the mode branch, because a holder reused from
        // another row may still show them. Mode "2" and the else branch never turn them back on.
        holder.v_cover_full.isVisible = false
        holder.cb_check_box.isVisible = false
        when (mode) {
            "2" -> {
                holder.fileForwardImg.isVisible = false
                holder.fileForwardTxt.isVisible = false
                // Mode "2" puts CONST_COMPANY_NAME where the date goes and hides the share count.
                holder.fileDateTxt.text = CONST_COMPANY_NAME
                // A click handler is set only when a listener exists. Inside apply, onItemClick
                // resolves on that listener.
                listener?.apply {
                    holder.fileItemLyt.setOnClickListener {
                        onItemClick(list!![position])
                    }
                }
            }
            "3", "4", "1" -> {
                // uploadTime is parsed with the pattern yyyy-MM-dd HH:mm:ss into milliseconds;
                // only month and day are shown.
                val calendar: Calendar = Calendar.getInstance().apply {
                    timeInMillis = AppUtil.default.date2TimeStamp(
                        data.uploadTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                }
                holder.fileDateTxt.text = DateUtils.format(calendar.time, "MM/dd")
                holder.fileForwardTxt.text = data.shareCount.toString()
                // Directories get no checkbox and no share count, so they can only be opened, not
                // selected.
                if (FileType.getType(data.fileType) == FileType.DIR) {
                    holder.cb_check_box.isVisible = false
                    holder.fileForwardImg.isVisible = false
                    holder.fileForwardTxt.isVisible = false
                } else {
                    holder.cb_check_box.isVisible = true
                    holder.fileForwardImg.isVisible = true
                    holder.fileForwardTxt.isVisible = true
                }
                // The checked state comes from selectedDatas on every bind, not from the holder,
                // so recycled rows never keep a stale tick.
                holder.cb_check_box.isChecked = selectedDatas.contains(data.metaInfoId)

                // With the selection full, only rows already ticked stay uncovered; the rest are
                // greyed out by the cover view.
                if (selectFull && !holder.cb_check_box.isChecked) {
                    holder.v_cover_full.isVisible = true
                } else {
                    holder.v_cover_full.isVisible = false
                }
                listener?.apply {
                    holder.fileItemLyt.setOnClickListener {
                        if (mode == "3" || mode == "4") {
                            // Not yet selected: a directory is handed to the listener without
                            // being added. A file is added only if the cache still has room.
                            if (!selectedDatas.contains(data.metaInfoId)) {
                                if (FileType.getType(data.fileType) == FileType.DIR) {
                                    onItemClick(
                                        list!![position]
                                    )
                                } else {
                                    // The cap is checked against the cache's own count rather than
                                    // selectedDatas, so links saved under key "7" from other
                                    // screens count toward it too.
                                    if (SendCache.getLinkCount("7") < MAX_SEND_COUNT) {
                                        // Flips the box in place instead of rebinding this one
                                        // row.
                                        holder.cb_check_box.isChecked =
                                            !holder.cb_check_box.isChecked
                                        SendCache.saveLink(
                                            "7",
                                            fileToLink(data)
                                        )
                                        selectedDatas.add(data.metaInfoId)
                                        // Reaching the cap rebinds every row so the unchecked ones
                                        // get the cover. For example, with a cap of 9, adding the
                                        // ninth id sets selectFull.
                                        if (selectedDatas.size >= MAX_SEND_COUNT) {
                                            selectFull = true
                                            notifyDataSetChanged()
                                        }
                                        onItemClick(
                                            list!![position]
                                        )
                                    } else {
                                        // The toast states the cap in its text.
                                        Toast.makeText(
                                            context,
                                            "最多只能选择${MAX_SEND_COUNT}项",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                // Already selected: the tap deselects. removeLink is given a new
                                // LinkItem built by fileToLink, not the instance saved earlier.
                                if (selectedDatas.contains(data.metaInfoId)) {
                                    holder.cb_check_box.isChecked = !holder.cb_check_box.isChecked
                                    SendCache.removeLink(
                                        "7",
                                        fileToLink(data)
                                    )
                                    selectedDatas.remove(data.metaInfoId)
                                    // Any removal drops the count below the cap. A full state is
                                    // cleared, and all rows are rebound so their covers go away;
                                    // without the rebind, other rows would stay covered.
                                    if (selectFull) {
                                        selectFull = false
                                        notifyDataSetChanged()
                                    }
                                    onItemClick(
                                        list!![position]
                                    )
                                }
                            }

                        } else {
                            // Same add, remove and cap logic as the branch above, but backed by
                            // LinksCache and MAX_LINK_COUNT.
                            if (!selectedDatas.contains(data.metaInfoId)) {
                                if (FileType.getType(data.fileType) == FileType.DIR) {
                                    onItemClick(
                                        list!![position]
                                    )
                                } else {
                                    if (LinksCache.getLinkCount("7") < MAX_LINK_COUNT) {
                                        holder.cb_check_box.isChecked =
                                            !holder.cb_check_box.isChecked
                                        LinksCache.saveLink(
                                            "7",
                                            fileToLink(data)
                                        )
                                        selectedDatas.add(data.metaInfoId)
                                        if (selectedDatas.size >= MAX_LINK_COUNT) {
                                            selectFull = true
                                            notifyDataSetChanged()
                                        }
                                        onItemClick(
                                            list!![position]
                                        )
                                    } else {

                                        Toast.makeText(
                                            context,
                                            "最多只能选择${MAX_LINK_COUNT}项",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                if (selectedDatas.contains(data.metaInfoId)) {
                                    holder.cb_check_box.isChecked = !holder.cb_check_box.isChecked
                                    LinksCache.removeLink(
                                        "7",
                                        fileToLink(data)
                                    )
                                    selectedDatas.remove(data.metaInfoId)
                                    if (selectFull) {
                                        selectFull = false
                                        notifyDataSetChanged()
                                    }
                                    onItemClick(
                                        list!![position]
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any mode not listed above shows the date and share count with no selection: no
                // checkbox, no cover, and a click only forwards the item.
                val calendar: Calendar = Calendar.getInstance().apply {
                    timeInMillis = AppUtil.default.date2TimeStamp(
                        data.uploadTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                }
                holder.fileDateTxt.text = DateUtils.format(calendar.time, "MM/dd")
                if (FileType.getType(data.fileType) == FileType.DIR) {
                    holder.fileForwardImg.isVisible = false
                    holder.fileForwardTxt.isVisible = false
                } else {
                    holder.fileForwardTxt.isVisible = true
                    // Both branches show the forward icon. A count of zero or below is shown as
                    // "0"; for example, a shareCount of 5 shows "5" and -1 shows "0".
                    if (data.shareCount > 0) {
                        holder.fileForwardImg.isVisible = true
                        holder.fileForwardTxt.text = data.shareCount.toString()
                    } else {
                        holder.fileForwardImg.isVisible = true
                        holder.fileForwardTxt.text = "0"
                    }
                }

                listener?.apply {
                    holder.fileItemLyt.setOnClickListener {
                        onItemClick(
                            list!![position]
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the LinkItem that the caches store. createTimestamp is parsed from uploadTime with
     * the same pattern as the row date, and shareCount becomes forwardCount.
     */
    internal fun fileToLink(data: FileEntity): LinkItem {
        return LinkItem(
            data.metaInfoId,
            data.fileName,
            fileType = data.fileType,
            createTimestamp = AppUtil.default.date2TimeStamp(
                data.uploadTime,
                "yyyy-MM-dd HH:mm:ss"
            ),
            forwardCount = data.shareCount
        )
    }

    /**
     * Looks up every row view once per holder. All fields except v_bottom_line have non-null
     * types, so each of those ids must exist in files_item.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        var fileIconImg: ImageView = view.findViewById(R.id.fileIconImg)
        var fileTitleTxt: TextView = view.findViewById(R.id.fileTitleTxt)
        var fileDateTxt: TextView = view.findViewById(R.id.fileDateTxt)
        var fileForwardImg: ImageView = view.findViewById(R.id.fileForwardImg)
        var fileForwardTxt: TextView = view.findViewById(R.id.fileForwardTxt)
        var fileItemLyt: View = view.findViewById(R.id.fileItemLyt)
        var cb_check_box: MaterialCheckBox = view.findViewById(R.id.cb_check_box)
        var v_cover_full: View = view.findViewById(R.id.v_cover_full)
        var v_bottom_line: View? = view.findViewById(R.id.v_bottom_line)
    }

    //设置item点击监听
    interface OnItemClickListener {
        /**
         * Called for directory taps, after each successful select or deselect, and for any tap in
         * modes "2" and the else branch. It is not called when the cap blocks a selection.
         */
        fun onItemClick(item: FileEntity)
    }

    interface IFileType {
        fun icon(): Int
    }

    /**
     * The order of the constants is the mapping. getType reads values()[fileType - 1], so DIR is
     * 1, PPT 2, PDF 3, DOC 4, MP4 5, JPG 6, PNG 7, JPEG 8, BMP 9, PPTX 10, DOCX 11 and UNKNOWN 12.
     * Inserting or reordering constants changes the icon each code gets.
     */
    enum class FileType : IFileType {
        DIR {
            override fun icon(): Int {
                return R.drawable.file_dir_icon
            }
        },
        PPT {
            override fun icon(): Int {
                return R.drawable.file_ppt_icon
            }

        },
        PDF {
            override fun icon(): Int {
                return R.drawable.file_pdf_icon
            }
        },
        DOC {
            override fun icon(): Int {
                return R.drawable.file_docx_icon
            }

        },
        MP4 {
            override fun icon(): Int {
                return R.drawable.file_mp4_icon
            }
        },
        JPG {
            override fun icon(): Int {
                return R.drawable.file_png_icon
            }
        },
        PNG {
            override fun icon(): Int {
                return R.drawable.file_png_icon
            }
        },
        JPEG {
            override fun icon(): Int {
                return R.drawable.file_png_icon
            }
        },
        BMP {
            override fun icon(): Int {
                return R.drawable.file_png_icon
            }
        },
        PPTX {
            override fun icon(): Int {
                return R.drawable.file_ppt_icon
            }
        },
        DOCX {
            override fun icon(): Int {
                return R.drawable.file_docx_icon
            }
        },
        UNKNOWN {
            override fun icon(): Int {
                return R.drawable.file_unknown_icon
            }
        };

        companion object {
            // File types are 1-based; anything out of range falls back to UNKNOWN
            fun getType(index: Int): FileType {
                var i: FileType
                try {
                    // For example, getType(3) gives PDF. getType(0) or getType(13) throws
                    // ArrayIndexOutOfBoundsException, which the catch turns into UNKNOWN;
                    // getType(12) also gives UNKNOWN directly.
                    i = values()[index - 1]
                } catch (e: Exception) {
                    i = UNKNOWN
                }
                return i
            }
        }
    }
}
