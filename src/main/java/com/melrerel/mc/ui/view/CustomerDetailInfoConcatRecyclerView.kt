/*
 * Shows a customer's detail fields, manual labels and automatic labels as one scrolling list at
 * the bottom of a nested-scroll layout. Three adapters are joined by one ConcatAdapter on a
 * three-column grid, so fields take whole rows and labels sit side by side. After the adapters are
 * built, the constructor subscribes to the view model's live data, and each observer replaces or
 * patches one adapter's list. If the view model is null, the adapters are still created but
 * nothing is observed, so the list stays empty.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailInfoLiveDataEntity
import com.melrerel.mc.modules.CustomerDetailLiveDataEntityType
import com.melrerel.mc.modules.CustomerUpdateInfoLiveDataEntity
import com.melrerel.mc.modules.LiveDataAction
import com.melrerel.mc.modules.MultiItemAdapterType
import com.melrerel.mc.ui.adapters.baseadapter.OnCloudItemChildClickListener
import com.melrerel.mc.ui.adapters.baseadapter.OnCloudItemClickListener
import com.melrerel.mc.ui.adapters.infoadapter.AutoLabelAdapter
import com.melrerel.mc.ui.adapters.infoadapter.InfoFieldAdapter
import com.melrerel.mc.ui.adapters.infoadapter.ManualLabelAdapter
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class CustomerDetailInfoConcatRecyclerView(
    context: Context,
    vm: CustomerDetailViewModel?,
    itemClickListener: OnCloudItemClickListener?,
    itemChildClickListener: OnCloudItemChildClickListener?
) : QMUIContinuousNestedBottomRecyclerView(context) {

    private lateinit var infoAdapter: InfoFieldAdapter
    private lateinit var manualLabelAdapter: ManualLabelAdapter
    private lateinit var autoLabelAdapter: AutoLabelAdapter
    private lateinit var concatAdapter: ConcatAdapter

    init {
        setPadding(0,0,0, QMUIDisplayHelper.dp2px(context,5))
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // A null view model counts as not the user's own customer, and the same flag is passed to
        // the manual label adapter.
        infoAdapter = InfoFieldAdapter(vm?.isMineCustomer() ?: false)
        infoAdapter.setOnItemClickListener(itemClickListener)
        manualLabelAdapter = ManualLabelAdapter(vm?.isMineCustomer() ?: false)
        // Only the manual labels register a child view, so only they report child clicks to
        // itemChildClickListener.
        manualLabelAdapter.addChildClickViewIds(R.id.iv_btn_sub_section)
        manualLabelAdapter.setOnItemChildClickListener(itemChildClickListener)
        manualLabelAdapter.setOnItemClickListener(itemClickListener)
        autoLabelAdapter = AutoLabelAdapter()
        autoLabelAdapter.setOnItemClickListener(itemClickListener)
        // With isolated view types turned off, the concat adapter reports each child adapter's own
        // view type values. The span lookup below depends on this when it compares them with
        // MultiItemAdapterType ordinals.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
            .build()
        // The argument order sets the order on screen: fields first, then manual labels, then
        // automatic labels.
        concatAdapter = ConcatAdapter(
            config,
            infoAdapter,
            manualLabelAdapter,
            autoLabelAdapter
        )
        val manager = GridLayoutManager(context, 3)
        layoutManager = manager
        manager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The position counts across all three adapters. For example, with 2 fields
                    // and 4 labels, position 2 is the first label.
                    val type = concatAdapter.getItemViewType(position)
                    // labels share a row three at a time, everything else takes the full width
                    return if (type == MultiItemAdapterType.LABEL.ordinal ||
                        type == MultiItemAdapterType.LABEL_ADD.ordinal ||
                        type == MultiItemAdapterType.AUTO_LABEL.ordinal ) {
                        // A span of 1 out of 3: after two field rows, labels fill the next row
                        // three at a time, and a fourth label wraps onto a new row.
                        1
                    } else {
                        3
                    }
                }
            }
        adapter = concatAdapter
        if (vm != null) {
            // The observers are tied to the view model's view lifecycle owner, so updates stop
            // once that owner is destroyed.
            val owner = vm.view.owner
            observeFieldLiveData(vm,owner)
            observeUpdateFieldLiveData(vm,owner)
        }
    }

    private fun observeFieldLiveData(vm:CustomerDetailViewModel,owner: LifecycleOwner) {

        vm.fieldLiveData.observe(owner, object : Observer<CustomerDetailInfoLiveDataEntity>{
            override fun onChanged(it: CustomerDetailInfoLiveDataEntity) {
                // A CUSTOMER_INFO event replaces the whole field list.
                if (CustomerDetailLiveDataEntityType.CUSTOMER_INFO == it.type) {
                    infoAdapter.setNewInstance(it.datas)
                } else if (CustomerDetailLiveDataEntityType.CUSTOMER_INFO_SECTION == it.type) {
                    // A section event changes only index 0, using the first entry. An empty list
                    // is ignored, and the rest of the list is never used.
                    if (it.datas.isNotEmpty()) {
                        infoAdapter.replace(0,it.datas.first())
                    }
                }
            }
        })

        vm.manualLabelLiveData.observe(owner, object : Observer<CustomerDetailInfoLiveDataEntity>{
            override fun onChanged(it: CustomerDetailInfoLiveDataEntity) {
                // Each observer ignores events whose type does not match its own adapter.
                if (CustomerDetailLiveDataEntityType.CUSTOMER_LABEL == it.type) {
                    manualLabelAdapter.setNewInstance(it.datas)
                }
            }
        })

        vm.autoLabelLiveData.observe(owner, object : Observer<CustomerDetailInfoLiveDataEntity>{
            override fun onChanged(it: CustomerDetailInfoLiveDataEntity) {
                if (CustomerDetailLiveDataEntityType.CUSTOMER_AUTO_LABEL == it.type) {
                    autoLabelAdapter.setNewInstance(it.datas)
                }
            }
        })
    }

    private fun observeUpdateFieldLiveData(vm:CustomerDetailViewModel,owner: LifecycleOwner) {
        vm.updateFieldLiveData.observe(owner, object : Observer<CustomerUpdateInfoLiveDataEntity>{
            override fun onChanged(it: CustomerUpdateInfoLiveDataEntity) {
                // REFRESH edits one field row, while INSERT and DELETE both act on the manual
                // labels.
                when (it.action) {
                    LiveDataAction.REFRESH -> {
                        // Positions outside the current list are dropped. For example, with 4
                        // fields, position 4 is ignored instead of being written.
                        if (it.position < infoAdapter.data.size) {
                            infoAdapter.setData(it.position, it.datas.first())
                        }
                    }
                    LiveDataAction.INSERT -> {
                        // The whole incoming list is inserted starting at the given position.
                        manualLabelAdapter.addData(it.position, it.datas)
                    }
                    LiveDataAction.DELETE -> {
                        // A delete event carries the full remaining label list, which replaces the
                        // current one instead of removing a single item.
                        manualLabelAdapter.replaceData(it.datas)
                    }
                    else -> {}
                }
            }
        })
    }
}
