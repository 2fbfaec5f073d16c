/*
 * Shows one paged, sortable and filterable list of customers or clews, picked by the "isCustomer"
 * ordinal in its arguments. All queries go through the shared params (FilterParams) to
 * vm.customerList. Results arrive on vm.liveData and feed the adapter and the SmartRefreshLayout
 * states. Refresh clears the orderTime cursor, while load-more sets it from the last loaded row.
 * Sort, filter and responsible-member changes edit params and then reload from the top. Item taps
 * open the detail screen, the more button opens an action dialog for chat, message or call, and
 * the detail result is passed up through mUpdateStats.
 */
package com.melrerel.mc.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import com.melrerel.mc.R
import com.melrerel.mc.customerListViewModel
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.CustomerOrderType
import com.melrerel.mc.modules.CustomerType
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.startup.RongIMDependency
import com.melrerel.mc.startup.StartAppInitializer
import com.melrerel.mc.ui.adapters.CustomerAdapter
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.MoreBottomDialog
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CustomerListViewModel
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.launchAppDetailsSetting
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.permission.annotation.OnMPermissionNeverAskAgain
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.callPhone
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

/**
 * Request code for the detail screen; its result carries the boolean "isHasClewTrans".
 */
const val REQUEST_CUSTOMER_DETAIL = 104
/**
 * Request code for the filter screen; its result carries a serialized FilterParams under
 * "filterParams".
 */
const val REQUEST_FILTER_CODE = 103

class CustomerListFragment : BaseFragment(), OnItemChildClickListener,
    MoreBottomDialog.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * The child container adds the customerListViewModel module to the parent's bindings so vm can
     * be resolved by instance().
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(customerListViewModel)
    }
    override fun getLayoutId() = R.layout.fragment_customer_layout

    /**
     * Replaced in initData by the ordinal stored in arguments; it is also sent with the statistics
     * request.
     */
    private var isCustomer : Int = CustomerType.CUSTOMER.ordinal
    private var currentSortType: CustomerOrderType = CustomerOrderType.LAST_VISIT_TIME

    private val vm: CustomerListViewModel by instance()
    /**
     * Kodein's constant() looks the value up by this property name, so the binding must use the
     * same tag.
     */
    private val SEARCH_CUSTOMER_NORMAL_MODEL : String by constant()

    /**
     * Set only in instance(). onActivityResult calls it with the detail screen's isHasClewTrans
     * flag.
     */
    private var mUpdateStats: ((clueHasNew: Boolean)->Unit)? = null
    private lateinit var mAdapter: CustomerAdapter

    /**
     * The row whose more button opened the dialog. onClick reads it and then resets it to null.
     */
    private var currentCustomer: CustomerList? = null

    companion object {
        /**
         * The type goes into the arguments Bundle, which initData reads back into isCustomer.
         */
        fun instance(
            isCustomer: Int,
            updateStats: (clueHasNew: Boolean) -> Unit
        ) = CustomerListFragment().also {
            it.mUpdateStats = updateStats
            it.arguments = Bundle().apply {
                putInt("isCustomer",isCustomer)
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvCustomerStatistics).visibility = View.VISIBLE
        requireView().findViewById<Spinner>(R.id.spinnerCustomerSort).adapter = ArrayAdapter(requireContext(), R.layout.layout_spinner_,R.id.tv_spinner,resources.getStringArray(R.array.customer_sort_type))
        // Position 0 maps to LAST_VISIT_TIME, the starting value of currentSortType, so the first
        // selection callback does not trigger a reload.
        requireView().findViewById<Spinner>(R.id.spinnerCustomerSort).setSelection(0)
        val vm by viewModels<CustomerListViewModel>()
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(context)
            // The adapter receives the repository's salesId; row taps go to onItemClick and
            // more-button taps to onItemChildClick.
            mAdapter = CustomerAdapter(this@CustomerListFragment.vm.repository.salesId, R.layout.customer_item_customer, false, "")
            adapter = mAdapter.apply {
                addChildClickViewIds(R.id.ivBtnMore)
                setOnItemChildClickListener(this@CustomerListFragment)
                onItemClick = this@CustomerListFragment::onItemClick
            }
        }
        // Loading is shown until the first liveData result swaps in content, no-data or failure
        // views.
        requireView().findViewById<CloudStatusConstraintLayout>(R.id.statusView).showLoadingView()
        setListener()
    }

    private fun setListener() {
        requireView().findViewById<CloudStatusConstraintLayout>(R.id.statusView).setStatusViewClick(this::csclViewClick)
        ClickUtils.applySingleDebouncing(requireView().findViewById<AppCompatImageButton>(R.id.btnSearch)) {
            ARouter.getInstance()
                .build("/main/customer/search")
                .withSerializable("params", SearchCustomerParams(isCustomer = params.isCustomer,salesIds = params.salesIds,orderField = params.orderField))
                .withString("searchModel", SEARCH_CUSTOMER_NORMAL_MODEL)
                .withString("searchMode", "").navigation()
        }
        ClickUtils.applySingleDebouncing(requireView().findViewById<AppCompatImageButton>(R.id.btnFilter)) {
            context?.let { con ->
                val postcard = ARouter.getInstance().build("/main/customer/filter").withSerializable("filterParams", params)
                // completion resolves the route to its destination class, so a plain Intent can be
                // started for a result; REQUEST_FILTER_CODE is handled in onActivityResult.
                LogisticsCenter.completion(postcard);
                val intent = Intent(requireContext(), postcard.destination);
                intent.putExtras(postcard.extras);
                startActivityForResult(intent,REQUEST_FILTER_CODE)
            }
        }

        requireView().findViewById<Spinner>(R.id.spinnerCustomerSort).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Unknown positions fall back to LAST_VISIT_TIME. Only a real change in sort
                // reloads the list.
                val type = when (pos) {
                    0 -> CustomerOrderType.LAST_VISIT_TIME
                    1 -> CustomerOrderType.LAST_FOLLOW_TIME
                    else -> CustomerOrderType.LAST_VISIT_TIME
                }
                if (currentSortType != type) {
                    currentSortType = type
                    updateSort(currentSortType)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).setOnLoadMoreListener(this)
    }

    /**
     * Retry from the status view shows loading again and asks for the first page with the current
     * params.
     */
    private fun csclViewClick(view: ICloudStatusView, cloudStatusType: CloudStatusType) {
        view.showLoadingView()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).autoRefresh()
        vm.customerList(params)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // params is created here from the type, so actions that run before this point find it
        // uninitialized; loadCustomerData checks for that.
        isCustomer = arguments?.getInt("isCustomer") ?: CustomerType.CUSTOMER.ordinal
        params = FilterParams(isCustomer = isCustomer)
        // Success shows content and hands rows to setupData. Empty during load-more marks the end
        // of the list, and otherwise ends the refresh and shows the no-data view.
        observer(vm.liveData) { result ->
            result.onSuccess { data ->
                if (!requireView().findViewById<CloudStatusConstraintLayout>(R.id.statusView).isContentView()) requireView().findViewById<CloudStatusConstraintLayout>(R.id.statusView).showContentView()
                setupData(data)
            }
            result.onEmpty {
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).isLoading) requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishLoadMoreWithNoMoreData() else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh()
                    requireView().findViewById<CloudStatusConstraintLayout>(R.id.statusView).showNoDataView()
                }
            }
            // Both the failure and code-error results use the same error handling.
            result.onFailed {
                showErrorView()
            }
            result.onCodeError { _, _ ->
                showErrorView()
            }
        }
        observer(vm.statisticsLiveData) { result ->
            result.onSuccess {
                // Shows the total count from the statistics request, which loadCustomerData sends
                // on every refresh.
                requireView().findViewById<TextView>(R.id.tvCustomerStatistics).text = "共${it.totalCnt}人"
            }
        }
        // autoRefresh starts the pull-down header animation, and loadCustomerData(true) sends the
        // first-page and statistics requests.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).autoRefresh()
        loadCustomerData(true)
    }

    /**
     * A failed load-more only stops the footer. A failed refresh keeps existing rows and shows the
     * failure view only when the list is empty.
     */
    private fun showErrorView() {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).isLoading) requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishLoadMore(false) else {
            if (mAdapter.data.isNotEmpty()) requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh(false) else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh(false)
                requireView().findViewById<CloudStatusConstraintLayout>(R.id.statusView).showLoadingFailed()
            }
        }
    }

    /**
     * Load-more results are appended and refresh results replace the list. On load-more, fewer
     * than 20 rows means the last page was reached.
     */
    private fun setupData(data: MutableList<CustomerList>) {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).isLoading) {
            // For example, a load-more that returns 12 rows calls finishLoadMoreWithNoMoreData and
            // appends them, while 20 rows leaves paging open.
            if (data.size < 20) requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishLoadMoreWithNoMoreData() else requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishLoadMore()
            mAdapter.addData(data)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh()
            mAdapter.setNewInstance(data)
        }
        refreshUserInfo(data)
    }

    /**
     * Puts each row's unionId, name and avatar into the RongIM user cache so chat screens can show
     * them. It runs in GlobalScope and logs any failure.
     */
    private fun refreshUserInfo(data: List<CustomerList>) {
        GlobalScope.launch {
            try {
                for (d in data) {
                    if (d.unionId.isNotNullAndNotBlank()) {
                        RongIM.getInstance().refreshUserInfoCache(UserInfo(d.unionId, d.customerName, Uri.parse(d.wechatAvatar)))
                    }
                }
            } catch (e: Throwable) {
                "CustomerList".log(e,"refresh user info cache")
            }
        }
    }


    /**
     * Shared query state read by search, filter, sort, responsible-member and paging code;
     * updateByFilter replaces the whole object.
     */
    private lateinit var params: FilterParams

    private fun updateSort(sortType: CustomerOrderType) {
        // Only the sort field changes; the reload clears orderTime and starts again from the first
        // page.
        params.orderField = sortType.str
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).autoRefresh()
        loadCustomerData(true)
    }

    private fun updateByFilter(params: FilterParams) {
        // The badge is hidden when filterCount is 0 and otherwise shows the count, for example 3
        // active filters shows "3".
        val filterCount = params.filterCount
        if (filterCount == 0) {
            requireView().findViewById<TextView>(R.id.tvFilterCount).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFilterCount).text = ""
        } else {
            requireView().findViewById<TextView>(R.id.tvFilterCount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvFilterCount).text = filterCount.toString()
        }
        this.params = params
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).autoRefresh()
        loadCustomerData(true)
    }

    /**
     * Called by the container with the chosen members. An empty or null list clears salesIds and
     * shows the total count again, and otherwise sales ids become the members' ids and the count
     * is hidden.
     */
    fun updateByResponsible(members : List<MemberEntity>?) {

        requireView().findViewById<TextView>(R.id.tvCustomerStatistics).visibility = if(!members.isNullOrEmpty()) View.GONE else View.VISIBLE

        GlobalScope.launch {
            try {
                if (members.isNullOrEmpty()) {
                    params.salesIds = null
                } else {
                    params.salesIds = members.map { it.id }.toMutableList()
                }
                // The view and refresh layout are touched only on the main dispatcher. If setting
                // params throws, the refresh indicator is just stopped.
                withContext(Dispatchers.Main) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).autoRefresh()
                    loadCustomerData(true)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLyt)?.finishRefresh()
                }
            }
        }
    }

    /**
     * Opens the customer detail route with customerId and, when present, salesId. The route is
     * resolved to a class so it can be started for a result.
     */
    fun onItemClick(adapter: CustomerAdapter, item: CustomerList, position: Int) {
        context?.let { con ->
            val postcard = ARouter.getInstance().build("/main/customer/detail")
            postcard.withString("customerId", item.customerId)
            item.salesId?.let {
                postcard.withLong("salesId", it)
            }
            LogisticsCenter.completion(postcard);
            val intent = Intent(requireContext(), postcard.destination);
            intent.putExtras(postcard.extras);
            // REQUEST_CUSTOMER_DETAIL returns isHasClewTrans, which is forwarded to mUpdateStats.
            startActivityForResult(intent,REQUEST_CUSTOMER_DETAIL)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        context?.let {
            // The tapped row is kept so the dialog callback knows which customer to act on.
            currentCustomer = adapter.getItem(position) as CustomerList
            MoreBottomDialog(it, this).show()
        }
    }

    /**
     * The dialog is dismissed first, and nothing is done if the fragment is detached or no row was
     * stored.
     */
    override fun onClick(dialog: Dialog, action: MoreBottomDialog.MoreBottomAction) {
        dialog.dismiss()
        if (context == null || currentCustomer == null)
            return
        when (action) {
            MoreBottomDialog.MoreBottomAction.SEND_WECHAT -> {
                WeChatUtils.jumpToWechat(requireContext(), currentCustomer!!.wechatNickname)
            }

            MoreBottomDialog.MoreBottomAction.SEND_PRIVATE_MESSAGE -> {
                // A private message is started only while RongIM is connected and the customer has
                // a unionId. Otherwise the app initializer's IM check is run again and the user is
                // told to wait.
                if (RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    val unionId = currentCustomer!!.unionId
                    if(unionId.isNotNullAndNotBlank()) {
                        RongIM.getInstance().startConversation(
                            context,
                            Conversation.ConversationType.PRIVATE,
                            unionId,
                            currentCustomer!!.name
                        )
                    } else {
                        toast("无法给该客户发私信")
                    }

                } else {
                    (AppInitializer.getInstance(AppUtil.default.context)
                        .initializeComponent(StartAppInitializer::class.java) as RongIMDependency).checkImStatus()

                    toast("im连接异常，正在重试，请稍候...")
                }
            }

            MoreBottomDialog.MoreBottomAction.CALL_PHONE -> {
                val remarkMobiles: String? = currentCustomer!!.remarkMobiles
                // Null or blank remarkMobiles shows a toast, and a number is dialled only when
                // CALL_PHONE is already granted.
                if (null == remarkMobiles || remarkMobiles.isBlank()) {
                    toast("暂无获取到电话")
                } else {
                    if (requireContext().isGranted(Manifest.permission.CALL_PHONE)) {
                        requireContext().callPhone(currentCustomer!!.remarkMobiles!!)
                    } else {
                        // call phone
                        PermissionRobot(
                            this,
                            100,
                            arrayOf(Manifest.permission.CALL_PHONE)
                        ).request()
                    }
                }
            }

            else -> {
            }
        }
        // Cleared after every action so a later dialog cannot reuse an old row.
        currentCustomer = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. The filter result replaces params and reloads, and the detail
        // result is forwarded to the container through mUpdateStats.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILTER_CODE) {
            data?.let{
                val params : FilterParams = it.getSerializableExtra("filterParams") as FilterParams
                updateByFilter(params)
            }
        } else if(resultCode == Activity.RESULT_OK && requestCode== REQUEST_CUSTOMER_DETAIL) {
            data?.let {
                var isHasClewTrans = it.getBooleanExtra("isHasClewTrans",false)
                mUpdateStats?.invoke(isHasClewTrans)
            }

        }
    }


    /**
     * Runs when CALL_PHONE is denied with "never ask again"; the positive button opens this app's
     * settings page.
     */
    @OnMPermissionNeverAskAgain(100)
    fun requestPermissionFail() {
        context?.let {
            CustomDialog(it)
                .title(getString(R.string.common_toast_reminder))
                .message(getString(R.string.request_call_phone_message))
                .negativeText(getString(R.string.common_false))
                .positiveText(getString(R.string.common_true))
                .apply {
                    negative { this.dismiss() }
                    positive {
                        this.dismiss()
                        this@CustomerListFragment.launchAppDetailsSetting()
                    }
                }.show()
        }
    }

    /**
     * Pull-to-refresh reloads the first page and the statistics, and a pull-up asks for the next
     * page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadCustomerData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadCustomerData(false)
    }

    /**
     * A refresh clears orderTime so the server returns the first page. Load-more sends the last
     * row's orderTime as the cursor, or null when the list is empty.
     */
    private fun loadCustomerData(isRefresh: Boolean) {
        if (isRefresh) {
            vm.getCustomerStatistics(isCustomer)
        }
        // Before initData sets params, a request cannot be built, so only the active refresh or
        // load-more indicator is stopped.
        if (this::params.isInitialized) {
            if (isRefresh) {
                params.orderTime = null
            } else {
                params.orderTime = if (mAdapter.data.isNotEmpty()) {
                    mAdapter.data.last().orderTime
                } else {
                    null
                }
            }
            vm.customerList(params)
        } else {
            if (isRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishLoadMore()
            }
        }
    }


    /**
     * Set to true by the container when another page changes clews. The next onResume clears it
     * and reloads this list once.
     */
    var refreshIfNeed = false
    override fun onResume() {
        super.onResume()
        if (refreshIfNeed) {
            refreshIfNeed = false
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).autoRefresh()
            loadCustomerData(true)
        }
    }

}
