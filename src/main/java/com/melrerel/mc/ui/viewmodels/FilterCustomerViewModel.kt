/*
 * Keeps a customer filter screen's FilterParams in step with the user's picks and loads the option
 * lists for its tabs. The FS_* keys name the tabs. A key posted to filterReloadLiveData reloads
 * that tab's list into its CloudResult LiveData. Behavior picks go through filterBehaviorLiveData
 * and change filterParams, then publish the behavior count on viewPagerTitleLiveData.
 * TitleObserver stores each count in filterParams and passes it to the view with a fixed tab
 * index. filterParams must be assigned before any behavior or count event arrives, because it is
 * lateinit.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.melrerel.mc.CloudResult
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.FilterBehaviorFormOption
import com.melrerel.mc.modules.FilterBehaviorOption
import com.melrerel.mc.modules.FilterLastTime
import com.melrerel.mc.modules.FilterOptionType
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.view.iview.IFilterCustomerView
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.observer

/**
 * These keys serve both as reload requests on filterReloadLiveData and as the tab tag in
 * viewPagerTitleLiveData pairs.
 */
const val FS_BEHAVIOR = "Filter_Behavior"
const val FS_FIELD = "Filter_Field"
const val FS_CUSTOMER_LABEL = "Filter_Manual_Label"
const val FS_CONTENT_LABEL = "Filter_Auto_Label"

class FilterCustomerViewModel(val view: IFilterCustomerView, val repository: RemoteCloudDataSource) : ViewModel() {

    /**
     * Carries an option type and its payload; the payload's expected type depends on the option
     * type, as BehaviorObserver shows.
     */
    val filterBehaviorLiveData = MutableLiveData<Pair<FilterOptionType, Any?>>()
    val filterReloadLiveData = MutableLiveData<String>()
    val viewPagerTitleLiveData = MutableLiveData<Pair<String, Int>>()
    val filedListLiveData = MutableLiveData<CloudResult<MutableList<CustomerField>>>()
    val customerLabelLiveData = MutableLiveData<CloudResult<MutableList<ManualLabel>>>()
    val contentLabelLiveData = MutableLiveData<CloudResult<MutableList<LabelEntity>>>()
    lateinit var filterParams: FilterParams

    init {
        // The observers are registered at construction, so events posted at any later time reach
        // the view through its owner.
        view.owner.observer(filterBehaviorLiveData, BehaviorObserver())
        view.owner.observer(filterReloadLiveData, FilterReloadObserver())
        view.owner.observer(viewPagerTitleLiveData, TitleObserver())
    }


    private inner class FilterReloadObserver : Observer<String> {
        override fun onChanged(fs: String?) {
            // FS_BEHAVIOR is a no-op because behavior options come from
            // loadFilterBehaviorOptions, which the caller observes itself.
            when (fs) {
                FS_BEHAVIOR -> {
                    // behavior options are not reloaded here
                }
                FS_FIELD ->
                    loadCustomerFiledList()

                FS_CONTENT_LABEL ->
                    loadContentLabels()

                FS_CUSTOMER_LABEL ->
                    loadCustomerLabels()

            }
        }

    }

    /**
     * 客户详情标签
     */
    fun loadCustomerLabels() {
        repository.loadManualLabel().observeForever {
            onSuccess {
                if (it.data != null) {
                    // Any non-null list counts as Success, even an empty one; only null data gives
                    // Empty, unlike loadContentLabels.
                    customerLabelLiveData.value = CloudResult.Success(it.data!!.toMutableList())
                } else {
                    customerLabelLiveData.value = CloudResult.Empty()
                }
            }
            onFailed {
                customerLabelLiveData.value = CloudResult.Failed(it)
            }
            onRequestFailed { code, message ->
                customerLabelLiveData.value = CloudResult.CodeError(code, message)
            }
        }
    }

    /**
     * 行为内容标签
     */
    fun loadContentLabels() {
        repository.loadContentLabel().observeForever {
            onSuccess {
                // Here both null data and an empty list give Empty, so Success always carries at
                // least one label.
                if (it.data.isNullOrEmpty()) {
                    contentLabelLiveData.value = CloudResult.Empty()
                } else {
                    contentLabelLiveData.value = CloudResult.Success(it.data!!.toMutableList())
                }
            }
            onFailed {
                contentLabelLiveData.value = CloudResult.Failed(it)
            }
            onRequestFailed { code, message ->
                contentLabelLiveData.value = CloudResult.CodeError(code, message)
            }
        }
    }

    /**
     * 加载行为筛选项
     */
    fun loadFilterBehaviorOptions(): CloudLiveData<CloudResponseEntity<List<FilterBehaviorOption>>> {
        return repository.loadFilterBehaviorOptions()
    }

    /**
     * 筛选项
     */
    fun loadCustomerFiledList() {
        repository.getCustomerDetailFieldList().observeForever {
            onSuccess {
                if (it.data != null) {
                    // Keeps only enabled fields whose type is not NUMBER, MULTI_LINE, SINGLE_LINE
                    // or PHONE, then sorts them by seq in ascending order. For example, enabled
                    // seq 5, enabled PHONE seq 1, disabled seq 2 and enabled seq 3 give [seq 3,
                    // seq 5]. If every field is removed, the result is still a Success holding an
                    // empty list.
                    val fList = it.data!!.filter { it.enable && !(it.fieldType == FieldType.NUMBER.code() || it.fieldType == FieldType.MULTI_LINE.code() || it.fieldType == FieldType.SINGLE_LINE.code() || it.fieldType == FieldType.PHONE.code()) }
                            .sortedBy { it.seq }.toMutableList()
                    filedListLiveData.value = CloudResult.Success(fList)
                } else {
                    filedListLiveData.value = CloudResult.Empty()
                }
            }
            onFailed {
                filedListLiveData.value = CloudResult.Failed(it)
            }
            onRequestFailed { code, message ->
                filedListLiveData.value = CloudResult.CodeError(code, message)
            }
        }
    }


    private inner class BehaviorObserver : Observer<Pair<FilterOptionType, Any?>> {
        override fun onChanged(t: Pair<FilterOptionType, Any?>?) {
            // A null pair is ignored and publishes no count.
            if (t == null) {
                return
            }
            when (t.first) {
                FilterOptionType.VISIT_COUNT,
                FilterOptionType.FORWARD,
                FilterOptionType.VISIT_LONG, // 行为筛选项，各个
                FilterOptionType.LAST_VISIT_TIME -> { // 单选项和复选项
                    // A last-visit-time pick clears any custom time range, so the two kinds of
                    // last-visit filter are not both active.
                    if (t.first == FilterOptionType.LAST_VISIT_TIME) {
                        filterParams.behLastTime = null // 清空时间范围
                    }
                    // The tag list is created here on first use, so a first selection does not hit
                    // a null list.
                    if (filterParams.behTagIds == null) {
                        filterParams.behTagIds = arrayListOf()
                    }
                    // A payload that is not a FilterBehaviorOption leaves the tag list unchanged.
                    // The count is still republished below.
                    val data = t.second as? FilterBehaviorOption
                    if (data?.isSelected == true) {  // 选中
                        filterParams.behTagIds?.add(data.tagId)
                    } else if (data != null) { // 去除
                        filterParams.behTagIds?.remove(data.tagId)
                    }
                }
                FilterOptionType.FORM -> { // 表单筛选项
                    val data = t.second
                    if (data is FilterBehaviorFormOption) {
                        if (data.isSelected) {
                            // Deselecting sets form to null rather than false, so the form filter
                            // is dropped entirely.
                            filterParams?.form = true
                        } else {
                            filterParams?.form = null
                        }
                    }
                }
                FilterOptionType.LAST_VISIT_TIME_RANGE_START -> { // 时间范围
                    val timeRange = t.second as? String
                    // A non-blank start creates the FilterLastTime object if needed. A null, blank
                    // or non-String payload clears only start and keeps the object and its end.
                    if (timeRange.isNotNullAndNotBlank()) {
                        if (filterParams.behLastTime == null) {
                            filterParams.behLastTime = FilterLastTime()
                        }
                        filterParams.behLastTime?.start = timeRange!!
                    } else {
                        filterParams.behLastTime?.start = null
                    }
                }
                FilterOptionType.LAST_VISIT_TIME_RANGE_END -> {
                    val timeRange = t.second as? String
                    if (timeRange.isNotNullAndNotBlank()) {
                        if (filterParams.behLastTime == null) {
                            filterParams.behLastTime = FilterLastTime()
                        }
                        filterParams.behLastTime?.end = timeRange!!
                    } else {
                        filterParams.behLastTime?.end = null
                    }
                }
            }
            // This runs after every non-null event, including types no branch handles.
            // TitleObserver then shows the count on tab 0.
            viewPagerTitleLiveData.value = Pair(FS_BEHAVIOR, filterParams.behaviorCount())
        }
    }

    inner class TitleObserver : Observer<Pair<String, Int>> {
        override fun onChanged(t: Pair<String, Int>?) {
            t?.let {
                // Tab indexes are fixed: behavior 0, field 1, content label 2, customer label 3.
                // The behavior count is not stored, because behaviorCount derives it from
                // filterParams. Unknown keys are ignored.
                when (it.first) {
                    FS_CONTENT_LABEL -> {
                        filterParams.autoLabelsCount = it.second
                        view.updateTitles(2, it.second)
                    }
                    FS_CUSTOMER_LABEL -> {
                        filterParams.manualLabelCount = it.second
                        view.updateTitles(3, it.second)
                    }
                    FS_BEHAVIOR -> {
                        view.updateTitles(0, it.second)
                    }
                    FS_FIELD -> {
                        filterParams.fieldCount = it.second
                        view.updateTitles(1, it.second)
                    }
                }
            }

        }
    }
}
