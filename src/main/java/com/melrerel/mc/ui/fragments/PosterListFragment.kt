/*
 * Shows a two-column grid of posters for one category and type. Pages are requested from the
 * repository, and the results come back through the view model's live data. Refresh, load-more,
 * resume and the first show all set isFetching. The observer then accepts only results that arrive
 * while isFetching is set and whose key is "10" plus categoryId. pageNo, totalCount and
 * hasLoadData are shared between these triggers and the observer. They decide when paging ends,
 * when the list is cleared and which view shows on failure.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.metarialActivityModel
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.PosterListAdapter
import com.melrerel.mc.ui.viewmodels.PosterListViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_poster_list_layout.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class PosterListFragment : BaseFragment(), PosterListAdapter.ItemClick {
    /**
     * The container extends the parent one and imports metarialActivityModel, which supplies the
     * view model and repository resolved below.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }
    private val layoutId = R.layout.fragment_poster_list_layout
    private lateinit var posterListAdapter: PosterListAdapter
    private var pageNo: Int = 1
    private val pageSize: Int = 20
    private var totalCount = 0
    /**
     * Set whenever a request is sent; only a non-empty successful page clears it again.
     */
    private var isFetching = false

    private val posterListViewModel: PosterListViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * Becomes true after the first non-empty page. After that, failures keep the content view and
     * onHiddenChanged stops refetching.
     */
    private var hasLoadData = false

    var mode: String? = null //界面的模式
    var type: String? = null //获取list的条件
    var categoryId: String? = null //获取list的条件

    override fun getLayoutId(): Int = layoutId

    override fun initView(savedInstanceState: Bundle?) {
        // Only fields that are still null are filled from the bundle, so values set by newInstance
        // win. A missing mode or type becomes "", while categoryId can stay null.
        if (savedInstanceState != null) {
            if (this.mode == null) {
                this.mode = savedInstanceState.getString("mode", "")
            }
            if (this.type == null) {
                this.type = savedInstanceState.getString("type", "")
            }
            if (this.categoryId == null) {
                this.categoryId = savedInstanceState.getString("categoryId")
            }
        }
        rc_posters.layoutManager = GridLayoutManager(context, 2)
        srl_posters.setOnRefreshListener {
            // Refresh clears LinksCache and restarts from page 1.
            LinksCache.clearCache()
            pageNo = 1
            isFetching = true
            repository.fetchPosteroList(null, categoryId, type, null, "createTime", pageNo, pageSize)
        }
        srl_posters.setOnLoadMoreListener {
            // Stops once the fetched pages cover totalCount. With pageSize 20 and totalCount 35,
            // page 2 gives 40 >= 35, so there is no more data; with totalCount exactly 40 as well.
            if (pageNo * pageSize >= totalCount) {
                srl_posters.finishLoadMoreWithNoMoreData()
            } else {
                pageNo++
                isFetching = true
                repository.fetchPosteroList(null, categoryId, type, null, "createTime", pageNo, pageSize)
            }
        }
        // Pull-to-refresh is off in modes "1", "3" and "4", the same modes whose item clicks
        // update a count instead of opening a detail page.
        if (mode == "1" || mode == "3" || mode == "4")
            srl_posters.setEnableRefresh(false)
        else
            srl_posters.setEnableRefresh(true)


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
        outState.putString("type", type)
        outState.putString("categoryId", categoryId)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter starts empty, and a null mode is passed as "".
        posterListAdapter = PosterListAdapter(requireContext(), arrayListOf(), mode ?: "")
        posterListAdapter.addItemClick(this)
        rc_posters.adapter = posterListAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observer(this, posterListViewModel.liveData()) {
            // 只处理本分类的海报列表结果
            if (isFetching && it.first == "10" + categoryId) {
                val response = it.second
                if (response != null && response.code == 0) {
                    val data = response.data
                    if (data == null || data.result.isNullOrEmpty()) {
                        srl_posters.finishRefresh()
                        // An empty page 1 shows the no-data view, while an empty later page marks
                        // the end of paging.
                        if (pageNo == 1) root_view.showNoDataView() else srl_posters.finishLoadMoreWithNoMoreData()
                    } else {
                        isFetching = false
                        root_view.showContentView()
                        "PosterListFragment".log("获取海报列表成功")
                        srl_posters.finishLoadMore()
                        srl_posters.finishRefresh()
                        hasLoadData = true
                        // Existing items are cleared only when the result is for page 1.
                        if (pageNo == 1) posterListAdapter.clearDataList()
                        // The !! throws if the response has no totalCount. pageNo then follows the
                        // page number reported in the response.
                        totalCount = data.totalCount!!
                        pageNo = data.pageNo
                        posterListAdapter.updateList(data.result)
                    }
                } else if (response != null) {
                    srl_posters.finishRefresh()
                    srl_posters.finishLoadMore()
                    // This undoes the increment made by load-more so the same page is asked for
                    // again; a failed page 3 sets pageNo back to 2.
                    if (pageNo > 1) pageNo--
                    if (hasLoadData) root_view.showContentView() else root_view.showLoadingFailed()
                    toast("获取海报列表失败")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With type "1", page 1 is fetched again on every resume, and the loading view is shown
        // meanwhile.
        if (type == "1") {
            pageNo = 1
            root_view.showLoadingView()
            repository.fetchPosteroList(null, categoryId, type, null, "createTime", pageNo, pageSize)
            isFetching = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The fetch happens only when shown with nothing loaded yet. The adapter is notified on
        // every hide or show, which needs initData to have run first.
        if (!hasLoadData && !hidden) {
            isFetching = true
            pageNo = 1
            root_view.showLoadingView()
            repository.fetchPosteroList(null, categoryId, type, null, "createTime", pageNo, pageSize)
        }
        posterListAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int, posterId: String?) {
        when (mode) {
            "1" -> {
                // Mode "1" shows the LinksCache count against MAX_LINK_COUNT in the activity
                // title, for example 3 out of the maximum.
                val linkCount = LinksCache.getLinkCount("10")
                (activity as MaterialListActivity?)?.title = "$linkCount/$MAX_LINK_COUNT"
            }
            "4", "3" -> {
                // Modes "3" and "4" use the SendCache count and MAX_SEND_COUNT instead.
                val linkCount = SendCache.getLinkCount("10")
                (activity as MaterialListActivity?)?.title = "$linkCount/$MAX_SEND_COUNT"
            }
            else -> {
                // Any other mode, null included, opens the detail route and passes mode as
                // operate_type.
                ARouter.getInstance()
                        .build("/main/poster/detail")
                        .withString("posterId", posterId)
                        .withString("type", type).withString("operate_type", mode).navigation()
            }
        }
    }

    companion object {
        /**
         * The values go into fields, not arguments, so they outlive recreation only through
         * onSaveInstanceState.
         */
        fun newInstance(mType: String, mCategoryId: String?, mMode: String): PosterListFragment {
            val posterListFragment = PosterListFragment()
            posterListFragment.mode = mMode
            posterListFragment.type = mType
            posterListFragment.categoryId = mCategoryId
            return posterListFragment
        }
    }

}
