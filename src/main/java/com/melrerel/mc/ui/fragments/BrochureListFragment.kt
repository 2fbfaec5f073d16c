/*
 * Shows one paged list of brochures inside a refreshable list with a status view, and lets the
 * user open or pick items. Every load goes through repository.fetchBrochureList, and results come
 * back through the view model's live data, which this fragment filters by the key type +
 * categoryId. The fields pageNo, pageSize and totalCount are shared by the refresh, load-more and
 * result handlers to work out which page to ask for next. The first fetch happens when the
 * fragment is shown and hasLoadData is still false; it also happens when the error view is tapped.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.metarialActivityModel
import com.melrerel.mc.modules.BrochureListItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.BrochureListAdapter
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.BrochureListViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_brochure_list.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

class BrochureListFragment : BaseFragment(), BrochureListAdapter.ItemClick {

    /**
     * Set true only after a response with code 0 and non-null data, and reset in onDestroyView, so
     * onHiddenChanged fetches again only until one load succeeds.
     */
    private var hasLoadData: Boolean = false

    /**
     * Retry handler for the status view; it re-requests the current pageNo rather than going back
     * to page 1.
     */
    private fun statusViewClick(status: ICloudStatusView, statusType: CloudStatusType) {
        if (statusType != CloudStatusType.CONTENT) {
            status.showLoadingView()
            logd("statuView", "status Error click ${statusType.des}")
            repository.fetchBrochureList(
                sortDir = null,
                categoryId = categoryId,
                sortField = null,
                keyword = null,
                pageNo = pageNo,
                pageSize = pageSize
            )
        }
    }

    lateinit var brochureListAdapter: BrochureListAdapter

    /**
     * Part of the key the observer matches against, together with categoryId.
     */
    private var type: String? = "6"

    private var mode: String? = null

    //分类ID
    private var categoryId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_brochure_list

    /**
     * A fragment rebuilt from saved state has its fields back at their defaults, because
     * newInstance sets them directly instead of through arguments; so each field is filled from
     * the bundle only while it is still null.
     */
    override fun initView(savedInstanceState: Bundle?) {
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


        rootView.showLoadingView()
        rootView.setStatusViewClick(::statusViewClick)

        requireView().findViewById<RecyclerView>(R.id.brochure_list).apply {
            layoutManager = LinearLayoutManager(this@BrochureListFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        // Pull to refresh clears LinksCache and sets pageNo back to 1 before fetching, so the
        // observer sees page 1 and clears the adapter before adding rows.
        requireView().findViewById<SmartRefreshLayout>(R.id.brochure_refresh)
            .setOnRefreshListener {
                LinksCache.clearCache()
                pageNo = 1
                repository.fetchBrochureList(
                    sortDir = null,
                    categoryId = categoryId,
                    sortField = null,
                    keyword = null,
                    pageNo = pageNo,
                    pageSize = pageSize
                )
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.brochure_refresh)
            .setOnLoadMoreListener {

                // Stops when the pages already asked for cover the total, for example pageNo 2 ×
                // pageSize 20 = 40 ≥ totalCount 35, so nothing more is fetched.
                if (pageNo * pageSize >= totalCount) {
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    requireView().findViewById<SmartRefreshLayout>(R.id.brochure_refresh)
                        .finishLoadMore()
                } else {
                    // Incremented before the request; if that request fails, pageNo stays advanced
                    // until the response handler overwrites it.
                    pageNo++
                    repository.fetchBrochureList(
                        sortDir = null,
                        categoryId = categoryId,
                        sortField = null,
                        keyword = null,
                        pageNo = pageNo,
                        pageSize = pageSize
                    )
                }
            }

        // Pull to refresh is turned off for modes "1", "3" and "4"; load more stays on in every
        // mode.
        if (mode == "1" || mode == "3" || mode == "4") {
            requireView().findViewById<SmartRefreshLayout>(R.id.brochure_refresh).setEnableRefresh(false)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.brochure_refresh).setEnableRefresh(true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter gets "6" directly rather than the type field, and an empty string when mode
        // is null.
        brochureListAdapter =
            BrochureListAdapter(requireContext(), "6", arrayListOf(), if (mode == null){""}else{mode!!})
        brochureListAdapter.addItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.brochure_list).adapter = brochureListAdapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
        outState.putString("type", type)
        outState.putString("categoryId", categoryId)
    }

    /**
     * Extends the parent container and imports metarialActivityModel; repository and
     * brochureListViewModel below are resolved from this container.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }

    private val repository: CloudRepository by instance()

    val brochureListViewModel: BrochureListViewModel by instance<BrochureListViewModel>()

    val pageSize = 20

    var pageNo = 1
    var totalCount = 0
    var brochureList = arrayListOf<BrochureListItem>()

    /**
     * The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again with the next view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observer(viewLifecycleOwner, brochureListViewModel.liveData()) {
            // The live data can carry results for other lists; only the pair whose key equals type
            // + categoryId is handled, for example "6" + "12" gives "612".
            if (it.first == type + categoryId) {
                requireView().findViewById<SmartRefreshLayout>(R.id.brochure_refresh)
                    .finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.brochure_refresh).finishRefresh()
                // Success needs both code 0 and non-null data; the failure branch below is its
                // exact complement, so exactly one of the two runs.
                it.second.takeIf { it.code == 0 && it.data != null }?.let {
                    val response = it.data!!
                    hasLoadData = true

                    // A null or empty result shows the no-data view even on later pages, and
                    // leaves pageNo and totalCount unchanged.
                    if (response.result.isNullOrEmpty()) {
                        rootView.showNoDataView()
                    } else {
                        rootView.showContentView()
                        // pageNo here is still the page that was requested, so the list is cleared
                        // only for a first-page response before the new rows are added.
                        if (pageNo == 1) {
                            brochureListAdapter.clearDataList()
                        }
                        totalCount = it.data!!.totalCount
                        // The page number from the server replaces the local counter, which keeps
                        // load more in step with what was actually returned.
                        pageNo = it.data!!.pageNo
                        brochureList = it.data!!.result!!
                        brochureListAdapter.updateList(it.data!!.result)
                        log("BrochureListFragment", "获取宣传册成功")
                    }
                }
                it.second.takeIf { it.code != 0 || it.data == null }?.let {
                    rootView.showLoadingFailed()
                }
            }
        }
    }

    companion object {
        /**
         * Fills the private fields directly; initView then restores them from the bundle when the
         * fragment is rebuilt.
         */
        fun newInstance(
            mType: String,
            mCategoryId: String?,
            mMode: String
        ): BrochureListFragment {
            val videoListFragment = BrochureListFragment()
            videoListFragment.type = mType
            videoListFragment.categoryId = mCategoryId
            videoListFragment.mode = mMode
            return videoListFragment
        }
    }

    override fun onResume() {
        super.onResume()
        log("BrochureListFragment", "onResume()")
        // The adapter allows more items to be checked only while the count for key "1" in
        // LinksCache is below MAX_LINK_COUNT.
        if (LinksCache.getLinksCount("1") < MAX_LINK_COUNT) {
            brochureListAdapter.setMaxCheckable(true)
        } else {
            brochureListAdapter.setMaxCheckable(false)
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This lazy first load runs only when the fragment becomes visible and no load has
        // succeeded yet; it uses the current pageNo, which onDestroyView resets to 1.
        if (!hasLoadData && !hidden) {
            rootView.showLoadingView()
            repository.fetchBrochureList(
                sortDir = null,
                categoryId = categoryId,
                sortField = null,
                keyword = null,
                pageNo = pageNo,
                pageSize = pageSize
            )
        }
        // Runs on every visibility change, hide or show, so the rows redraw against cache state
        // that other screens may have changed.
        brochureListAdapter.notifyDataSetChanged()
        rootView.requestLayout()
    }

    override fun onItemClick(contentId: String, position: Int) {
        // Modes "0" and "2" open the detail route for a result with request code 1002; modes "1",
        // "3" and "4" only update the host activity's title counter.
        if (mode == "0" || mode =="2") {
            ARouter.getInstance().build("/main/brochure/detail")
                .withString("brochureId", contentId).navigation(activity, 1002)
        } else if (mode == "1") {

            // The title shows the count against MAX_LINK_COUNT for mode "1" and against
            // MAX_SEND_COUNT for modes "3" and "4"; this only works when the host is a
            // MaterialListActivity.
            val linkCount = LinksCache.getLinkCount("6")
            (activity as? MaterialListActivity)
                ?.setTitle("${linkCount}/$MAX_LINK_COUNT")
        } else if (mode == "3" || mode =="4") {
            val linkCount = SendCache.getLinkCount("6")
            (activity as? MaterialListActivity)
                ?.setTitle("${linkCount}/$MAX_SEND_COUNT")
        }
    }

    override fun updateListAdapter() {
        // May be called before initData has created the adapter, so the lateinit field is checked
        // first.
        if (this::brochureListAdapter.isInitialized) {
            brochureListAdapter.updateAdapter()
        }
    }

    override fun onDestroyView() {
        // Resetting both fields makes a recreated view start again with a fresh first-page fetch
        // when it is next shown.
        hasLoadData = false
        pageNo = 1
        super.onDestroyView()
    }
}
