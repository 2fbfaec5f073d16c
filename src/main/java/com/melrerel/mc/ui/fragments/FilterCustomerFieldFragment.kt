/*
 * Shows customer fields in a left-hand list and, on the right, a filter editor for the selected
 * field, caching one editor view per field id. The field list arrives through the view model's
 * LiveData observed in initData, and setupView first rebuilds editors for fields that already have
 * stored conditions, then shows the first field. Switching fields passes through onPreItemClick,
 * which blocks leaving an editor whose condition fails, before onItemDidSelected swaps the
 * container content. onChange keeps per-field selection counts and publishes their sum as the
 * pager title, while processValues gathers results from every cached editor.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.FilterCondition
import com.melrerel.mc.ui.adapters.AbsLeftSelectAdapter
import com.melrerel.mc.ui.adapters.listener.OnLeftItemSelectListener
import com.melrerel.mc.ui.view.filter.FilterErrorConditionException
import com.melrerel.mc.ui.view.filter.FilterFieldViewFactory
import com.melrerel.mc.ui.view.filter.IFilterFieldView
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import kotlinx.android.synthetic.main.fragment_filter_field.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein

class FilterCustomerFieldFragment: AbsFilterFragment<List<FilterCondition>?>(), OnLeftItemSelectListener<CustomerField>,
    IFilterFieldView.FilterFieldObserver {

    override val kodein by Kodein.lazy {
        extend(parentKodein)
    }

    private lateinit var mLeftAdapter: CustomerFieldSelectedAdapter

    private lateinit var preSelectField: CustomerField

    /**
     * Keyed by fieldId and holding every editor created so far, including ones built only to
     * restore earlier conditions, so processValues reports those even if they were never shown.
     */
    private val viewCache by lazy {
        SparseArray<IFilterFieldView?>()
    }

    /**
     * Per-field number of chosen values, summed in onChange for the tab title.
     */
    private val paramsSelectCount = SparseIntArray()
    /**
     * Conditions from the view model's current filter params; findFilterConditions removes entries
     * as it matches them.
     */
    private var preFilterConditions: MutableList<FilterCondition> = mutableListOf()

    override fun initSubView() {
        rvFilterField.run {
            layoutManager = LinearLayoutManager(context)
            mLeftAdapter = CustomerFieldSelectedAdapter(this@FilterCustomerFieldFragment)
            adapter = mLeftAdapter
        }
    }

    override fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        view.showLoadingView()
        // The tag asks the view model to reload, and the result comes back through
        // filedListLiveData observed in initData.
        getVm()?.filterReloadLiveData?.value = "Filter_Field"
    }

    override fun initData(savedInstanceState: Bundle?) {
        preFilterConditions = getVm()?.filterParams?.conditions ?: mutableListOf()
        getVm()?.let { vm ->
            observer(this, vm.filedListLiveData, Observer {
                it.onSuccess { fields ->
                    view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showContentView()
                    setupView(fields)
                }
                it.onEmpty {
                    view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showNoDataView()
                }

                it.onFailed {
                    view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showLoadingFailed()
                }

                it.onCodeError { code, _ ->
                    if (code == -1) {
                        view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showNetworkError()
                    } else {
                        view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showLoadingFailed()
                    }
                }
            })
        }
    }

    /**
     * Keeps the last match for fieldId, then removes it. For keys [3, 5, 3] and fieldId 3 it
     * returns (2, third condition) and leaves [3, 5].
     */
    private fun findFilterConditions(fieldId: Int): Pair<Int, FilterCondition>? {
        var pair: Pair<Int, FilterCondition>? = null
        preFilterConditions.forEachIndexed { index, filterCondition ->
            if (filterCondition.key == fieldId) {
                pair = index to filterCondition
            }
        }
        pair?.let { preFilterConditions.removeAt(it.first) }
        return pair
    }

    fun setupView(fields: MutableList<CustomerField>) {
        context ?: return
        if (fields.isEmpty()) {
            return
        }
        fields.forEach {
            // Once every stored condition is consumed, the remaining fields are skipped, and
            // fields with no stored condition get no editor here.
            if (preFilterConditions.isNotEmpty()) {
                val pair = findFilterConditions(it.fieldId)
                if (pair == null) {
                    return@forEach
                }
                // Restored editors are cached but not added to the container; recording their
                // count keeps the title total correct.
                paramsSelectCount.put(it.fieldId, dispatchCount(it.fieldType, pair.second))
                createViewWith(it, pair.second)
            }
        }
        // If the first field was restored above, createViewWith returns its cached editor with the
        // restored input.
        preSelectField = fields.first()
        createViewWith(preSelectField, null)?.run {
            llFilterFieldContainer.addView(asView())
            viewCache.put(preSelectField.fieldId, this)
        }
        mLeftAdapter.setNewInstance(fields)
    }

    override fun onPreItemClick(): Boolean {
        // Clicks arriving before setupView has chosen a field are allowed.
        if (!this::preSelectField.isInitialized) return true
        val meetCondition = viewCache[preSelectField.fieldId]?.meetCondition()
        //点击左侧一项的逻辑判断容错提示
        if (meetCondition == false) {
            toast(viewCache[preSelectField.fieldId]?.errorConditionMsg())
        }

        // With no cached editor for the current field, switching is allowed.
        return meetCondition ?: true
    }

    override fun onItemDidSelected(item: CustomerField, position: Int) {
        preSelectField = item
        createViewWith(item, null)?.run {
            // Old content is removed only when a new editor was obtained, so with no context the
            // previous editor stays shown.
            llFilterFieldContainer.removeAllViews()
            llFilterFieldContainer.addView(asView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun createViewWith(field: CustomerField, filterCondition: FilterCondition?): IFilterFieldView? {
        context ?: return null
        // A cache hit returns the existing editor with its user input, so filterCondition only
        // seeds editors created for the first time.
        return viewCache[field.fieldId] ?: FilterFieldViewFactory
            .create(requireContext(), field, filterCondition, this)
            .also {
                viewCache.put(field.fieldId, it)
            }
    }

    @Throws(FilterErrorConditionException::class)
    override suspend fun processValues(): List<FilterCondition>? {
        // Null means no editor was built, as opposed to an empty list when editors exist but none
        // produced a result.
        if (viewCache.size() == 0) {
            return null
        }
        val conditionList = mutableListOf<FilterCondition>()
        (0 until viewCache.size()).forEach { index ->
            val view = viewCache.valueAt(index)
            if (view == null || !view.meetCondition()) {
                // The first failing editor stops collection, and its message is carried by the
                // exception.
                throw FilterErrorConditionException(view?.errorConditionMsg().toString())
            }
            if (view.obtainResult() != null) {
                conditionList.add(view.obtainResult()!!)
            }
        }
        return conditionList
    }

    override fun onChange(field: CustomerField,filterCondition: FilterCondition?) {
        // A null condition sets the field's count to zero. For example, field 4 as CHECK_BTN with
        // a three-item list plus field 7 as SINGLE_LINE gives a total of 4.
        if (filterCondition == null) {
            paramsSelectCount.put(field.fieldId, 0)
        } else {
            paramsSelectCount.put(field.fieldId, dispatchCount(field.fieldType, filterCondition))
        }
        var allSelectCount = 0
        (0 until paramsSelectCount.size()).forEach {index ->
            allSelectCount += paramsSelectCount.valueAt(index)
        }
        getVm()?.run {
            viewPagerTitleLiveData?.value = Pair("Filter_Field", allSelectCount)
        }
    }

    private fun dispatchCount(fieldType: Int, filterCondition: FilterCondition): Int {
        // Text, number, phone, radio and date types count as one selection; checkbox counts its
        // list elements, or zero if the value is not a list; any other type counts zero.
        return when(fieldType) {
            FieldType.SINGLE_LINE.code(),
            FieldType.NUMBER.code(),
            FieldType.PHONE.code(),
            FieldType.MULTI_LINE.code() -> {
                1
            }
            FieldType.CHECK_BTN.code() -> {
                (filterCondition.value as? List<*>)?.size ?: 0
            }
            FieldType.RADIO_BUTTON.code(),
            FieldType.DATE.code(),
            FieldType.DATE_TIME.code() -> {
                1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Clears counts and resets each cached editor but keeps the cache and publishes no new total;
     * if a reset throws, later editors are left unreset and false is returned.
     */
    override fun resetFilterData(): Boolean = try {
        paramsSelectCount.clear()
        (0 until viewCache.size()).forEach { index ->
            viewCache.valueAt(index)?.reset()
        }
        true
    }catch (e: Exception) {
        log("ResetFilter", e, "reset field filter data error")
        false
    }


    class CustomerFieldSelectedAdapter(listener: OnLeftItemSelectListener<CustomerField>): AbsLeftSelectAdapter<CustomerField>(listener) {
        override fun inflateData(tv: TextView, item: CustomerField) {
            // Null or blank names show empty text, and other names are trimmed.
            if (item.fieldName.isNotNullAndNotBlank()) {
                tv.text = item.fieldName!!.trim()
            } else {
                tv.text = ""
            }
        }
    }

    override fun getSubLayoutResId(): Int = R.layout.fragment_filter_field

    companion object {
        fun default() = FilterCustomerFieldFragment()
    }
}
