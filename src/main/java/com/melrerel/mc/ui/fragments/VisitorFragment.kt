/*
 * Shows a visitor list in a RecyclerView inside a pull-to-refresh layout, with the data coming
 * from VisitorsViewModel. Pull-to-refresh, load-more, onResume and status-view retries each set
 * mPose and then call fetchVisitor. The single LiveData observer in initData reads mPose to decide
 * whether the returned list replaces or extends the adapter's rows. The last row's eventId and
 * datetime are the cursor for the next page.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.date.DateTime
import com.melrerel.mc.R
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.radarFragmentModule
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.RadarAdapter
import com.melrerel.mc.ui.view.SimpleVerticalDivider
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.VisitorsViewModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_visitor_layout.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * Item clicks from RadarAdapter arrive through itemClick, which does nothing here.
 */
class VisitorFragment : BaseFragment(), RadarAdapter.OnItemClickListener {

    private var isPageLoaded: Boolean = false

    /**
     * Set at the end of onResume, so the refresh started by the first onResume still shows the
     * full loading view.
     */
    private var isResume: Boolean = false

    private var lastVisitTime: Long = 0

    var mAdapter: RadarAdapter? = null

    /**
     * Set to VISITOR in initView, and the observer only handles list data for that type.
     */
    private lateinit var mType: RadarFragment.RadarListType

    /**
     * Marks whether the pending request is a refresh or a load-more. Both requests share one
     * LiveData, so this value decides how their result is applied.
     */
    private lateinit var mPose: RadarFragment.ListStatus

    //为false时下次onResume跳过一次刷新
    private var isNeedRefresh = true

    /**
     * Extends the parent container with radarFragmentModule, and the two instances below are
     * resolved from it lazily.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(radarFragmentModule)
    }

    private val visitorViewModule: VisitorsViewModel by instance()
    private val repository: CloudRepository by instance()

    override fun initView(savedInstanceState: Bundle?) {
        // A click on the error status view is routed to statusViewClick, which retries the
        // request.
        rootView.setStatusViewClick(::statusViewClick)
        mType = RadarFragment.RadarListType.VISITOR
        mPose = RadarFragment.ListStatus.REFRESH
        isPageLoaded = true
        // Load-more stays off until a refresh returns at least one item.
        refreshLyt.setEnableLoadMore(false)
        mAdapter = RadarAdapter(requireContext())
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.addItemDecoration(
            SimpleVerticalDivider(
                requireContext(),
                R.drawable.shape_recycler_divider,
                Utils.dipToPx(requireContext(), 15f)
            )
        )
        //刷新上拉下拉
        refreshLyt.setOnRefreshListener {
            mPose = RadarFragment.ListStatus.REFRESH
            refreshData()
            // The header is closed after 2000 ms whether or not the fetch has finished, because
            // the data arrives separately through the observer.
            it.finishRefresh(2000)
        }
        refreshLyt.setOnLoadMoreListener {
            mPose = RadarFragment.ListStatus.LOAD_MORE
            loadMore()
            it.finishLoadMore(2000)
        }
    }

    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        logd("statuView", "status Error click " + status.des)
        // Retries whichever request was last started. A refresh shows the loading view again, and
        // a load-more resends the cursor from the last row.
        when (mPose) {
            RadarFragment.ListStatus.REFRESH -> {
                rootView.showLoadingView()
                refreshData()
            }

            RadarFragment.ListStatus.LOAD_MORE -> {
                loadMore()
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // When isNeedRefresh has been turned off, one resume skips its refresh, and the flag is
        // turned back on for the next one.
        if (isNeedRefresh) {
            refreshData()
        } else {
            isNeedRefresh = true
        }
        isResume = true
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(visitorViewModule.liveData()) {
            // "0" counts as success and second holds the list. Any other code shows the failure
            // view.
            if (it.first == "0") {
                if (mPose == RadarFragment.ListStatus.REFRESH) {
                    // The adapter is cleared first, so an empty refresh leaves no old rows behind
                    // the no-data view.
                    mAdapter?.refresh(ArrayList(), repository.getLastVisitor(repository.salesId.toString()))
                }
                rootView.showContentView()
                if (mType == RadarFragment.RadarListType.VISITOR) {
                    if (mPose == RadarFragment.ListStatus.REFRESH) {
                        val list = it.second
                        if (list.isEmpty()) {
                            rootView.showNoDataView()
                        } else {
                            rootView.showContentView()
                            mAdapter?.refresh(list, repository.getLastVisitor(repository.salesId.toString()))
                            if (list.isNotEmpty()) {
                                // Only once the fragment has resumed is the newest entry's time
                                // stored. A datetime that fails to parse with this pattern stores
                                // 0, as VisitorsViewModel does.
                                if (isResume) {
                                    val salesId = repository.salesId.toString()
                                    // The stored value is the epoch millis of the newest entry,
                                    // which is list[0].
                                    val time: DateTime? = DateUtils.parse(list[0].datetime, "yyyy-MM-dd HH:mm:ss")
                                    repository.saveLastVisitor(salesId, time?.time ?: 0)
                                }
                                refreshLyt.setEnableLoadMore(true)
                            }
                        }
                    } else if (mPose == RadarFragment.ListStatus.LOAD_MORE) {
                        val list = it.second
                        // An empty page changes nothing, so the cursor stays on the same last row.
                        if (list.isNotEmpty()) {
                            mAdapter?.more(list)
                        }
                    }
                }
            } else {
                rootView.showLoadingFailed()
            }
        }
    }

    private fun refreshData() {
        mPose = RadarFragment.ListStatus.REFRESH
        // Once resumed, later refreshes rely on the pull header instead of the full loading view.
        if (!isResume) {
            rootView.showLoadingView()
        }
        // Null cursor values ask for the first page.
        visitorViewModule.fetchVisitor(null, null)
    }

    private fun loadMore() {
        // Runs only when the adapter holds rows. The last row is cast to VisitorEntity so that its
        // eventId and datetime can serve as the page cursor.
        if (mAdapter?.data?.size!! > 0) {
            val lastVisitor = (mAdapter!!.data[mAdapter!!.data.size - 1]) as VisitorEntity
            visitorViewModule.fetchVisitor(lastVisitor.eventId, lastVisitor.datetime)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_visitor_layout

    override fun itemClick() {
    }

    companion object {

        /**
         * No arguments are passed, and all state is set up in initView.
         */
        fun newInstance(): VisitorFragment {
            return VisitorFragment()
        }
    }
}
