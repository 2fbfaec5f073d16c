/*
 * Shows the tasks of one selected member for one selected calendar day. Departments and members
 * come from view models into MembersView. Department and member changes there are passed through a
 * main-looper Handler with a 200 ms delay before members are reloaded or tasks are fetched. Day
 * clicks and onResume fetch tasks for memberSelected and the shared dateSelected, and results from
 * taskViewModel fill the TaskAdapter. A search screen can return members as JSON, which switches
 * MembersView into search-select mode.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime

import com.melrerel.mc.R
import com.melrerel.mc.departmentAndMemberModule
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.ExcuteStatus
import com.melrerel.mc.modules.ListType
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.taskMemberFragmentModel
import com.melrerel.mc.ui.activities.SimpleActivity
import com.melrerel.mc.ui.activities.TaskActivity
import com.melrerel.mc.ui.adapters.TaskAdapter
import com.melrerel.mc.ui.view.MembersView
import com.melrerel.mc.ui.view.ViewType
import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import com.melrerel.mc.ui.viewmodels.MemberViewModel
import com.melrerel.mc.ui.viewmodels.TaskMemberViewModel
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.view.fragment.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.CalendarView

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_task_by_member.*

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * Implementing Handler.Callback lets the handler below deliver its delayed messages to
 * handleMessage.
 */
class TaskByMemberFragment : BaseFragment(), TaskAdapter.OnItemClickListener, Handler.Callback {

    override fun getLayoutId(): Int = R.layout.fragment_task_by_member

    /**
     * The view models and the repository below are resolved lazily from this container by
     * instance().
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(departmentAndMemberModule)
        import(taskMemberFragmentModel)
    }

    private val taskViewModel: TaskMemberViewModel by instance()
    private val departmentViewModel: DepartmentViewModel by instance()
    private val memberViewModel: MemberViewModel by instance()
    private val repository: CloudRepository by instance()

    /**
     * This one Calendar is mutated in place on day clicks, and it is the date passed to every task
     * fetch and adapter update, so a fetch uses whatever day is current when it runs. It starts at
     * now.
     */
    private var dateSelected = Calendar.getInstance()
    /**
     * This is null when the member list is empty, and day clicks and onResume then skip fetching.
     */
    private var memberSelected: MemberEntity? = null
    private lateinit var mTaskAdapter: TaskAdapter
    /**
     * Messages are keyed by Operation ordinals in msg.what.
     */
    private var handler = Handler(Looper.getMainLooper(), this)

    override fun initView(savedInstanceState: Bundle?) {

        requireView().findViewById<CalendarView>(R.id.calenderView)
            .setOnMonthChangeListener { year, month ->
                dateTxt.text =
                    context?.getString(R.string.task_calendar_title, year, month)

                // The listener's month is 1-based, the same number shown in the title. The first
                // of that month is offset by one month in each direction to give the status-fetch
                // bounds.
                val currData = DateTime.of("$year-$month-01", "yyyy-MM-dd")
                repository.fetchTaskStatusByDate(
                    currData.offsetEx(DateField.MONTH, -1),
                    currData.offsetEx(DateField.MONTH, 1)
                )
            }

        calenderView.showDot = false
        calenderView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                // This ignores null days, selections not made by a click, and the case of no
                // chosen member.
                if (calendar == null) return

                if (!isClick) return

                if (memberSelected == null) return

                // The calendar library's month is 1-based and java.util.Calendar's is 0-based, so
                // month 3 becomes index 2.
                dateSelected.set(calendar.year, calendar.month - 1, calendar.day)
                taskViewModel.getTask(memberSelected!!.id, dateSelected)
            }
        })

        // Calendar.MONTH is 0-based, so +1 makes the starting title match the 1-based month from
        // the month-change listener.
        dateTxt.text =
            context?.let {
                Calendar.getInstance().run {
                    it.getString(R.string.task_calendar_title, this.get(Calendar.YEAR), this.get(Calendar.MONTH) + 1)
                }
            }

        // The adapter starts empty and reports item clicks back to this fragment.
        mTaskAdapter = TaskAdapter(
            requireContext(),
            listOf(),
            this
        )
        recyclerView.adapter = mTaskAdapter

        recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            this.orientation = RecyclerView.VERTICAL
        }

        membersView.addDeptChangeListener(object : MembersView.OnDepartmentChangedListener{
            override fun onDepartmentChange(department: DepartmentEntity) {
                // Removing any pending REFRESH_MEMBER first means that quick department switches
                // within 200 ms load members only for the last one.
                handler.removeMessages(Operation.REFRESH_MEMBER.ordinal)
                handler.sendMessageDelayed(
                    Message.obtain(handler, Operation.REFRESH_MEMBER.ordinal, department.id),
                    200
                )
            }
        })
        membersView.addMemberChangedListener(object : MembersView.OnMemberChangedListener{
            override fun onMemberChanged(members: List<MemberEntity>) {
                if (members.isNotEmpty()) {
                    // The first member becomes the selection, in line with the isSelected flag
                    // that is set on index 0 wherever member lists are assigned.
                    memberSelected = members.first()
                    handler.removeMessages(Operation.FETCH_TASK.ordinal)
                    handler.sendMessageDelayed(
                        Message.obtain(handler, Operation.FETCH_TASK.ordinal, memberSelected),
                        200
                    )
                } else {
                    // With no members, the loading state is dropped and the list is cleared.
                    // memberSelected is set to null so that later clicks fetch nothing.
                    dismissLoading()
                    memberSelected = null
                    mTaskAdapter.updateTaskListEx(mutableListOf(), ListType.DISPATCH, dateSelected)
                }
            }
        })

        searchIV.setOnClickListener {

            context?.let {
                val intent = Intent(requireContext(), SimpleActivity::class.java).apply {
                    this.putExtra("target", "MemberSearchFragment")
                    // The current members are attached only in search-select mode and only when
                    // the list is non-empty.
                    if (membersView.mode == ViewType.SEARCH_SELECT) {
                        if (membersView.members.isNotEmpty()) {
                            this.putExtra("members", Gson().toJson(membersView.members))
                        }
                    }
                }
                startActivityForResult(intent, 100)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logd("result", "requestCode = $requestCode resultCode = $resultCode")

        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result that carries a "members" extra is applied.
        if (resultCode == RESULT_OK) {
            data?.let {
                val members = it.getStringExtra("members")

                if (members != null) {
                    val membersJson = Gson()
                    // The TypeToken keeps the List<MemberEntity> element type for Gson at runtime.
                    val membersType = object : TypeToken<List<MemberEntity>>() {}.type
                    val membersEntity: List<MemberEntity> = membersJson.fromJson(
                        members,
                        membersType
                    )

                    // Only index 0 is marked selected, and all others are cleared.
                    membersEntity.forEachIndexed { index, memberEntity ->
                        memberEntity.isSelected = (index == 0)
                    }

                    membersView.mode = ViewType.SEARCH_SELECT
                    membersView.members = membersEntity
                }
            }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        observer(this, taskViewModel.dataLiveData) {
            dismissLoading()
            mTaskAdapter.updateTaskListEx(it.toMutableList(), ListType.DISPATCH, dateSelected)
        }
        observer(this, departmentViewModel.deptLiveData) {
            // With more than one department, a synthetic entry with id -1 is prepended and
            // preselected, and handleMessage maps it to getAllMember. With zero or one department,
            // the list is used as is.
            membersView.departments = if (it.size > 1) {
                listOf(DepartmentEntity(
                    name = "我的所有部门",
                    id = -1,
                    isSelected = true
                )) + it
            } else { it }
        }
        observer(this, memberViewModel.memberLiveData) {
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, memberEntity ->
                    memberEntity.isSelected = (index == 0)
                }
            }
            membersView.members = it
        }
        observer(this, taskViewModel.errorLiveData) {
            dismissLoading()
        }

        // Loading all members first matches the preselected -1 department entry.
        departmentViewModel.fetchDept()
        memberViewModel.getAllMember()
    }

    override fun onResume() {
        super.onResume()

        // Returning to the fragment refetches the chosen member's tasks for dateSelected. With no
        // member, the list is cleared instead.
        memberSelected?.let {
            taskViewModel.getTask(it.id, dateSelected)
        }

        if (memberSelected == null) {
            mTaskAdapter.updateTaskListEx(mutableListOf(), ListType.DISPATCH, dateSelected)
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Dropping every pending Operation message stops delayed callbacks from running after the
        // fragment has detached.
        Operation.values().forEach {
            handler.removeMessages(it.ordinal)
        }
    }

    /**
     * The host must be a TaskActivity, because the cast throws otherwise. A null excuteStatus is
     * sent as the ON_GOING code.
     */
    override fun onItemClick(entity: TaskEntity, position: Int) {
        (activity as TaskActivity).showTaskDetails(
            false,
            dateSelected,
            entity.taskId,
            entity.excuteStatus ?: ExcuteStatus.ON_GOING.code()
        )
    }

    /**
     * Ordinals serve as Message.what codes. Reordering the entries changes the codes, but senders
     * and handleMessage both use ordinal.
     */
    enum class Operation{
        FETCH_TASK,
        REFRESH_MEMBER,
    }

    /**
     * FETCH_TASK expects a MemberEntity and REFRESH_MEMBER expects a Long department id in
     * msg.obj. Every message is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            Operation.FETCH_TASK.ordinal -> {
                val member = msg.obj as MemberEntity
                // The loading indicator is dismissed by the data or error observers in initData.
                showLoading()
                taskViewModel.getTask(member.id, dateSelected)
            }
            Operation.REFRESH_MEMBER.ordinal -> {
                val deptId = msg.obj as Long
                // -1 is the "all my departments" entry
                if (deptId == -1L) {
                    memberViewModel.getAllMember()
                } else {
                    memberViewModel.getMemberByDept(deptId)
                }
            }
        }
        return true
    }

    companion object {
        /**
         * This creates the fragment with no arguments, since its state comes from view models and
         * user input.
         */
        fun newInstance() = TaskByMemberFragment()
    }
}
