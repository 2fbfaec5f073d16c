/*
 * Shows content labels in a three-column grid inside a filter screen and keeps track of which ones
 * the user picks. Label data arrives through the shared view model's contentLabelLiveData. On
 * success, each label is flattened, enabled and given its index and level, and it is preselected
 * if its id is among the saved conTagIds. The list then goes to the adapter on the main thread.
 * Adapter callbacks keep selectedLabels and the tab-title count in step, processValues turns the
 * selection into ids, and resetFilterData clears it.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.melrerel.mc.CloudResult
import com.melrerel.mc.R
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.flatMapLabelEntity
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.melrerel.mc.ui.view.FilterLabelItemDecoration
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.LabelEntityAdapter
import com.melrerel.module_common.extensions.observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein

/**
 * @Description: 内容标签筛选界面
 */
class FilterContentLabelFragment : AbsFilterFragment<List<String>?>(),
        OnItemSelectListener<LabelEntity> {
    override val kodein by Kodein.lazy {
        extend(parentKodein)
    }
    /**
     * Set only in initSubView, yet the success path and resetFilterData both use it.
     */
    private lateinit var mRightAdapter: LabelEntityAdapter
    /**
     * Filled both by preselection during loading and by onSelected, in the order labels were
     * picked.
     */
    private var selectedLabels = mutableListOf<LabelEntity>()

    override fun getSubLayoutResId(): Int = R.layout.layout_label_recycler

    override fun initSubView() {
        requireView().findViewById<RecyclerView>(R.id.rvLabel).apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(FilterLabelItemDecoration(requireContext()))
            mRightAdapter = LabelEntityAdapter(this@FilterContentLabelFragment)
            adapter = mRightAdapter
        }
    }

    /**
     * A tap is ignored while loading is already shown; any other status shows loading and sets
     * filterReloadLiveData to this filter's key.
     */
    override fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        if (status != CloudStatusType.LOADING) {
            view.showLoadingView()
            getVm()?.filterReloadLiveData?.value = "Filter_Auto_Label"
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        getVm()?.apply {
            observer(this@FilterContentLabelFragment, contentLabelLiveData, ContentLabelLiveDataObserver())
        }
    }

    inner class ContentLabelLiveDataObserver : Observer<CloudResult<MutableList<LabelEntity>>> {
        override fun onChanged(it: CloudResult<MutableList<LabelEntity>>) {
            it.onSuccess { labelIndexList ->
                GlobalScope.launch {
                    try {
                        // This is the view model's own conTagIds list when present, so the
                        // removals below change it directly; with no view model or params it is an
                        // empty list and nothing is preselected.
                        val needSelectId = getVm()?.filterParams?.conTagIds ?: mutableListOf()
                        flatMapLabelEntity(0, null, labelIndexList) { level, index, data, label ->
                            label.isEnable = true
                            label.index = index
                            label.level = level
                            if (needSelectId.isNotEmpty() && needSelectId.contains(label.id)) {
                                // Removing a matched id means each saved id selects at most one
                                // label.
                                needSelectId.remove(label.id)
                                // The parent node is expanded so that a preselected child is
                                // visible.
                                data?.isExpanded = true
                                label.isSelected = true
                                selectedLabels.add(label)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("FilterContentLabel", "Failed to process content labels", e)
                    }
                    withContext(Dispatchers.Main) {
                        // The view is null if it was destroyed before flattening finished, and in
                        // that case the UI update is skipped.
                        val root = view ?: return@withContext
                        root.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                                .showContentView()
                        mRightAdapter.setNewInstance(labelIndexList as? MutableList<BaseNode>)
                    }
                }

            }
            it.onEmpty {
                requireView().findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                        .showNoDataView()
            }
            it.onFailed {
                requireView().findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                        .showLoadingFailed()
            }
            it.onCodeError { code, _ ->
                // -1 marks a network failure
                if (code == -1) {
                    requireView().findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                            .showNetworkError()
                } else {
                    requireView().findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                            .showLoadingFailed()
                }
            }
        }
    }

    /**
     * For selected labels with ids "a" and "b", this returns ["a", "b"]; with no selection it
     * returns null rather than an empty list.
     */
    override suspend fun processValues(): List<String>? {
        return if (selectedLabels.isNotEmpty()) selectedLabels.map {
            it.id
        }.toMutableList() else null
    }

    override fun onSelected(item: LabelEntity?) {
        item?.apply {
            selectedLabels.add(item)
        }
        // After two labels are selected, the value is ("Filter_Auto_Label", 2).
        getVm()?.viewPagerTitleLiveData?.value =
                Pair("Filter_Auto_Label", selectedLabels.size)
    }

    override fun unSelected(item: LabelEntity?) {
        item?.apply {
            selectedLabels.remove(item)
        }
        getVm()?.viewPagerTitleLiveData?.value =
                Pair("Filter_Auto_Label", selectedLabels.size)
    }

    override fun resetFilterData(): Boolean {
        // Flags are cleared before the list is emptied so that the redraw shows every label
        // unselected.
        selectedLabels.forEach {
            it.isSelected = false
        }
        selectedLabels.clear()
        // This guards a reset that comes before initSubView has created the adapter.
        if (::mRightAdapter.isInitialized) {
            mRightAdapter.notifyDataSetChanged()
        }
        return true
    }

    companion object {
        fun default() = FilterContentLabelFragment()
    }
}
