/*
 * Lists word entries that are either folders or single word sets, using one row layout for both.
 * onBindViewHolder checks talkType against WordsType ordinals. It then shows either folder counts
 * or a description by toggling view visibility. Finally it sets the title and connects a row click
 * to OnItemClickListener. updateList replaces the list and redraws all rows, and a null list shows
 * no rows.
 */
package com.melrerel.mc.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsType

class WordsAdapter(
    val context: Context,
    var list: MutableList<WordsEntity>?,
    var listener: OnItemClickListener?
) : RecyclerView.Adapter<WordsAdapter.HV>() {

    interface OnItemClickListener{
        fun onItemClick(item: WordsEntity)
    }

    /**
     * Keeps the given list by reference and redraws every row, because no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: MutableList<WordsEntity>){
        this.list = list
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HV {
        val itemView = LayoutInflater.from(context).inflate(R.layout.words_item, parent, false)
        return HV(itemView)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder, and the list!! inside it, is never
        // called while the list is null.
        return list?.size ?: 0;
    }

    /**
     * Views are resolved once per holder; all eight ids must exist in words_item, or construction
     * fails on the non-null properties.
     */
    inner class HV(view: View): RecyclerView.ViewHolder(view){
        var wordsItemLyt: ConstraintLayout = view.findViewById(R.id.wordsItemLyt)
        var wordsTitleTxt: TextView = view.findViewById(R.id.wordsTitleTxt)
        var wordsIconImg: ImageView = view.findViewById(R.id.wordsIconImg)
        var wordsDescriptionTxt: TextView = view.findViewById(R.id.wordsDescriptionTxt)
        var wordsFolderImg: ImageView = view.findViewById(R.id.wordsFolderImg)
        var wordsItemImg: ImageView = view.findViewById(R.id.wordsItemImg)
        var wordsFolderTxt: TextView = view.findViewById(R.id.wordsFolderTxt)
        var wordsItemTxt: TextView = view.findViewById(R.id.wordsItemTxt)
    }

    override fun onBindViewHolder(holder: HV, position: Int) {
        val item = list!![position];
        val talkType = item.talkType
        // Both branches set the visibility of every toggled view because holders are recycled: a
        // row last bound as a folder must hide its folder views when it is reused for a word set,
        // and the reverse.
        if (talkType == WordsType.FOLDER.ordinal) {
            holder.wordsDescriptionTxt.visibility = View.GONE
            holder.wordsFolderImg.visibility = View.VISIBLE
            holder.wordsFolderTxt.visibility = View.VISIBLE
            // The template turns the count into a string before it reaches setText.
            holder.wordsFolderTxt.text = "${item.subFolder}"
            holder.wordsItemImg.visibility = View.VISIBLE
            holder.wordsItemTxt.visibility = View.VISIBLE
            holder.wordsItemTxt.text = "${item.subFile}"

            holder.wordsIconImg.setImageResource(R.drawable.file_dir_icon)
        } else if (talkType == WordsType.WORDS.ordinal) {
            holder.wordsFolderImg.visibility = View.GONE
            holder.wordsItemImg.visibility = View.GONE
            holder.wordsFolderTxt.visibility = View.GONE
            holder.wordsItemTxt.visibility = View.GONE
            holder.wordsDescriptionTxt.visibility = View.VISIBLE
            holder.wordsIconImg.setImageResource(R.drawable.words_icon)
            holder.wordsDescriptionTxt.text = item.content
        }
        // A talkType matching neither branch keeps whatever visibility and icon the recycled
        // holder already had; only the title is updated.
        holder.wordsTitleTxt.text = item.title;
        // The listener present at bind time is the one the click reports to
        val listener = this.listener
        // If no listener is set at bind time, this bind attaches no click handler.
        if(listener != null){
            holder.wordsItemLyt.setOnClickListener {
                // The item is fetched when the row is tapped, so it comes from the list that is
                // current then, at the position bound earlier.
                listener.onItemClick(list!![position])
            }
        }

    }
}
