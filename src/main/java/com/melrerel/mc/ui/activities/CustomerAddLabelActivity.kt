/*
 * Lets a user pick manual labels for one customer and returns the outcome to the calling screen.
 * ARouter injects position, customerId and labels. The Kodein container binds this activity as the
 * ICustomerAddLabelView that the imported view-model module depends on. initData copies the
 * injected values into the view model and starts loading, and the view model reports back through
 * the loadManual* and addManualSuccess callbacks. Grid item selections update the view model's
 * selectedLabel, and the Done button starts the upload.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.customerAddLabelViewModel
import com.melrerel.mc.modules.ChildManualLabel
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.melrerel.mc.ui.view.FilterLabelItemDecoration
import com.melrerel.mc.ui.view.iview.ICustomerAddLabelView
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.AddManualLabelAdapter
import com.melrerel.mc.ui.viewmodels.CustomerAddLabelViewModel
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.TitleView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.entity.node.BaseNode

import org.kodein.di.Kodein
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CUSTOMER_DETAIL_ADD_LABEL

/**
 * 描述：手工标签添加
 */
@Route(path = ROUTE_CUSTOMER_DETAIL_ADD_LABEL)
class CustomerAddLabelActivity : BaseTitleActivity(), ICustomerAddLabelView,
    OnItemSelectListener<ChildManualLabel> {

    /**
     * Defaults to -1 when the caller passes no position, and is sent back unchanged under
     * "position" in the result.
     */
    @Autowired
    @JvmField
    var position = -1

    /**
     * initData reads this, so it must be injected before initData runs. Otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var customerId: String

    /**
     * Same requirement as customerId: it must be injected before initData reads it.
     */
    @Autowired
    lateinit var labels: ArrayList<CustomerInfoLabel>

    private val vm: CustomerAddLabelViewModel by instance()

    override val kodein by Kodein.lazy {
        extend(parentKodein)
        // Binds this activity, scoped weakly to the FragmentActivity context, so the view-model
        // module can resolve its view without keeping the activity alive after it is destroyed.
        bind<ICustomerAddLabelView>() with scoped(WeakContextScope.of<FragmentActivity>()).singleton { this@CustomerAddLabelActivity }
        import(customerAddLabelViewModel)
    }

    /**
     * The stored sales name (default "") and sales id (default 0L) are used only to build the
     * operation record placed in the result.
     */
    private val salesName by Preference("sales_name", "")
    private val salesId by Preference("sales_id", 0L)

    private lateinit var mLabelAdapter: AddManualLabelAdapter

    override fun initTitleView(titleView: TitleView) {
        super.initTitleView(titleView)
        titleView.setTitleText(resources.getString(R.string.label_add_text))
        titleView.setBackShowText(true)
        titleView.setRight1Text(resources.getString(R.string.common_done))
    }

    override fun initSubView() {
        findViewById<CloudStatusConstraintLayout>(R.id.baseContainer)
            .setStatusViewClick(::statusViewClick)
        findViewById<RecyclerView>(R.id.rvLabel).apply {
            layoutManager = GridLayoutManager(this@CustomerAddLabelActivity, 3)
            // The adapter receives this activity as its OnItemSelectListener, so taps on labels
            // arrive in onSelected and unSelected.
            mLabelAdapter = AddManualLabelAdapter(this@CustomerAddLabelActivity)
            addItemDecoration(FilterLabelItemDecoration(this@CustomerAddLabelActivity))
            adapter = mLabelAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        vm.apply {
            // These values are copied before loadManualLabel is called, so the load and any later
            // upload see this customer's id, position and existing labels.
            this.customerId = this@CustomerAddLabelActivity.customerId
            this.position = this@CustomerAddLabelActivity.position
            this.labels = this@CustomerAddLabelActivity.labels

            loadManualLabel()
        }
    }

    override fun onRight1TextPress() {
        vm.handleManualLabelAndUpload()
    }

    override fun getSubContentLayoutId() = R.layout.layout_label_recycler
    override val owner: LifecycleOwner get() = this

    /**
     * Only the loading-failed state triggers a retry, which shows the loading view and reloads.
     * Taps on every other status view are ignored.
     */
    private fun statusViewClick(view: ICloudStatusView, type: CloudStatusType) {
        when (type) {
            CloudStatusType.LOADING_FAILED -> {
                view.showLoadingView()
                vm.loadManualLabel()
            }
            else -> {
            }
        }
    }

    override fun loadManualEmpty() {
        findViewById<CloudStatusConstraintLayout>(R.id.baseContainer).showNoDataView()
    }

    override fun loadManualFailed(code: Int?, message: String?) {
        // A code of -1 shows the network-error view. A null code, or any other code, shows the
        // generic loading-failed view.
        if (code != null && code == -1) findViewById<CloudStatusConstraintLayout>(R.id.baseContainer).showNetworkError()
        else findViewById<CloudStatusConstraintLayout>(R.id.baseContainer).showLoadingFailed()
    }

    override fun loadManualSuccess(labels: List<ManualLabel>) {
        if (labels.isNotEmpty()){
            findViewById<CloudStatusConstraintLayout>(R.id.baseContainer).showContentView()
            // A non-empty result replaces the adapter's whole data set. An empty list shows the
            // no-data view instead.
            mLabelAdapter.setNewInstance(labels as? MutableList<BaseNode>)
        } else findViewById<CloudStatusConstraintLayout>(R.id.baseContainer).showNoDataView()
    }

    override fun addManualSuccess(
        labels: ArrayList<CustomerInfoLabel>?,
        operateContent: String
    ) {
        dismissLoading()
        // A result is set only when the upload returned labels. With a null or empty list the
        // activity finishes without setting one, so the caller receives the default
        // RESULT_CANCELED. With labels, for example, the caller gets code 102 plus the "position",
        // "newLabels" and "operate" extras.
        if (!labels.isNullOrEmpty())
            setResult(
                102,
                Intent().apply {
                    putExtra("position", position)
                    putParcelableArrayListExtra("newLabels", labels)
                    putExtra(
                        "operate",
                        CustomerDetailFollowOrOperation("", salesId, DateUtils.now(), operateContent, salesName)
                    )
                }
            )
        finish()
    }

    override fun onSelected(item: ChildManualLabel?) {
        // Null items are ignored, so only real labels reach the view model's selectedLabel.
        item?.let { vm.selectedLabel.add(it) }
    }

    override fun unSelected(item: ChildManualLabel?) {
        item?.let { vm.selectedLabel.remove(it) }
    }
}
