/*
 * Shows a start/end pair of date or date-time values as a range filter, restores it from a saved
 * condition, and reports every text change to the observer. initView parses the saved map into the
 * startTime/endTime calendars and fills the two text views. Tapping either view opens a wheel
 * picker whose bounds come from handleStartAndEndTime, and onTimeSelect writes the accepted pick
 * into the matching calendar and text view. The text views are what obtainResult and validation
 * read, while the calendars only steer the picker's initial value, its bounds and the ordering
 * check.
 */
package com.melrerel.mc.ui.view.filter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import cn.hutool.core.date.CalendarUtil
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.FilterCondition
import com.melrerel.module_common.extensions.dayOfMonth
import com.melrerel.module_common.extensions.hour
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.minute
import com.melrerel.module_common.extensions.month
import com.melrerel.module_common.extensions.year
import com.melrerel.module_common.utils.DateUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import kotlinx.android.synthetic.main.layout_filter_date_time.view.*
import java.util.Calendar
import java.util.Date

/**
 * 支持日期 和 日期时间
 */
class DateTimeFilterView(
    field: CustomerField,
    preValue: FilterCondition?,
    observer: IFilterFieldView.FilterFieldObserver,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFilterView(field, preValue, observer, context, attrs, defStyleAttr),
    View.OnClickListener, OnTimeSelectListener {

    /**
     * Last accepted start pick, or the start parsed from the saved condition; null means the end
     * picker falls back to its fixed lower bound.
     */
    private var startTime: Calendar? = null
    /**
     * Counterpart of startTime for the end side; when set, it caps the start picker and is
     * compared against each new start pick.
     */
    private var endTime: Calendar? = null

    /**
     * Set on each click to say which side the picker serves; while it is still null, onTimeSelect
     * does nothing.
     */
    private var isStartTime: Boolean? = null

    override fun initView() {
        preValue?.value.let {
            (it as? MutableMap<String, String>)?.let {
                // The parse pattern must match the one onTimeSelect formats with, so a saved value
                // round-trips: date-time fields carry minutes, and every other type is date only.
                val format = if (mField.fieldType == FieldType.DATE_TIME.code()) {
                    "yyyy-MM-dd HH:mm"
                } else {
                    "yyyy-MM-dd"
                }
                // A missing or blank entry leaves that calendar null, so the picker for that side
                // opens at the current time.
                if (it.containsKey("start") && isNotNullAndNotBlank(it["start"])) {
                    startTime = CalendarUtil.calendar(DateUtils.parse(it["start"]!!, format))
                }
                if (it.containsKey("end") && isNotNullAndNotBlank(it["end"])) {
                    endTime = CalendarUtil.calendar(DateUtils.parse(it["end"]!!, format))
                }
            }
        }
        mRootView.tvFilterStartTime.setOnClickListener(this@DateTimeFilterView)
        mRootView.tvFilterEndTime.setOnClickListener(this@DateTimeFilterView)
        // Both watchers push obtainResult to the observer after every text change, including the
        // changes made by onTimeSelect and reset.
        mRootView.tvFilterStartTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                observer.onChange(mField, obtainResult())
            }
        })

        mRootView.tvFilterEndTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                observer.onChange(mField, obtainResult())
            }
        })
        // Texts are restored after the watchers are attached, so restoring a saved range also
        // notifies the observer once per side.
        mRootView.tvFilterStartTime.text =
            (preValue?.value as? MutableMap<String, String>)?.get("start") ?: ""
        mRootView.tvFilterEndTime.text = (preValue?.value as? MutableMap<String, String>)?.get("end") ?: ""
    }

    override fun setupData(field: CustomerField) {
        super.setupData(field)
        // Only DATE and DATE_TIME set hints here; any other type keeps its existing hint.
        if (field.fieldType == FieldType.DATE.code()) {
            mRootView.tvFilterStartTime?.setHint(R.string.common_start_date)
            mRootView.tvFilterEndTime?.setHint(R.string.common_end_date)
        } else if (field.fieldType == FieldType.DATE_TIME.code()) {
            mRootView.tvFilterStartTime?.setHint(R.string.common_start_date_time)
            mRootView.tvFilterEndTime?.setHint(R.string.common_end_date_time)
        }
    }

    override fun obtainResult(): FilterCondition? {
        val tmpStartTime = mRootView.tvFilterStartTime.text.toString()
        val tmpEndTime = mRootView.tvFilterEndTime.text.toString()
        // Null only when both sides are blank; with one side filled, the map still holds the other
        // side as an empty string, e.g. start filled and end cleared maps end to "".
        return if (tmpStartTime.isBlank() && tmpEndTime.isBlank()) null else {
            FilterCondition(
                mField.fieldId,
                mutableMapOf("start" to tmpStartTime, "end" to tmpEndTime),
                mField.fieldType
            )
        }
    }

    /**
     * Clearing the start text first reports a condition holding only the end value, then clearing
     * the end text reports null, so the observer ends with no condition.
     */
    override fun reset(): Boolean {
        preValue = null
        startTime = null
        endTime = null
        mRootView.tvFilterStartTime.text = ""
        mRootView.tvFilterEndTime.text = ""
        return true
    }

    /**
     * True when both sides are filled or both are empty; only one filled side fails, e.g. start
     * set and end blank gives the end-missing message and false.
     */
    override fun meetCondition(): Boolean {
        val error = errorConditionMsg()
        return error.isBlank() || (mRootView.tvFilterStartTime.text.toString()
            .isBlank() && mRootView.tvFilterEndTime.text.toString().isBlank())
    }

    override fun errorConditionMsg(): String {
        val startTime = mRootView.tvFilterStartTime.text.toString()
        val endTime = mRootView.tvFilterEndTime.text.toString()
        // Start is checked first, so with both sides blank the start message is returned.
        return if (startTime.isBlank()) {
            "开始时间不能为空"
        } else if (endTime.isBlank()) {
            "结束时间不能为空"
        } else ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_filter_date_time
    }

    override fun onClick(v: View) {
        //区分时间选择器弹窗,是开始时间还是结束时间
        isStartTime = v.id == R.id.tvFilterStartTime
        //设置弹窗的类型 日期 还是 日期+时间
        val isShowFullTime = mField.fieldType != FieldType.DATE.code()
        //当前用户选中时间
        val pickedTime = if (isStartTime == true) startTime else endTime
        // With no earlier pick on this side, the picker opens at the current moment.
        val startDate: Calendar = pickedTime ?: Calendar.getInstance()
        //不同模式下的日期选择器的最小日期和最大日期,需要根据时间范围选择进行动态修改
        val pickStartDate = CalendarUtil.calendar()
        val pickEndDate = CalendarUtil.calendar()

        // Flags follow year, month, day, hour, minute, second: date-time fields go down to
        // minutes, date fields show the date only.
        val type = if (isShowFullTime) booleanArrayOf(
            true, true, true,
            true, true, false
        ) else booleanArrayOf(true, true, true, false, false, false)
        handleStartAndEndTime(isStartTime!!, pickStartDate, pickEndDate, mField.fieldType)
        // Passing this as the listener routes the confirmed date to onTimeSelect; outside taps do
        // not dismiss the picker.
        TimePickerBuilder(context, this).setType(type)
            .setCancelText("取消").setCancelColor(ContextCompat.getColor(context, R.color.blue_407FF3))
            .setSubmitText("完成").setSubmitColor(ContextCompat.getColor(context, R.color.blue_407FF3))
            .setContentTextSize(16).setTitleSize(20).setTitleText("请选择").setOutSideCancelable(false)
            .isCyclic(false).setTitleColor(Color.BLACK)
            .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
            .setDate(startDate).setRangDate(pickStartDate, pickEndDate).setLineSpacingMultiplier(4F)
            .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(false).build()
            .show()
    }

    /**
     * 根据输入参数动态调整时间或日期范围边界
     * @param isStart 用户选择是起始时间或结束时间
     * @param pickStartDate 起始边界时间或日期
     * @param pickEndDate 结束边界时间或日期
     * @param filedType 针对日期或日期时间选择不同的返回结果
     */
    private fun handleStartAndEndTime(
        isStart: Boolean,
        pickStartDate: Calendar,
        pickEndDate: Calendar,
        filedType: Int
    ) {
        // Start picker: fixed lower bound, and an upper bound taken from the chosen end if there
        // is one, otherwise a fixed limit.
        if (isStart) {
            //当前选择起始边界
            if (filedType == FieldType.DATE.code()) {
                //起始边界起始时间
                pickStartDate.set(1970, 1, 1)
                endTime?.let { endTime ->
                    pickEndDate.set(endTime.year, endTime.month, endTime.dayOfMonth)
                } ?: pickEndDate.set(2030, 1, 1)
            } else {
                // Date-time fields also copy hour and minute, so a start on the end's day is
                // capped at the end's minute.
                pickStartDate.set(1970, 1, 1, 1, 1)
                endTime?.let { endTime ->
                    logd(
                        "DateTimeFilterView",
                        "${endTime.year}, ${endTime.month}, ${endTime.dayOfMonth},${endTime.hour}, ${endTime.minute}"
                    )
                    pickEndDate.set(
                        endTime.year,
                        endTime.month,
                        endTime.dayOfMonth,
                        endTime.hour,
                        endTime.minute
                    )
                } ?: pickEndDate.set(2030, 1, 1, 0, 0)
            }
        } else {
            //当前选择为结束边界
            if (filedType == FieldType.DATE.code()) {
                // End picker mirrors the start case: fixed upper bound, and a lower bound that
                // follows startTime when set.
                pickEndDate.set(2030, 1, 1)
                startTime?.let { startTime ->
                    pickStartDate.set(startTime.year, startTime.month, startTime.dayOfMonth)
                } ?: pickStartDate.set(1970, 1, 1)
            } else {
                pickEndDate.set(2030, 1, 1, 0, 0)
                startTime?.let { startTime ->
                    pickStartDate.set(
                        startTime.year,
                        startTime.month,
                        startTime.dayOfMonth,
                        startTime.hour,
                        startTime.minute
                    )
                } ?: pickStartDate.set(1970, 1, 1, 0, 0)
            }
        }
    }

    /**
     * A null date is ignored; an accepted pick updates the calendar and the text, and the text
     * change then reaches the observer through the watcher.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        date?.let {
            if (isStartTime == true) {
                val picked = CalendarUtil.calendar(date)
                // When comparing the existing end with the pick gives a negative result, the pick
                // is dropped with a toast and startTime keeps its old value.
                endTime?.let {
                    //当前结束节点要晚于开始点
                    if (DateUtils.compare(it, picked) < 0) {
                        Toast.makeText(context, "开始时间应早于结束时间", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                startTime = picked
                // Same pattern choice as initView, so this text parses back on the next restore.
                mRootView.tvFilterStartTime.text = if (mField.fieldType == FieldType.DATE_TIME.code()) {
                    DateUtils.format(startTime!!.time, "yyyy-MM-dd HH:mm")
                } else {
                    DateUtils.format(startTime!!.time, "yyyy-MM-dd")
                }
            } else if (isStartTime == false) {
                val picked = CalendarUtil.calendar(date)
                // Mirror check for the end side: a positive comparison with the existing start
                // rejects the pick and leaves endTime unchanged.
                startTime?.let {
                    //结束时间应该要晚于开始时间
                    if (DateUtils.compare(it, picked) > 0) {
                        Toast.makeText(context, "结束时间应晚于开始时间", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                endTime = picked
                mRootView.tvFilterEndTime.text = if (mField.fieldType == FieldType.DATE_TIME.code()) {
                    DateUtils.format(endTime!!.time, "yyyy-MM-dd HH:mm")
                } else {
                    DateUtils.format(endTime!!.time, "yyyy-MM-dd")
                }
            }
        }
    }
}
