/*
 * Shows customer labels as a three-column filter grid and turns the children the user picks into a
 * list of tag ids for the filter. Labels arrive through the view model's customerLabelLiveData;
 * the observer sorts them off the main thread, marks children whose ids are already in
 * filterParams.tagIds as selected, and then hands the list to the adapter on the main thread. The
 * adapter reports taps back through onSelected and unSelected, which keep selectedLabels current
 * and post its size to viewPagerTitleLiveData. processValues and resetFilterData both read or
 * clear that same list.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.CloudResult
import com.chad.library.adapter.base.entity.node.BaseNode
import com.melrerel.mc.R
import com.melrerel.mc.modules.ChildManualLabel
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.melrerel.mc.ui.view.FilterLabelItemDecoration
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.AddManualLabelAdapter
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein

class FilterCustomerLabelFragment : AbsFilterFragment<List<Int>?>(), OnItemSelectListener<ChildManualLabel> {
    override fun getSubLayoutResId(): Int = R.layout.layout_label_recycler
    /**
     * Builds on the parent container's bindings without allowing overrides.
     */
    override val kodein: LazyKodein = Kodein.lazy {
        extend(parentKodein, false)
    }

    companion object {
        fun default(): FilterCustomerLabelFragment {
            return FilterCustomerLabelFragment()
        }
    }

    private lateinit var mLabelAdapter: AddManualLabelAdapter
    /**
     * Holds the chosen child labels in the order they were picked; taps and the pre-selection step
     * both add to it.
     */
    private var selectedLabels: MutableList<ChildManualLabel> = mutableListOf()

    override fun initSubView() {
        view!!.findViewById<RecyclerView>(R.id.rvLabel).apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(FilterLabelItemDecoration(requireContext()))
            // The fragment itself is the adapter's selection listener, so taps come back to
            // onSelected and unSelected.
            mLabelAdapter = AddManualLabelAdapter(this@FilterCustomerLabelFragment)
            adapter = mLabelAdapter
        }
    }

    override fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        // Taps are ignored while a load is already running, so one tap sends one reload request.
        if (status == CloudStatusType.LOADING) return
        view.showLoadingView()
        // Asks the shared view model to reload this page, using the same key that labels the page
        // title.
        getVm()?.filterReloadLiveData?.value = "Filter_Manual_Label"
    }

    override fun initData(savedInstanceState: Bundle?) {
        getVm()?.apply {
            this@FilterCustomerLabelFragment.observer(customerLabelLiveData, CustomerLabelLiveData())
        }
    }

    override fun onSelected(item: ChildManualLabel?) {
        item?.apply {
            selectedLabels.add(this)
        }
        // The count is posted even when item is null, so the title always shows the current list
        // size.
        getVm()?.viewPagerTitleLiveData?.value = Pair("Filter_Manual_Label", selectedLabels.size)
    }

    override fun unSelected(item: ChildManualLabel?) {
        item?.apply {
            selectedLabels.remove(this)
        }
        getVm()?.viewPagerTitleLiveData?.value = Pair("Filter_Manual_Label", selectedLabels.size)
    }

    override suspend fun processValues(): List<Int>? {
        // With nothing chosen this returns null rather than an empty list; otherwise it gives each
        // chosen child's tagId in the order it was picked.
        return if (selectedLabels.isNotEmpty()) selectedLabels.map { it.tagId }.toMutableList() else null
    }

    override fun resetFilterData(): Boolean {
        // Flags are cleared before the list is emptied, because after clear() the chosen items can
        // no longer be reached.
        selectedLabels.forEach {
            it.isSelected = false
        }
        selectedLabels.clear()
        // A reset can come before initSubView has created the adapter, so the redraw is skipped in
        // that case.
        if (this::mLabelAdapter.isInitialized) {
            mLabelAdapter.notifyDataSetChanged()
        }
        return true
    }

    private inner class CustomerLabelLiveData : Observer<CloudResult<MutableList<ManualLabel>>> {
        override fun onChanged(result: CloudResult<MutableList<ManualLabel>>) {
            result.onSuccess {
                handleCustomerLabels(it)
            }
            result.onEmpty {
                view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showNoDataView()
            }
            result.onFailed {
                view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showLoadingFailed()
            }
            result.onCodeError { code, _ ->
                view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).apply {
                    // A code of -1 shows the network-error view; any other code shows the generic
                    // failure view.
                    if (code == -1) {
                        showNetworkError()
                    } else {
                        showLoadingFailed()
                    }
                }
            }
        }

        private fun handleCustomerLabels(manualLabelList: List<ManualLabel>) {
            GlobalScope.launch {
                val preSelected = mutableListOf<ChildManualLabel>()
                try {
                    // This local list shadows the field of the same name; the field is reached
                    // below through this@FilterCustomerLabelFragment.
                    val selectedLabels = getVm()?.filterParams?.tagIds ?: mutableListOf()
                    (manualLabelList as MutableList<ManualLabel>).sortBy { it.seq }
                    manualLabelList.forEach { label ->
                        label.childrenTag?.apply {
                            (this as MutableList<ChildManualLabel>).sortBy { it.seq }
                            val totalCount = label.childrenTag?.size ?: 0
                            label.childrenTag?.forEachIndexed { index, childTag ->
                                childTag.index = index
                                childTag.isEnable = true
                                childTag.totalCount = totalCount
                                // Pre-select children already present in the current filter
                                if (selectedLabels.isNotEmpty() && selectedLabels.contains(childTag.tagId)) {
                                    label.isExpanded = true
                                    // A matched id is removed, so each id pre-selects only the
                                    // first child that carries it. For example, tagIds [5, 9] with
                                    // children 5 and 9 in one label selects both and expands that
                                    // label.
                                    selectedLabels.remove(childTag.tagId)
                                    childTag.isSelected = true
                                    preSelected.add(childTag)
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Errors are only logged, and the main-thread step still runs, so the list is
                    // shown with whatever was set before the failure.
                    log("FilterManualFragment", e, "iterator labels error")
                }
                withContext(Dispatchers.Main) {
                    // This is added before the view check, so the restored selection survives even
                    // when the view is already gone.
                    this@FilterCustomerLabelFragment.selectedLabels.addAll(preSelected)
                    val root = view ?: return@withContext
                    root.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showContentView()
                    mLabelAdapter.setNewInstance(manualLabelList as? MutableList<BaseNode>)
                }
            }
        }
    }
}
