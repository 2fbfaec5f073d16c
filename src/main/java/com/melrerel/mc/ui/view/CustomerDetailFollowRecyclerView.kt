/*
 * Shows a customer's follow-up records as the bottom list of a nested scroll and keeps it in sync
 * with the view model. It observes followRecordLiveData, and onChanged acts on the action: REFRESH
 * replaces the data, LOAD_MORE appends a page, and INSERT adds new records. Requests go back to
 * the view model by setting loadMoreLiveData or reloadLiveData to FOLLOW_RECORD. Deleting a record
 * goes from the item click through a dialog to delCustomerFollow, then removes the row and any
 * date section left without content. statusView serves as the empty view for both the no-data and
 * the failed states.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailItemSection
import com.melrerel.mc.modules.CustomerDetailLiveDataEntityType
import com.melrerel.mc.modules.CustomerDetailSectionLiveDataEntity
import com.melrerel.mc.modules.LiveDataAction
import com.melrerel.mc.ui.adapters.CustomerDetailFollowAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView

class CustomerDetailFollowRecyclerView(context: Context, val vm: CustomerDetailViewModel?) : QMUIContinuousNestedBottomRecyclerView(context), Observer<CustomerDetailSectionLiveDataEntity>, OnLoadMoreListener, OnItemChildClickListener {

    /**
     * The one status view is reused as the adapter's empty view, and clicking it in the failed
     * state triggers a reload.
     */
    lateinit var statusView: CloudStatusConstraintLayout
    lateinit private var mAdapter: CustomerDetailFollowAdapter

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        statusView = CloudStatusConstraintLayout(context)
        statusView.setStatusViewClick(this::statusViewClick)

        // The anonymous manager makes rows that have no layout params of their own fill the list's
        // width and height.
        layoutManager = object : LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            }
        }

        // The adapter gets false for the ownership flag when vm is null, and one layout each for
        // follow rows and date section rows.
        mAdapter = CustomerDetailFollowAdapter(vm?.isMineCustomer() ?: false, R.layout.layout_customer_item_follow, R.layout.layout_customer_item_section)
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)//加载更多
        mAdapter.addChildClickViewIds(R.id.tvDelFollow)
        mAdapter.setOnItemChildClickListener(this)//子控件点击,cell内删除图标
        adapter = mAdapter

        // Observation is tied to vm.view.owner, so updates stop with that lifecycle; with a null
        // vm nothing is observed.
        vm?.followRecordLiveData?.observe(vm.view.owner, this)
    }

    override fun onChanged(value: CustomerDetailSectionLiveDataEntity?) {
        value?.run {
            when (action) {
                LiveDataAction.REFRESH -> {//获取初次数据
                    // A null list means the request failed, while an empty list means the customer
                    // has no records.
                    if (datas != null) {
                        if (datas.isEmpty()) {
                            statusView.showNoDataView()
                            mAdapter.setEmptyView(statusView)
                        }
                        mAdapter.setNewInstance(datas)
                        // A page holds 20 rows, so fewer means the last page: for example, 15 rows
                        // calls loadMoreEnd and onLoadMore is not called again.
                        if (datas.size < 20)
                            mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        statusView.showLoadingFailed()
                        mAdapter.setEmptyView(statusView)
                    }
                }
                LiveDataAction.LOAD_MORE -> {//加载更多
                    if (datas != null) {
                        if (datas.isNotEmpty() && mAdapter.data.isNotEmpty()) {
                            // This drops the new page's first row when it has the same mmdd as the
                            // last shown row, so a date is not repeated.
                            if (datas.first().mmdd == mAdapter.data.last().mmdd) {//目前不同月,列表显示同一个时间
                                datas.removeAt(0)
                            }
                        }
                        // The count is taken after that removal, so a full page of 20 whose first
                        // row was dropped becomes 19 and ends loading.
                        if (datas.size < 20)//不够loadMore end
                            mAdapter.loadMoreModule.loadMoreEnd()
                        else
                            mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.addData(datas)
                    } else
                        mAdapter.loadMoreModule.loadMoreFail()
                }
                LiveDataAction.INSERT -> {//添加跟进记录
                    // If the list is empty, the view model is asked to reload instead of
                    // inserting; if the first dates differ, nothing is added.
                    if (!datas.isNullOrEmpty()) {
                        if (mAdapter.data.isEmpty()) {
                            vm?.reloadLiveData?.value = CustomerDetailLiveDataEntityType.FOLLOW_RECORD
                        } else {
                            if (TextUtils.equals(mAdapter.data.first().mmdd, datas.first().mmdd)) {
                                // Index 1 puts the new records right after the leading row at
                                // position 0.
                                mAdapter.addData(1, datas)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onLoadMore() {
        // A new page is requested only when the last row is a follow record; a trailing date
        // section just completes without a request.
        val follow = mAdapter.data.last()
        if (follow is CustomerDetailFollowOrOperation)
            vm?.loadMoreLiveData?.value = CustomerDetailLiveDataEntityType.FOLLOW_RECORD
        else
            mAdapter.loadMoreModule.loadMoreComplete()

    }

    /**
     * ==================private method==================
     */

    private fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        // Only the failed state reacts: it shows loading, then asks the view model to reload.
        if (status == CloudStatusType.LOADING_FAILED) {//重新加载
            view.showLoadingView()
            vm?.reloadLiveData?.value = CustomerDetailLiveDataEntityType.FOLLOW_RECORD
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try{
            // Any exception here, such as a stale position, is logged and the click is ignored.
            val section=mAdapter.data[position]
            if(section is CustomerDetailFollowOrOperation){
                // The dialog opens only when a customer id exists, because the delete call needs
                // it.
                if (vm?.customer?.customerId.isNotNullAndNotBlank()) {
                    showDelAlert(section,position)
                }
            }
        }catch (e:Exception){
            log("DetailFollow",e,"del error")
        }
    }

    private fun showDelAlert(follow: CustomerDetailFollowOrOperation,position: Int){
        CustomDialog(context).titleRes(R.string.common_toast_reminder)
                .message("确认删除此条跟进记录?")
                .apply {
                    positive{
                        it.dismiss()
                        // The dialog is dismissed before the request starts, so it is not left
                        // open during loading.
                        uploadDelFollow(follow,position)
                    }
                    negative{
                        it.dismiss()
                    }
                }.show()
    }

    private fun uploadDelFollow(item:CustomerDetailFollowOrOperation,position: Int){
        vm?.view?.showLoading()
        // The customer is non-null here because of the id check before the dialog. The result is
        // observed with observeForever, not tied to a lifecycle.
        vm?.delCustomerFollow(item.id,vm.customer!!.customerId)?.observeForever{response->
            response.onSuccess {
                vm?.view?.dismissLoading()
                mAdapter.removeAt(position)

                //正常数据下本需要显示 6月20(日期行) 6月19(次日期行) 6月10(跟进内容)故该处应显示6月10删除以后保留6月20,8月26,8月30(两日期行有间隔)
                //6月20(日期行),6月19(次日期行),8月18(次日期行),8月30(跟进内容)经过上面removeAt,变成6月20(日期行) 8月18(次日期行) 8月30(跟进内容)须删除8月18次日期行
                if(position-1>0&&mAdapter.data.size>0&&mAdapter.data[position-1] is CustomerDetailItemSection&&
                    (mAdapter.data.size>position&&mAdapter.data[position] is CustomerDetailItemSection||
                                    mAdapter.data.size==position)){
                    // This removes a date section left with no content after the deleted row, but
                    // never the one at index 0. Example: [secA, secB, follow] with the follow at 2
                    // gives [secA, secB]; size 2 equals position, so secB is removed, leaving
                    // [secA].
                    mAdapter.removeAt(position-1)
                }
                // If only one date section remains, the data is reset to null so the no-data empty
                // view can show.
                if(mAdapter.data.size==1&&mAdapter.data.first() is CustomerDetailItemSection){//最后仅可能遗留日期
                    //XXX:removeAt方法内调用notifyItemRemoved(0),若此前为空即使设置了空布局也不会显示即空列表
                    mAdapter.setNewInstance(null)
                    //因为下一行删除后列表仍旧为空,展示空布局,所以不用add/remove
                    statusView.showNoDataView()
                    mAdapter.setEmptyView(statusView)
                }
            }
            // On either kind of failure, loading is dismissed, a toast is shown and the list is
            // left unchanged.
            response.onFailed {
                vm?.view?.dismissLoading()
                Toast.makeText(AppUtil.default.context,"删除失败",Toast.LENGTH_SHORT).show()
            }
            response.onRequestFailed { _, _ ->
                vm?.view?.dismissLoading()
                Toast.makeText(AppUtil.default.context,"删除失败",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
