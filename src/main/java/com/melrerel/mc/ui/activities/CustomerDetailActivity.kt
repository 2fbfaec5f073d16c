/*
 * Shows one customer or lead, told apart by isCustomer == 1, and lets the owner act on it. The
 * view-model vm comes from Kodein and holds the shared state: the cached customer, manualLabels,
 * the LiveData streams and refreshCounter. initData subscribes to the LiveData and starts
 * loadAllData, which loads by customerId or first resolves customerId from unionId. Refresh loads
 * count down refreshCounter through endRefresh until the pull animation can stop. Buttons and list
 * clicks open dialogs or ARouter screens, mostly guarded by vm.isMineCustomer(). Editor screens
 * answer through onActivityResult with codes 101 to 103, and those answers are pushed back into
 * vm's LiveData.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.startup.AppInitializer

import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailInfoLiveDataEntity
import com.melrerel.mc.modules.CustomerDetailLiveDataEntityType
import com.melrerel.mc.modules.CustomerDetailSectionLiveDataEntity
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.CustomerInfoLabelAdd
import com.melrerel.mc.modules.CustomerInfoSection
import com.melrerel.mc.modules.CustomerUpdateInfoLiveDataEntity
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.LiveDataAction
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.modules.ReadSourceType
import com.melrerel.mc.startup.RongIMDependency
import com.melrerel.mc.startup.StartAppInitializer
import com.melrerel.mc.ui.adapters.CustomerDetailVisitorTrendsAdapter
import com.melrerel.mc.ui.adapters.baseadapter.CloudMultiBaseAdapter
import com.melrerel.mc.ui.adapters.baseadapter.OnCloudItemChildClickListener
import com.melrerel.mc.ui.adapters.baseadapter.OnCloudItemClickListener
import com.melrerel.mc.ui.dialog.CallPhoneBottomDialog
import com.melrerel.mc.ui.dialog.ClewTransCustomerDialog
import com.melrerel.mc.ui.dialog.EditDialog
import com.melrerel.mc.ui.dialog.SEND_TO_Q_WECHAT
import com.melrerel.mc.ui.dialog.SEND_TO_WECHAT
import com.melrerel.mc.ui.dialog.SendWechatDialog
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.view.CustomerDetailTopView
import com.melrerel.mc.ui.view.ForbiddenBottomDialog
import com.melrerel.mc.ui.view.MainTypeBottomDialog
import com.melrerel.mc.ui.view.iview.ICustomerDetailView
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.mc.utils.Preference
import com.melrerel.mc.utils.RouteUtils
import com.melrerel.mc.wxapi.WeChatUtils
import com.melrerel.module_common.extensions.ReUtilExt
import com.melrerel.module_common.extensions.isGranted
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.permission.PermissionRobot
import com.melrerel.module_common.permission.annotation.OnMPermissionNeverAskAgain
import com.melrerel.module_common.utils.BarUtils
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.callPhone
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.activity_customer_detail.*
import kotlinx.android.synthetic.main.dialog_customer_auto_label.view.*

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

/**
 * Same value as the literal 101 that onItemClick navigates with and that onActivityResult matches
 * for edited fields.
 */
const val REQUEST_CODE_EDIT_INFO_FIELD = 101

/**
 * Same value as the literal 102 used for the add-label screen and its branch in onActivityResult.
 */
const val REQUEST_ADD_LABEL_CODE = 102

/**
 * Same value as the literal 103 used for the label manager. CustomerLabelManagerActivity also
 * passes it as its result code, and onActivityResult here does not check resultCode.
 */
const val REQUEST_LABEL_MANAGER_CODE = 103

/**
 * showSamplePhoneDialog and the visitor-trend click navigate to this same path, so one detail
 * screen can open another.
 */
@Route(path = "/main/customer/detail")
class CustomerDetailActivity : BaseActivity(), ICustomerDetailView, ForbiddenBottomDialog.OnClickListener,
        CustomDialog.OnButtonClick, View.OnClickListener, OnItemChildClickListener, RadioGroup.OnCheckedChangeListener,
        QMUIPullRefreshLayout.OnPullListener, MainTypeBottomDialog.DialogItemClick, OnCloudItemClickListener, OnCloudItemChildClickListener {
    /**
     * Injected extra. It may be null when the screen is opened by unionId, and loadAllData then
     * fills it in once the id has been resolved.
     */
    @Autowired
    @JvmField
    var customerId: String? = null

    /**
     * Used only when customerId is null or blank, to look up the customerId.
     */
    @Autowired
    @JvmField
    var unionId: String? = null

    /**
     * Passed to CustomerDetailTopView. The forwarded-trend click opens this screen with 1.
     */
    @Autowired
    @JvmField
    var selectPosition: Int = 0

    /**
     * Sent with every vm load call; it defaults to 0L when the extra is absent.
     */
    @Autowired
    @JvmField
    var salesId: Long = 0L

    /**
     * Built lazily from CustomerDetailKodeinConfig(this). Both vm and REG_PHONE resolve through
     * it.
     */
    override val kodein by Kodein.lazy(init = CustomerDetailKodeinConfig(this))

    internal val vm by instance<CustomerDetailViewModel>()
    private lateinit var mTopDelegateLayout: QMUIContinuousNestedTopDelegateLayout
    private lateinit var mTopView: CustomerDetailTopView
    private var preCheckRadio: RadioButton? = null
    /**
     * String constant from Kodein, used as the pattern a typed phone number must match in
     * showTransCustomerDialog.
     */
    private val REG_PHONE by constant<String>()
    /**
     * onBack returns this under the same extra key. This class only reads it.
     */
    internal var isHasClewTrans = false //线索转客户
    /**
     * Persisted under "isShowSendContentAlert" and true by default. It is set to false when the
     * user picks the "don't remind again" button, so the WeChat-friend warning is skipped from
     * then on.
     */
    private var isShowSendContentAlert by Preference("isShowSendContentAlert", true)//是否显示弹窗
    /**
     * Keeps the getCustomeridLiveData observer from being registered twice when loadAllData runs
     * again from the retry click.
     */
    private var isCustomerIdObserved = false
    override val owner: LifecycleOwner
        get() = this

    override fun getLayoutId() = R.layout.activity_customer_detail

    /**
     * Puts the status view into its failure state. Tapping that view retries through
     * statusViewClick.
     */
    override fun showErrorView() {
        cevDetail.showLoadingFailed()
    }

    /**
     * Each finished load takes one off the counter. compareAndSet(0, 0) succeeds only when the
     * counter is exactly 0. After set(4), the fourth call reaches 0 and stops the pull animation;
     * a fifth call would reach -1 and not stop it.
     */
    override fun endRefresh() {
        vm.refreshCounter.decrementAndGet()
        if (vm.refreshCounter.compareAndSet(0, 0)) {
            refreshView.finishRefresh()
        }
    }

    /**
     * The status bar is made translucent first, then the title is pushed down by its height. The
     * loading view stays until infoLiveData first emits.
     */
    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)//沉浸式状态栏
        BarUtils.addMarginTopEqualStatusBarHeight(this, tvTitle)
        initCoordinatorLayout() //初始化控件
        setListener()
        cevDetail.showLoadingView()
    }

    /**
     * Removes the bold from the previously selected tab before bolding the new one. A null value
     * only clears the old highlight.
     */
    private fun setPreCheckRadio(value: RadioButton?) {
        preCheckRadio?.setTypeface(null, Typeface.NORMAL)
        preCheckRadio = value
        value?.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Sets up QMUI continuous nested scrolling: a plain light-gray delegate layout as the top area
     * and mTopView as the bottom area. mTopView must exist before initData, because updateTopStyle
     * and onCheckedChanged reach into it.
     */
    private fun initCoordinatorLayout() {
        mTopDelegateLayout = QMUIContinuousNestedTopDelegateLayout(this)
        mTopDelegateLayout.setBackgroundColor(Color.LTGRAY)
        QMUIContinuousNestedTopRecyclerView(this)
        val topParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        topParams.behavior = QMUIContinuousNestedTopAreaBehavior(this)
        coordinatorLayout.setTopAreaView(mTopDelegateLayout, topParams)
        // selectPosition is handed over here, so it must already be injected when initView runs.
        mTopView = CustomerDetailTopView(this, vm, this, this, this, this, selectPosition)
        // The lead-to-customer button lives inside mTopView. Its debounced clicks still go to this
        // activity's onClick.
        ClickUtils.applySingleDebouncing(mTopView.findViewById<Button>(R.id.btnTransToCustomer), this)
        val bottomParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        bottomParams.behavior = QMUIContinuousNestedBottomAreaBehavior()
        coordinatorLayout.setBottomAreaView(mTopView, bottomParams)
    }

    private fun setListener() {
        cevDetail.setStatusViewClick(::statusViewClick)
        // Back goes through onBack so the result intent is set before finishing.
        ivBack.setOnClickListener { onBack() }
        ivMore.setOnClickListener(this)
        // Debouncing stops a double tap from opening two dialogs or sending two requests.
        ClickUtils.applySingleDebouncing(btnCustomerCall, this)
        ClickUtils.applySingleDebouncing(btnCustomerWechat, this)
        ClickUtils.applySingleDebouncing(btnCustomerPrivateMsg, this)
        ClickUtils.applySingleDebouncing(btnCustomerWriteFollow, this)
        ClickUtils.applySingleDebouncing(btnCustomerSendContent, this)
        refreshView.setOnPullListener(this)
    }

    /**
     * Retry handler for the failure view. It shows loading again and repeats the first load.
     */
    private fun statusViewClick(statusView: ICloudStatusView, status: CloudStatusType) {
        statusView.showLoadingView()
        loadAllData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Expects four loads to call endRefresh before the first pull-to-refresh can finish.
        vm.refreshCounter.set(4)
        //4：统计数据、标签信息、自定义字段、内容标签
        observer(vm.infoLiveData) {
            updateTopStyle(it.isCustomer == 1)
            cevDetail.showContentView()
        }
        // A list type from loadMoreLiveData fetches the next page, while one from reloadLiveData
        // reloads that list from the start.
        observer(vm.loadMoreLiveData) {
            loadDataByType(it, false)
        }
        observer(vm.reloadLiveData) {
            loadDataByType(it, true)
        }
        loadAllData()
    }

    /**
     * customerId takes precedence. If both ids are blank nothing is requested and the loading view
     * stays.
     */
    private fun loadAllData() {
        if (customerId.isNotNullAndNotBlank()) {
            vm.loadAllData(customerId!!, salesId)
        } else if (unionId.isNotNullAndNotBlank()) {
            if (!isCustomerIdObserved) {
                isCustomerIdObserved = true
                // On success the resolved id is stored in customerId, so later refreshes and edits
                // take the direct path.
                observer(vm.getCustomeridLiveData) {
                    it.onSuccess { id ->
                        customerId = id
                        vm.loadAllData(id, salesId)
                    }
                }
            }
            // Runs on every call, including retries, while the observer above is registered only
            // once.
            vm.getCustomerIdByUnionId(unionId!!)
        }
    }

    /**
     * A customer gets a transparent status bar, the background image, white icons and text, and no
     * lead-to-customer button. A lead gets no background image, dark text and the button shown.
     * onMoveTarget stretches the background only for customers.
     */
    fun updateTopStyle(isCustomer: Boolean) {
        //线索没有沉浸式
        if (isCustomer) {
            configStatusBar(true, android.R.color.transparent)
            ivDetailBg.setBackgroundResource(R.mipmap.customer_detail_bg)
            ivBack.setImageResource(R.mipmap.ic_white_arrow)
            ivMore.setImageResource(R.mipmap.icon_horizontal_white_more)
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
            tvTitle.text = getString(R.string.customer_detail_title)
            mTopView.findViewById<Button>(R.id.btnTransToCustomer).visibility = View.GONE
            mTopView.findViewById<TextView>(R.id.tvCustomerDetailName).setTextColor(ContextCompat.getColor(this, R.color.white))
            mTopView.findViewById<TextView>(R.id.tvCustomerDetailFrom)
                    .setTextColor(ContextCompat.getColor(this, R.color.white_80))
        } else {
            ivDetailBg.setBackgroundResource(android.R.color.transparent)
            configStatusBar(false, lightColor = android.R.color.transparent)
            ivBack.setImageResource(R.mipmap.icon_back_left)
            ivMore.setImageResource(R.mipmap.icon_horizontal_more)
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black_141E34))
            tvTitle.text = getString(R.string.clew_detail_title)
            mTopView.findViewById<Button>(R.id.btnTransToCustomer).visibility = View.VISIBLE
            mTopView.findViewById<TextView>(R.id.tvCustomerDetailName)
                .setTextColor(ContextCompat.getColor(this, R.color.black_141E34))
            mTopView.findViewById<TextView>(R.id.tvCustomerDetailFrom)
                .setTextColor(ContextCompat.getColor(this, R.color.gray_585F6E))
        }
    }

    /**
     * Copies customerId into a local so the null check smart-casts. A null type, a null id or any
     * other type is ignored.
     */
    private fun loadDataByType(type: CustomerDetailLiveDataEntityType?, isRefresh: Boolean) {
        val customerId = customerId
        if (type != null && customerId != null) {
            when (type) {
                CustomerDetailLiveDataEntityType.FOLLOW_RECORD -> vm.loadCustomerFollow(customerId, salesId, isRefresh)
                CustomerDetailLiveDataEntityType.OPERATION -> vm.loadCustomerOperate(customerId, salesId, isRefresh)
                CustomerDetailLiveDataEntityType.VISITOR_TREND -> vm.loadCustomerTrend(customerId, salesId, isRefresh)
                else -> {
                }
            }
        }

    }

    //底部按钮点击事件
    override fun onClick(v: View?) {
        // Applies to every id routed here, including the More icon and the lead-to-customer
        // button.
        if (!vm.isMineCustomer()) {
            toast("您无法执行此操作")
            return
        }
        when (v?.id) {
            R.id.btnCustomerPrivateMsg -> { //私信
                // Opens a chat only while the IM client reports CONNECTED and the customer has a
                // unionId as the target.
                if (RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (vm.customer.unionId.isNotNullAndNotBlank()) {
                        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, vm.customer.unionId!!, vm.customer.name)
                    } else toast("无法给该客户发私信")
                } else {
                    //检查im连接状态
                    val dependency: RongIMDependency =
                            AppInitializer.getInstance(AppUtil.default.context).initializeComponent(StartAppInitializer::class.java)
                    dependency.checkImStatus()
                    toast("im连接异常，正在重试，请稍候...")
                }
            }
            R.id.btnCustomerWriteFollow -> { //写跟进
                val editDialog = EditDialog(this)
                editDialog.title = "添加跟进"
                // Limits the follow-up text to 200 characters.
                editDialog.maxCount = 200
                editDialog.cancelAction = { dialog, _ -> dialog.dismiss() }
                // The dialog closes before validation, so blank content or a missing customerId is
                // dropped without any message.
                editDialog.sureAction = sure@{ dialog, _ ->
                    dialog.dismiss()
                    val content = dialog.findViewById<EditText>(R.id.etView).text.trim().toString()
                    if (content.isNullOrBlank() || !customerId.isNotNullAndNotBlank()) {
                        return@sure
                    }
                    vm.addFollowRecord(customerId!!, content)
                }
                editDialog.show()
            }
            R.id.btnCustomerSendContent -> { //发内容
                // A WeChat nickname is required because the share flow targets that contact.
                if (vm.customer.wechatNickname.isNullOrBlank()) {
                    toast("没有设置微信号,无法发内容")
                    return
                }
                if (isShowSendContentAlert) {
                    val dialog = CustomDialog(this)
                    dialog.title("提示")
                            .message("只有添加了微信好友，才可使用此功能。")
                            .negativeText("不再提示")
                            .positiveText("我知道了")
                    // Both buttons continue to the share dialog; only the negative one also turns
                    // the warning off for good.
                    dialog.negative {
                        it.dismiss()
                        isShowSendContentAlert = false
                        showSendContentDialog()
                    }
                    dialog.positive {
                        it.dismiss()
                        showSendContentDialog()
                    }
                    dialog.show()
                } else {
                    showSendContentDialog()
                }
            }
            R.id.btnCustomerWechat -> { //微信
                SendWechatDialog(this) { dialog, position ->
                    dialog.dismiss()
                    // SEND_TO_WECHAT uses jumpToWechat and SEND_TO_Q_WECHAT uses jumpToQWechat. Any other
                    // position only closes the dialog.
                    if (position == SEND_TO_WECHAT) {
                        WeChatUtils.jumpToWechat(this, vm.customer.wechatNickname)
                    } else if (position == SEND_TO_Q_WECHAT) {
                        WeChatUtils.jumpToQWechat(this, vm.customer.wechatNickname)
                    }
                }.show()
            }
            R.id.btnTransToCustomer -> { //线索转客户
                showTransCustomerDialog()
            }
            R.id.btnCustomerCall -> { //电话
                showPhoneNumberDialog()
            }
            R.id.ivMore -> {
                //操作提示
                val resId = if (vm.customer.shield == true) {
                    R.string.customer_more_cancel_forbidden
                } else {
                    R.string.customer_more_forbidden
                }
                ForbiddenBottomDialog(this, resId, this).show()
            }
        }
    }

    //显示分享弹窗
    private fun showSendContentDialog() {
        // The nickname is stored on WeChatUtils before any share route runs.
        WeChatUtils.wechatNickName = vm.customer.wechatNickname
        // The order of the list is the order shown on screen. Each id string is passed unchanged
        // to RouteUtils.routeShare by onMainItemClick.
        val mList = arrayListOf<MainItem>(
                MainItem("1", "文章"),
                MainItem("10", "海报"),
                MainItem("2", "视频"),
                MainItem("4", "名片"),
                MainItem("5", "案例"),
                MainItem("6", "宣传册"),
                MainItem("8", "表单"),
                MainItem("7", "文件"),
                MainItem("9", "官网")
        )
        MainTypeBottomDialog(this)
                .list(mList)
                .addClickListener(this).show()
    }

    /**
     * If a phone number is already known, only a confirmation is asked. Otherwise
     * ClewTransCustomerDialog collects one first.
     */
    private fun showTransCustomerDialog() {
        if (!vm.customer.remarkMobiles.isNullOrBlank()) {
            val dialog = CustomDialog(this)
            // The confirmation cannot be dismissed by tapping outside; only its two buttons close
            // it.
            dialog.cancelabled = false
            dialog.titleRes(R.string.trans_to_customer)
            dialog.message("是否将此线索转为客户？")
            dialog.negative { it.dismiss() }
            dialog.positive {
                it.dismiss()
                showLoading()
                clewTransToCustomer(vm.customer.remarkMobiles!!)
            }
            dialog.show()
        } else {
            //没有手机号时先填写手机号
            val dialog = ClewTransCustomerDialog(this)
            dialog.cancelAction = { dialog, _ -> dialog.dismiss() }
            // dismiss runs only after both checks pass, so an empty or badly formed number keeps
            // the dialog open with a toast.
            dialog.sureAction = sure@{ dialog, _ ->
                val phone = dialog.phoneNumber
                if (!phone.isNotNullAndNotBlank()) {
                    toast("手机号不能为空")
                    return@sure
                }
                if (!ReUtilExt.isMatch(REG_PHONE, phone)) {
                    toast("手机号格式不正确")
                    return@sure
                }
                dialog.dismiss()
                showLoading()
                clewTransToCustomer(dialog.phoneNumber)
            }
            dialog.show()
        }
    }

    /**
     * Checks ownership again even though onClick already did. A blank customerId returns without
     * sending a request.
     */
    private fun clewTransToCustomer(phoneNumber: String) {
        if (!vm.isMineCustomer()) {
            toast("您无法执行此操作")
            return
        }
        val id = customerId
        if (id.isNullOrBlank()) return
        // On success onBack reports isHasClewTrans to the caller.
        vm.clewTransToCustomer(id, phoneNumber)
                .observeForever(CustomerDetailActivityClewTransToCustomer(this, phoneNumber))
    }

    /**
     * Updates the cached customer's phone. If vm holds the phone field row, that row is refreshed
     * at vm.phoneIndex and the "客户信息" section header is re-emitted. Any exception in these steps
     * is swallowed.
     */
    fun updateRemarkMobiles(phoneNumber: String?) {
        try {
            vm.customer.remarkMobiles = phoneNumber
            if (vm.phoneFieldInfo != null) {
                vm.phoneFieldInfo?.fieldValue = phoneNumber
                vm.updateFieldLiveData.value =
                        CustomerUpdateInfoLiveDataEntity(
                                LiveDataAction.REFRESH,
                                vm.phoneIndex,
                                mutableListOf(vm.phoneFieldInfo!!)
                        )
                vm.fieldLiveData.value = CustomerDetailInfoLiveDataEntity(
                        CustomerDetailLiveDataEntityType.CUSTOMER_INFO_SECTION,
                        mutableListOf(CustomerInfoSection("客户信息"))
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Offers to open the detail screen of another customer; a blank id shows nothing.
     */
    fun showSamplePhoneDialog(customerId: String?) {
        if (customerId.isNullOrBlank()) return
        CustomDialog(this)
            .title(getString(R.string.common_toast_reminder))
            .message(getString(R.string.sample_phone_visitor))
            .negativeText(getString(R.string.common_toast_i_know))
            .positiveText(getString(R.string.click_to_see))
            .apply {
                negative { it.dismiss() }
                positive {
                    it.dismiss()
                    ARouter.getInstance().build("/main/customer/detail")
                        .withString("customerId", customerId)
                        .navigation()
                }
                show()
            }
    }

    /**
     * A phone number must be known. Without CALL_PHONE it only requests the permission with code
     * 100, and the never-ask-again case lands in requestPermissionFail.
     */
    private fun showPhoneNumberDialog() {
        if (vm.customer.remarkMobiles.isNotNullAndNotBlank()) {
            if (isGranted("android.permission.CALL_PHONE")) {
                CallPhoneBottomDialog(this, vm.customer.remarkMobiles!!) { dialog ->
                    dialog.dismiss()
                    // Reads remarkMobiles again at tap time, not the value captured when the sheet
                    // opened.
                    callPhone(this, vm.customer.remarkMobiles!!)
                }.show()
            } else {
                permissionRobot = PermissionRobot(this, 100, arrayOf("android.permission.CALL_PHONE")).request()
            }
        } else {
            toast("暂无获取到电话")
        }
    }

    /**
     * The sheet closes before the ownership check. Title and message are then picked from the
     * current shield state.
     */
    override fun onBottomDialogClick(dialog: Dialog) {
        dialog.dismiss()
        if (!vm.isMineCustomer()) {
            toast("您无法执行此操作")
            return
        }
        val resId = if (vm.customer.shield == true) {
            R.string.customer_cancel_forbidden_message
        } else {
            R.string.customer_forbidden_message
        }
        val title = if (vm.customer.shield == true) {
            R.string.customer_cancel_forbidden_title
        } else {
            R.string.customer_forbidden_title
        }
        CustomDialog(this).title(getString(title))
                .message(getString(resId))
                .addOnclickListener(this).show()
    }

    /**
     * In this class only onBottomDialogClick registers this listener, so requestCode is not
     * checked. vm.customer.unionId is passed as it is, even when null.
     */
    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
        "blacklist".log("unionId = ${vm.customer.unionId}")
        dialog.dismiss()
        val customerId = customerId
        if (customerId.isNullOrBlank()) return
        vm.forbiddenNotification(customerId, vm.customer.unionId)
    }

    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
    }

    /**
     * Maps the four tabs to pages 0 to 3. currentPos then tells onRefresh which data to reload.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_customer_info -> {
                setPreCheckRadio(findViewById<RadioButton>(R.id.rb_customer_info))
                currentPos = 0
                mTopView.mViewPager.setCurrentItem(0)
            }
            R.id.rb_customer_visitor_trends -> {
                setPreCheckRadio(findViewById<RadioButton>(R.id.rb_customer_visitor_trends))

                currentPos = 1
                mTopView.mViewPager.setCurrentItem(1)
            }
            R.id.rb_customer_operation_record -> {
                setPreCheckRadio(findViewById<RadioButton>(R.id.rb_customer_operation_record))
                currentPos = 2
                mTopView.mViewPager.setCurrentItem(2)
            }
            R.id.rb_customer_follow_record -> {
                setPreCheckRadio(findViewById<RadioButton>(R.id.rb_customer_follow_record))
                currentPos = 3
                mTopView.mViewPager.setCurrentItem(3)
            }
        }
    }

    /**
     * Picks the action by the type of the tapped row. Editable custom fields open an editor, auto
     * and manual labels show an info dialog, and the add row opens the label picker.
     */
    override fun onItemClick(adapter: CloudMultiBaseAdapter<*>, view: View, position: Int) {
        val item = adapter.data[position]
        if (item is CustomerInfoField) {
            if (!vm.isMineCustomer()) {
                toast("您无法执行此操作")
                return
            }
            if (!item.editAble) {
                return
            }
            // Field types with no editor give an empty route, and the tap does nothing.
            val keyArrowAddress = when (item.fieldType) {
                FieldType.SINGLE_LINE.code(), FieldType.NUMBER.code(), FieldType.DATE.code(),
                FieldType.DATE_TIME.code(), FieldType.PHONE.code() -> "/main/customer/detail/single_line"
                FieldType.MULTI_LINE.code() -> "/main/customer/detail/multi_line"
                FieldType.CHECK_BTN.code(), FieldType.RADIO_BUTTON.code() -> "/main/customer/detail/multi_check"
                else -> ""
            }
            if (!keyArrowAddress.isBlank()) {
                // The position goes with the request so the result in onActivityResult can refresh
                // the same row.
                ARouter.getInstance().build(keyArrowAddress)
                        .withSerializable("customerInfoField", item)
                        .withInt("position", position)
                        .withString("customerId", customerId)
                        .navigation(this, 101)
            }
        } else if (item is CustomerAutoLabel) {
            val mDialog = AlertDialog.Builder(this)
            val dialogLayout = View.inflate(this, R.layout.dialog_customer_auto_label, null)
            dialogLayout.dialog_tv_title.text = "标签信息"
            dialogLayout.dialogLabelNameValue.text = " ${item.ptagName} > ${item.tagName}"
            dialogLayout.dialogTvVisitorCount.text = "访问次数：${item.pv}"
            // handleScanTime gives two optional pairs. Each non-null pair adds its first and
            // second parts to the duration text, in order.
            val visitLong = CustomerDetailUtil.handleScanTime(item.scanTime)
            val sb = StringBuilder()
            visitLong.first?.run {
                sb.append("${first}${second}")
            }
            visitLong.second?.run {
                sb.append("${first}${second}")
            }
            dialogLayout.dialogTvVisitorLong.text = "访问时长：${sb}"
            mDialog.setView(dialogLayout)
            mDialog.setCancelable(true).show()
        } else if (item is CustomerInfoLabelAdd) {
            if (!vm.isMineCustomer()) {
                toast("您无法执行此操作")
                return
            }
            //增加标签的悬浮标签
            ARouter.getInstance().build("/main/customer/detail/add_label")
                .withInt("position", position)
                .withString("customerId", customerId)
                .withParcelableArrayList(
                    "labels",
                    vm.manualLabels
                )
                .navigation(this, 102)
        } else if (item is CustomerInfoLabel) {
            // Same dialog layout as the auto label, with the visit count and duration rows hidden.
            val mDialog = AlertDialog.Builder(this)
            val dialogLayout = View.inflate(this, R.layout.dialog_customer_auto_label, null)
            dialogLayout.dialog_tv_title.text = "标签信息"
            dialogLayout.dialogLabelNameValue.text = "${item.ptagName} > ${item.tagName}"
            dialogLayout.dialogTvVisitorCount.visibility = View.GONE
            dialogLayout.dialogTvVisitorLong.visibility = View.GONE
            mDialog.setView(dialogLayout)
            mDialog.setCancelable(true).show()
        }
    }

    override fun onItemChildClick(adapter: CloudMultiBaseAdapter<*>, v: View, position: Int) {
        if (!vm.isMineCustomer()) {
            toast("您无法执行此操作")
            return
        }
        val id = v.id
        // Only the section's sub button is handled; it opens the label manager with the current
        // manual labels and expects request 103.
        if (id == R.id.iv_btn_sub_section) { //跳转标签管理页面
            ARouter.getInstance().build("/main/customer/detail/label_mag")
                .withString("customerId", customerId)
                .withParcelableArrayList("labels", vm.manualLabels)
                .navigation(this, 103)
        }
    }

    /**
     * Handles the visitor-trend list. The source link and the done-title link both lead to content
     * detail, except for forwarded reads.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_customer_trend_from -> { //跳转到他人的名下
                if (adapter is CustomerDetailVisitorTrendsAdapter) {
                    val entity = adapter.data[position]
                    if (entity is CustomerVisitorTrend) {
                        // A forwarded read with a source customer opens that customer's detail on
                        // page 1; one without a source customer does nothing.
                        if (entity.sourceType == ReadSourceType.FORWARD.code()) {
                            if (entity.sourceCusId.isNotNullAndNotBlank()) {
                                ARouter.getInstance().build("/main/customer/detail")
                                    .withString("customerId", entity.sourceCusId)
                                    .withInt("selectPosition", 1)
                                    .navigation()
                            }
                        } else {
                            RouteUtils.dealDetailClick(this, entity.contentId, entity.snapshotId, entity.contentType.toString(),
                                    "share", formType = entity.eventType, customerId = customerId!!)
                        }
                    }
                }
            }
            R.id.tv_customer_visitor_trend_done_title -> {
                if (adapter is CustomerDetailVisitorTrendsAdapter) {
                    val entity = adapter.data[position]
                    if (entity is CustomerVisitorTrend) {
                        RouteUtils.dealDetailClick(this, entity.contentId, entity.snapshotId, entity.contentType.toString(), "share", formType = entity.eventType, customerId = customerId!!)
                    }
                }
            }
        }
    }

    /**
     * resultCode is ignored, so any returned intent is applied. A missing position (-1) skips the
     * field and add-label updates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        val position = data.getIntExtra("position", -1)
        val operation = data.getParcelableExtra<CustomerDetailFollowOrOperation>("operate")
        when (requestCode) {
            //修改了自定义字段
            101 -> {
                val field = data.getSerializableExtra("newData") as? CustomerInfoField
                if (position != -1 && field != null) {
                    // Known defaultId values also update the cached customer, and the re-emit of
                    // infoLiveData redraws the header. Any other id only refreshes its row.
                    when (field.defaultId) {
                        //背景修改
                        9 -> {
                            val contentTypes = field.checkedOptions
                            if (!contentTypes.isNullOrEmpty()) {
                                vm.customer.contentType = contentTypes.first().itemId
                                vm.infoLiveData.value = vm.customer
                            }
                        }
                        //修改了线索名称
                        4 -> {
                            if (field.fieldValue.isNotNullAndNotBlank()) {
                                vm.customer.customerName = field.fieldValue
                                vm.infoLiveData.value = vm.customer
                            }
                        }
                        //修改了性别
                        8 -> {
                            val checkedOptions = field.checkedOptions
                            if (!checkedOptions.isNullOrEmpty()) {
                                vm.customer.gender = checkedOptions.first().itemId
                                vm.infoLiveData.value = vm.customer
                            }
                        }
                        //修改了手机号
                        1 -> {
                            if (field.fieldValue.isNotNullAndNotBlank()) {
                                // The phone is cached without re-emitting infoLiveData, because
                                // the header does not show it.
                                vm.customer.remarkMobiles = field.fieldValue
                            }
                        }
                    }
                    vm.updateFieldLiveData.value = CustomerUpdateInfoLiveDataEntity(
                            LiveDataAction.REFRESH, position, mutableListOf(field)
                    )
                }
            }
            //标签增加了
            102 -> {
                val addLabels = data.getParcelableArrayListExtra<CustomerInfoLabel>("newLabels")
                if (position != -1 && addLabels != null) {
                    // New labels are appended to manualLabels so that later label screens receive
                    // them, and they are inserted into the list at position.
                    vm.manualLabels.addAll(addLabels)
                    vm.updateFieldLiveData.value = CustomerUpdateInfoLiveDataEntity(
                            LiveDataAction.INSERT, position, addLabels.toMutableList()
                    )
                }
            }
            //标签信息修改了
            103 -> {
                val labels = data.getParcelableArrayListExtra<CustomerInfoLabel>("labels")
                if (labels != null) {
                    // The returned list replaces manualLabels entirely. DELETE with position -1
                    // carries the labels that remain.
                    vm.manualLabels.clear()
                    vm.manualLabels.addAll(labels)
                    vm.updateFieldLiveData.value = CustomerUpdateInfoLiveDataEntity(
                            LiveDataAction.DELETE, -1, labels.toMutableList()
                    )
                }
            }
        }
        //跟进
        if (operation != null) {
            // An operation record can come back with any request. It is posted as an OPERATION
            // insert so the record list shows it.
            vm.operationRecordLiveData.postValue(CustomerDetailSectionLiveDataEntity(
                    CustomerDetailLiveDataEntityType.OPERATION,
                    LiveDataAction.INSERT,
                    mutableListOf(operation)
            ))
        }
    }

    /**
     * Runs for request code 100, the CALL_PHONE request made in showPhoneNumberDialog, once the
     * user has chosen never to be asked again.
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
                        //打开应用设置页授予权限
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)))
                    }
                    show()
                }
    }

    /**
     * Tab index from onCheckedChanged, 0 to 3, defaulting to the info tab.
     */
    private var currentPos = 0
    /**
     * Without a customerId the refresh stops at once. Otherwise the counter is set to match the
     * number of loads started, so endRefresh stops the animation after the last one.
     */
    override fun onRefresh() {
        val id = customerId
        if (id.isNullOrBlank()) {
            refreshView.finishRefresh()
            return
        }
        when (currentPos) {
            0 -> { //刷新顶部数据
                // Signals a top refresh before the four header loads start.
                vm.refreshLiveData.value = true
                vm.refreshCounter.set(4)
                vm.loadCustomerStat(id, salesId)
                vm.loadCustomerInfo(id, salesId)
                vm.loadCustomerLabel(id, salesId)
                vm.loadCustomerContentLabel(id, salesId)
            }
            1 -> { //刷新访客轨迹
                vm.refreshCounter.set(1)
                vm.loadCustomerTrend(id, salesId, true)
            }
            2 -> { //刷新操作记录
                vm.refreshCounter.set(1)
                vm.loadCustomerOperate(id, salesId, true)
            }
            3 -> { //刷新跟进记录
                vm.refreshCounter.set(1)
                vm.loadCustomerFollow(id, salesId, true)
            }
        }
    }

    //下拉刷新监听
    override fun onMoveTarget(offset: Int) {
        if (vm.customer.isCustomer == 1) {
            ivDetailBg.layoutParams.run {
                if (offset == 0) {
                    height = QMUIDisplayHelper.dp2px(this@CustomerDetailActivity, 196)
                    preOffset = 0
                } else height += offset - preOffset
                preOffset = offset
                ivDetailBg.layoutParams = this
            }
        }
    }

    /**
     * Last offset seen by onMoveTarget, reset whenever the offset returns to 0.
     */
    private var preOffset: Int = 0

    override fun onMoveRefreshView(offset: Int) {}

    //发内容
    override fun onMainItemClick(position: Int, item: MainItem) {
        // Passes the content-type id chosen in showSendContentDialog to the share route.
        RouteUtils.routeShare(this, item.id)
    }

    /**
     * Always returns RESULT_OK with the isHasClewTrans flag, so the caller can tell whether this
     * lead became a customer.
     */
    private fun onBack() {
        val intent = Intent()
        this.isHasClewTrans?.let { intent.putExtra("isHasClewTrans", this.isHasClewTrans) } ?: intent.putExtra("isHasClewTrans", false)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    //其他返回事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBack()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }
}
