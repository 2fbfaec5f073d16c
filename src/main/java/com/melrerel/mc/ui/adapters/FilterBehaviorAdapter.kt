/*
 * Drives a grid list of behavior filters: a form checkbox, single-choice option groups for visit
 * count, visit length and last visit, and a custom time range row edited through a date-time
 * picker. Taps and picker results change the items' selected flags or dates, redraw the affected
 * rows and push each change into the optional LiveData as a type and value pair. Each
 * single-choice group remembers its current selection as a position and item pair, set on tap or,
 * for items already selected, when the row is bound. The last-visit group and the time range row
 * clear each other, and the time range code expects the range row to be the last item.
 */
package com.melrerel.mc.ui.adapters

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.modules.FilterBehaviorFormOption
import com.melrerel.mc.modules.FilterBehaviorOption
import com.melrerel.mc.modules.FilterBehaviorSection
import com.melrerel.mc.modules.FilterBehaviorTimeOption
import com.melrerel.mc.modules.FilterOptionType
import com.melrerel.mc.modules.IFilterMultiItem
import com.melrerel.mc.modules.MultiItemAdapterType
import com.melrerel.module_common.extensions.dayOfMonth
import com.melrerel.module_common.extensions.hour
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.minute
import com.melrerel.module_common.extensions.month
import com.melrerel.module_common.extensions.second
import com.melrerel.module_common.extensions.year
import com.melrerel.module_common.utils.DateUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Calendar
import java.util.Date

/**
 * When liveData is null the adapter still updates selections and rows but reports nothing.
 */
class FilterBehaviorAdapter(val liveData: MutableLiveData<Pair<FilterOptionType, Any?>>?, data: MutableList<IFilterMultiItem>) :
        BaseMultiItemQuickAdapter<IFilterMultiItem, BaseViewHolder>(data), OnItemClickListener,
        OnItemChildClickListener, OnTimeSelectListener {

    init {
        addItemType(MultiItemAdapterType.SECTION.ordinal, R.layout.layout_filter_item_section)
        addItemType(MultiItemAdapterType.CHECK_BOX.ordinal, R.layout.layout_filter_behavior_check)
        addItemType(MultiItemAdapterType.COMMON_ITEM.ordinal, R.layout.layout_filter_behavior_common_item)
        addItemType(MultiItemAdapterType.COMMON_ITEM_1.ordinal, R.layout.layout_filter_behavior_select_time_item)

        // Only the two time fields raise child clicks, which open the picker in onItemChildClick.
        addChildClickViewIds(R.id.tvStartTime, R.id.tvEndTime)

        setOnItemClickListener(this)
        setOnItemChildClickListener(this)

        // Option rows take one grid span each; section, checkbox and time rows take three spans.
        setGridSpanSizeLookup { _, viewType, _ ->
            if (viewType == MultiItemAdapterType.COMMON_ITEM.ordinal) 1 else 3
        }
    }


    /**
     * Clears every selection: unchecks the form item only when it is the first item and checked,
     * clears the three option groups and the time range, then publishes a null range start.
     */
    fun resetData() {
        data.first().let {
            if (it is FilterBehaviorFormOption && it.isSelected) {
                it.isSelected = false
                notifyItemChanged(0)
                liveData?.value = FilterOptionType.FORM to it
            }
        }

        setVisitLongPair(null)
        setVisitCountPair(null)
        setLastVisitPair(null)
        setLastVisitTimePair(null)

        liveData?.value = FilterOptionType.LAST_VISIT_TIME_RANGE_START to null
    }

    /**
     * Position and item of the selected visit-count option, or null when none; the position is
     * what notifyItemChanged redraws.
     */
    private var preVisitCountPair: Pair<Int, FilterBehaviorOption>? = null
    /**
     * Moves the visit-count selection: the previous item is unselected, redrawn and published,
     * then current (null clears) is selected, redrawn and published, so observers see two events
     * when the choice switches.
     */
    private fun setVisitCountPair(current: Pair<Int, FilterBehaviorOption>?) {
        preVisitCountPair?.let {
            it.second.isSelected = false
            notifyItemChanged(it.first)
            liveData?.value = FilterOptionType.VISIT_COUNT to it.second
        }
        preVisitCountPair = current
        current?.let {
            it.second.isSelected = true
            notifyItemChanged(it.first)
            liveData?.value = FilterOptionType.VISIT_COUNT to it.second
        }

    }

    /**
     * Same single-choice handling as setVisitCountPair, for visit-length options.
     */
    private var preVisitLongPair: Pair<Int, FilterBehaviorOption>? = null
    private fun setVisitLongPair(current: Pair<Int, FilterBehaviorOption>?) {
        preVisitLongPair?.let {
            it.second.isSelected = false
            notifyItemChanged(it.first)
            liveData?.value = FilterOptionType.VISIT_LONG to it.second
        }
        preVisitLongPair = current
        current?.let {
            it.second.isSelected = true
            notifyItemChanged(it.first)
            liveData?.value = FilterOptionType.VISIT_LONG to it.second
        }
    }

    /**
     * Same single-choice handling for last-visit options, after first clearing any custom time
     * range.
     */
    private var preLastVisitPair: Pair<Int, FilterBehaviorOption>? = null
    private fun setLastVisitPair(current: Pair<Int, FilterBehaviorOption>?) {
        // A last-visit option and a custom time range exclude each other
        preLastTimePair?.let {
            setLastVisitTimePair(null)
        }
        preLastVisitPair?.let {
            it.second.isSelected = false
            notifyItemChanged(it.first)
            liveData?.value = FilterOptionType.LAST_VISIT_TIME to it.second
        }
        preLastVisitPair = current
        current?.let {
            it.second.isSelected = true
            notifyItemChanged(it.first)
            liveData?.value = FilterOptionType.LAST_VISIT_TIME to it.second
        }
    }

    /**
     * Position and item of the time range row once it is active; a non-null value marks the custom
     * range as chosen.
     */
    private var preLastTimePair: Pair<Int, FilterBehaviorTimeOption>? = null
    /**
     * Activates or clears the time range after clearing any last-visit option. The row is redrawn
     * only when the state changes: null to set redraws the new row, set to null resets the old
     * item and redraws it, and set to set just replaces the pair.
     */
    private fun setLastVisitTimePair(current: Pair<Int, FilterBehaviorTimeOption>?) {
        preLastVisitPair?.let {
            setLastVisitPair(null)
        }
        if (preLastTimePair == null && current != null) {
            notifyItemChanged(current.first)
        } else if (preLastTimePair != null && current == null) {
            preLastTimePair?.second?.reset()
            notifyItemChanged(preLastTimePair!!.first)
        }
        preLastTimePair = current
    }

    /**
     * Binds each row by its type; an item whose class does not match its type is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: IFilterMultiItem) {
        when (item.itemType) {
            MultiItemAdapterType.SECTION.ordinal -> {
                if (item is FilterBehaviorSection)
                    holder.setText(R.id.tv_section_title, item.title)
            }
            MultiItemAdapterType.CHECK_BOX.ordinal -> {
                if (item is FilterBehaviorFormOption)
                    holder.getView<CheckBox>(R.id.cbFilterForm).isChecked = item.isSelected
            }
            MultiItemAdapterType.COMMON_ITEM.ordinal -> {
                if (item is FilterBehaviorOption) {
                    val tvOption = holder.getView<TextView>(R.id.tvFilterOptionTitle)
                    tvOption.text = item.name
                    tvOption.isSelected = item.isSelected
                    if (item.isSelected)
                        // Registers an already selected option as its group's current choice, so
                        // the next selection in that group unselects it.
                        initSelectFilterItem(item, getItemPosition(item))
                }
            }
            MultiItemAdapterType.COMMON_ITEM_1.ordinal -> {
                if (item is FilterBehaviorTimeOption) {
                    // The time field views are kept from the most recently bound time row.
                    this.startTimeTv = holder.getView(R.id.tvStartTime)
                    this.endTimeTv = holder.getView(R.id.tvEndTime)

                    startTimeTv?.isSelected = item.isSelected
                    endTimeTv?.isSelected = item.isSelected

                    startTimeTv?.text = item.startTime
                    endTimeTv?.text = item.endTime
                    if (item.isSelected) preLastTimePair = getItemPosition(item) to item
                }
            }
        }

    }

    /**
     * Records the selection without notifying or publishing, since it runs during binding; types
     * outside the three groups are ignored.
     */
    private fun initSelectFilterItem(item: FilterBehaviorOption, position: Int) {
        when(item.type) {
            FilterOptionType.VISIT_COUNT.code() -> {
                preVisitCountPair = (position to item)
            }
            FilterOptionType.VISIT_LONG.code() -> {
                preVisitLongPair = (position to item)
            }
            FilterOptionType.LAST_VISIT_TIME.code() -> {
                preLastVisitPair = (position to item)
            }
        }
    }

    /**
     * Form items toggle and publish themselves, options go through their group, and the time row
     * toggles its own flag.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = data[position]
        if (item is FilterBehaviorFormOption) {
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
            liveData?.value = FilterOptionType.FORM to item
        } else if (item is FilterBehaviorOption) {
            dispatchFilterItem(item, position)
        } else if (item is FilterBehaviorTimeOption) {//时间
            // Turning the row off only flips the flag and logs it; turning it on also activates
            // the range, which clears any last-visit option.
            if (item.isSelected) {
                item.isSelected = false
                logd(this::class.java.simpleName, item.toString())
            } else {
                item.isSelected = true
                setLastVisitTimePair(position to item)
            }

            // Redraws the last row, where the time range row is expected to sit.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Tapping a selected option passes null to clear its group; tapping an unselected one selects
     * it and unselects the group's previous choice.
     */
    private fun dispatchFilterItem(item: FilterBehaviorOption, position: Int) {
        when (item.type) {
            FilterOptionType.VISIT_COUNT.code() -> {
                setVisitCountPair(if (!item.isSelected) (position to item) else null)
            }
            FilterOptionType.VISIT_LONG.code() -> {
                setVisitLongPair(if (!item.isSelected) (position to item) else null)
            }
            FilterOptionType.LAST_VISIT_TIME.code() -> {
                setLastVisitPair(if (!item.isSelected) (position to item) else null)
            }
        }
    }

    private var startTimeTv: TextView? = null
    private var endTimeTv: TextView? = null

    /**
     * A tap on either time field first activates an inactive range row, then remembers which field
     * was tapped for onTimeSelect and opens the picker.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = data[position]
        if (item is FilterBehaviorTimeOption) {
            if (!item.isSelected) {
                item.isSelected = true
                setLastVisitTimePair(position to item)
                notifyItemChanged(itemCount - 1)
            }

            isStart = view.id == R.id.tvStartTime
            showSelectedPick(isStart!!)
        }

    }


    /**
     * Opens the picker at the stored date of the tapped field, or now, with bounds so the start
     * cannot pass the stored end and the end cannot precede the stored start.
     */
    private fun showSelectedPick(isStart: Boolean) {
        val startCalendar = preLastTimePair?.run {
            if (isStart)
                second.startDate
            else second.endDate
        } ?: Calendar.getInstance()

        // Both bounds start as now and are overwritten below.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // For the end field, the lower bound is the stored start or a fixed 1970 date, and the
        // upper bound is today.
        if (!isStart) {
            preLastTimePair?.run {
                if (second.startDate == null)
                    startDate.set(1970, 1, 1, 1, 1)
                else
                    startDate.set(
                        second.startDate!!.year(),
                        second.startDate!!.month(),
                        second.startDate!!.dayOfMonth(),
                        second.startDate!!.hour(),
                        second.startDate!!.minute(),
                        second.startDate!!.second()
                    )
            } ?: startDate.set(1970, 1, 1, 1, 1)


            Calendar.getInstance().let {
                // Only the date is set, so the time of day stays as now.
                endDate.set(it.year(), it.month(), it.dayOfMonth())
            }
        } else {
            // For the start field, the lower bound is a fixed 1970 date and the upper bound is the
            // stored end or today.
            startDate.set(1970, 1, 1, 1, 1)
            preLastTimePair?.run {
                if (second.endDate == null)
                    Calendar.getInstance().let {
                        endDate.set(it.year(), it.month(), it.dayOfMonth())
                    }
                else
                    endDate.set(
                        second.endDate!!.year(),
                        second.endDate!!.month(),
                        second.endDate!!.dayOfMonth(),
                        second.endDate!!.hour(),
                        second.endDate!!.minute(),
                        second.endDate!!.second()
                    )
            } ?: Calendar.getInstance().let {
                endDate.set(it.year(), it.month(), it.dayOfMonth())
            }
        }



        // The picker reports back through onTimeSelect on this adapter; all six columns from year
        // to second are shown.
        val optionsPV = TimePickerBuilder(context, this)
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setCancelText("取消")
            .setCancelColor(ContextCompat.getColor(context, R.color.blue_407FF3))
            .setSubmitText("完成")
            .setSubmitColor(ContextCompat.getColor(context, R.color.blue_407FF3))
            .setContentTextSize(16)
            .setTitleSize(20)
            .setTitleText("请选择")
            .setOutSideCancelable(false)
            .setTitleColor(Color.BLACK)
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setDate(startCalendar)
            .setRangDate(startDate, endDate)
            .setLineSpacingMultiplier(3f)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
        optionsPV.show()
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Stores a picked date into the range row, taken as the last item. A row that was never
     * activated is activated first. With isStart null, nothing is stored and only the row is
     * redrawn.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        if (date == null) return
        val item = getItem(itemCount - 1) as FilterBehaviorTimeOption
        if (preLastTimePair == null)
            setLastVisitTimePair(itemCount - 1 to item)
        if (isStart == true) {
            item.endDate?.let {
                val currentDate = Calendar.getInstance()
                currentDate.timeInMillis = date.time
                // The stored end is passed first; a negative result rejects the pick with a toast
                // and leaves the row unchanged.
                val result = DateUtils.compare(it, currentDate)
                if (result < 0) {
                    Toast.makeText(context, "开始时间应早于结束时间", Toast.LENGTH_SHORT).show()
                    return
                }
            }

            // Keeps both a Calendar for range checks and the formatted text that is shown in the
            // row and published.
            val startTime = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss")
            val currentCalendar = Calendar.getInstance()
            currentCalendar.timeInMillis = date.time
            item.startDate = currentCalendar
            item.startTime = startTime
            liveData?.value = FilterOptionType.LAST_VISIT_TIME_RANGE_START to startTime
        } else if (isStart == false) {
            item.startDate?.let {
                val currentDate = Calendar.getInstance()
                currentDate.timeInMillis = date.time
                // Here the stored start is passed first, and a positive result rejects the picked
                // end.
                val result = DateUtils.compare(it, currentDate)
                if (result > 0) {
                    Toast.makeText(context, "结束时间应晚于开始时间", Toast.LENGTH_SHORT).show()
                    return
                }
            }

            val endTime = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss")
            val currentCalendar = Calendar.getInstance()
            currentCalendar.timeInMillis = date.time
            item.endDate = currentCalendar
            item.endTime = endTime
            liveData?.value = FilterOptionType.LAST_VISIT_TIME_RANGE_END to endTime
        }
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Set by onItemChildClick: true for the start field, false for the end field, null before any
     * field tap.
     */
    private var isStart: Boolean? = null
}
