/*
 * Shows a paged article list for one category, requesting pages through the repository and getting
 * results and errors back through the view model's live data. initView restores the category and
 * mode from the arguments or saved state, then connects pull-to-refresh and load-more to
 * repository fetches. onResume starts the first fetch, and the two observers handle the outcome.
 * Every fetch path sets isFetching, and both observers check it, so paging state and the adapter
 * change only after this fragment's own request. Depending on mode, an item click opens a detail
 * route or updates the host activity's title with a count.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.metarialActivityModel
import com.melrerel.mc.modules.ArticleListItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.ArticleListAdapter
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.ArticleListViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_article_list.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class ArticleListFragment: BaseFragment(), ArticleListAdapter.ItemClick {

    companion object {
        /**
         * initView reads back the same "categoryId" and "mode" keys written here.
         */
        fun newInstance(mCategoryId: String?, mMode: String): ArticleListFragment {
            return ArticleListFragment().apply {
                arguments = Bundle().apply {
                    putString("categoryId", mCategoryId)
                    putString("mode", mMode)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_article_list
    /**
     * Extends the parent container and imports the activity module; the view model and the
     * repository below are resolved lazily from it.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }
    private val articleListViewModel: ArticleListViewModel by instance()

    private lateinit var articleListAdapter: ArticleListAdapter

    private val repository: CloudRepository by instance()

    /**
     * Stays "2" and is concatenated with categoryId to form the key that responses must match.
     */
    private var type: String = "2"
    private var categoryId: String? = null
    private var mode: String? = null
    /**
     * Starts at 1 and is replaced by the page number the server returns; load-more increments it
     * and a failed load-more decrements it again.
     */
    private var pageNo = 1
    private val pageSize = 20
    private var totalCount = 0
    private var articleList = ArrayList<ArticleListItem>()
    /**
     * Set before every fetch and cleared by whichever observer handles the response, so responses
     * that arrive without a pending fetch are ignored.
     */
    private var isFetching = false
    /**
     * Set only by a matching response; until then each onResume fetches again.
     */
    private var hasLoadData = false

    override fun initView(savedInstanceState: Bundle?) {
        // When arguments exist, mode becomes at least "", because Bundle.getString with a default
        // returns that default for a missing or null value. Saved state therefore only fills
        // values that are still null.
        arguments?.let { Bundle ->
            categoryId = Bundle.getString("categoryId", null)
            mode = Bundle.getString("mode", "")
        }
        savedInstanceState?.let {
            if (mode == null) {
                mode = it.getString("mode") ?: ""
            }
            if (categoryId == null) {
                categoryId = it.getString("categoryId")
            }
        }
        root_view.setStatusViewClick(this::statusViewClick)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        article_list.layoutManager = linearLayoutManager
        article_refresh.setOnRefreshListener {
            // Clears LinksCache and restarts from page 1; the observer empties the adapter when
            // that page arrives.
            LinksCache.clearCache()
            pageNo = 1
            isFetching = true
            repository.fetchArticleList(type, categoryId, pageNo, pageSize)
        }
        article_refresh.setOnLoadMoreListener {
            // With pageSize 20 and totalCount 45, page 2 gives 40 > 45, which is false, so page 3
            // is fetched; on page 3, 60 > 45 ends paging.
            if (pageNo * pageSize > totalCount) {
                // 已经到底
                article_refresh.finishLoadMoreWithNoMoreData()
            } else {
                ++pageNo
                isFetching = true
                repository.fetchArticleList(type, categoryId, pageNo, pageSize)
            }
        }
        // Pull-to-refresh is off for modes "1", "3" and "4" and on for every other mode, including
        // null.
        if (mode == "1" || mode == "3" || mode == "4") {
            article_refresh.setEnableRefresh(false)
        } else {
            article_refresh.setEnableRefresh(true)
        }
        // Starts empty and is filled by the data observer.
        articleListAdapter = ArticleListAdapter(requireContext(), "1", ArrayList(), mode ?: "")
        articleListAdapter.addItemClickListener(this)
        article_list.adapter = articleListAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(articleListViewModel.errorLiveData){ Pair ->
            if (isFetching) {
                isFetching = false
                // A failed load-more rolls pageNo back so the next attempt requests the same page;
                // a failed refresh or first load shows the failure view instead.
                if (article_refresh.isLoading) {
                    --pageNo
                    article_refresh.finishLoadMore(false)
                } else {
                    article_refresh.finishRefresh(false)
                    root_view.showLoadingFailed()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
        outState.putString("categoryId", categoryId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keys are compared as type + categoryId, so a null categoryId yields "2null"; a response
        // for another category is skipped.
        observer(articleListViewModel.liveData()) { Pair ->
            if (isFetching && Pair.first == type + categoryId) {
                hasLoadData = true
                isFetching = false
                article_refresh.finishRefresh()
                article_refresh.finishLoadMore()
                val res = Pair.second
                if (res.code == 0) {
                    val data = res.data
                    if (data == null || data.result == null || data.result!!.isEmpty()) {
                        // An empty result on page 1 shows the empty view; on a later page it only
                        // shows a toast and keeps the items already listed.
                        if (pageNo == 1) {
                            root_view.showNoDataView()
                        } else {
                            toast("没有更多了")
                        }
                        return@observer
                    }
                    totalCount = data.totalCount!!
                    if (totalCount == 0) {
                        root_view.showNoDataView()
                        return@observer
                    }
                    root_view.showContentView()
                    // Only page 1 replaces the list; later pages are appended by updateList.
                    if (pageNo == 1) {
                        articleListAdapter.clearDataList()
                    }
                    pageNo = data.pageNo!!
                    articleList = data.result!!
                    articleListAdapter.updateList(data.result!!)
                } else {
                    root_view.showLoadingFailed()
                }
            }



        }
    }

    override fun onResume() {
        super.onResume()
        // root_view.requestLayout runs on every resume, whether or not a fetch starts.
        if (!hasLoadData) {
            root_view.showLoadingView()
            isFetching = true
            repository.fetchArticleList(type, categoryId, pageNo, pageSize)
        }
        root_view.requestLayout()
    }

    /**
     * curr 当前已选的数量
     */
    override fun onItemClick(contentId: String, position: Int) {
        // Modes "0" and "2" open the detail route with request code 1002; "1" shows the LinksCache
        // count against MAX_LINK_COUNT and "3"/"4" show the SendCache count against
        // MAX_SEND_COUNT.
        when (mode) {
            "0", "2" -> {
                ARouter.getInstance()
                        .build("/main/article/detail")
                        .withString("contentId", contentId)
                        .navigation(activity, 1002)
            }
            "1" -> {
                // 选链接
                val curr = LinksCache.getLinkCount("1")
                (activity as MaterialListActivity?)?.setTitle("${curr}/${MAX_LINK_COUNT}")
            }
            "3", "4" -> {
                val curr = SendCache.getLinkCount("1")
                (activity as MaterialListActivity?)?.setTitle("${curr}/${MAX_SEND_COUNT}")
            }
        }
    }

    /**
     * Retries with the current pageNo and shows the loading view while the request is pending.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        root_view.showLoadingView()
        isFetching = true
        repository.fetchArticleList(type, categoryId, pageNo, pageSize)
    }

    fun updateAdapter() {
        // Can be called before initView has created the adapter, so it does nothing in that case.
        if (this::articleListAdapter.isInitialized) {
            articleListAdapter.updateAdapter()
        }
    }


}
