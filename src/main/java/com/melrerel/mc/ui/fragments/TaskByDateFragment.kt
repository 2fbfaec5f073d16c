/*
 * Shows a month or week calendar above a vertical task list for the selected day, in one of two
 * modes chosen by isToDo: to-do tasks from TaskTodoViewModel or dispatched tasks from
 * TaskDateViewModel. Month, week and day-click events and onResume each rebuild mDateSelected from
 * the calendar's selected date and ask the view model for that mode to load tasks. Month changes
 * and onResume also ask StatusDayViewModel for a month range of status. initData observes the
 * results, fills TaskAdapter with them and redraws the calendar pages when status arrives.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime
import com.melrerel.mc.R
import com.melrerel.mc.taskDateFragmentModel
import com.melrerel.mc.taskTodoFragmentModel
import com.melrerel.mc.statusDayFragmentModel
import com.melrerel.mc.modules.ExcuteStatus
import com.melrerel.mc.modules.ListType
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.TaskActivity
import com.melrerel.mc.ui.adapters.TaskAdapter
import com.melrerel.mc.ui.viewmodels.StatusDayViewModel
import com.melrerel.mc.ui.viewmodels.TaskDateViewModel
import com.melrerel.mc.ui.viewmodels.TaskTodoViewModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.setFieldEx
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.fragment.BaseFragment
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.fragment_task_by_calendar.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.Calendar

class TaskByDateFragment: BaseFragment(), TaskAdapter.OnItemClickListener{
    companion object{
        /**
         * Stores the mode under the key "isToDo", which initView and onSaveInstanceState also use.
         */
        fun newInstance(iTD:Boolean = false):TaskByDateFragment{
            return TaskByDateFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isToDo",iTD)
                }
            }
        }
    }
    /**
     * Picks the view model, the adapter's list type and whether calendar dots are shown; it stays
     * false unless a bundle supplies the key.
     */
    var isToDo:Boolean = false
    private lateinit var mTaskAdapter:TaskAdapter

    override fun getLayoutId(): Int = R.layout.fragment_task_by_calendar


    /**
     * Extends the parent container with the three modules that the instance() delegates below are
     * resolved from.
     */
    override val kodein: Kodein by Kodein.lazy(false) {
        extend(parentKodein)
        import(taskDateFragmentModel)
        import(taskTodoFragmentModel)
        import(statusDayFragmentModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isToDo",this.isToDo)
        super.onSaveInstanceState(outState)
    }

    private val taskViewModel: TaskDateViewModel by instance()
    private val todoViewModel: TaskTodoViewModel by instance()
    private val statusModel:StatusDayViewModel by instance()
    private val repository:CloudRepository by instance()
    /**
     * Date shared by every listener, onResume, the list observers and onItemClick; each event
     * overwrites it, and it starts at the current time.
     */
    private var mDateSelected = Calendar.getInstance()

    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            isToDo = getBoolean("isToDo")
        }
        // Read after the saved state, so whenever arguments exist their value replaces the
        // restored one; a missing key reads as false.
        arguments?.apply {
            isToDo = getBoolean("isToDo")
        }
        calenderView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener{
            override fun onMonthChange(year: Int, month: Int) {
                "calenderView".logd("month selected = ${calenderView.selectedCalendar}")
                // Uses the listener's year and month directly, so the title shows a 1-based month.
                dateTxt.text  = context?.getString(R.string.task_calendar_title,year,month)
                // Despite the name, this holds the selected calendar's full time in milliseconds,
                // not a year.
                val selectedYear = calenderView.selectedCalendar.timeInMillis
                val begin = DateTime.of(selectedYear)
                // Day 1 first, so a selected 31st does not roll a shorter month over into the
                // next; only the month's bounds are read from begin.
                begin.setFieldEx(DateField.DAY_OF_MONTH,1)
                // Year is set before month, so the month lands in the page's year.
                begin.setFieldEx(DateField.YEAR,year)
                // The listener's month is 1-based but DateField.MONTH is 0-based, so month 3 is
                // stored as 2.
                begin.setFieldEx(DateField.MONTH,month-1)
                // Loads status for the whole month page now shown; the result is handled by the
                // statusModel observer in initData.
                statusModel.fetchStatus(DateUtils.beginOfMonth(begin),DateUtils.endOfMonth(begin))
                // Keeps the day and time of the selected calendar and moves only its year and
                // month to the page now shown. The list then loads for the same day in the new
                // month, or for its last day when the month is shorter.
                mDateSelected = Calendar.getInstance().apply {
                    timeInMillis = calenderView.selectedCalendar.timeInMillis
                    // Example: with the 31st selected and a move to a 30-day month, day is 31, the
                    // month's maximum is 30, and the 30th is kept.
                    val day = get(Calendar.DAY_OF_MONTH)
                    set(Calendar.DAY_OF_MONTH,1)
                    set(Calendar.YEAR,year)
                    set(Calendar.MONTH,month - 1)
                    set(Calendar.DAY_OF_MONTH,minOf(day,getActualMaximum(Calendar.DAY_OF_MONTH)))
                }
                if (isToDo)
                    todoViewModel.getTask(mDateSelected)
                else
                    taskViewModel.getTask(mDateSelected)
            }
        })
        calenderView.setOnWeekChangeListener(object : CalendarView.OnWeekChangeListener{
            override fun onWeekChange(weekCalendars: MutableList<com.haibin.calendarview.Calendar>?) {
                // Takes the selected calendar as it is, with no month or day adjustment.
                mDateSelected = Calendar.getInstance().apply {
                    "calenderView".logd("week selected = ${calenderView.selectedCalendar}")
                    timeInMillis = calenderView.selectedCalendar.timeInMillis
                }
                if (isToDo)
                    todoViewModel.getTask(mDateSelected)
                else
                    taskViewModel.getTask(mDateSelected)
            }
        })
        // Dots and the per-date status from the repository are used only in to-do mode.
        calenderView.setShowDot(isToDo)
        if (isToDo)
            calenderView.dataSource(object : CalendarView.IDataSource{
                override fun getStatusByDate(date: DateTime): Int {
                    return repository.getTaskByDate(date)
                }
            })
        calenderView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                // Only user clicks reload the list; selections with isClick false are not handled
                // here.
                if (calendar != null && isClick){
                    mDateSelected = Calendar.getInstance().apply {
                        timeInMillis = calenderView.selectedCalendar.timeInMillis
                    }
                    if (isToDo)
                        todoViewModel.getTask(mDateSelected)
                    else
                        taskViewModel.getTask(mDateSelected)
                }
            }
        })
        // Title for the current month at start-up; Calendar.MONTH is 0-based, hence the +1.
        dateTxt.text = context?.run {
            Calendar.getInstance().run {
                getString(R.string.task_calendar_title,this.get(Calendar.YEAR),this.get(Calendar.MONTH) + 1)
            }
        }
        // The adapter's list type follows the mode, and the fragment receives item clicks through
        // onItemClick.
        mTaskAdapter = TaskAdapter(requireContext(),
            listType = if (isToDo) ListType.TO_DO else ListType.DISPATCH,
            itemClickListener = this)
        recyclerView.adapter = mTaskAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both list observers are registered in either mode, but this fragment only requests tasks
        // from the view model for its mode. Each result is drawn with the value of mDateSelected
        // at the moment the result is delivered.
        observer(todoViewModel.liveData,{
          dismissLoading()
            mTaskAdapter.updateTaskListEx(it.toMutableList(), ListType.TO_DO,mDateSelected)
        })
        observer(taskViewModel.liveData, {
            dismissLoading()
            mTaskAdapter.updateTaskListEx(it.toMutableList(), ListType.DISPATCH,mDateSelected)
        })
        // The delivered value is not read; any change schedules a redraw after 100 ms.
        observer(statusModel.resultLiveData,object : Observer<Int>{
            override fun onChanged(t: Int?) {
                // redraw the visible week and month pages so the status dots refresh
                for (i in 0 until calenderView.weekViewPager.childCount){
                    calenderView.weekViewPager.get(i).postInvalidateDelayed(100)
                }
                for (i in 0 until calenderView.monthViewPager.childCount){
                    calenderView.monthViewPager.get(i).postInvalidateDelayed(100)
                }
            }
        })
        // The failures of the one list this fragment fetches, the to-do or the by-date list as isToDo picks.
        observer(if (isToDo) todoViewModel.errorLiveData else taskViewModel.errorLiveData,object :Observer<Pair<Int,String>>{
            override fun onChanged(t: Pair<Int, String>) {
                dismissLoading()
                toast(t.second)
            }
        })
        // Status errors are shown in both modes, each one closing the loading indicator.
        observer(statusModel.errorLiveData,object :Observer<Pair<Int,String>>{
            override fun onChanged(t: Pair<Int, String>) {
                dismissLoading()
                toast(t.second)
            }
        })
    }

    /**
     * Each resume reloads the list and the month status for the selected date. The loading shown
     * here is dismissed by the list observers or the error observers.
     */
    override fun onResume() {
        super.onResume()
        mDateSelected = Calendar.getInstance().apply {
            timeInMillis = calenderView.selectedCalendar.timeInMillis
        }
        this.showLoading()
        if (isToDo) todoViewModel.getTask(mDateSelected)
        else taskViewModel.getTask(mDateSelected)
        statusModel.fetchStatus(DateUtils.beginOfMonth(DateTime.of(mDateSelected)),DateUtils.endOfMonth(
            DateTime.of(mDateSelected)))
    }
    /**
     * Hands the mode, date, task id and execution status to the host, using the ON_GOING code when
     * the status is null. The cast throws unless the host activity is a TaskActivity.
     */
    override fun onItemClick(entity: TaskEntity, position: Int) {
        "status".log("item status ${entity.excuteStatus}")
        (activity as TaskActivity).showTaskDetails(isToDo,mDateSelected,entity.taskId,entity.excuteStatus?:ExcuteStatus.ON_GOING.code())
    }
}
