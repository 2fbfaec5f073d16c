/*
 * Shows a customer's visitor trends as a list of trend items under date section headers, as the
 * bottom part of a nested-scroll page, driven by the view model's visitorTrendLiveData. Each
 * entity that arrives in onChanged is handled by its action: REFRESH replaces the list or shows a
 * no-data or failed status, LOAD_MORE appends a page, and INSERT puts new items at the top.
 * Requests go back the other way: load-more sets loadMoreLiveData and a retry tap sets
 * reloadLiveData, both to VISITOR_TREND. The answers then come back through onChanged.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailItemSection
import com.melrerel.mc.modules.CustomerDetailLiveDataEntityType
import com.melrerel.mc.modules.CustomerDetailSectionLiveDataEntity
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.modules.LiveDataAction
import com.melrerel.mc.ui.adapters.CustomerDetailVisitorTrendsAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView

class CustomerDetailVisitorTrendsRecyclerView(context: Context, val vm: CustomerDetailViewModel?, childClickListener: OnItemChildClickListener?) :
    QMUIContinuousNestedBottomRecyclerView(context), Observer<CustomerDetailSectionLiveDataEntity>, OnLoadMoreListener {

    /**
     * The status view is reused as the adapter's empty view for both the no-data and the failed
     * state, and its taps are routed to statusViewClick.
     */
    private val statusView = CloudStatusConstraintLayout(context)
    lateinit var mAdapter: CustomerDetailVisitorTrendsAdapter

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        statusView.setStatusViewClick(this::statusViewClick)
        // Item views that have no layout params of their own fill the list in both directions
        // instead of wrapping their content.
        layoutManager = object: LinearLayoutManager(context) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
        }
        // Only the trend source text is registered for child clicks, and those clicks go to
        // childClickListener. The adapter's load-more events come back to onLoadMore.
        mAdapter = CustomerDetailVisitorTrendsAdapter(R.layout.layout_customer_item_visitor_trend, R.layout.layout_customer_item_section).apply {
            addChildClickViewIds(R.id.tv_customer_trend_from)
            setOnItemChildClickListener(childClickListener)
            loadMoreModule.setOnLoadMoreListener(this@CustomerDetailVisitorTrendsRecyclerView)
        }
        adapter = mAdapter
        // Observation starts only when vm is present, so a list built with a null vm never
        // receives data and never sends requests.
        vm?.run { visitorTrendLiveData.observe(view.owner, this@CustomerDetailVisitorTrendsRecyclerView) }
    }

    override fun onChanged(entity: CustomerDetailSectionLiveDataEntity?) {
        entity?.run {
            when (action) {
                LiveDataAction.REFRESH -> {
                    // A null list means the refresh failed. An empty list is shown as no data.
                    // Either way the status view becomes the empty view.
                    if (datas != null) {
                        if (datas.isEmpty()) {
                            statusView.showNoDataView()
                            mAdapter.setEmptyView(statusView)
                        }
                        mAdapter.setNewInstance(datas)
                        // A page counts as full at 20 items, so a shorter first page ends paging.
                        if (datas.size < 20) mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        statusView.showLoadingFailed()
                        mAdapter.setEmptyView(statusView)
                    }
                }
                LiveDataAction.LOAD_MORE -> {
                    if (datas != null) {
                        // When the incoming first item has the same mmdd as the last item already
                        // shown, the incoming one is dropped, so that value is not listed twice
                        // across the page boundary.
                        if (datas.isNotEmpty() && mAdapter.data.isNotEmpty() &&
                                datas.first().mmdd == mAdapter.data.last().mmdd) datas.removeAt(0)
                        // This uses the same 20-item page rule as refresh: 19 items end paging,
                        // while 20 only finish this load.
                        if (datas.size < 20) mAdapter.loadMoreModule.loadMoreEnd(false)
                        else mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.addData(datas)
                    } else mAdapter.loadMoreModule.loadMoreFail()
                }
                LiveDataAction.INSERT -> {
                    if (!datas.isNullOrEmpty()) {
                        if (mAdapter.data.isEmpty()) {
                            // An empty list first gets a section header for the incoming date. A
                            // non-empty list takes the items at position 1, just below the top
                            // item, and only when the top item's mmdd matches. Otherwise nothing
                            // is inserted.
                            datas.add(0, CustomerDetailItemSection(datas[0].mmdd))
                            mAdapter.setNewInstance(datas)
                        } else if (TextUtils.equals(mAdapter.data.first().mmdd, datas.first().mmdd)) {
                            mAdapter.addData(1, datas)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onLoadMore() {
        // A new page is requested only when the list ends in a trend item. A trailing section
        // header just finishes the load without a request.
        if (mAdapter.data.last() is CustomerVisitorTrend)
            vm?.loadMoreLiveData?.value = CustomerDetailLiveDataEntityType.VISITOR_TREND
        else mAdapter.loadMoreModule.loadMoreComplete()
    }

    private fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        when (status) {
            // Only a failed status reacts to a tap: it switches to the loading view and asks the
            // view model to reload the trends.
            CloudStatusType.LOADING_FAILED -> {
                view.showLoadingView()
                vm?.reloadLiveData?.value = CustomerDetailLiveDataEntityType.VISITOR_TREND
            }
            else -> {}
        }
    }

}
