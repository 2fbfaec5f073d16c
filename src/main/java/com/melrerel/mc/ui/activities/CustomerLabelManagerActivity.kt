/*
 * Lets the user remove a customer's manual labels and saves the removals. labels and customerId
 * arrive through ARouter injection and fill a two-column grid. Each tap on a delete icon takes the
 * label out of the grid and out of labels, and adds it to deletedLabels. The right title action
 * uploads deletedLabels through the view-model, which answers through uploadSuccess or
 * uploadField.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.customerLabelManagerViewModel
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.ui.adapters.CustomerLabelManagerAdapter
import com.melrerel.mc.ui.view.iview.ICustomerLabelManagerView
import com.melrerel.mc.ui.viewmodels.CustomerLabelManagerViewModel
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import org.kodein.di.Kodein
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CUSTOMER_DETAIL_LABEL_MAG

@Route(path = ROUTE_CUSTOMER_DETAIL_LABEL_MAG)
class CustomerLabelManagerActivity : BaseActivity(), ICustomerLabelManagerView, OnItemChildClickListener {
    /**
     * Binds this activity as the ICustomerLabelManagerView singleton for its context, alongside
     * the imported view-model module.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        bind<ICustomerLabelManagerView>() with scoped(WeakContextScope.of<FragmentActivity>()).singleton { this@CustomerLabelManagerActivity }
        import(customerLabelManagerViewModel)
    }
    override val owner: LifecycleOwner
        get() = this
    override fun getLayoutId(): Int = R.layout.activity_label_manager_layout
    private val vm: CustomerLabelManagerViewModel by instance()
    private lateinit var mAdapter: CustomerLabelManagerAdapter
    /**
     * Changed in place by deletions, and returned as the remaining labels.
     */
    @Autowired(name = "labels")
    lateinit var labels: ArrayList<CustomerInfoLabel>
    @Autowired(name = "customerId")
    lateinit var customerId: String

    /**
     * The sales name and id stored in preferences are used to sign the operation record.
     */
    private val salesName: String by Preference("sales_name", "")
    private val salesId: Long by Preference("sales_id", 0L)
    /**
     * Collects every label removed in this session, in removal order, for the upload.
     */
    private val deletedLabels: MutableList<CustomerInfoLabel> by lazy { ArrayList<CustomerInfoLabel>() }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        findViewById<TitleView>(R.id.label_manager_title_view).addOnclickListener(this)
        findViewById<RecyclerView>(R.id.rv_label_manager_recycler).run {
            layoutManager = GridLayoutManager(this@CustomerLabelManagerActivity, 2)
            mAdapter = CustomerLabelManagerAdapter(R.layout.layout_label_list_item).also {
                it.addChildClickViewIds(R.id.iv_label_delete)
                it.setOnItemChildClickListener(this@CustomerLabelManagerActivity)
            }
            adapter = mAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mAdapter.setNewInstance(labels)
    }

    override fun onBackPress() {
        finish()
    }

    /**
     * Uploads even when nothing was removed.
     */
    override fun onRight1TextPress() {
        showLoading()
        vm.uploadDeletedLabels(customerId, deletedLabels)
    }

    /**
     * A blank operateContent closes without a result, so the detail screen applies nothing.
     */
    override fun uploadSuccess(operateContent: String) {
        dismissLoading()
        if (!operateContent.isNullOrBlank()) {
            Intent().let { intent ->
                intent.putParcelableArrayListExtra("labels", labels)
                intent.putExtra("operate", CustomerDetailFollowOrOperation("", salesId, DateUtils.now(), operateContent, salesName))
                // CustomerDetailActivity matches request 103 and does not check this result code.
                setResult(REQUEST_LABEL_MANAGER_CODE, intent)
            }
        }
        finish()
    }

    override fun uploadField(message: String?) {
        dismissLoading()
        if (message.isNullOrBlank()) {
            toast("提交失败，请重试!")
        } else {
            toast(message)
        }
    }

    /**
     * The label is read before removeAt so the same object can be recorded and removed from
     * labels.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter as CustomerLabelManagerAdapter).run {
            val deletedLabel = this.data[position]
            this.removeAt(position)
            deletedLabels.add(deletedLabel)
            val remove = labels.remove(deletedLabel)
            logd(tag, "delete Item pos:$position.. ${deletedLabel} ${remove}  剩余：labelsSize:${labels.size}  deletedLabelsSize:${deletedLabels.size} ")
        }
    }
}
