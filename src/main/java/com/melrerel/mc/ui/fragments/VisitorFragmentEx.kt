/*
 * Shows a paged list of visitors in a pull-to-refresh RecyclerView and switches the root status
 * layout between loading, content, empty and failed views. Every request goes through
 * visitorViewModule.fetchVisitorEx: refreshes pass two nulls, and load-more passes the eventId and
 * datetime of the last listed item. One observer on the view model's result LiveData applies each
 * response. mPose records whether the latest request was a refresh or a load-more, so the observer
 * knows which spinner to finish and a status-view click knows which request to retry. The
 * adapter's last-visit marker comes from the view model, and the newest entry is saved back after
 * each non-empty result.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.radarFragmentModule
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.repository.remote.response.RequestRunningException
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.mc.ui.adapters.VisitorListAdapter
import com.melrerel.mc.ui.view.SimpleVerticalDivider
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.VisitorsViewModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class VisitorFragmentEx : BaseFragment() {
    /**
     * Extends the parent container with radarFragmentModule; visitorViewModule is resolved from
     * this container through instance().
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(radarFragmentModule)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_visitor_layout
    }

    var mAdapter: VisitorListAdapter? = null
    private lateinit var mType: RadarFragment.RadarListType
    private lateinit var mPose: RadarFragment.ListStatus

    override fun onResume() {
        super.onResume()
        // isResume is still false on the first resume, so nothing is redrawn then. On later
        // resumes, every row is rebound only when the view model's last visit is newer than the
        // adapter's. For example, 150 against 100 sets 150; with no adapter, the comparison is
        // against 0L.
        if (isResume) {
            val newLastVisit = visitorViewModule.getLastVisit()
            if (newLastVisit > mAdapter?.getLastVisitor() ?: 0L) {
                mAdapter?.setLastVisit(newLastVisit)
                mAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
        }
        isResume = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rootView = requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
        rootView.setStatusViewClick(this::statusViewClick)
        mType = RadarFragment.RadarListType.VISITOR
        mPose = RadarFragment.ListStatus.REFRESH
        isPageLoaded = true
        // Load-more stays off until the observer receives the first non-empty result and enables
        // it.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt)
            .setEnableLoadMore(false)
        mAdapter = VisitorListAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                SimpleVerticalDivider(
                    requireContext(),
                    R.drawable.shape_recycler_divider,
                    Utils.dipToPx(requireContext(), 15F)
                )
            )
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt)
            .setOnRefreshListener {
                mPose = RadarFragment.ListStatus.REFRESH
                refreshData()
                // Closes the header after 2000 ms if the observer has not already closed it when a
                // response arrived.
                it.finishRefresh(2 * 1000)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt)
            .setOnLoadMoreListener { refreshLayout ->
                mPose = RadarFragment.ListStatus.LOAD_MORE
                loadMore()
                refreshLayout.finishLoadMore(2 * 1000)
            }
    }

    /**
     * Shows the loading dialog and fetches the first page after 150 ms; the observer's
     * dismissLoading hides the dialog again.
     */
    fun refresh() {
        showLoading()
        refreshData(150L)
    }

    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        logd("statuView", "status Error click ${status.des}")
        when {
            // The retry follows mPose: a failed refresh shows the loading view and fetches from
            // the top, and a failed load-more repeats the request after the last item.
            mPose == RadarFragment.ListStatus.REFRESH -> {
                requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                    .showLoadingView()
                refreshData()
            }
            mPose == RadarFragment.ListStatus.LOAD_MORE -> {
                loadMore()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        visitorViewModule.result.observe(this, Observer {
            // Only the spinner that matches the pending request's mode is finished.
            if (mPose == RadarFragment.ListStatus.REFRESH) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt)
                    .finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt)
                    .finishLoadMore()
            }
            when (it) {
                is ResponseResult.Success<*> -> {
                    val data = it.data as List<VisitorEntity>
                    if (data.isNotEmpty()) {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                            .showContentView()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt)
                            .setEnableLoadMore(true)
                        // The previous last visit is read before data[0] is saved, so the adapter
                        // marks rows against the value stored before this response.
                        val lastVisit = visitorViewModule.getLastVisit()
                        mAdapter?.setLastVisit(lastVisit)
                        mAdapter?.submitList(data)
                        // Only the first 8 rows are redrawn
                        if (data.size > 8) {
                            mAdapter?.notifyItemRangeChanged(0, 8)
                        } else {
                            mAdapter?.notifyItemRangeChanged(0, data.size)
                        }
                        visitorViewModule.saveLastVisitor(data[0])
                    } else {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                            .showNoDataView()
                    }
                }
                is ResponseResult.Error -> {
                    // Returns before dismissLoading, so the current status view and any loading
                    // dialog stay as they are.
                    if (it.error is RequestRunningException) return@Observer
                    requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                        .showLoadingFailed()
                }
            }
            dismissLoading()
        })
        // The first fetch starts once the fragment's lifecycle reaches STARTED.
        lifecycleScope.launchWhenStarted {
            refreshData()
        }
    }

    private fun refreshData(delay: Long = 0L) {
        lifecycleScope.launch {
            if (delay > 0L) delay(delay)
            // Sets REFRESH here as well, so a load-more that falls back to a refresh is treated as
            // a refresh by the observer and by retries.
            mPose = RadarFragment.ListStatus.REFRESH
            // The full-screen loading view is shown only before the first onResume; after that,
            // the pull header or the loading dialog shows progress.
            if (!isResume) {
                requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                    .showLoadingView()
            }
            visitorViewModule.fetchVisitorEx(null, null)
        }
    }

    private fun loadMore() {
        lifecycleScope.launch {
            // With an empty list there is no cursor, so a full refresh is done instead; otherwise
            // the last item's eventId and datetime select the next page.
            if (mAdapter != null && mAdapter!!.itemCount == 0) {
                refreshData()
            } else {
                val items = mAdapter?.getCurrentList()
                val lastVisitor = items?.last()
                visitorViewModule.fetchVisitorEx(lastVisitor?.eventId, lastVisitor?.datetime)
            }
        }
    }

    companion object {
        fun newInstance(): VisitorFragmentEx {
            return VisitorFragmentEx()
        }
    }

    private val visitorViewModule: VisitorsViewModel by instance()

    private var isResume: Boolean = false
    private var isPageLoaded: Boolean = false

}
