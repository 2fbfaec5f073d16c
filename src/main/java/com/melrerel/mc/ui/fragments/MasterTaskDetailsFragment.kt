/*
 * Shows one task's details from the owner's side. The task is loaded by id through the injected
 * view model, and the screen shows the header, target counts and executor list, handles day
 * navigation, department and member filters, and offers modify, stop and delete through a popup
 * menu. Requests go out through view-model calls such as getTaskDetails, getSituationByDate,
 * getSituationByDept and getSituationBySales. Results come back through the LiveData observers
 * registered in initData, which redraw the views and adapters. The loaded entity is kept in mTask
 * and its status in mTaskStatus, and the header, the popup and the modify action read both later.
 * taskId must be set in initView before onResume triggers the first load.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateTime
import com.melrerel.mc.R
import com.melrerel.mc.TaskDetailsUtils
import com.melrerel.mc.taskDetailsMasterFragmentModel
import com.melrerel.mc.modules.DeptMini
import com.melrerel.mc.modules.DeptMinis
import com.melrerel.mc.modules.DialogType
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.modules.ExecutorSituation
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.SubTypeData
import com.melrerel.mc.modules.TaskStatus
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.ui.activities.TaskAddActivity
import com.melrerel.mc.ui.adapters.MasterTaskDetailsAdapter
import com.melrerel.mc.ui.adapters.SubTypeAdapter
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.viewmodels.MasterTaskDetailsViewModel
import com.melrerel.mc.utils.RouteUtils
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.offsetEx
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_SEARCH_EXECUTOR
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class MasterTaskDetailsFragment : BaseFragment(), SubTypeAdapter.ItemClick {
    /**
     * The Kodein container is built lazily on first access. It takes the parent's bindings and
     * adds the task-details module, so the view model and the INDEX constants resolve only when
     * one of them is first read.
     */
    override val kodein: Kodein by Kodein.lazy(false) {
        extend(parentKodein)
        import(taskDetailsMasterFragmentModel)
    }
    /**
     * Adapter for the executor situation list. It stays null until initView creates it, so refresh
     * calls made before then are skipped by the safe calls.
     */
    var mAdapter: MasterTaskDetailsAdapter? = null
    /**
     * Stays -1 until initView reads it from saved state or arguments. Every view-model request
     * uses it, and handleLiveData results are matched against it.
     */
    var taskId: Long = -1
    private var deptAdapter: SubTypeAdapter? = null
    /**
     * Day currently shown for a repeating task. fillHeader sets it from repeatExcuteDay, and the
     * previous and next buttons use it as the base for their date calculations.
     */
    private var currentDateTime = DateTime()
    private val masterTaskDetailsViewModel: MasterTaskDetailsViewModel by instance()
    /**
     * Executor list from the latest full load. It is also handed to the repository as its
     * situationCache.
     */
    private var mSituations = ArrayList<ExecutorSituation>()
    /**
     * Derived from the loaded entity's taskStatus. It stays null until the first load arrives, and
     * the popup treats that case as still loading.
     */
    private var mTaskStatus: TaskStatus? = null
    private var deptList = ArrayList<SubTypeData>()
    private var mTask: MasterTaskDetailsEntity? = null
    /**
     * Positions of the modify, stop and delete entries in the popup list. They are bound from
     * Kodein constants of the same names and compared against clicked adapter positions.
     */
    private val INDEX_MODIFY: Int by constant()
    private val INDEX_STOP: Int by constant()
    private val INDEX_DELETE: Int by constant()

    companion object {
        // Stores the id under "taskId", the key that initView reads back.
        fun newInstance(tId:Long): MasterTaskDetailsFragment {
            val fragment = MasterTaskDetailsFragment()
            val bundle = Bundle()
            bundle.putLong("taskId", tId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_task_details_master

    /**
     * Saves taskId so that a recreated fragment can restore it in initView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("taskId", taskId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Restores the task id, turns on the options menu, sets up the vertical executor list with a
     * fresh adapter, and wires the executor search entry.
     */
    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            taskId = savedInstanceState.getLong("taskId")
        }
        // Arguments are read after the saved state, so when both bundles exist the arguments value
        // wins. getLong returns 0 when the key is absent.
        arguments?.let {
            taskId = requireArguments().getLong("taskId")
        }
        setHasOptionsMenu(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            mAdapter = MasterTaskDetailsAdapter()
            adapter = mAdapter
        }
        // Opens the executor search screen through its ARouter route. No request code is passed.
        requireView().findViewById<View>(R.id.searchExecutorTxt).setOnClickListener {
            ARouter.getInstance().build(ROUTE_ACTIVITY_SEARCH_EXECUTOR).navigation()
        }
    }

    /**
     * Fills the whole header from one entity and returns early on null. Which views show depends
     * on whether the task type is REPEAT: repeating tasks get the day navigator, other types get
     * the cumulative progress views.
     */
    private fun fillHeader(taskDetails: MasterTaskDetailsEntity?) {
        if (taskDetails == null) return
        requireView().findViewById<TextView>(R.id.taskTitleTxt).text = taskDetails.taskTitle
        requireView().findViewById<TextView>(R.id.remarkTxt).text = taskDetails.taskContent
        // The status badge is updated only when the current status code lies in the inclusive
        // Range from NOT_START to STOP. The badge's enum constant is picked by taskStatus - 1, so
        // status code 1 maps to the first declared constant.
        if (Range(TaskStatus.NOT_START.code(), TaskStatus.STOP.code())
                .contains(mTaskStatus?.code())
        ) {
            val currentStatus = TaskStatus.values()[taskDetails.taskStatus - 1]
            requireView().findViewById<TextView>(R.id.taskStatusTxt).text =
                context?.getText(currentStatus.text())
            this.context?.let {
                requireView().findViewById<TextView>(R.id.taskStatusTxt).setTextColor(it.resources.getColor(currentStatus.color()))
            }
            requireView().findViewById<TextView>(R.id.taskStatusTxt).setBackgroundResource(currentStatus.bg())
        }
        // 任务时间类型
        val taskTimeType = Range(TaskType.SINGLE_DAY.code(), TaskType.REPEAT.code())
        // The type code must lie inclusively between SINGLE_DAY and REPEAT. For a code outside
        // that range, every type-dependent view keeps its previous content.
        if (taskTimeType.contains(taskDetails.taskType)) {
            requireView().findViewById<TextView>(R.id.taskTypeTxt).text = context?.getText(
                TaskType.values()[taskDetails.taskType - 1].res()
            )
            // Passing false gives per-person targets: each line shows the bare target number
            // without totals.
            requireView().findViewById<TextView>(R.id.targetDetailsTxt).text =
                buildTaskTargetContent(taskDetails, false)
            // The repeat cutoff is parsed leniently. If parsing fails, dt stays null and the
            // execution-time text is built without a cutoff.
            var dt: DateTime? = null
            try {
                dt = DateUtils.parse(taskDetails.repeatCutOfTime, "yyyy-MM-dd HH:mm:ss")
            } catch (e: Exception) {
            }
            context?.let {
                requireView().findViewById<TextView>(R.id.executeTimeTxt).text =
                    TaskDetailsUtils.buildTaskExecuteTime(
                        it,
                        taskDetails.repeatType,
                        taskDetails.repeatDay ?: ArrayList(),
                        taskDetails.startTime,
                        taskDetails.endTime,
                        taskDetails.taskType,
                        dt
                    )
            }
            // The shared-content block and its details link appear only when the task has a
            // contentId. Otherwise all three views are hidden.
            if (taskDetails.contentId.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.sharedDescriptionTxt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.shareContentTxt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.details).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.sharedDescriptionTxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.shareContentTxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.details).visibility = View.VISIBLE
                context?.let { mContext ->
                    requireView().findViewById<TextView>(R.id.sharedDescriptionTxt).text =
                        TaskDetailsUtils.buildShareContent(
                            mContext,
                            taskDetails.contentType,
                            taskDetails.contentTitle ?: ""
                        )
                    // A null contentEnable is treated as 0, meaning disabled, which shows a toast.
                    // The route uses mTask's fields; the data observer sets mTask to this same
                    // entity just before calling fillHeader.
                    requireView().findViewById<TextView>(R.id.details).setOnClickListener {
                        val contentEnable = taskDetails.contentEnable ?: 0L
                        if (contentEnable != 0L) {
                            RouteUtils.dealDetailClick(
                                mContext,
                                mTask!!.contentId,
                                null,
                                "${mTask!!.contentType}",
                                "task_share"
                            )
                        }else{
                            toast(getString(R.string.content_disabled))
                        }
                    }
                }
            }
            // Repeating tasks hide the whole-process views and show the day navigator. The
            // navigator starts on repeatExcuteDay, displayed as yyyy/MM/dd.
            if (taskDetails.taskType == TaskType.REPEAT.code()) {
                requireView().findViewById<TextView>(R.id.statusTitleTxt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.statusContentTxt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.wholeProcessTitle).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.wholeProcessDetailsTxt).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.dayRepeatInfo).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.dayRepeat).visibility =
                    View.VISIBLE
                currentDateTime = DateUtils.parse(
                    taskDetails.repeatExcuteDay,
                    "yyyy-MM-dd HH:mm:ss"
                )
                requireView().findViewById<TextView>(R.id.dateTxt).text =
                    DateUtils.format(
                        currentDateTime,
                        "yyyy/MM/dd"
                    )
                requireView().findViewById<ImageView>(R.id.datePrevious)
                    .setOnClickListener {
                        // The lower bound is repeatStartTime, falling back to startTime. If both
                        // are missing, there is no lower bound.
                        var startTime =
                            DateUtils.parseStandardToDateTimeEx(taskDetails.repeatStartTime)
                        if (startTime == null) {
                            startTime =
                                DateUtils.parseStandardToDateTimeEx(taskDetails.startTime)
                        }
                        // A null result from calculatePreviousDate means no earlier day exists,
                        // and the click does nothing.
                        TaskDetailsUtils.calculatePreviousDate(
                            currentDateTime,
                            taskDetails.repeatDay ?: ArrayList(),
                            taskDetails.repeatType
                        )
                            ?.let {
                                "previous".log("$it datetime - $startTime")
                                if (startTime == null) {
                                    onDateChange(it)
                                } else {
                                    // The candidate must fall after the last moment of the day
                                    // before the start. For a start on day D, any candidate on day
                                    // D passes and any candidate on day D-1 is refused with a
                                    // toast saying the start date is reached.
                                    val yesterday = DateUtils.endOfDay(
                                        startTime.offsetEx(
                                            DateField.DAY_OF_YEAR,
                                            -1
                                        )
                                    )
                                    if (DateUtils.compare(
                                            it,
                                            yesterday
                                        ) > 0
                                    ) {
                                        onDateChange(it)
                                    } else {
                                        toast("已经是起始日期了")
                                    }
                                }
                            }
                    }
                requireView().findViewById<ImageView>(R.id.dateNext).setOnClickListener {
                    // The upper bound is repeatCutOfTime. If it is missing, every computed next
                    // day is accepted.
                    val cutTime =
                        DateUtils.parseStandardToDateTimeEx(taskDetails.repeatCutOfTime)
                    TaskDetailsUtils.calculateNextDate(
                        currentDateTime,
                        taskDetails.repeatDay ?: ArrayList(),
                        taskDetails.repeatType
                    )?.let {
                        "next".log("cutTime - $cutTime")
                        if (cutTime == null)
                            onDateChange(it)
                        else {
                            // The candidate must be strictly before the end of the cutoff day, so
                            // a candidate on the cutoff day itself still loads. A later candidate
                            // shows a toast saying the last day before the deadline is reached.
                            if (DateUtils.compare(
                                    it,
                                    DateUtils.endOfDay(cutTime)
                                ) < 0
                            ) {
                                onDateChange(it)
                            }else toast("已经是截止日期前最后一天了")
                        }
                    }
                }
                // Shows how many members finished out of how many execute.
                requireView().findViewById<TextView>(R.id.memberStatusTxt).text = statusContent(taskDetails.finishNums, taskDetails.excuteNums)
                // Passing true gives cumulative targets, each line reading achieved total over
                // target times executor count.
                requireView().findViewById<TextView>(R.id.wholeStatusDetailsRepeatTxt).text = buildTaskTargetContent(taskDetails, true)
                requireView().findViewById<TextView>(R.id.memberStatusTxt).text = statusContent(taskDetails.finishNums, taskDetails.excuteNums)
            } else {
                // Non-repeating tasks show the status and whole-process views with cumulative
                // targets and hide both day-navigator layouts.
                requireView().findViewById<TextView>(R.id.statusTitleTxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.statusContentTxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.wholeProcessTitle).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.dayRepeat).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.wholeProcessDetailsTxt).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.dayRepeatInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.wholeProcessDetailsTxt).text = buildTaskTargetContent(taskDetails, true)
                requireView().findViewById<TextView>(R.id.statusContentTxt).text = statusContent(taskDetails.finishNums, taskDetails.excuteNums)
            }
        }

    }

    /**
     * Shows the loading indicator and asks the view model for the situations on the chosen day of
     * this task.
     */
    internal fun onDateChange(dateTime: DateTime) {
        "master".log("onDateChange $dateTime, $taskId")
        showLoading()
        masterTaskDetailsViewModel.getSituationByDate(dateTime, taskId)
    }

    /**
     * Builds HTML with one line per metric whose per-person target is above zero, in the order
     * share, visitors, clues, new customers. It returns an empty Spanned when the executor list is
     * null. The list size is used as the executor count: with shareNums 2, shareNumsTotal 7 and 5
     * executors, total mode appends a highlighted 7 then "/10".
     */
    private fun buildTaskTargetContent(task: MasterTaskDetailsEntity, isTotal: Boolean): Spanned {
        val sb: StringBuilder = StringBuilder()
        task.executorSituationList?.let {
            with(task) {
                if (shareNums > 0) {
                    buildLineString(
                        R.string.details_new_share,
                        isTotal,
                        shareNums,
                        shareNumsTotal,
                        it.size,
                        sb
                    )
                }
                if (visitorsNums > 0) {
                    // The scan label replaces the visitor label for content types 10 and 11, and
                    // for type 3 when morningPaperType is "1". This is the same condition that
                    // sets the adapter flag in initData.
                    if (contentType != 10.toInt() && contentType != 11.toInt()
                        && ((contentType == 3.toInt() && morningPaperType != "1")
                            || contentType != 3.toInt())
                    ) {
                        buildLineString(
                            R.string.details_new_visitor,
                            isTotal,
                            visitorsNums,
                            visitorsNumsTotal,
                            it.size,
                            sb
                        )
                    } else {
                        buildLineString(
                            R.string.task_details_scan,
                            isTotal,
                            visitorsNums,
                            visitorsNumsTotal,
                            it.size,
                            sb
                        )
                    }
                }
                if (newClueNums > 0) {
                    buildLineString(
                        R.string.details_new_clues,
                        isTotal,
                        newClueNums,
                        newClueNumsTotal,
                        it.size,
                        sb
                    )
                }
                if (customerNewNums > 0) {
                    buildLineString(
                        R.string.details_new_customer,
                        isTotal,
                        customerNewNums,
                        customerNewNumsTotal,
                        it.size,
                        sb
                    )
                }
            }
        } ?: return Html.fromHtml("")
        return Html.fromHtml(sb.toString())
    }

    /**
     * Rebuilds the department chips. Each chip keeps its list index, starts unselected, and maps a
     * null name or id to an empty string. The fragment is the click listener, so a tap reaches
     * onItemClick. If context is null, the adapter stays null and the list shows nothing.
     */
    private fun fillDeptData(depts: List<DeptMini>) {
        deptList = ArrayList()
        depts.forEachIndexed { index, deptMini ->
            deptList.add(
                SubTypeData(
                    deptMini.name ?: "",
                    id = deptMini.id?.toString() ?: "",
                    index = index,
                    isSelected = false
                )
            )
        }
        deptAdapter = context?.let {
            SubTypeAdapter(it, deptList).apply {
                setOnItemClick(this@MasterTaskDetailsFragment)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.deportmentRV).apply {
            adapter = deptAdapter
            context?.let {
                layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
            }
        }
    }

    /**
     * Registers four observers on the view model: errors, full task data, filtered situations and
     * stop/delete results. Each observer first dismisses the loading indicator.
     */
    override fun initData(savedInstanceState: Bundle?) {
        observer(this, masterTaskDetailsViewModel.errorLiveData) {
            dismissLoading()
            // The second element of the error pair is shown as the message.
            toast(it.second)
        }
        observer(this, masterTaskDetailsViewModel.dataLiveData) {
            dismissLoading()
            "master".log("refresh $it")
            if (it != null) {
                // mTask and mTaskStatus must be set before fillHeader runs, because the status
                // badge check and the details click read them.
                mTask = it
                mTaskStatus = TaskStatus.values()[it.taskStatus - 1]
                fillHeader(it)
                fillDeptData(it.depts ?: ArrayList())
                // The second argument is true for content types 10 and 11, and for type 3 when
                // morningPaperType is "1".
                mAdapter?.refresh(it.executorSituationList ?: ArrayList(),
                    ((it.contentType == 10.toInt()
                            || it.contentType == 11.toInt())
                            || (it.contentType == 3.toInt() && it.morningPaperType == "1"))
                )
                mSituations = it.executorSituationList ?: ArrayList()
                masterTaskDetailsViewModel.repository.situationCache = mSituations
            }
        }
        observer(this, masterTaskDetailsViewModel.filterLiveData) { list ->
            dismissLoading()
            // Filtered results reuse the same flag, computed from the stored mTask. A null list
            // shows as empty.
            mAdapter?.refresh(list ?: ArrayList(),
                (mTask?.contentType == 10.toInt()
                        || mTask?.contentType == 11.toInt()) || (mTask?.contentType == 3.toInt()
                        && mTask?.morningPaperType == "1")
            )
        }
        observer(this, masterTaskDetailsViewModel.handleLiveData) { result ->
            dismissLoading()
            // Only results whose tag ends with this task's id are handled. Tags take the form
            // "delete_<id>" or "stop_<id>".
            if (result.tag.endsWith(taskId.toString())) {
                val message = when (result.tag) {
                    "delete_${taskId}" -> {
                        // Result codes: 0 is success, -1 shows the throwable's message or the
                        // generic error, and any other code shows the result's own message. A
                        // successful delete also finishes the hosting activity.
                        when (result.code) {
                            0 -> {
                                activity?.finish()
                                "${activity?.getText(R.string.toast_task_delete_success)}"
                            }
                            -1 -> {
                                result.t?.message ?: Errors.CODE_9999.message()
                            }
                            else -> {
                                result.message
                            }
                        }
                    }
                    "stop_${taskId}" -> {
                        when (result.code) {
                            0 -> {
                                masterTaskDetailsViewModel.getTaskDetails(taskId)
                                "${activity?.getText(R.string.toast_task_stop_success)}"
                            }
                            -1 -> {
                                result.t?.message ?: Errors.CODE_9999.message()
                            }
                            else -> {
                                result.message
                            }
                        }
                    }
                    else -> {
                        Errors.CODE_9999.message()
                    }
                }
                requireContext().toast(message ?: Errors.CODE_9999.message())
                // Any result with code 0 reloads the task details as well.
                if (result.code == 0) {
                    masterTaskDetailsViewModel.getTaskDetails(taskId)
                }
            }
        }
    }

    override fun onItemClick(position: Int, deptId: String) {
        // The chip id is parsed as a Long. Ids that do not parse, including the empty string used
        // for a missing id, are ignored.
        deptId.toLongOrNull()?.let {
            "dept".log("id = $it")
            masterTaskDetailsViewModel.getSituationByDept(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request 200 with result code 100 carries selected members as JSON. Their ids are
            // deduplicated into a set. Adapter item 1 is treated as a DeptMinis entry: its count
            // becomes the number of distinct ids and its name becomes the first member's name. The
            // situations are then filtered by those ids.
            200 -> {
                if (resultCode == 100 && data != null) {
                    val type = object : TypeToken<List<MemberEntity>>() {}.type
                    val members : List<MemberEntity> = Gson().fromJson(data.getStringExtra("members")!!, type)
                    val ids = members.map { it.id }.toHashSet()
                    mAdapter?.apply {
                        (list[1] as DeptMinis).apply {
                            count = ids.size
                            name = members[0].name ?: ""
                        }
                        notifyItemChanged(1)
                    }
                    masterTaskDetailsViewModel.getSituationBySales(ids)
                }
            }
            // Request 3300 comes from doModify. A RESULT_OK reply reloads the edited task.
            3300 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                    masterTaskDetailsViewModel.getTaskDetails(taskId)
                }
            }
        }
    }

    /**
     * The positive button stops or deletes this task and then closes the dialog. Other dialog
     * types only close it. The outcome arrives through handleLiveData.
     */
    internal fun showDialog(type: DialogType) {
        val dialog = CustomDialog(requireContext()).apply {
            titleRes(type.titleRes())
            messageRes(type.contentRes())
            positive {
                when(type) {
                    DialogType.STOP -> masterTaskDetailsViewModel.stopTask(taskId)
                    DialogType.DELETE -> masterTaskDetailsViewModel.deleteTask(taskId)
                    else -> {}
                }
                this.dismiss()
            }
            negative {
                this.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Sends the loaded task to the edit screen as JSON in the "task" extra. Gson writes "null"
     * when no task has loaded yet. Request code 3300 lets onActivityResult reload afterwards.
     */
    internal fun doModify() {
        context?.let {
            Intent(it, TaskAddActivity::class.java).apply {
                putExtra("task", Gson().toJson(mTask))
                startActivityForResult(this, 3300)
            }
        }
    }

    /**
     * Inflates the popup with one row per entry from buildPopUpItem. Disabled rows are drawn gray,
     * and the last row's divider is hidden. Every click dismisses the popup after it acts or shows
     * its message.
     */
    override fun createPopupContentView(dismiss:() -> Unit): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.task_popup_window, null)
        view.findViewById<RecyclerView>(R.id.popupRV)?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val adapter: BaseQuickAdapter<PopUpItem, BaseViewHolder> = object : BaseQuickAdapter<PopUpItem, BaseViewHolder>(
                R.layout.task_item_popup, buildPopUpItem()) {
                override fun convert(holder: BaseViewHolder, item: PopUpItem) {
                    holder.apply {
                        setText(R.id.itemTitle, item.title)
                        setTextColorRes(R.id.itemTitle, if (item.enabled) R.color.black_141E34 else R.color.gray_4B141E34)
                        if(absoluteAdapterPosition == data.lastIndex)setGone(R.id.divider, true)
                    }
                }
            }
            adapter.setOnItemClickListener { a, _, position ->
                val item = a.data[position] as PopUpItem
                if (item.enabled) {
                    // Enabled entries run their action according to which INDEX constant the
                    // clicked position matches.
                    if(position == INDEX_MODIFY) {
                        doModify()
                    }else if(position == INDEX_STOP) {
                        showDialog(DialogType.STOP)
                    }else if(position == INDEX_DELETE){
                        showDialog(DialogType.DELETE)
                    }
                } else {
                    // For a disabled entry, the message depends on the status. An ongoing task
                    // explains why modify or delete is blocked, a not-started task explains stop,
                    // over and stopped tasks show a fixed message, and a null status shows the
                    // loading message. The other cases yield 0.
                    when (mTaskStatus) {
                        TaskStatus.ON_GOING -> {
                            if (position == INDEX_MODIFY) {
                                R.string.toast_task_can_not_modify
                            } else if(position == INDEX_DELETE) {
                                R.string.toast_task_need_stop
                            }else
                                0
                        }
                        TaskStatus.NOT_START -> {
                            if (position == INDEX_STOP) {
                                R.string.toast_task_not_start
                            }else
                                0
                        }
                        TaskStatus.OVER -> {
                            R.string.toast_task_over
                        }
                        TaskStatus.STOP -> {
                            R.string.toast_task_canceled
                        }
                        null -> {
                            R.string.toast_task_loading
                        }
                        else -> {
                            R.string.toast_task_loading
                        }
                    }.apply {
                        view.context.toast(this)
                    }
                }
                dismiss()
            }
            this.adapter = adapter
        }
        return view
    }

    /**
     * Pairs each title in the task_popup_item_array string array with an enabled flag by index.
     * The flags enable only the second entry for ongoing tasks, the first and third for
     * not-started tasks, and only the third for stopped tasks; every other status enables none.
     * The string array may hold at most three entries.
     */
    fun buildPopUpItem(): ArrayList<PopUpItem> {
        val array = when (mTaskStatus) {
            TaskStatus.ON_GOING -> {
                listOf(false, true, false)
            }
            TaskStatus.NOT_START -> {
                listOf(true, false, true)
            }
            TaskStatus.STOP -> {
                listOf(false, false, true)
            }
            else -> {
                listOf(false, false, false)
            }
        }
        val data = ArrayList<PopUpItem>()
        requireContext().resources.getStringArray(R.array.task_popup_item_array).forEachIndexed { i, title ->
            val enabled = array[i]
            data.add(PopUpItem(title, enabled))
        }
        return data
    }

    /**
     * Produces the highlighted finished count followed by the formatted member-progress string.
     * For example, fin 3 and sum 10 give a highlighted "3" and then the resource string filled
     * with 10.
     */
    private fun statusContent(fin: Int, sum: Int): Spanned {
        val sb = StringBuilder()
        TaskDetailsUtils.highLight(fin.toString(), sb, "141E34")
        sb.append(context?.resources?.getString(R.string.details_member_process_content, sum))
        return Html.fromHtml(sb.toString())
    }

    /**
     * Appends one metric line, with "<br>" before it when text already exists. In total mode it
     * writes the highlighted total, a slash and target times size; otherwise it writes just the
     * target. When context is null, only the separator is added.
     */
    private fun buildLineString(
        res: Int,
        isTotal: Boolean,
        target: Int,
        total: Int,
        size: Int,
        sb: StringBuilder
    ) {
        if (sb.isNotEmpty()) {
            sb.append("<br>")
        }
        context?.let {
            sb.append(it.resources.getString(res))
            if (isTotal) {
                TaskDetailsUtils.highLight(total.toString(), sb, "141E34")
                sb.append("/")
                sb.append(target * size)
            } else {
                sb.append(target)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the task each time the fragment resumes, so returning from another screen shows
        // fresh data.
        showLoading()
        masterTaskDetailsViewModel.getTaskDetails(taskId)

    }
}
