/*
 * Shows a paged list of cases and loads pages on request. Every load goes through
 * repository.fetchCasesList with the shared pageNo and pageSize, and sets isFetching first. The
 * results come back through caseListViewModel.liveData(), where they are matched by a
 * "cases$type$categoryId" key before they reach the adapter. Pull-to-refresh, load-more, the retry
 * click and the first time the fragment is shown all start the same request. The response handler
 * then moves pageNo and totalCount forward. The mode string decides whether refresh is enabled and
 * what an item click does.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.metarialActivityModel
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.CaseAndFormListAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CaseListViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class CaseListFragment: BaseFragment(), CaseAndFormListAdapter.ItemClick {

    /**
     * pageNo is 1-based. Load-more increments it, refresh resets it to 1, and each successful
     * response overwrites it with the server's pageNo.
     */
    private var pageNo = 1
    private val pageSize = 20
    private val caseListViewModel: CaseListViewModel by instance()
    private var categoryId: String? = null
    private lateinit var caseAndFormListAdapter: CaseAndFormListAdapter
    /**
     * Turns true after the first non-empty page. While it is false, onHiddenChanged fetches again
     * when the fragment becomes visible.
     */
    private var hasLoadData = false
    /**
     * Set before every request and cleared by the first matching response, so emissions nobody
     * asked for are ignored.
     */
    private var isFetching = false
    private var type: String? = null
    private var mode: String? = null

    private val repository: CloudRepository by instance()
    /**
     * Total item count reported by the server. It stays 0 until a successful response arrives.
     */
    private var totalCount = 0

    companion object {
        /**
         * The values are written straight into fields, not into arguments. After the fragment is
         * recreated they come back only through the keys written in onSaveInstanceState.
         */
        fun newInstance(mType: String, mMode: String, mCategoryId: String?): CaseListFragment {
            val caseListFragment = CaseListFragment()
            caseListFragment.type = mType
            caseListFragment.categoryId = mCategoryId
            caseListFragment.mode = mMode
            return caseListFragment
        }
    }
    /**
     * Built lazily on top of parentKodein plus metarialActivityModel. The instance() delegates for
     * caseListViewModel and repository resolve from this container.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_material_list_layout
    }

    /**
     * Retry handler for the status layout. It does nothing while content is shown; otherwise it
     * shows loading and requests the current pageNo again.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        if (status != CloudStatusType.CONTENT) {
            statusView.showLoadingView()
            logd("statuView", "status Error click ${status.des}")
            isFetching = true
            repository.fetchCasesList(
                null,
                categoryId,
                type,
                null,
                null,
                pageNo,
                pageSize
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
            .setStatusViewClick(::statusViewClick)
        // Restores only the fields that are still null. A missing mode or type becomes an empty
        // string, but categoryId can stay null.
        if (savedInstanceState != null) {
            if (mode == null) {
                mode = savedInstanceState.getString("mode") ?: ""
            }
            if (type == null) {
                type = savedInstanceState.getString("type") ?: ""
            }
            if (categoryId == null) {
                categoryId = savedInstanceState.getString("categoryId")
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rc_videos).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos).setOnRefreshListener {
            // Refresh restarts at page 1 and clears LinksCache before fetching. Because pageNo is
            // 1 when the response arrives, the handler clears the adapter.
            pageNo = 1
            LinksCache.clearCache()
            isFetching = true
            repository.fetchCasesList(
                null,
                categoryId,
                type,
                null,
                null,
                pageNo,
                pageSize
            )
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos)
            .setOnLoadMoreListener {
                // The footer stops when the pages loaded already cover totalCount, e.g. pageNo 2 ×
                // pageSize 20 = 40 >= 35 stops, and so does totalCount 40.
                if (pageNo * pageSize >= totalCount) {
                    // Before any successful response totalCount is 0, so 1 × 20 >= 0 and load-more
                    // ends here without sending a request.
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos)
                        .finishLoadMore()
                } else {
                    pageNo += 1
                    isFetching = true
                    repository.fetchCasesList(
                        null,
                        categoryId,
                        type,
                        null,
                        null,
                        pageNo,
                        pageSize
                    )
                }
            }
        // Modes "1", "3" and "4" disable pull-to-refresh. Every other value, including null,
        // enables it.
        if (mode == "1" || mode == "3" || mode == "4") {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos)
                .setEnableRefresh(false)
        } else requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos)
            .setEnableRefresh(true)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter starts empty with the fixed "5" argument and the current mode. A null mode
        // becomes an empty string.
        caseAndFormListAdapter =
            CaseAndFormListAdapter(requireContext(), "5", mode ?: "", arrayListOf())
        caseAndFormListAdapter.addItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rc_videos).adapter =
            caseAndFormListAdapter

        // A repository error ends a running load-more as failed. Otherwise the whole view switches
        // to the failure state.
        observer(caseListViewModel.errorLiveData) {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos).isLoading) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos).finishLoadMore(false)
            } else {
                requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                    .showLoadingFailed()
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in initView, or the restored fragment loses its
        // type, mode and category.
        outState.putString("mode", mode)
        outState.putString("type", type)
        outState.putString("categoryId", categoryId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a response whose key is built from this fragment's own type and categoryId is
        // handled, and only while a request is outstanding. For example, type "A" with categoryId
        // null needs the key "casesAnull".
        observer(caseListViewModel.liveData()) { it ->
            if (isFetching && it.first == "cases$type$categoryId") {
                isFetching = false
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_videos).finishRefresh()
                // A response counts as successful only when code is 0 and data is non-null. A
                // successful response with an empty result shows the no-data view.
                val entity = it.second?.takeIf { e -> e.code == 0 && e.data != null }
                if (entity != null) {
                    if (entity.data?.result.isNullOrEmpty()) {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                            .showNoDataView()
                    } else {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                            .showContentView()
                        "CaseCreateFragment".log("获取案例成功")
                        hasLoadData = true
                        // This checks the pageNo that was requested, before it is replaced below,
                        // so only a page-1 response replaces the list instead of appending to it.
                        if (pageNo == 1) {
                            caseAndFormListAdapter.clearDataList()
                        }
                        // A null totalCount becomes 0, and then the next load-more stops without a
                        // request.
                        totalCount = entity.data!!.totalCount ?: 0
                        pageNo = entity.data!!.pageNo
                        caseAndFormListAdapter.updateList(entity.data?.result!!)
                    }
                }
                // Runs only for a non-null response whose code is not 0 or whose data is null. It
                // shows the failure view after the refresh and load-more indicators have already
                // been stopped.
                it.second.takeIf { e -> e?.code != 0 || e?.data == null }?.let { failed ->
                    "CaseCreateFragment".log("获取案例失败：${failed.message}")
                    requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                        .showLoadingFailed()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Lazy first load: the fetch happens only when the fragment becomes visible and no data
        // has been loaded yet. It uses the current pageNo rather than resetting it.
        if (!hasLoadData && !hidden) {
            isFetching = true
            requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
                .showLoadingView()
            repository.fetchCasesList(
                null,
                categoryId,
                type,
                null,
                null,
                pageNo,
                pageSize
            )
        }
        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView)
            .requestLayout()
        // Every hide or show change rebinds the whole list and re-lays out the status view.
        caseAndFormListAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int, contentId: String) {
        // Modes "1", "3" and "4" only update the activity title with a count out of its maximum.
        // Modes "0" and "2" open the detail route. Other modes do nothing.
        when (mode) {
            "1" -> {
                val count = LinksCache.getLinkCount("5")
                (activity as MaterialListActivity?)?.title = "$count/${MAX_LINK_COUNT}"
            }
            "3","4"->{
                val count = SendCache.getLinkCount("5")
                (activity as MaterialListActivity?)?.title = "$count/${MAX_SEND_COUNT}"
            }
            "0","2"->{
                // Clearing the flag makes the next onHiddenChanged to visible fetch the list again
                // after returning from the detail screen.
                hasLoadData = false
                ARouter.getInstance().build("/main/case/detail").withString("caseId", contentId)
                    .withString("type", type).navigation()
            }
        }
    }

    override fun updateListAdapter() {
        // The lateinit guard is needed because this callback can arrive before initData has built
        // the adapter.
        if (::caseAndFormListAdapter.isInitialized)
            caseAndFormListAdapter.updateAdapter()
    }


}
