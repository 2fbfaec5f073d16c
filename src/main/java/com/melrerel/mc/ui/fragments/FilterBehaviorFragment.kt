/*
 * Loads behavior filter options from the view model and shows them in a three-column grid as one
 * flat list: a form toggle, then each option type under its own title, then a time range, with
 * earlier choices restored from filterParams. The status view switches to loading, no-data,
 * content, failed or network-error depending on the result, and tapping it reloads. processValues
 * contributes nothing, and resetting goes through the adapter, which is given the view model's
 * filterBehaviorLiveData.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.FilterBehaviorFormOption
import com.melrerel.mc.modules.FilterBehaviorSection
import com.melrerel.mc.modules.FilterBehaviorTimeOption
import com.melrerel.mc.modules.FilterOptionType
import com.melrerel.mc.modules.IFilterMultiItem
import com.melrerel.mc.ui.adapters.FilterBehaviorAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.DateUtils
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import java.util.Calendar

class FilterBehaviorFragment : AbsFilterFragment<Any?>() {

    companion object {
        fun default(): FilterBehaviorFragment = FilterBehaviorFragment()
    }

    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
    }

    private lateinit var mAdapter: FilterBehaviorAdapter

    override fun getSubLayoutResId(): Int = R.layout.fragment_filter_behavior

    override fun initSubView() {
        val rvFilterCheckBuilding = requireView().findViewById<RecyclerView>(R.id.rvFilterBehavior)
        rvFilterCheckBuilding.layoutManager = GridLayoutManager(rvFilterCheckBuilding.context, 3)
        // The adapter starts with an empty list and gets its items later, when loading succeeds;
        // the live data is null if getVm() returns null.
        mAdapter = FilterBehaviorAdapter(getVm()?.filterBehaviorLiveData, arrayListOf())
        rvFilterCheckBuilding.adapter = mAdapter
    }

    override fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        // Shows loading right away, and loadBehavior then replaces it with a result state.
        view.showLoadingView()
        loadBehavior()
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadBehavior()
    }

    private fun loadBehavior() {
        // If getVm() returns null nothing is requested and the status view stays as it is.
        getVm()?.apply {
            loadFilterBehaviorOptions().observeForever {
                onSuccess {
                    // A null list and an empty list both show the no-data view and leave the grid
                    // untouched.
                    if (it.data.isNullOrEmpty()) {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                            .showNoDataView()
                    } else {
                        requireView().findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                            .showContentView()
                        // Sorting before groupBy fixes both orders, because groupBy keeps keys in
                        // order of first appearance. For example, tags (id 1, type 2), (id 3, type
                        // 1), (id 5, type 2) give the type 2 group [1, 5] first, then type 1 [3].
                        val data = it.data!!.sortedBy { p -> p.tagId }
                        // Starts at -1 so the first group gets a title. Because groupBy keys are
                        // distinct, every later group gets one too.
                        var tagType = -1
                        val sectionAdapterData = arrayListOf<IFilterMultiItem>()
                        // Always the first item, and it starts checked only when filterParams.form
                        // is exactly true; null counts as false.
                        sectionAdapterData.add(
                            FilterBehaviorFormOption(
                                filterParams.form == true,
                            )
                        )
                        // options grouped by type, each group preceded by its section title
                        data.groupBy { p -> p.type }.forEach { group ->
                            group.value.forEach { tag ->
                                tag.isSelected = filterParams.behTagIds?.contains(tag.tagId) ?: false
                            }
                            if (tagType != group.key) {
                                tagType = group.key
                                sectionAdapterData.add(
                                    FilterBehaviorSection(
                                        FilterOptionType.titleBy(
                                            group.key
                                        )
                                    )
                                )
                            }
                            // The tags follow their title, each already marked selected if
                            // filterParams.behTagIds contains its tagId; a null behTagIds leaves
                            // all of them unselected.
                            sectionAdapterData.addAll(group.value)
                        }
                        // The time option is always last. With a saved behLastTime, a null start
                        // or end becomes "" and gets no Calendar, and a non-blank value is parsed
                        // into one. The trailing true is passed only in this branch; with no saved
                        // range, both strings are empty and the remaining arguments use their
                        // defaults.
                        sectionAdapterData.add(
                            filterParams.behLastTime?.let { p ->
                                FilterBehaviorTimeOption(
                                    p.start ?: "",
                                    p.end ?: "",
                                    startDate = p.start?.takeIf { s -> s.isNotNullAndNotBlank() }
                                        ?.let { s ->
                                            Calendar.getInstance().apply {
                                                // A non-blank string that does not match "yyyy-MM-dd
                                                // HH:mm:ss" makes parse yield null, and the !! then
                                                // throws a NullPointerException from inside the
                                                // success callback.
                                                timeInMillis =
                                                    DateUtils.parse(s, "yyyy-MM-dd HH:mm:ss")?.time!!
                                            }
                                        },
                                    endDate = p.end?.takeIf { s -> s.isNotNullAndNotBlank() }
                                        ?.let { s ->
                                            Calendar.getInstance().apply {
                                                timeInMillis =
                                                    DateUtils.parse(s, "yyyy-MM-dd HH:mm:ss")?.time!!
                                            }
                                        },
                                    true,
                                )
                            } ?: FilterBehaviorTimeOption("", ""))
                        // A new list is built on every successful load and handed to the adapter
                        // in one call.
                        mAdapter.setNewInstance(sectionAdapterData)
                    }
                }
                onFailed {
                    requireView().findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                        .showLoadingFailed()
                }
                // Code -1 shows the network-error view; any other code shows the generic failure
                // view.
                onRequestFailed { code, _ ->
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
    }

    /**
     * Returns no value; this fragment does not supply its choices through this method.
     */
    override suspend fun processValues(): Any? = null

    /**
     * Returns false and logs when the adapter reset throws, which includes a call made before
     * initSubView has set mAdapter.
     */
    override fun resetFilterData(): Boolean {
        return try {
            mAdapter.resetData()
            true
        } catch (e: Exception) {
            "ResetFilter".log(e, "reset behavior filter data error")
            false
        }
    }
}
