/*
 * Shows a user's share history, with one view per content type chosen by the string `mainType`.
 * Type "4" and type "9" each get a single summary record, shown in the `card_history_refresh`
 * panel. Every other type gets a paged list in the `share_history_refresh` panel. Refresh,
 * load-more, retry and type-switch handlers all reset or extend state and then call
 * `CloudRepository`. Results come back only through the live data of three view models, and the
 * observers in `registerObserver` filter them by tag, `mainType` and `fetchingData` before merging
 * them into `dataCollection` and the adapters.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.shareHistoryFragmentModel
import com.melrerel.mc.ui.adapters.MainTypeListAdapter
import com.melrerel.mc.ui.adapters.MyShareListAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.GetCardShareHistoryViewModel
import com.melrerel.mc.ui.viewmodels.GetShareHistoryViewModel
import com.melrerel.mc.ui.viewmodels.GetWebsiteShareHistoryViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Date
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * Acts as the item-click target for both adapters: the type menu, which is shown only when
 * `fromHome` is true, and the share list.
 */
class ShareHistoryFragment() : BaseFragment(), MainTypeListAdapter.ItemClick, MyShareListAdapter.ItemClick {

    override fun getLayoutId() = R.layout.fragment_visit_history_layout

    /**
     * The local Kodein container extends the parent container and adds
     * `shareHistoryFragmentModel`. All four `instance()` properties below are resolved from this
     * container.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(shareHistoryFragmentModel)
    }

    /**
     * The fragment never reads results from the repository calls directly. Each of these three
     * view models publishes a pair of a string tag and a response, and the observers in
     * `registerObserver` consume those pairs.
     */
    private val shareHistoryViewModel: GetShareHistoryViewModel by instance()

    private val cardShareHistoryViewModel: GetCardShareHistoryViewModel by instance()

    private val websiteShareHistoryViewModel: GetWebsiteShareHistoryViewModel by instance()

    private val repository: CloudRepository by instance()

    companion object {
        fun newInstance(mainType: String, fromHome: Boolean): ShareHistoryFragment {
            // Both arguments go through the secondary constructor into plain fields, so after the
            // fragment is recreated they survive only through `onSaveInstanceState` and the
            // restore step in `initView`.
            return ShareHistoryFragment(mainType, fromHome)
        }
    }

    /**
     * Selects both which repository call is made and which observer accepts a result. Only "4" and
     * "9" are special-cased; any other value is treated as a paged list type.
     */
    var mainType: String = "1"
    /**
     * Holds the loaded records for each type key. For list types it grows page by page; for "4"
     * and "9" it holds a one-element list. Refresh, retry and type switches reset the current key
     * to an empty list so the next result replaces it rather than appending.
     */
    private val dataCollection = HashMap<String, ArrayList<ShareHistoryData>>()
    /**
     * When true, the share-list observer appends the result to the adapter and shows a toast on an
     * empty page. When false, it replaces the adapter's data and shows the no-data view.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Scratch reference used only by the load-more handler to read the last loaded record.
     */
    private var dataList: ArrayList<ShareHistoryData>? = null
    /**
     * Set in `onDestroy`. The observers skip all view work once it is true.
     */
    private var isDestroy: Boolean = false
    private var mainTypeAdapter: MainTypeListAdapter? = null
    private var shareAdapter: MyShareListAdapter? = null
    /**
     * Every observer returns early while this is false, so results arriving before any request was
     * issued here are ignored.
     */
    private var fetchingData: Boolean = false
    var fromHome: Boolean = false
    /**
     * Guards against opening the detail screen twice from quick repeated taps; it is cleared again
     * in `onResume`.
     */
    private var jump = false

    /**
     * Sets the fields after the no-argument primary constructor has run, so the property defaults
     * are overwritten.
     */
    constructor(mainType: String,fromHome: Boolean) : this() {
        this.mainType = mainType
        this.fromHome=fromHome
    }

    /**
     * These keys are read back in `initView`, which runs before `initData` and so before
     * `mainType` first picks a repository call.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mainType", mainType)
        outState.putBoolean("fromHome", fromHome)
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).setStatusViewClick { statusView, status ->
            statusViewClick(statusView, status)
        }
        // A missing key restores as an empty string, and the next check turns that into the
        // default type "1".
        if (savedInstanceState != null) {
            this.mainType = savedInstanceState.getString("mainType") ?: ""
            fromHome = savedInstanceState.getBoolean("fromHome")
        }
        if (this.mainType == "") {
            mainType = "1";
        }
        // The type menu and its divider appear only when the fragment was opened with `fromHome`
        // true. `initData` builds the menu under the same condition.
        requireView().findViewById<RecyclerView>(R.id.rc_type_list).visibility =
            if (fromHome) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.v_left_line).visibility =
            if (fromHome) View.VISIBLE else View.GONE
        // Pull-to-refresh for the paged list panel. It clears the current type's records first, so
        // the observer takes the "empty collection" branch and replaces the data instead of
        // appending.
        requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh)
            .setOnRefreshListener {
                dataCollection[mainType] = ArrayList()
                fetchingData = true
                isLoadingMore = false
                when (mainType) {
                    "4" -> {
                        repository.getCardShareHistory()
                    }
                    "9" -> {
                        repository.getWebsiteShareHistory()
                    }
                    else -> {
                        repository.getShareHistory(mainType, null, null, 20)
                    }
                }
                // After 2 seconds, message 1 stops the refresh and load-more animations even if no
                // matching result has arrived yet.
                handler.sendEmptyMessageDelayed(1, 2000)

            }
        // The summary panel has no pagination. Its refresh only re-requests the single record, and
        // it only does so for types "4" and "9".
        requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).setOnRefreshListener {
            fetchingData = true
            dataCollection[mainType] = ArrayList()
            when (mainType) {
                "4" -> {
                    repository.getCardShareHistory()
                }
                "9" -> {
                    repository.getWebsiteShareHistory()
                }
            }
        }
        // For types "4" and "9" this re-requests the summary. For list types it requests the page
        // after the last loaded record.
        requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh)
            .setOnLoadMoreListener {
                fetchingData = true
                when (mainType) {
                    "4" -> {
                        repository.getCardShareHistory()
                    }
                    "9" -> {
                        repository.getWebsiteShareHistory()
                    }
                    else -> {
                        // the next page starts after the last loaded item
                        dataList = dataCollection[mainType]
                        // With nothing loaded there is no cursor, so the spinner is stopped and no
                        // request is made.
                        if (dataList.isNullOrEmpty()) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).finishLoadMore()
                            return@setOnLoadMoreListener
                        }
                        // The cursor is the `shareTime` and `id` of the last record, with a page
                        // size of 20. For example, with 20 records loaded, item index 19 supplies
                        // both values.
                        repository.getShareHistory(
                            mainType,
                            dataList!![dataList!!.size - 1].shareTime,
                            dataList!![dataList!!.size - 1].id,
                            20
                        )
                        handler.sendEmptyMessageDelayed(1, 2000)
                        // Set after the request is made; the observer reads it to decide between
                        // appending and replacing.
                        isLoadingMore = true
                    }
                }
            }
        // The adapter starts empty and is attached to `rc_share_list` only when the first
        // non-append result arrives in the share-list observer.
        shareAdapter = MyShareListAdapter(requireContext(), ArrayList(), mainType)
        shareAdapter?.addOnItemClick(this)

        dealView()
    }

    /**
     * Builds the type menu when opened from home, registers the observers, and issues the first
     * request for the current type.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (fromHome) {
            // The first argument of each `MainItem` is the type id that becomes `mainType` when
            // that entry is clicked.
            val dataList = ArrayList<MainItem>().apply {
                add(MainItem("1", "文章"))
                add(MainItem("10", "海报"))

                add(MainItem("2", "视频"))

                add(MainItem("11", "素材"))
                add(MainItem("3", "早报"))
                add(MainItem("4", "名片"))
                add(MainItem("5", "案例"))
                add(MainItem("6", "宣传册"))
                add(MainItem("7", "文件夹"))
                add(MainItem("8", "表单"))
                add(MainItem("9", "官网"))

            }
            // The menu index of the current type, used as the adapter's initial selection. For
            // example, `mainType` "11" gives index 3. An id not in the menu leaves it at 0.
            var position = 0;
            dataList.forEachIndexed { index, mainItem ->
                if (mainItem.id == mainType) {
                    position = index
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rc_type_list).layoutManager =
                LinearLayoutManager(requireContext())
            mainTypeAdapter = MainTypeListAdapter(requireContext(), dataList, position).apply {
                addOnItemClick(this@ShareHistoryFragment)
            }
            requireView().findViewById<RecyclerView>(R.id.rc_type_list).adapter = mainTypeAdapter
        }
        // Observers are registered before the first request is issued.
        registerObserver()
        when (mainType) {
            "4" -> {
                repository.getCardShareHistory()
            }
            "9" -> {
                repository.getWebsiteShareHistory()
            }
            else -> {
                repository.getShareHistory(mainType, null, null, 20)
            }
        }
        fetchingData = true
    }

    /**
     * Shows exactly one of the two refresh panels for the current type. It is called again after
     * every type switch.
     */
    private fun dealView() {
        if (mainType == "9" || mainType == "4") {
            requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility =
                View.GONE
            requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility =
                View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).setEnableLoadMore(false)
            // The detail button is wired only for "4" and "9". It reads `dataCollection` at click
            // time and navigates with the first stored record, which is the one the summary
            // observers store.
            ClickUtils.applySingleDebouncing(requireView().findViewById<TextView>(R.id.tv_visit_dynamic), View.OnClickListener {
                if (dataCollection[mainType] == null || dataCollection[mainType]!!.isEmpty()) {
                    toast("您还没有分享数据，请分享后再试!")
                } else {
                    ARouter.getInstance().build("/main/share/detail").withObject(
                        "shareData",
                        dataCollection[mainType]!![0]
                    ).navigation()
                }
            })
        } else {

            requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility =
                View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility =
                View.GONE
            // List types get load-more turned on and a vertical layout manager set on
            // `rc_share_list`.
            requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).setEnableLoadMore(true)
            requireView().findViewById<RecyclerView>(R.id.rc_share_list).layoutManager =
                LinearLayoutManager(requireContext())
        }
    }

    /**
     * The three observers share one pattern. Each hides the loading dialog, drops results that
     * fail its filter, stops its panel's animations, and then branches on the response code, where
     * 0 means success, and on whether data is present.
     */
    private fun registerObserver() {
        observer(this, shareHistoryViewModel.liveData(),
            { pair ->
                dismissLoading()
                if (!isDestroy) {
                    // The tag carries the type, so a late result for a previously selected list
                    // type is ignored. For example, "shareHistory1" is ignored once `mainType` is
                    // "10".
                    if (pair.first != "shareHistory" + mainType || !fetchingData) return@observer
                    requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility = View.GONE
                    requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).finishRefresh()
                    val response = pair.second
                    if (response != null) {
                        if (response.code == 0) {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showContentView()
                            requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility = View.GONE
                            requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility = View.VISIBLE
                            if (response.data != null) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh)
                                    .setEnableLoadMore(true)
                                // An empty or missing collection means this is the first page, so
                                // the page becomes the stored list. Otherwise the page is appended
                                // to the stored list.
                                if (dataCollection[mainType] == null || dataCollection[mainType]!!.isEmpty()) {
                                    dataCollection[mainType] = response.data!!
                                } else {
                                    dataCollection[mainType]?.addAll(response.data!!)
                                }
                                // A first page re-attaches the adapter and replaces its contents.
                                // A later page is appended through `more`.
                                if (!isLoadingMore) {
                                    requireView().findViewById<RecyclerView>(R.id.rc_share_list).adapter = shareAdapter
                                    shareAdapter?.updateData(response.data!!, mainType)
                                }else{
                                    shareAdapter?.more(response.data!!)
                                }
                                // An empty page shows the no-data view on the first load. During
                                // load-more it shows a "no more" toast instead, leaving the
                                // existing list in place.
                                if (response.data!!.isEmpty()) {
                                    if (!isLoadingMore)
                                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showNoDataView()
                                    else Toast.makeText(requireContext(), "没有更多了", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                if (!isLoadingMore) {
                                    requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showNoDataView()
                                } else {
                                    Toast.makeText(requireContext(), "没有更多了", Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            // A non-zero code shows the failure view and hides the list. Clicking
                            // the status view then goes through `statusViewClick` to retry.
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingFailed()
                            requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility = View.GONE
                        }
                    }
                }
            })
        observer(this, cardShareHistoryViewModel.liveData(),
            { pair ->
                dismissLoading()
                if (!isDestroy) {
                    // Summary results are accepted only while type "4" is selected, so a result
                    // arriving after a switch away is ignored.
                    if (pair.first != "cardShareList" || !fetchingData || mainType != "4") return@observer
                    requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility = View.GONE
                    requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).finishRefresh()
                    val response = pair.second
                    if (response != null) {
                        if (response.code == 0) {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showContentView()
                            if (response.data != null) {

                                "tag_http".log("datetime="+Date().time+"  formate=="+ DateUtils.format(Date().time, "HH:mm"))
                                // The header shows the current local time as "HH:mm" at the moment
                                // the result arrived, not a time taken from the response.
                                requireView().findViewById<TextView>(R.id.tv_endTime).text ="截至" +DateUtils.format(Date().time, "HH:mm")+"，数据如下"


                                response.data?.run {

                                    // scanTime is read as seconds. The minutes field is the whole
                                    // minutes and the seconds field is scanTime % 60, so for
                                    // example 125 gives 2 and 5.
                                    requireView().findViewById<TextView>(R.id.tv_read_min).text =(scanTime / 60).toString()
                                    requireView().findViewById<TextView>(R.id.tv_read_second).text =(scanTime%60).toString()
                                    requireView().findViewById<TextView>(R.id.tv_forwardCount).text =forward.toString()
                                    requireView().findViewById<TextView>(R.id.tv_visitCount).text =this.uv.toString()
                                    requireView().findViewById<TextView>(R.id.tv_visitTime).text =pv.toString()
                                }



                                // The single record is stored as a one-element list so the
                                // `tv_visit_dynamic` click in `dealView` can navigate with index
                                // 0.
                                val dataList = ArrayList<ShareHistoryData>()
                                dataList.add(response.data!!)
                                dataCollection[mainType] = dataList
                            }
                        } else {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingFailed()
                            requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility = View.GONE
                        }
                    }
                }
            })
        observer(this, websiteShareHistoryViewModel.liveData(),
            { pair ->
                dismissLoading()
                if (!isDestroy) {
                    // Same filter as the type "4" observer, but for the "websiteShareList" tag and
                    // type "9".
                    if (pair.first != "websiteShareList" || !fetchingData || mainType != "9") return@observer
                    requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility = View.GONE
                    requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).finishRefresh()
                    val response = pair.second
                    if (response != null) {
                        if (response.code == 0) {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showContentView()
                            if (response.data != null) {
                                requireView().findViewById<TextView>(R.id.tv_endTime).text ="截至" +DateUtils.format(Date().time, "HH:mm")+"，数据如下"
                                response.data?.run {
                                    requireView().findViewById<TextView>(R.id.tv_read_min).text =(scanTime / 60).toString()
                                    requireView().findViewById<TextView>(R.id.tv_read_second).text =(scanTime%60).toString()
                                    requireView().findViewById<TextView>(R.id.tv_forwardCount).text =forward.toString()
                                    requireView().findViewById<TextView>(R.id.tv_visitCount).text =this.uv.toString()
                                    requireView().findViewById<TextView>(R.id.tv_visitTime).text =pv.toString()
                                }


                                val dataList = ArrayList<ShareHistoryData>()
                                dataList.add(response.data!!)
                                dataCollection[mainType] = dataList
                            } else {
                                // A successful response without data resets the five counters to
                                // "0". The type "4" observer leaves them unchanged in this case.
                                requireView().findViewById<TextView>(R.id.tv_read_min).text ="0"
                                requireView().findViewById<TextView>(R.id.tv_read_second).text ="0"
                                requireView().findViewById<TextView>(R.id.tv_forwardCount).text ="0"
                                requireView().findViewById<TextView>(R.id.tv_visitCount).text ="0"
                                requireView().findViewById<TextView>(R.id.tv_visitTime).text ="0"
                            }
                        } else {
                            requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingFailed()
                            requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility = View.GONE
                        }
                    }
                }
            })
    }

    // 1: stop the refresh/load-more animation, 2: hide the loading dialog
    val handler: Handler = Handler(Handler.Callback {

        // Message 1 is only sent by the list refresh and load-more handlers. Message 2 is handled
        // here but is not sent anywhere in this class.
        when (it.what) {
            1 -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).finishRefresh()
            }
            2 -> {
                dismissLoading()
            }
        }

        // Returning false lets the `Handler` also run its own `handleMessage`, as Android's
        // `Handler.Callback` contract specifies.
        return@Callback false
    })

    /**
     * Retry from the status view performs a full reload of the current type. It shows the loading
     * view, clears the stored records, and leaves append mode before making the request.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        requireView().findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingView()
        dataCollection[mainType] = ArrayList()
        isLoadingMore = false
        fetchingData = true
        when (mainType) {
            "4" -> {
                repository.getCardShareHistory()
            }
            "9" -> {
                repository.getWebsiteShareHistory()
            }
            else -> {
                repository.getShareHistory(mainType, null, null, 20)
            }
        }
    }

    /**
     * Removing every pending message and posted runnable keeps the 2-second timer and the 50 ms
     * menu task from calling `requireView()` after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The flag is set before `super.onDestroy()`, so any observer callback that runs after this
     * point skips its view work.
     */
    override fun onDestroy() {
        isDestroy = true
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables item navigation after returning from the detail screen.
        jump = false
    }

    /**
     * The first tap sets `jump`, and later taps are ignored until `onResume` clears it.
     */
    override fun onShareItemClick(position: Int, item: ShareHistoryData) {
        if (jump) return
        jump = true
        ARouter.getInstance().build("/main/share/detail").withObject("shareData", item).navigation()
    }

    /**
     * Switches the whole screen to another type. Clicking the already selected type does nothing.
     */
    override fun onMainItemClick(position: Int, item: MainItem) {
        if (mainType == item.id) {
            return
        }
        val manger: LinearLayoutManager = requireView().findViewById<RecyclerView>(R.id.rc_type_list).layoutManager as LinearLayoutManager
        // The visible span is measured before the switch. For example, first 0 and last 6 give 6.
        val visibleItem: Int = manger.findLastVisibleItemPosition() - manger.findFirstVisibleItemPosition()

        // After 50 ms, a click beyond the visible span sets `stackFromEnd` only when the span is
        // smaller than the adapter's item count, or -1 without an adapter. For example, clicking
        // position 8 with a span of 6 and 11 items sets it to true. A click within the span sets
        // it to false.
        handler.postDelayed({
            if (visibleItem < position) {
                manger.stackFromEnd = manger.findLastVisibleItemPosition() - manger.findFirstVisibleItemPosition() < (mainTypeAdapter?.itemCount ?: -1)
            } else {
                manger.stackFromEnd = false
            }
        }, 50)
        mainTypeAdapter?.notifyDataSetChanged()
        // The old type's rows and counters are cleared before `mainType` changes, so stale values
        // are not shown while the new request is in flight.
        shareAdapter?.updateData(ArrayList(),mainType)
        requireView().findViewById<TextView>(R.id.tv_read_min).text ="0"
        requireView().findViewById<TextView>(R.id.tv_read_second).text ="0"
        requireView().findViewById<TextView>(R.id.tv_forwardCount).text ="0"
        requireView().findViewById<TextView>(R.id.tv_visitCount).text ="0"
        requireView().findViewById<TextView>(R.id.tv_visitTime).text ="0"

        // This must happen before `dealView` and the request below, because both, and the
        // observers' filters, read the new value.
        mainType = item.id
        dealView()
        // Both panels stay hidden until an observer accepts the first result and makes the right
        // panel visible again.
        requireView().findViewById<SmartRefreshLayout>(R.id.card_history_refresh).visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).visibility = View.GONE
        fetchingData = true
        // Load-more stays off until a successful list result with data turns it back on in the
        // share-list observer.
        requireView().findViewById<SmartRefreshLayout>(R.id.share_history_refresh).setEnableLoadMore(false)
        showLoading()
        isLoadingMore = false
        when (mainType) {
            "4" -> {
                repository.getCardShareHistory()
            }
            "9" -> {
                repository.getWebsiteShareHistory()
            }
            else -> {
                repository.getShareHistory(mainType, null, null, 20)
            }
        }
    }
}
