/*
 * Drop-down adapter for a list of strings. Each drop-down row is inflated from itemResourceId and
 * shows the string at its index. The view with id line is hidden on the last row, and the text
 * turns dark when the row's index equals curPosition. The closed spinner view comes from
 * ArrayAdapter using textResourceId.
 */
package com.melrerel.mc.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.melrerel.mc.R

class CotegoryAdapter(
    var mContext: Context,
    var curPosition: Int?,
    var textResourceId: Int,
    var itemResourceId: Int,
    var textViewResourceId: Int,
    var textList: Array<String>
) :
    ArrayAdapter<String>(mContext, textResourceId, textList) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so every call inflates a fresh row. A null curPosition marks no
        // row, and setCurPosition only affects rows built after it is called.
        val view = View.inflate(mContext, itemResourceId, null)
        val textView = view.findViewById<TextView>(textViewResourceId)
        val v = view.findViewById<View>(R.id.line)
        textView.text = textList[position]
        if (position == textList.size -1) {
            v.visibility = View.GONE
        }
        curPosition?.let {
            if(it == position){
                textView.setTextColor(Color.parseColor("#141E34"))
            }
        }
        return view
    }

    public fun setCurPosition(position : Int){
        this.curPosition = position
    }
}
