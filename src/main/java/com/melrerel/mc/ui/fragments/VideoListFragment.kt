/*
 * Shows a two-column grid of videos for one type and an optional category, loading pages through
 * the repository and rendering responses that arrive on the view model's live data. Loads start
 * when the fragment is first shown, on pull-to-refresh, load-more, a status-view retry, or on
 * resume while VideoCache.status is set. Each of these sets isFetching, and the observer uses a
 * response only while that flag is true. The request paths and the observer share pageNo,
 * totalCount and isFetching, and the mode string decides whether refresh is enabled and what an
 * item click does.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.getMetarialActivityModel
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.modules.VideoCache
import com.melrerel.mc.modules.VideoListData
import com.melrerel.mc.modules.VideoListItem
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.adapters.VideoListAdapter
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.VideoListViewModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_video_list_layout.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

class VideoListFragment : BaseFragment(), VideoListAdapter.ItemClick {

    override fun getLayoutId(): Int = R.layout.fragment_video_list_layout
    /**
     * Extends the parent container and imports the activity module, so the two `by instance()`
     * fields below are resolved from this combined container.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(getMetarialActivityModel())
    }
    /**
     * Null means no category filter; it is still concatenated into the response key, which then
     * ends in "null".
     */
    private var categoryId: String? = null

    companion object {
        fun newInstance(
            mType: String,
            mCategoryId: String?,
            mMode: String
        ): VideoListFragment {
            // Fields are set directly on the new instance; initView later fills them from saved
            // state only if they are still null.
            return VideoListFragment().apply {
                type = mType
                categoryId = mCategoryId
                mode = mMode
            }
        }
    }

    private var type: String? = null
    /**
     * Page to request next; the observer overwrites it with the page number the server reports,
     * defaulting to 1.
     */
    private var pageNo = 1
    /**
     * Ensures the first-visible load in onHiddenChanged runs only once per instance.
     */
    private var hasLoadData = false
    /**
     * Set before every request and cleared when a non-empty page arrives; responses that come in
     * while it is false are ignored.
     */
    private var isFetching = false
    /**
     * Server-reported total, used by load-more to decide whether another page exists.
     */
    private var totalCount = 0
    private val pageSize = 20
    private var mode: String? = null
    private val videoListViewModel: VideoListViewModel by instance()
    private val repository: CloudRepository by instance()
    /**
     * Holds only the most recent page's result, since each response replaces it rather than
     * appending.
     */
    private var videoList: ArrayList<VideoListItem> = arrayListOf()
    lateinit var videoListAdapter: VideoListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Restored values fill only fields still null, and missing mode or type become ""
            // while categoryId may stay null.
            if (mode == null) mode = savedInstanceState.getString("mode") ?: ""
            if (type == null) type = savedInstanceState.getString("type") ?: ""
            if (categoryId == null) categoryId = savedInstanceState.getString("categoryId")
        }
        rootView.setStatusViewClick(this::statusViewClick)
        rc_videos.layoutManager = GridLayoutManager(context, 2)
        srl_videos.setOnRefreshListener {
            // Clears LinksCache and resets to page 1, so the observer will clear the adapter
            // before showing the fresh results.
            LinksCache.clearCache()
            pageNo = 1
            isFetching = true
            rootView.showLoadingView()
            repository.fetchVideoList(type ?: "", categoryId, pageNo, pageSize, arrayListOf())
        }
        srl_videos.setOnLoadMoreListener {
            // With pageSize 20 and totalCount 35, page 2 gives 40 > 35, so there is no more data;
            // with totalCount 20, page 1 gives 20 > 20 false, so page 2 is still requested.
            if (pageNo * pageSize > totalCount) {
                it.finishLoadMoreWithNoMoreData()
            } else {
                isFetching = true
                pageNo += 1
                repository.fetchVideoList(type ?: "", categoryId, pageNo, pageSize, arrayListOf())
            }
        }
        // Modes "1", "3" and "4" disable pull-to-refresh; every other mode, including null,
        // enables it.
        if ("1" == mode || "3" == mode || "4" == mode) {
            srl_videos.setEnableRefresh(false)
        } else {
            srl_videos.setEnableRefresh(true)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Starts empty; rows arrive only through updateList in the observer.
        videoListAdapter =
            VideoListAdapter(requireContext(), arrayListOf(), mode ?: "").apply {
                addItemClickListener(this@VideoListFragment)
            }
        rc_videos.adapter = videoListAdapter
    }

    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        if (status != CloudStatusType.CONTENT) {
            statusView.showLoadingView()
            logd("statuView", "status Error click ${status.des}")
            // Any non-content status retries the current pageNo, not page 1.
            repository.fetchVideoList(type ?: "", categoryId, pageNo, pageSize, arrayListOf())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString("mode", mode)
            putString("type", type)
            putString("categoryId", categoryId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observer(
            this,
            videoListViewModel.liveData(),
            Observer<Pair<String, CloudResponseEntity<VideoListData>>> {
                // Matches on the key type + categoryId, e.g. type "1" with categoryId "7" gives
                // "17", so responses for other lists are dropped.
                if (isFetching && it.first == type + categoryId) {
                    // Success requires code 0 and non-null data; anything else shows the failed
                    // view.
                    if (it.second != null && it.second.code == 0 && it.second.data != null) {
                        if (!it.second.data?.result.isNullOrEmpty()) {
                            rootView.showContentView()
                            isFetching = false
                            srl_videos.finishLoadMore()
                            srl_videos.finishRefresh()
                            // Page 1 replaces the adapter contents; later pages are handed to
                            // updateList without clearing.
                            if (pageNo == 1) {
                                videoListAdapter.clearDataList()
                            }
                            totalCount = it.second.data?.totalCount!!
                            pageNo = it.second.data?.pageNo ?: 1
                            videoList = it.second.data?.result!!
                            videoListAdapter.updateList(it.second.data?.result)
                        } else if (pageNo == 1) {
                            rootView.showNoDataView()
                        } else {
                            isFetching = false
                            srl_videos.finishLoadMore()
                            toast("没有更多了")
                        }
                    } else {
                        rootView.showLoadingFailed()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 only for type "1" when VideoCache.status is set, and the flag is reset on
        // every resume either way.
        if (VideoCache.status && type == "1") {
            isFetching = true
            rootView.showLoadingView()
            pageNo = 1
            repository.fetchVideoList(type ?: "", categoryId, pageNo, pageSize, arrayListOf())
        }
        VideoCache.status = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hasLoadData && !hidden) {
            hasLoadData = true
            isFetching = true
            rootView.showLoadingView()
            repository.fetchVideoList(type ?: "", categoryId, pageNo, pageSize, arrayListOf())
        }
        // Runs on every visibility change and needs initData to have created the adapter.
        videoListAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(contentId: String, position: Int) {
        // Mode "0" opens the detail screen with request code 1002, modes "1", "3" and "4" update
        // the host title counter, and other modes do nothing.
        if (mode == "0") {
            ARouter.getInstance().build("/main/video/detail")
                .withString("contentId", contentId)
                .withString("type", type)
                .navigation(activity, 1002)
        } else if ("1" == mode) {
            val linkCount = LinksCache.getLinkCount("2")
            (activity as? MaterialListActivity)?.setTitle("$linkCount/$MAX_LINK_COUNT")
        } else if ("3" == mode || "4" == mode) {
            val linkCount = SendCache.getLinkCount("2")
            (activity as? MaterialListActivity)?.setTitle("$linkCount/$MAX_SEND_COUNT")
        }
    }

    override fun updateListAdapter() {
        // The isInitialized check makes calls that arrive before initData a no-op.
        if (this::videoListAdapter.isInitialized) videoListAdapter.updateAdapter()
    }
}
