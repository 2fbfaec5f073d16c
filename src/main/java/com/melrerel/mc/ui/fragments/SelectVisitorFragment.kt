/*
 * Lists customers in one of two modes, taken from the "mode" argument. In "select_visitor" mode,
 * tapping a row returns that customer as JSON and finishes the activity. In "add_shield" mode,
 * tapping a row shields or unshields that customer through the view model. Each request sends the
 * shared params object to vm.customerList, and results come back through vm.liveData into
 * setupData. The isRefresh flag decides whether a result replaces the list or is appended. The
 * search, filter and sort controls change params and restart from the first page. Results from the
 * search screen are either shielded in bulk or merged into the visible list.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.customerListViewModel
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.CustomerOrderType
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.ui.activities.FilterCustomerActivity
import com.melrerel.mc.ui.activities.SearchCustomerActivity
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CustomerListViewModel
import com.melrerel.module_common.extensions.loadCircular
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.fragment.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_customer_layout.*
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

/**
 * These constants hold the two mode values; the code elsewhere compares mode against the same
 * literal strings.
 */
const val ADD_SHIELD_MODE = "add_shield"
const val SELECT_VISOTOR_MODE = "select_visitor"

class SelectVisitorFragment : BaseFragment(), OnItemClickListener {

    /**
     * This field is set from saved state and then from arguments, so the arguments value wins when
     * both exist.
     */
    var mode: String? = null

    override val kodein by Kodein.lazy { extend(parentKodein, false); import(customerListViewModel) }

    /**
     * This flag is true for the first page, pull-to-refresh, sort changes and filter changes, and
     * false for load more. The observers and setupData read it to choose between finishRefresh and
     * finishLoadMore.
     */
    var isRefresh = true
    /**
     * This is the one query object sent to every customerList call. It is mutated in place:
     * orderTime acts as the paging cursor, orderField as the sort, and shield and the merged
     * filter fields come from the filter screen.
     */
    private var params = FilterParams(null)
    /**
     * This filter state is passed to the filter screen and replaced with what that screen returns.
     * It is separate from params, which only receives a merge of it.
     */
    private lateinit var mFilterParams: FilterParams
    /**
     * Holds the current sort so that re-selecting the same spinner item does not reload the list.
     */
    private var currentSortType = CustomerOrderType.LAST_VISIT_TIME
    private lateinit var mAdapter: SelectVisitorAdapter
    private val vm by instance<CustomerListViewModel>()

    private val REQUEST_CODE_CUSTOMER_SEARCH: Int
            by constant()

    private val SEARCH_CUSTOMER_SELECT_MODEL: String
            by constant()

    /**
     * Tapping the no-data or error view sends params again as they are; isRefresh is left
     * unchanged, so the last mode of loading still applies.
     */
    var statusViewClick: (view: ICloudStatusView, type: CloudStatusType) -> Unit =
        { _, _ ->
            vm.customerList(params)
        }

    companion object {
        fun newInstance(m: String) =
            SelectVisitorFragment().apply {
                arguments = Bundle().apply {
                    putString("mode", m)
                }
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_customer_layout

    /**
     * Saves mode so that initView can restore it if the fragment has no arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("mode", mode)
        super.onSaveInstanceState(outState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            getString("mode")?.let { mode = it }
        }

        statusView.setStatusViewClick(statusViewClick)

        arguments?.run {
            getString("mode")?.let { mode = it }
        }


        // This must run after mode is settled, because add_shield mode starts the filter with
        // shield = false.
        mFilterParams = if (mode == "add_shield") FilterParams(shield = false) else FilterParams()

        refreshLyt.setOnRefreshListener {
            isRefresh = true

            // Clearing the cursor makes the request fetch the first page.
            params.orderTime = null
            vm.customerList(params)
        }
        // For example, if the last row has orderTime T, the next request asks for the page that
        // follows T. With an empty list, the cursor is null and the first page is appended.
        refreshLyt.setOnLoadMoreListener {
            isRefresh = false
            if (mAdapter.data.isNotEmpty()) {
                // 以当前列表最后一条数据的时间作为分页起点
                params.orderTime = mAdapter.data.last().orderTime
            } else {
                params.orderTime = null
            }
            vm.customerList(params)
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            mAdapter = SelectVisitorAdapter()
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(this)

        // The checkbox is hidden only in select_visitor mode; convert reads this flag for every
        // row.
        mAdapter.hideCheckBox = mode == "select_visitor"

        setListener()

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Success hands the data to setupData. An empty result on refresh clears the list and
        // shows the no-data view, while an empty result on load more only ends the load. An error
        // on refresh shows the network error view, while an error on load more keeps the list and
        // shows the message.
        observer(vm.liveData) {
            it.onSuccess {
                refreshLyt.run {
                    statusView.showContentView()
                    setupData(it)
                }
            }
            it.onEmpty {
                if (isRefresh) {
                    refreshLyt.finishRefresh()
                    refreshLyt.run {
                        statusView.showNoDataView()
                        mAdapter.setList(null)
                        setupData(null)
                    }
                } else {
                    refreshLyt.finishLoadMore()
                }
            }
            it.onCodeError { _, msg ->
                if (isRefresh) {
                    refreshLyt.finishRefresh()
                    refreshLyt.run {
                        statusView.showNetworkError()
                        setupData(null)
                    }
                } else {
                    refreshLyt.finishLoadMore()
                    toast(msg)
                }
            }
        }
        // Both branches send the same request; add_shield mode first sets shield = false in
        // params.
        if (mode == "add_shield") {
            params.shield = false
            vm.customerList(params)
        } else vm.customerList(params)


        // The pair holds a code and a name: a code of 0 means the customer was shielded, and any
        // other code means the shield was removed. The loading dialog started by onItemClick is
        // dismissed here.
        observer(vm.shieldLiveData) {
            dismissLoading()
            if (it.first == 0) {
                toast("已屏蔽${it.second}")
            } else {
                toast("已解除对${it.second}的屏蔽")
            }

        }
        // Any failed shield operation dismisses the loading dialog and shows the message in the
        // second element of the pair.
        observer(vm.errorLiveData) {
            dismissLoading()
            toast("操作失败，${it.second}")
        }
        // The first element holds the customers that were shielded, and the second holds an error
        // message. Rows already in the list are matched by customerId and marked selected, and
        // unmatched customers are put at the top of the list. For example, if 3 customers come
        // back and 2 are already listed, 1 row is added at index 0. An empty message means full
        // success; otherwise the toast reports partial failure when some customers came back, or
        // plain failure when none did.
        observer(vm.shieldMultiLiveData) {
            dismissLoading()

            val added = HashSet<CustomerList>()
            added.addAll(it.first)

            mAdapter.data.forEachIndexed { index, customerList ->
                it.first.forEach {c ->
                    if (c.customerId == customerList.customerId) {
                        added.remove(c)
                        customerList.isSelected = true
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }

            if (added.isNotEmpty()) {
                mAdapter.addData(0, ArrayList(added))
                recyclerView.scrollToPosition(0)
            }

            if (it.second.isNullOrEmpty())
                toast("添加成功!")
            else toast("${if (it.first.isEmpty()) "" else "部分人员"}添加失败!")
        }
    }

    /**
     * On refresh, the list is replaced: setNewInstance is used when the adapter is empty, and
     * setList otherwise. On load more, a page of fewer than 20 items marks the end of the data: 12
     * items calls finishLoadMoreWithNoMoreData, while 20 items calls finishLoadMore. Null or empty
     * data only finishes the current refresh or load, and ends paging on load more.
     */
    fun setupData(data: List<CustomerList>?) {
        "customer".log("get customer data $data")
        if (!data.isNullOrEmpty()) {
            if (isRefresh) {
                refreshLyt.finishRefresh()
                if (mAdapter.data.isEmpty()) {
                    mAdapter.setNewInstance(data.toMutableList())
                } else {
                    "data".log("new data $data")
                    mAdapter.setList(data)
                }
            } else {
                if (data.size < 20) {
                    refreshLyt.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLyt.finishLoadMore()
                }
                mAdapter.addData(data)
            }
        } else {
            if (isRefresh) {
                refreshLyt.finishRefresh()
            } else {
                refreshLyt.finishLoadMoreWithNoMoreData()
            }

        }
    }

    private fun setListener() {
        btnSearch.setOnClickListener {
            // The search screen gets only the current sort field, plus shield = false in
            // add_shield mode, along with this fragment's mode. The filter screen gets
            // mFilterParams.
            val curParams = params

            val s = SearchCustomerParams(
                orderField = curParams.orderField
            )

            context?.run {
                val i = Intent(this, SearchCustomerActivity::class.java)
                if (mode == "add_shield") s.shield = false
                i.putExtra("params", s)
                i.putExtra("searchModel", SEARCH_CUSTOMER_SELECT_MODEL)
                i.putExtra("searchMode", mode)
                startActivityForResult(i, REQUEST_CODE_CUSTOMER_SEARCH)
            }
        }

        btnFilter.setOnClickListener {
            context?.run {
                val i = Intent(this, FilterCustomerActivity::class.java)
                if (mode == "add_shield") mFilterParams.shield = false
                i.putExtra("filterParams", mFilterParams)
                startActivityForResult(i, REQUEST_FILTER_CODE)
            }
        }

        spinnerCustomerSort.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 sorts by last visit time and position 1 by last follow time; any
                // other position falls back to last visit time.
                val sortTye = when (position) {
                    0 -> CustomerOrderType.LAST_VISIT_TIME
                    1 -> CustomerOrderType.LAST_FOLLOW_TIME
                    else -> CustomerOrderType.LAST_VISIT_TIME
                }

                if (currentSortType != sortTye) {
                    currentSortType = sortTye
                    updateSort(currentSortType)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 不做处理
            }
        }
    }

    /**
     * The activity closes only in add_shield mode, but true is returned in both modes.
     */
    override fun onRightImageClick(): Boolean {
        if (mode == "add_shield") {
            activity?.finish()
        }
        return true
    }

    /**
     * Sets the sort field, resets the cursor and isRefresh, starts the refresh animation, and then
     * requests the first page again.
     */
    private fun updateSort(sortType: CustomerOrderType) {
        params.orderField = sortType.str

        params.orderTime = null
        isRefresh = true
        refreshLyt.autoRefresh()
        vm.customerList(params)
    }

    /**
     * Merges the filter result into params and restarts from the first page, the same way
     * updateSort does.
     */
    private fun updateByFilter(newParams: FilterParams) {
        params.mergeFilter(newParams)

        params.orderTime = null
        isRefresh = true
        refreshLyt.autoRefresh()
        vm.customerList(params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_FILTER_CODE -> {
                    data?.run {
                        val newParams = getSerializableExtra("filterParams") as FilterParams
                        if (mode == "add_shield") {
                            // In add_shield mode the filter result is sent with shield = false. The
                            // stored mFilterParams is set back to shield = false before the filter
                            // screen is opened again.
                            newParams.shield = false
                        }
                        updateByFilter(newParams)
                        // This is stored after the reload, so the next time the filter screen
                        // opens it shows the last filter applied.
                        mFilterParams = newParams
                    }
                }

                REQUEST_CODE_CUSTOMER_SEARCH -> {
                    // An empty selection does nothing. In add_shield mode, the whole set is
                    // shielded in one call, and the loading dialog stays up until
                    // shieldMultiLiveData or errorLiveData dismisses it. Otherwise, matching rows
                    // are marked selected and new customers are put at the top of the list, as in
                    // the shieldMultiLiveData handler.
                    data?.let {
                        val customers: ArrayList<CustomerList> =
                            it.getParcelableArrayListExtra<CustomerList>("customers") as ArrayList<CustomerList>
                        if (customers.isEmpty()) return
                        if (mode == "add_shield") {
                            vm.addShield(HashSet(customers))
                            showLoading("处理中")
                        } else {
                            if (customers.isEmpty()) return
                            val added = HashSet<CustomerList>()
                            added.addAll(customers)

                            customers.forEach {c ->
                                mAdapter.data.forEachIndexed { index, customerList ->
                                    if (c.customerId == customerList.customerId) {
                                        added.remove(c)
                                        customerList.isSelected = true
                                        mAdapter.notifyItemChanged(index)
                                    }
                                }
                            }

                            if (added.isNotEmpty()) {
                                mAdapter.addData(0, ArrayList(added))
                                recyclerView.scrollToPosition(0)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * In add_shield mode, the row's isSelected is flipped before the request is sent; a newly
     * selected row calls addShield, and a deselected row calls removeFromBlack. A blank unionId,
     * or a customerId that toLong cannot parse, flips the state back, dismisses the loading dialog
     * and shows the bad value. For example, tapping an unselected row sets isSelected to true and
     * sends addShield.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        this.mode?.run {
            when (this) {
                "select_visitor" -> {
                    // 返回选中的访客并关闭页面
                    activity?.run {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("customer", Gson().toJson(mAdapter.data[position]))
                        )
                    }
                    activity?.finish()
                }

                "add_shield" -> {
                    mAdapter.data[position].isSelected = !mAdapter.data[position].isSelected
                    try {
                        showLoading()
                        // 切换屏蔽状态
                        val id = mAdapter.data[position].customerId.toLong()
                        val unionId = mAdapter.data[position].unionId
                        val name = mAdapter.data[position].name
                        if (unionId == null || unionId.isBlank()) {
                            mAdapter.data[position].isSelected = !mAdapter.data[position].isSelected
                            dismissLoading()
                            context?.toast("客户unionId非法 ${mAdapter.data[position].unionId}")
                        } else if (mAdapter.data[position].isSelected) {

                            vm.addShield(
                                mAdapter.data[position]
                            )
                        } else vm.removeFromBlack(id, unionId, name)
                    } catch (e: Exception) {
                        mAdapter.data[position].isSelected = !mAdapter.data[position].isSelected
                        dismissLoading()
                        context?.toast("客户id非法 ${mAdapter.data[position].customerId}")
                    }

                }

                else -> {
                }
            }
        }

        // Redraws the tapped row so its checkbox matches isSelected.
        mAdapter.notifyItemChanged(position)
    }

    /**
     * Each row shows the name and avatar, with "icon" passed to loadCircular when wechatAvatar is
     * null. The type label is drawn filled and white when isCustomer is 1, and bordered in blue
     * otherwise. The row also shows the visit count and scan time. The forward and read views are
     * always hidden, and the checkbox shows isSelected unless hideCheckBox is set.
     */
    class SelectVisitorAdapter : BaseQuickAdapter<CustomerList, BaseViewHolder>(
        R.layout.layout_shield_item_add
    ) {

        var hideCheckBox = false

        override fun convert(holder: BaseViewHolder, item: CustomerList) {

            holder.setText(R.id.tvUserName, item.name)
            //加载微信图像
            holder.getView<ImageView>(R.id.avatarImg).loadCircular(item.wechatAvatar ?: "icon")

            holder.setText(
                R.id.visitorTypeTxt, context.resources.getText(
                    if (1 == item.isCustomer) R.string.visitor_type_consumer else R.string.visitor_type_clue
                )
            )
            holder.setTextColorRes(
                R.id.visitorTypeTxt, if (1 == item.isCustomer) R.color.white else R.color.blue_326EDE
            )
            holder.setBackgroundResource(
                R.id.visitorTypeTxt, if (1 == item.isCustomer) R.drawable.visitor_type_fill
                else R.drawable.visitor_type_border
            )
            holder.setText(
                R.id.visitTimesTxt,
                context.resources.getString(R.string.radar_visitor_visit_times_count, item.pv)
            )
            holder.setText(
                R.id.visitDuringTxt,
                context.resources.getString(R.string.radar_visitor_visit_during_count_ex, item.safeScanTime)
            )
            holder.setGone(R.id.visitForwardTxt, true)
            holder.setGone(R.id.iv_read, true)
            holder.setGone(R.id.selectCB, hideCheckBox)
            holder.getView<CheckBox>(R.id.selectCB).isChecked = item.isSelected
        }
    }

}
