/*
 * Shows a searchable, pageable list of customers and works in one of two modes chosen by
 * searchModel. In normal mode, tapping a row opens its detail page, and the row's more button
 * opens a dialog that offers WeChat, a private message or a phone call. In select mode, a right
 * title text hands the selected customers back as the activity result. A keyboard search action
 * calls vm.searchCustomer, and the vm.searchResult observer in initData then either replaces or
 * appends rows, depending on isLoadMore. currentCustomer carries the tapped row from the more
 * button to the dialog callback in onClick.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.startup.AppInitializer

import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.searchCustomerActivityViewModel
import com.melrerel.mc.startup.StartAppInitializer
import com.melrerel.mc.ui.adapters.CustomerAdapter
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.MoreBottomDialog
import com.melrerel.mc.ui.view.iview.ISearchCustomerView
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.SearchCustomerViewModel
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.launchAppDetailsSetting
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.permission.annotation.OnMPermissionNeverAskAgain
import com.melrerel.module_common.utils.callPhone
import com.melrerel.module_common.view.TitleView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.activity_search_customer.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CUSTOMER_SEARCH

@Route(path = ROUTE_CUSTOMER_SEARCH)
class SearchCustomerActivity : BaseTitleActivity(),
    ISearchCustomerView,
    TextWatcher,
    TextView.OnEditorActionListener,
    OnRefreshLoadMoreListener, MoreBottomDialog.OnClickListener {
    /**
     * Filled from the launching intent by the autowired injector, which only assigns it when the
     * extra is present; reading a lateinit property that was never assigned throws, and
     * initTitleView, initSubView and initData all read these two.
     */
    lateinit var params: SearchCustomerParams
    lateinit var searchModel: String
    private lateinit var mAdapter: CustomerAdapter
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        // Binds the view interface to this activity as a singleton in a weak context scope, so the
        // imported view-model module can resolve this activity as its view.
        bind<ISearchCustomerView>() with scoped<FragmentActivity>(WeakContextScope.Of.of()).singleton { this@SearchCustomerActivity }
        import(searchCustomerActivityViewModel)
    }
    override val owner: LifecycleOwner = this
    /**
     * Resolved lazily on first access from the kodein container above.
     */
    private val vm: SearchCustomerViewModel by instance()
    private val SEARCH_CUSTOMER_NORMAL_MODEL = "search_customer_normal_model"
    private val SEARCH_CUSTOMER_SELECT_MODEL = "search_customer_select_model"
    /**
     * Set when a row's more button is tapped, read by onClick, and cleared at the end of onClick
     * after any action.
     */
    private var currentCustomer: CustomerList? = null
    /**
     * Separate from searchModel: it is compared with "select_visitor" and passed on to the
     * adapter. It stays empty when the intent has no searchMode extra.
     */
    @JvmField
    var searchMode = ""

    override fun getSubContentLayoutId(): Int = R.layout.activity_search_customer

    override fun initTitleView(titleView: TitleView) {
        super.initTitleView(titleView)
        // Only select mode shows the right text; onRight1TextPress handles the tap and returns the
        // selection.
        if (searchModel == SEARCH_CUSTOMER_SELECT_MODEL) {
            titleView.setRight1Text("完成")
        }
    }

    override fun initSubView() {
        statusView.setStatusViewClick(::statusViewClick)
        rlvSearchCustomer.layoutManager = LinearLayoutManager(rlvSearchCustomer.context)
        // The adapter receives the sales id from the view model's repository, and a flag that
        // turns on its selection behaviour in select mode.
        mAdapter = CustomerAdapter(
            vm.repository.salesId,
            R.layout.customer_item_customer,
            searchModel == SEARCH_CUSTOMER_SELECT_MODEL,
            searchMode
        )
        rlvSearchCustomer.adapter = mAdapter
        srlSearchCustomer.setOnRefreshLoadMoreListener(this)
        etSearchCustomer.addTextChangedListener(this)
        etSearchCustomer.setOnEditorActionListener(this)
        ibClear.setOnClickListener {
            etSearchCustomer.setText("")
        }
        // Row clicks and the more button are only wired in normal mode; in select mode, picks
        // accumulate in the adapter's selectedItem.
        if (searchModel == SEARCH_CUSTOMER_NORMAL_MODEL) {
            mAdapter.onItemClick = this::onItemClick
            mAdapter.addChildClickViewIds(R.id.ivBtnMore)
            mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if (view.id == R.id.ivBtnMore) {
                        // The cast assumes every adapter item is a CustomerList.
                        currentCustomer = adapter.getItem(position) as CustomerList
                        MoreBottomDialog(
                            this@SearchCustomerActivity, this@SearchCustomerActivity
                        ).show()
                    }
                }
            })
        }
        // Checked independently of searchModel: rows navigate to the poster editor, and the right
        // title text is hidden even if select mode had shown it.
        if (searchMode == "select_visitor") {
            mAdapter.onItemSelected = this::onItemSelected
            findViewById<TitleView>(R.id.base_title_View).isShowRight1Text(false)
        }
    }

    override fun onRight1TextPress() {
        showLoading()
        // Copies the values of selectedItem in the background, then switches to the main thread to
        // attach them as "customers", set RESULT_OK and finish.
        GlobalScope.launch {
            val list = mutableListOf<CustomerList>()
            mAdapter.selectedItem.forEach { (_, ele) ->
                list.add(ele)
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                val result = Intent()
                result.putParcelableArrayListExtra("customers", ArrayList<CustomerList>(list))
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Parameters must reach the view model before any search runs, so this assignment comes
        // before the observer is registered.
        vm.params = params
        observer(vm.searchResult) { result ->
            result.onSuccess {
                if (!statusView.isContentView()) {
                    statusView.showContentView()
                }
                // Fewer than 20 rows marks the last page; for example, 12 rows disables further
                // loading, while exactly 20 leaves load-more enabled.
                if (it.size < 20) {
                    srlSearchCustomer.finishLoadMoreWithNoMoreData()
                } else {
                    srlSearchCustomer.finishLoadMore()
                }
                // A load-more page is appended to the list; a fresh search replaces it.
                if (isLoadMore) {
                    mAdapter.addData(it)
                } else {
                    mAdapter.setNewInstance(it.toMutableList())
                }
            }
            // An empty page during load-more only ends paging and keeps the rows already shown; an
            // empty fresh search shows the no-match view.
            result.onEmpty {
                if (isLoadMore) {
                    srlSearchCustomer.finishLoadMoreWithNoMoreData()
                } else {
                    statusView.showNoMatchResult()
                }
            }
            result.onFailed {
                setStatusView(CloudStatusType.LOADING_FAILED)
            }
            result.onCodeError { code, _ ->
                if (code == -1) {
                    setStatusView(CloudStatusType.NO_NETWORK)
                } else {
                    setStatusView(CloudStatusType.LOADING_FAILED)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    /**
     * Set true by onLoadMore and false by a keyboard search; the observer and setStatusView read
     * it to choose between appending and replacing, and between the footer and the full status
     * view.
     */
    private var isLoadMore = false

    /**
     * A failure during load-more only marks the footer as failed, so existing rows stay visible;
     * otherwise the whole status view switches to the given state.
     */
    fun setStatusView(statusType: CloudStatusType) {
        if (isLoadMore) {
            srlSearchCustomer.finishLoadMore(false)
        } else {
            statusView.showViewStatus(statusType)
        }
    }

    /**
     * A retry from the status view shows the loading state and searches again with a null keyword.
     */
    private fun statusViewClick(view: ICloudStatusView, statusType: CloudStatusType) {
        statusView.showLoadingView()
        vm.searchCustomer(null)
    }

    /**
     * Requests the next page with an empty string rather than the typed text.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isLoadMore = true
        vm.searchCustomer("")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Empty or null text gives length 0 and hides the clear button; one character or more
        // shows it.
        ibClear.visibility =
            if ((s?.length ?: 0) <= 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Any editor action from the search field is consumed, even blank input, so returning true
     * stops further handling; actions from other views return false.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (v != null && v.id == R.id.etSearchCustomer) {
            // Blank or whitespace-only input starts no search; otherwise the keyboard is hidden
            // and a fresh, non-append search runs with the trimmed text.
            if (v.text.trim().isNotBlank()) {
                QMUIKeyboardHelper.hideKeyboard(etSearchCustomer)
                isLoadMore = false
                vm.searchCustomer((v.text.trim().toString()))
            }
            return true
        }
        return false
    }

    private fun onItemClick(adapter: CustomerAdapter, item: CustomerList, position: Int) {
        // Opens the detail route, passing only the customer id.
        ARouter.getInstance()
            .build("/main/customer/detail")
            .withString("customerId", item.customerId)
            .navigation()
    }

    private fun onItemSelected(adapter: CustomerAdapter, item: CustomerList, position: Int) {
        // Serializes the whole customer to JSON and passes it as the "customer" string extra.
        ARouter.getInstance()
            .build("/main/poster/edit")
            .withString("customer", Gson().toJson(item))
            .navigation()
    }

    override fun onClick(dialog: Dialog, action: MoreBottomDialog.MoreBottomAction) {
        // The dialog is dismissed before the null check, so it closes even when no customer is
        // pending.
        dialog.dismiss()
        if (currentCustomer == null) {
            return
        }
        when (action) {
            MoreBottomDialog.MoreBottomAction.SEND_WECHAT -> {
                WeChatUtils.jumpToWechat(this, currentCustomer!!.wechatNickname)
            }
            MoreBottomDialog.MoreBottomAction.SEND_PRIVATE_MESSAGE -> {
                val rongIM = RongIMClient.getInstance()
                // A conversation is only started while the IM client reports CONNECTED; otherwise
                // the initializer component is asked to check the IM status and the user is told a
                // retry is under way.
                if (rongIM.currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    val mUnionId = currentCustomer!!.unionId
                    // The customer's unionId is used as the private-conversation target; if it is
                    // blank, only a toast is shown.
                    if (mUnionId.isNotNullAndNotBlank()) {
                        val mName = currentCustomer!!.name
                        RongIM.getInstance()
                            .startConversation(this, Conversation.ConversationType.PRIVATE, mUnionId, mName)
                    } else {
                        toast(this, "无法给该客户发私信")
                    }
                } else {
                    // androidx.startup returns the already-created component if it was initialized
                    // before.
                    val dependency = AppInitializer.getInstance(AppUtil.default.context)
                        .initializeComponent(StartAppInitializer::class.java)
                    // im连接异常，立即重试
                    dependency.checkImStatus()
                    toast(this, "im连接异常，正在重试，请稍候...")
                }
            }
            MoreBottomDialog.MoreBottomAction.CALL_PHONE -> {
                // A null or blank remarkMobiles shows a toast; a number is dialled only once
                // CALL_PHONE is granted, and otherwise the permission is requested with code 100.
                val phone = currentCustomer!!.remarkMobiles
                if (phone == null || phone.isBlank()) {
                    toast(this, "暂无获取到电话")
                } else if (isGranted(this, Manifest.permission.CALL_PHONE)) {
                    callPhone(this, phone)
                } else {
                    PermissionRobot(this, 100, arrayOf(Manifest.permission.CALL_PHONE)).request()
                }
            }
            else -> {}
        }
        // Cleared after every action so a later dialog cannot act on a stale row.
        currentCustomer = null
    }

    /**
     * Matches request code 100 above; when the user has refused for good, a confirm dialog offers
     * to open this app's system settings page.
     */
    @OnMPermissionNeverAskAgain(100)
    fun requestPermissionFail() {
        CustomDialog(this)
            .title(getString(R.string.common_toast_reminder))
            .message(getString(R.string.request_call_phone_message))
            .negativeText(getString(R.string.common_false))
            .positiveText(getString(R.string.common_true))
            .apply {
                negative { dismiss() }
                positive {
                    dismiss()
                    launchAppDetailsSetting(this@SearchCustomerActivity)
                }
            }.show()
    }
}
