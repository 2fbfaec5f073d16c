/*
 * Shows a customer's operation records in pages, with records grouped under date section headers
 * that are matched by their mmdd value. The view observes the view model's operation live data and
 * calls refresh, load-more or insert handling depending on the event's action. It sends requests
 * back through the view model: loadMoreLiveData asks for the next page and reloadLiveData asks for
 * a full reload. A status layout serves as the adapter's empty view to show failure or no data,
 * and tapping it after a failure starts a reload.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailItemSection
import com.melrerel.mc.modules.CustomerDetailLiveDataEntityType
import com.melrerel.mc.modules.CustomerDetailSectionLiveDataEntity
import com.melrerel.mc.modules.ICustomerDetailSection
import com.melrerel.mc.modules.LiveDataAction
import com.melrerel.mc.ui.adapters.CustomerDetailOperationAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView

/**
 * The view is its own live data observer and its own load-more listener.
 */
class CustomerDetailOperationRecyclerView(context: Context,val vm:CustomerDetailViewModel?) : QMUIContinuousNestedBottomRecyclerView(context), Observer<CustomerDetailSectionLiveDataEntity>,
    OnLoadMoreListener {

    private lateinit var mAdapter:CustomerDetailOperationAdapter

    private lateinit var statusView: CloudStatusConstraintLayout
    init {
        setBackgroundColor(ContextCompat.getColor(context,R.color.white))
        // The status view has to exist before any refresh event can use it as the empty view.
        initStatusView()
        layoutManager = object : LinearLayoutManager(context){
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                // Children added without their own layout params get MATCH_PARENT for both width
                // and height.
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        // The two layouts are for record rows and for date section headers.
        mAdapter = CustomerDetailOperationAdapter(R.layout.layout_customer_item_operation,R.layout.layout_customer_item_section)
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter = mAdapter
        vm?.let {
            it.operationRecordLiveData.observe(it.view.owner, this)
        }
    }
    private fun initStatusView() {
        statusView = CloudStatusConstraintLayout(context).apply {
            setStatusViewClick(this@CustomerDetailOperationRecyclerView::statusViewClick)
        }
    }

    override fun onChanged(value: CustomerDetailSectionLiveDataEntity?) {
        value?.let {
            when (it.action) {
                LiveDataAction.REFRESH -> {
                    // Null data means the request failed. The failed status is shown and the
                    // method returns before any paging state changes.
                    if (it.datas == null) {
                        statusView.showLoadingFailed()
                        mAdapter.setEmptyView(statusView)
                        return
                    }
                    if (it.datas!!.isEmpty()) {
                        statusView.showNoDataView()
                        mAdapter.setEmptyView(statusView)
                        // The list is cleared and paging is ended, so the no-data view stays on
                        // screen.
                        mAdapter.setNewInstance(it.datas)
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }else{
                        mAdapter.setNewInstance(it.datas)
                    }
                    // A page of fewer than 20 items is treated as the last one. For example, 12
                    // records end paging and 20 records leave it open.
                    if (it.datas!!.size < 20) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
                LiveDataAction.LOAD_MORE -> {
                    if (it.datas == null) {
                        // A failed page marks load-more as failed, which keeps the items already
                        // shown.
                        mAdapter.loadMoreModule.loadMoreFail()
                        return
                    }
                    // skip the leading date header when the list already ends with that date
                    if (it.datas!!.isNotEmpty() &&
                        mAdapter.data.isNotEmpty() &&
                        it.datas!!.first().mmdd == mAdapter.data.last().mmdd) {
                        it.datas!!.removeAt(0)
                    }
                    // This check runs after the duplicate header may have been removed, so it
                    // counts the trimmed list.
                    if (it.datas!!.size < 20) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }else{
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                    mAdapter.addData(it.datas!!)
                }
                LiveDataAction.INSERT -> {
                    // There is nothing to insert, so the event is ignored.
                    if (it.datas == null || it.datas!!.isEmpty()) {
                        return
                    }
                    // With no list to merge into, the view model is asked to reload all
                    // operations.
                    if (mAdapter.data.isEmpty()) {
                        vm?.apply {
                            reloadLiveData.value = CustomerDetailLiveDataEntityType.OPERATION
                        }
                        return
                    }
                    // If the new records share a date with the top header, they go in at index 1,
                    // just under that header, and no new header is added. TextUtils.equals also
                    // treats two null dates as equal.
                    if (TextUtils.equals(mAdapter.data.first().mmdd,it.datas!!.first().mmdd)) {
                        mAdapter.addData(1,it.datas!!)
                    }else{
                        addNewData(it.datas!!)
                    }
                }
                else -> {}
            }
        }
    }


    private fun addNewData(data: MutableList<ICustomerDetailSection>) {
        // This changes the caller's list by putting a header first, using the date of the first
        // record. The caller's check for an empty list keeps data[0] safe here.
        data.add(0,CustomerDetailItemSection(data[0].mmdd))
        mAdapter.addData(0,data)
    }

    override fun onLoadMore() {
        // If the last item is a record, the next page is requested. If it is a header, the load is
        // only marked complete and nothing is requested.
        val data = mAdapter.data.last()
        if (data is CustomerDetailFollowOrOperation) {
            vm?.loadMoreLiveData?.value = CustomerDetailLiveDataEntityType.OPERATION
        }else{
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        // Other status types are ignored. Only a load failure switches the view to loading and
        // asks the view model for a reload.
        if (status == CloudStatusType.LOADING_FAILED) {
            view.showLoadingView()
            vm?.apply {
                reloadLiveData.value = CustomerDetailLiveDataEntityType.OPERATION
            }
        }
    }
}
