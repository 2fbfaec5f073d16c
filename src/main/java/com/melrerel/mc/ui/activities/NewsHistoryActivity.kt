/*
 * Shows a paged list of news history grouped by category tabs along the top. initData first
 * requests the category list, and its observer picks the remembered category (or the first one)
 * and requests page one of that category's news; the news observer then fills or appends to the
 * list adapter. Pull-to-refresh, load-more, tab clicks and the status view's retry all call
 * fetchNewsList with a date window that starts three months before today and ends today. The
 * isFetching and isFetchingList flags gate the two LiveData observers, and mode decides the title
 * counter, the right-hand button and what an item click does.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.NewsDetailData
import com.melrerel.mc.modules.NewsListData
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.newsListActivityModel
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.adapters.NewsHistoryListAdapter
import com.melrerel.mc.ui.adapters.SubTypeAdapter
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.NewsListViewModel
import com.melrerel.mc.ui.viewmodels.SubTypeViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_news_history_layout.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance
import java.util.Date
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/list/news")
class NewsHistoryActivity : BaseActivity(), SubTypeAdapter.ItemClick,
    NewsHistoryListAdapter.ItemClick {

    override fun getLayoutId(): Int = R.layout.activity_news_history_layout

    /**
     * Extends the parent container and imports newsListActivityModel, so the instance() lookups
     * below resolve from it.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(newsListActivityModel)
    }
    /**
     * Exposed as a plain field so the ARouter injector can assign it straight from the launch
     * intent.
     */
    @JvmField
    var mode: String? = ""
    /**
     * type and subType are both "2", and mainType + subType gives the key "32" that the category
     * observer matches.
     */
    val type = "2"
    val subType = "2"
    val mainType = "3"
    var pageNo = 1
    var pageSize = 20
    /**
     * Keyed by categoryId, or "all" when it is null, and filled from each successful news
     * response; load-more reads it to decide whether another page exists.
     */
    var totalCount: HashMap<String, Int> = HashMap<String, Int>()//   <分类，新闻总数>

    private val subTypeViewModel by instance<SubTypeViewModel>()

    private val newsListViewModel by instance<NewsListViewModel>()
    private lateinit var subTypeAdapter: SubTypeAdapter

    private lateinit var newsHistoryAdapter: NewsHistoryListAdapter

    private val repository by instance<CloudRepository>()

    /**
     * Remembers the selected category across category list reloads so that the observer can select
     * the same tab again; empty means none is remembered yet.
     */
    private var currentCategoryId = ""
    // 分类id 为空则为全部
    var categoryId: String? = null

    /**
     * Set just before a request is made, and cleared by the matching observer, so each observer
     * only handles responses that this screen asked for.
     */
    private var isFetching = false
    private var isFetchingList = false

    /**
     * Retries the news request for the current category and page whenever the status view is
     * tapped while it is not showing content.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        if (status != CloudStatusType.CONTENT) {
            statusView.showLoadingView()
            logd("statuclick", "status Error click ${status.des}")
            repository.fetchNewsList(categoryId, type, pageNo, pageSize,
                DateUtils.format(Date(Date().year, Date().month - 3, Date().date), "yyyy-MM-dd"),
                DateUtils.format(Date(), "yyyy-MM-dd"))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        rootView.setStatusViewClick(::statusViewClick)
        title_view.addOnclickListener(this)
        title_view.setTitleText("历史早报")
        // In modes "1", "3" and "4" the title turns into a selected/maximum counter, starting at
        // 0, and a right-hand text button is shown.
        if (mode == "1") {
            title_view.isShowRight1Text(true)
            title_view.setRight1Text("完成")
            title_view.setTitleText("0/" + MAX_LINK_COUNT)
        } else if (mode == "3" || mode == "4") {
            title_view.isShowRight1Text(true)
            title_view.setRight1Text("下一步")
            title_view.setTitleText("0/" + MAX_SEND_COUNT)
        }

        @Suppress("DEPRECATION")
        rc_subType.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        subTypeAdapter = SubTypeAdapter(this).apply {
            setOnItemClick(this@NewsHistoryActivity)
        }
        rc_subType.addItemDecoration(SubTypeAdapter.SpaceItemDecoration(this))
        rc_subType.adapter = subTypeAdapter

        rc_news_history.layoutManager = LinearLayoutManager(this)
        newsHistoryAdapter = NewsHistoryListAdapter(
                this@NewsHistoryActivity,
                ArrayList<NewsDetailData>(),
                mode?:"0"
                ).apply {
            addOnItemClick(this@NewsHistoryActivity)

        }
        rc_news_history.adapter = newsHistoryAdapter
        // A refresh resets to page 1, so the observer clears the adapter before it adds the new
        // rows.
        srl_news_history.setOnRefreshListener {
            pageNo = 1
            isFetchingList = true
            repository.fetchNewsList(
                categoryId, type, pageNo, pageSize,
                DateUtils.format(Date(Date().year, Date().month - 3, Date().date), "yyyy-MM-dd"),
                DateUtils.format(Date(), "yyyy-MM-dd")
            )
        }

        srl_news_history.setOnLoadMoreListener {
            //当获取的数据条数大于总条数时就不去调用网络了
            if (pageNo * pageSize >= totalCount.get(categoryId ?: "all") ?: 20) {
                Toast.makeText(this@NewsHistoryActivity, "没有更多了", Toast.LENGTH_SHORT).show()
                srl_news_history.finishLoadMoreWithNoMoreData()
            } else {
                pageNo++
                isFetchingList = true
                repository.fetchNewsList(
                    categoryId, type, pageNo, pageSize,
                    DateUtils.format(
                        Date(Date().year, Date().month - 3, Date().date),
                        "yyyy-MM-dd"
                    ),
                    DateUtils.format(Date(), "yyyy-MM-dd")
                )
            }
        }
        // Pull-to-refresh is turned off in the counter modes and turned on in every other mode.
        if (mode == "1" || mode == "3" || mode == "4") {
            srl_news_history.setEnableRefresh(false)
        } else  {
           srl_news_history.setEnableRefresh(true)
        }
        sub_type_more.setOnClickListener {
            // Opens the category manager with request code 1002, and onActivityResult reloads the
            // tabs when it returns.
            ARouter.getInstance()
                .build("/main/sub/manager")
                .withString("type", type)
                .withString("mainType", "3")
                .navigation(this@NewsHistoryActivity, 1002)
        }
    }

    override fun onRight1TextPress() {
        // In modes "3" and "4" this opens the detail page for the first link cached under "3", as
        // "share" or "task". It does nothing when the cache is empty. Any other mode returns
        // RESULT_OK to the caller.
        if (mode == "3" || mode == "4") {
            var links = SendCache.getLinks("3")
            if (!links.isNullOrEmpty()) {
                if (mode == "3") {
                    ARouter.getInstance()
                        .build("/main/news/detail")
                        .withString("contentId", links[0].id)
                        .withString("type", "share")
                        .navigation()
                } else {
                    ARouter.getInstance()
                        .build("/main/news/detail")
                        .withString("contentId", links[0].id)
                        .withString("type", "task")
                        .navigation()
                }
            }
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(this, subTypeViewModel.liveData(),
            Observer<Pair<String, List<SubTypeData>>> {
                // Only handles the category list that belongs to this screen's "32" key, and only
                // while a request is still waiting.
                if (isFetching
                    && it.first == mainType + subType
                ) {
                    isFetching = false
                    it.second?.let { list ->
                        if (list.isNotEmpty()) {
                            log("NewsHistoryActivity", "获取类型列表成功")
                            subTypeAdapter.updateList(list as MutableList<SubTypeData>)
                            // Falls back to tab 0 when currentCategoryId matches no id. With ids
                            // [a, b, c] and currentCategoryId "b" the index is 1, and with "" it
                            // stays 0.
                            var index = 0
                            if (list.isNotEmpty()) {
                                list.forEachIndexed { i, subTypeData ->
                                    if (subTypeData.id == currentCategoryId) index = i
                                }
                                currentCategoryId = list[index].id!!
                                categoryId = currentCategoryId
                                pageNo = 1
                                rc_subType.scrollToPosition(index)
                                subTypeAdapter.currentPosition(index)
                                rootView.showLoadingView()
                                //加载新闻列表
                                isFetchingList = true
                                repository.fetchNewsList(
                                    categoryId, type, pageNo, pageSize,
                                    DateUtils.format(
                                        Date(Date().year, Date().month - 3, Date().date),
                                        "yyyy-MM-dd"
                                    ),
                                    DateUtils.format(Date(), "yyyy-MM-dd")
                                )
                            }
                            // Returning here skips the failure path below, which runs only for an
                            // empty list.
                            return@let
                        }
                        log("NewsHistoryActivity", "获取类型列表失败")
                        Toast.makeText(this@NewsHistoryActivity, "获取类型列表失败", Toast.LENGTH_LONG).show()
                    }
                }
            })
        // The flag must be set before the request, otherwise the observer would ignore the
        // response.
        isFetching = true

        repository.fetchSubtypeList(subType, mainType)

        observer(this, newsListViewModel.liveData(),
            Observer<Pair<String, CloudResponseEntity<NewsListData>>> {
                // The response key joins "news", the category id and the window's start date, so
                // replies for another category or another date window are dropped.
                if (isFetchingList
                    && it.first == "news${categoryId + DateUtils.format(Date(Date().year, Date().month - 3, Date().date), "yyyy-MM-dd")}"
                ) {
                    isFetchingList = false
                    // Both spinners are stopped, because the request may have come from either
                    // gesture.
                    srl_news_history.finishLoadMore()
                    srl_news_history.finishRefresh()
                    val response = it.second
                    if (response != null && response.code == 0) {
                        rootView.showContentView()
                        // Page 1 replaces the list, and any later page is appended.
                        if (pageNo == 1) {
                            newsHistoryAdapter.clearDataList()
                        }
                        // pageNo is taken from the response rather than the local counter, and the
                        // total is stored for the next load-more check.
                        pageNo = response.data!!.pageNo
                        totalCount.put(categoryId ?: "all", response.data!!.totalCount!!)
                        newsHistoryAdapter.updateList(response.data!!.result)
                    } else {
                        // Any failure, or a non-zero code, shows the failed state, and tapping it
                        // calls statusViewClick to retry.
                        rootView.showLoadingFailed()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从标签管理返回通知此处类型刷新
        if (resultCode == Activity.RESULT_OK) {
            isFetching = true
            repository.fetchSubtypeList(type, mainType)
        } else if(resultCode == 1002) {
            isFetching = true
            repository.fetchSubtypeList(type, mainType)
            data?.let{
                currentCategoryId = it.getStringExtra("categoryId")!!
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row when the screen comes back into view.
        newsHistoryAdapter.notifyDataSetChanged()
    }
    /**
     * 点击顶部水平布局中的类型，加载该类型的新闻列表
     */
    override fun onItemClick(position: Int, categoryId: String) {
        // Switching tabs restarts paging at page 1 and remembers the tab for later category
        // reloads.
        this@NewsHistoryActivity.categoryId = categoryId
        pageNo = 1
        currentCategoryId = categoryId!!
        isFetchingList = true
        repository.fetchNewsList(
            this@NewsHistoryActivity.categoryId, type, pageNo, pageSize,
            DateUtils.format(Date(Date().year, Date().month - 3, Date().date), "yyyy-MM-dd"),
            DateUtils.format(Date(), "yyyy-MM-dd")
        )
    }

    /**
     * In the counter modes a click only refreshes the title count from LinksCache or SendCache
     * under "3". Otherwise it opens the news detail page for the clicked id.
     */
    override fun onHistryItemClick(position: Int, id: String, type: String) {
        if (mode == "1") {
            title_view.setTitleText("${LinksCache.getLinkCount("3")}/$MAX_LINK_COUNT")
        } else if (mode == "3" || mode == "4") {
            title_view.setTitleText(
                "${SendCache.getLinkCount("3")}/$MAX_SEND_COUNT"
            )
        } else {
            ARouter.getInstance()
                .build("/main/news/detail")
                .withString("contentId", id)
                .navigation()
        }
    }
}
