/*
 * Shows a searchable list of executor situations read from the repository's situationCache and
 * filters it by name as the user types. Each text change posts a Handler message with what 0 that
 * carries the current text in obj. When the message is delivered, doFilter replaces the adapter's
 * list. The inner adapter binds each situation's name, avatar, status and a progress line built as
 * HTML from its target counters. A null cache at startup makes initView show a toast and call
 * finish().
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.Range
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.TaskDetailsUtils
import com.melrerel.mc.modules.ExcuteStatus
import com.melrerel.mc.modules.ExecutorSituation
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.activity.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_SEARCH_EXECUTOR

@Route(path = ROUTE_ACTIVITY_SEARCH_EXECUTOR)
class SearchExecutorActivity : BaseActivity() {
    /**
     * Extends parentKodein, so the repository injected below by instance() is looked up through
     * the parent container's bindings.
     */
    override val kodein = Kodein.lazy {
        extend(parentKodein)
    }
    private val repository: CloudRepository by instance()
    override fun getLayoutId(): Int {
        return R.layout.activity_search_executor
    }

    lateinit var mAdapter: ExecutorAdapter
    lateinit var mHandler:Handler

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).apply {
            navigationIcon = ContextCompat.getDrawable(this@SearchExecutorActivity,R.drawable.icon_back_left)
            setNavigationOnClickListener {
                finish()
            }
        }
        // A null cache means there is nothing to list or search, so the activity shows a toast and
        // asks to close.
        if(repository.situationCache==null){
            toast("成员状态获取失败")
            finish()
        }
        // Created on the UI thread in initView, so doFilter runs on that thread and can update the
        // adapter directly. Returning true marks the message as handled.
        mHandler=Handler { msg ->
            doFilter(msg.obj as String?)
            return@Handler true
        }
        // Debounce: filter only after the input has been idle for 500 ms
        findViewById<EditText>(R.id.etSearchCustomer).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Dropping the pending message restarts the wait. Typing "abc" within 500 ms
                // therefore produces a single filter call with "abc" instead of three calls.
                if (mHandler.hasMessages(0)) {
                    mHandler.removeMessages(0)
                }
                // obtainMessage(0, obj) stores the text in msg.obj. A null Editable gives a null
                // obj, which doFilter treats like an empty query.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(0, s?.toString()),
                    500)
            }
        })
        mAdapter=ExecutorAdapter()
        findViewById<RecyclerView>(R.id.rlvSearchCustomer).apply {
            adapter=mAdapter
            layoutManager=LinearLayoutManager(this@SearchExecutorActivity,LinearLayoutManager.VERTICAL,false)
        }
        // Shows the full cache before anything is typed.
        mAdapter.setList(repository.situationCache)
    }

    private fun doFilter(toString: String?) {
        "search".log("search $toString")
        // A null or empty query restores the whole cache. Otherwise the filter keeps only items
        // whose name is not blank and contains the query as a case-sensitive substring. For
        // example, "li" matches "Alice" but not "ALICE". When the cache is null, the list passed
        // to setList is null as well.
        mAdapter.setList(if(toString.isNullOrEmpty())  repository.situationCache else repository.situationCache?.filter {
            it.name.isNotNullAndNotBlank() && it.name.contains(toString)
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Binds each ExecutorSituation to the member row layout. Rows are recycled, so every field is
     * set on each call.
     */
    inner class ExecutorAdapter : BaseQuickAdapter<ExecutorSituation, BaseViewHolder>(R.layout.task_item_details_master_member) {
        override fun convert(holder: BaseViewHolder, item: ExecutorSituation) {
            holder.setText(R.id.memberNameTxt, item.name)
            holder.setText(R.id.memberProcessTxt,buildMemberContent(item))

            item.apply {
                    // Loads the avatar into a circle-cropped image, showing the default member
                    // icon until it loads.
                    Glide.with(context)
                        .load(this.avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .placeholder(R.drawable.member_default_icon)
                        .into(holder.getView<ImageView>(R.id.avatarImg))
                // Status codes map to ExcuteStatus entries by position (code - 1)
                if(Range.create(ExcuteStatus.ON_GOING.code(),ExcuteStatus.CANCELED.code())
                        .contains(this.excuteStatus)){
                  // Range.contains is inclusive at both ends, so every code that reaches here
                  // gives an index from 0 to CANCELED.code() - 1. Codes outside the range clear
                  // statusTxt and statusImg.
                  val status=ExcuteStatus.values()[this.excuteStatus-1]

                    holder.setText(R.id.statusTxt,status.text())
                    holder.setImageResource(R.id.statusImg,status.res())

                }else{
                    // Clearing both views matters because holders are reused. Without it, a
                    // recycled row would keep the previous item's status.
                    holder.setText(R.id.statusTxt,"")
                    holder.setImageDrawable(R.id.statusImg,null)
                }


            }
        }

        /**
         * Adds one segment for each counter whose target is above zero, in this order: share,
         * clue, customer, visitor. Each segment is a label followed by "done/target" passed to
         * highLight. For example, shareTarget 5 with 2 shared and customerTarget 3 with 1 new
         * gives the share label and "2/5", a dot, then the consumer label and "1/3".
         */
        private fun buildMemberContent(situation: ExecutorSituation):Spanned{
            val span=StringBuilder()
            if(situation.shareTarget>0){
                if(span.isNotEmpty()){
                    span.append(context.resources.getString(R.string.dot))
                }
                span.append(context.resources.getString(R.string.task_share_text))
                TaskDetailsUtils.highLight(
                    "${situation.shareNumsPersonal}/${situation.shareTarget}",span,"141E34")
            }
            if(situation.clueTarget>0){
                // The separator goes only between segments. It is added when an earlier segment
                // has already been written.
                if(span.isNotEmpty()){
                    span.append(context.resources.getString(R.string.dot))
                }
                span.append(context.resources.getString(R.string.task_clue_text))
                TaskDetailsUtils.highLight(
                    "${situation.newClueNumsPersonal}/${situation.clueTarget}",span,"141E34")
            }
            if(situation.customerTarget>0){
                if(span.isNotEmpty()){
                    span.append(context.resources.getString(R.string.dot))
                }
                span.append(context.resources.getString(R.string.task_consumer_text))
                TaskDetailsUtils.highLight(
                    "${situation.customerNewNumsPersonal}/${situation.customerTarget}",span,"141E34")
            }
            if(situation.visitorTarget>0){
                if(span.isNotEmpty()){
                    span.append(context.resources.getString(R.string.dot))
                }
                span.append(context.resources.getString(R.string.task_visitor_text))
                TaskDetailsUtils.highLight(
                    "${situation.visitorsNumsPersonal}/${situation.visitorTarget}",span,"141E34")
            }
            // The builder is parsed as HTML. If every target is zero, the result is an empty
            // Spanned.
            return Html.fromHtml(span.toString())
        }
    }
}
