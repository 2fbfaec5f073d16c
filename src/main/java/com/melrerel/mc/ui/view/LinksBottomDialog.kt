/*
 * Bottom dialog that lists LinkData items in a vertical list and has a close image. list attaches
 * a new ArticleEditItemAdapter and returns the dialog for chaining. updateList afterwards pushes
 * new data into that adapter.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.LinkData
import com.melrerel.mc.ui.adapters.ArticleEditItemAdapter

class LinksBottomDialog(context: Context) : BaseBottomDialog(context){
    var mAdapter:ArticleEditItemAdapter?=null
    override fun onCreate() {
        setContentView(R.layout.dialog_links)
        findViewById<ImageView>(R.id.dialogCloseImg).setOnClickListener (object: View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
    }
     fun list(list:ArrayList<LinkData>,type:String) :LinksBottomDialog{
         if (mAdapter!=null)
             mAdapter!!.updateList(list)
        // Whatever happened above, a new adapter built from the given list and type replaces the
        // current one.
        mAdapter = ArticleEditItemAdapter(context,list,"",false,false,type)
        findViewById<RecyclerView>(R.id.rc_links).layoutManager  = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rc_links).adapter = mAdapter
         return this
    }
    fun updateList(list:ArrayList<LinkData>){
        // Before list has been called there is no adapter, so the new data is dropped.
        if (mAdapter!=null)
            mAdapter!!.updateList(list)
    }
}
