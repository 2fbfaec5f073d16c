/*
 * Shows a paged list of forms in a RecyclerView inside a pull-to-refresh layout. Refresh,
 * load-more, the status view's retry and the first time the fragment is shown all call
 * fetchFormsList on CloudRepository with the current categoryId, type, pageNo and pageSize.
 * Results arrive through the LiveData of FormListViewModel, which the observer in
 * onActivityCreated filters by type and category before it updates pageNo, totalCount and the
 * adapter. The mode string given to newInstance decides whether pull-to-refresh is enabled and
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
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.FormListViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.utils.MAX_SEND_COUNT
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_material_list_layout.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

class FormListFragment : BaseFragment(), CaseAndFormListAdapter.ItemClick {

    /**
     * The container extends the parent's and adds metarialActivityModel; formListViewModel and
     * repository are resolved from it on first access.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(metarialActivityModel)
    }

    /**
     * Sent as a fetch filter and used in the key the observer matches; newInstance or saved state
     * replace the default.
     */
    private var type: String? = "8"

    /**
     * Modes "1", "3" and "4" turn pull-to-refresh off, and onItemClick branches on "0" to "4".
     */
    private var mode: String? = null

    private var categoryId: String? = null

    /**
     * The page is 1-based, reset to 1 on refresh and raised by one on load-more. Each accepted
     * response then replaces it with the page number the server reports.
     */
    private var pageNo = 1

    private val pageSize = 20

    /**
     * 总条数
     */
    private var totalCount = 0

    /**
     * Set after the first non-empty page arrives, so onHiddenChanged fetches only until data has
     * loaded.
     */
    private var hasLoadData = false

    override fun getLayoutId() = R.layout.fragment_material_list_layout

    /**
     * Retry from the error view shows loading and refetches the current pageNo, not page 1.
     */
    private fun statusViewClick(iCloudStatusView: ICloudStatusView, status: CloudStatusType) {
        iCloudStatusView.showLoadingView()
        logd("statuView", "status Error click ${status.des}")
        repository.fetchFormsList(
            null,
            categoryId,
            type,
            null,
            null,
            pageNo,
            pageSize
        )
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Saved values fill only fields that are still null, so values set by newInstance win over
        // the bundle; type, which has a default, is taken from the bundle whenever it was saved.
        savedInstanceState?.let {
            if (mode == null) {
                this.mode = it.getString("mode") ?: ""
            }

            if (this.type == null || it.getString("type") != null) {
                this.type = it.getString("type") ?: ""
            }

            if (categoryId == null) {
                categoryId = it.getString("categoryId")
            }
        }

        rootView.setStatusViewClick(::statusViewClick)
        rc_videos.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        srl_videos.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh clears LinksCache, then asks for page 1 so the observer clears the
                // list before adding rows.
                LinksCache.clearCache()
                pageNo = 1
                repository.fetchFormsList(null, categoryId, type, null, null, pageNo, pageSize)
            }
        })

        srl_videos.setOnLoadMoreListener(object : OnLoadMoreListener {
            // Stops once the pages already requested cover totalCount. With pageSize 20 and
            // totalCount 45, page 2 gives 40 < 45 and loads page 3, while page 3 gives 60 ≥ 45 and
            // stops.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //没有更多数据
                if (pageNo * pageSize >= totalCount) {
                    Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                    srl_videos.finishLoadMore()
                } else {
                    pageNo += 1
                    repository.fetchFormsList(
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
        })

        // In modes "1", "3" and "4" refresh is off, but load-more stays available.
        if (mode == "1" || mode == "3" || mode == "4") {
            srl_videos.setEnableRefresh(false)
        } else {
            srl_videos.setEnableRefresh(true)
        }
    }

    private val formListViewModel by instance<FormListViewModel>()

    private val repository by instance<CloudRepository>()

    private lateinit var caseAndFormListAdapter: CaseAndFormListAdapter

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter is built with the fixed type "8", not with the type field. A null mode
        // becomes "".
        caseAndFormListAdapter =
            CaseAndFormListAdapter(
                requireContext(),
                "8",
                mode
                    ?: "",
                arrayListOf()
            )
        caseAndFormListAdapter.addItemClickListener(this)

        rc_videos.adapter = caseAndFormListAdapter
    }


    /**
     * These three fields are not kept in arguments, so this bundle is what initView reads back
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mode", mode)
        outState.putString("type", type)
        outState.putString("categoryId", categoryId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observer(this, formListViewModel.liveData()) {
            dismissLoading()
            // The key joins "form", type and categoryId. Type "8" with categoryId "12" gives
            // "form812", and a null categoryId gives "form8null". Responses for any other key
            // leave this list and the refresh indicators untouched.
            if (it.first == "form" + type + categoryId) {
                log("formViewmodel", "caseList$it")
                srl_videos.finishLoadMore()
                srl_videos.finishRefresh()
                // A missing response or a non-zero code shows the failure view and returns before
                // pageNo, totalCount or the list change.
                it.second.let { response ->
                    if (response == null || response.code != 0) {
                        rootView.showLoadingFailed()
                        return@observer
                    }

                    response.data.let { caseListInfo ->
                        if (caseListInfo == null) {
                            rootView.showLoadingFailed()
                            return@observer
                        }
                        caseListInfo.result.let { datalist ->
                            if (datalist.isNullOrEmpty()) {
                                rootView.showNoDataView()
                                return@observer
                            }

                            rootView.showContentView()

                            hasLoadData = true

                            // Page 1 replaces the list, and later pages are appended by
                            // updateList.
                            if (pageNo == 1) {
                                caseAndFormListAdapter.clearDataList()
                            }
                            // Both values come from the response and drive the load-more check.
                            // The !! operator throws if the server omits either value.
                            totalCount = caseListInfo.totalCount!!
                            pageNo = caseListInfo.pageNo!!
                            caseAndFormListAdapter.updateList(caseListInfo.result)

                        }
                    }
                }
            }
        }
    }

    /**
     * When the fragment becomes visible without data yet, it shows the loading dialog and fetches
     * the current page. In every case the adapter is told to redraw.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hasLoadData && !hidden) {
            showLoading()
            repository.fetchFormsList(null, categoryId, type, null, null, pageNo, pageSize)
        }
        caseAndFormListAdapter.notifyDataSetChanged()
    }


    /**
     * Modes "3" and "4" show the SendCache count for type "8" out of MAX_SEND_COUNT in the
     * activity title. Mode "1" shows the LinksCache count out of MAX_LINK_COUNT. Mode "0" opens
     * the form detail route with contentId as formId. Mode "2" and any other value do nothing.
     */
    override fun onItemClick(position: Int, contentId: String) {
        when (mode) {
            "3" -> {
                val linkCount = SendCache.getLinkCount("8")
                (activity as MaterialListActivity?)?.setTitle("$linkCount/$MAX_SEND_COUNT")
            }
            "4" -> {
                val linkCount = SendCache.getLinkCount("8")
                (activity as MaterialListActivity?)?.setTitle("$linkCount/$MAX_SEND_COUNT")
            }
            "1" -> {
                val linkCount = LinksCache.getLinkCount("8")
                (activity as MaterialListActivity?)?.setTitle("$linkCount/$MAX_LINK_COUNT")
            }
            "0" -> {
                ARouter.getInstance()
                    .build("/main/form/detail")
                    .withString("formId", contentId)
                    .navigation()
            }
            "2" -> {

            }
        }
    }

    /**
     * The adapter exists only after initData, so this call does nothing if it comes earlier.
     */
    override fun updateListAdapter() {
        if (this::caseAndFormListAdapter.isInitialized) {
            caseAndFormListAdapter.updateAdapter()
        }
    }

    companion object {
        /**
         * The values are set straight on the fields rather than in arguments. After recreation
         * they come back only through the bundle written in onSaveInstanceState.
         */
        fun newInstance(mType: String, mCategoryId: String?, mMode: String) =
            FormListFragment().apply {
                this.mode = mMode
                this.type = mType
                this.categoryId = mCategoryId
            }
    }
}
