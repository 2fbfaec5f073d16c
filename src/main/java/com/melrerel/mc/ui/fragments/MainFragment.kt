/*
 * Kodein supplies the two view models and the repository. initView builds a list with one header
 * row followed by the task rows, and wires every tile to an ARouter route. initData observes the
 * LiveData before any load. onResume then reloads the counts and tasks through refresh and asks
 * RongIM for the unread badge. A day picked on the header's week calendar, or a switch between
 * to-do and dispatched, writes selectedDate or listType first and then calls loadTasks, which
 * reads both fields.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.databinding.LayoutMainFragmentBinding
import com.melrerel.mc.databinding.LayoutMainItemFirstBinding
import com.melrerel.mc.mainFragmentModel
import com.melrerel.mc.modules.ListType
import com.melrerel.mc.modules.MainCountData
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.adapters.TaskAdapter
import com.melrerel.mc.ui.view.ExecutorTaskDetailsBottomDialog
import com.melrerel.mc.ui.viewmodels.MainCountViewModel
import com.melrerel.mc.ui.viewmodels.TasksViewModel
import com.melrerel.module_common.utils.BarUtils
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.CalendarView
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import java.util.Calendar
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

/**
 * 首页: the counters of new visitors, leads and customers, the content tiles, and the week's
 * tasks of the chosen day (to-do, or dispatched for a master) under a week calendar.
 */
class MainFragment : BaseFragment(), TaskAdapter.OnItemClickListener {

    companion object {
        fun newInstance() = MainFragment()
    }

    override fun getLayoutId(): Int = R.layout.layout_main_fragment

    /**
     * The instance() and constant() properties below resolve from this graph, which extends the
     * parent's bindings and adds mainFragmentModel.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(mainFragmentModel)
    }

    private val countViewModel: MainCountViewModel by instance()
    private val tasksViewModel: TasksViewModel by instance()
    private val repository: CloudRepository by instance()

    // Tags TaskActivity reads from its "target" extra
    val ROUTE_FRAGMENT_TASK_VIEW_DISPATCH: String by constant()
    val ROUTE_FRAGMENT_TASK_VIEW_TODO: String by constant()

    private lateinit var binding: LayoutMainFragmentBinding
    private lateinit var taskAdapter: TaskAdapter
    /**
     * Set by the header's radio group. The task observers drop any result that is not for this
     * type.
     */
    private var listType = ListType.TO_DO
    /**
     * Starts as the current time and is replaced with the day picked on the week calendar.
     */
    private var selectedDate: Calendar = Calendar.getInstance()
    // The details LiveData keeps its last value; only a tap here shows it.
    private var detailsRequested = false

    override fun initView(savedInstanceState: Bundle?) {
        // This binds the view that was already inflated from getLayoutId, so it needs that view to
        // exist; requireView throws otherwise.
        binding = LayoutMainFragmentBinding.bind(requireView())
        BarUtils.addMarginTopEqualStatusBarHeight(context, binding.clMainTop)
        binding.mainTitle.text = repository.cropName

        taskAdapter = TaskAdapter(requireContext(), itemClickListener = this, isFromMain = true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The header adapter always gives exactly one row, so the task rows start at list position
        // 1.
        binding.recyclerView.adapter = ConcatAdapter(HeaderAdapter(), taskAdapter)
        // A pull reloads both counts and tasks. Only the count observers end the refresh
        // animation.
        binding.srl.setOnRefreshListener { refresh() }

        ClickUtils.applySingleDebouncing(binding.mainMessageImg) {
            ARouter.getInstance().build("/main/im/list").navigation()
        }
        ClickUtils.applySingleDebouncing(binding.incMainDataView.root) {
            ARouter.getInstance().build("/main/team/data").navigation()
        }
        // Each tile opens the list with its type code and title; the video tile, for example,
        // sends type "2" and title 视频.
        binding.mainKingkongView.apply {
            listOf(
                mainArticleImg to ("1" to "文章"), mainMaterialImg to ("11" to "素材"),
                mainNewsImg to ("3" to "早报"), mainPosterImg to ("10" to "海报"),
                mainVideoImg to ("2" to "视频")
            ).forEach { (v, typeAndTitle) -> ClickUtils.applySingleDebouncing(v) { openList(typeAndTitle.first, typeAndTitle.second) } }
        }
        // The card and website areas use the same route and differ only in the boolean flags.
        binding.porcelain.apply {
            ClickUtils.applySingleDebouncing(cardArea) { openCardOrWebsite(true) }
            ClickUtils.applySingleDebouncing(caseArea) { openList("5", "案例") }
            ClickUtils.applySingleDebouncing(brochureArea) { openList("6", "宣传册") }
            ClickUtils.applySingleDebouncing(filesArea) { openList("7", "文件夹") }
            ClickUtils.applySingleDebouncing(formArea) { openList("8", "表单") }
            ClickUtils.applySingleDebouncing(webArea) { openCardOrWebsite(false) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both the data observer and the error observer call finishRefresh, so the spinner stops
        // however the count request ends.
        countViewModel.mainCountDataLiveData.observe(viewLifecycleOwner) {
            binding.srl.finishRefresh()
            showCount(it)
        }
        countViewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.srl.finishRefresh()
            Toast.makeText(requireContext(), it.second, Toast.LENGTH_SHORT).show()
        }
        // Both task streams are observed all the time. The check drops a late to-do result that
        // arrives after the user switches to dispatched, and the reverse.
        tasksViewModel.liveDataToDO.observe(viewLifecycleOwner) {
            // A null list is shown as an empty list.
            if (listType == ListType.TO_DO) taskAdapter.updateTaskList(it.orEmpty().toMutableList(), ListType.TO_DO, selectedDate)
        }
        tasksViewModel.liveDataDis.observe(viewLifecycleOwner) {
            if (listType == ListType.DISPATCH) taskAdapter.updateTaskList(it.orEmpty().toMutableList(), ListType.DISPATCH, selectedDate)
        }
        tasksViewModel.detailsLiveData.observe(viewLifecycleOwner) {
            if (!detailsRequested) return@observe
            // Clearing the flag before the dialog opens means each tap shows at most one dialog.
            detailsRequested = false
            ExecutorTaskDetailsBottomDialog(requireContext()).apply {
                entity(it, it.excuteStatus)
                show()
            }
        }
        tasksViewModel.errorLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.second, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs every time the screen comes back: counts, tasks and the unread badge are all fetched
     * again.
     */
    override fun onResume() {
        super.onResume()
        refresh()
        RongIM.getInstance().getTotalUnreadCount(object : RongIMClient.ResultCallback<Int>() {
            override fun onSuccess(count: Int?) {
                // The callback can arrive after the view is destroyed. Returning early keeps it
                // from touching the views through the old binding.
                if (view == null) return
                val n = count ?: 0
                binding.tvMessageCount.visibility = if (n > 0) View.VISIBLE else View.GONE
                // The badge is capped at 99: 5 shows "5" and 150 shows "99+". A null count is
                // treated as 0, and a count of 0 hides the badge.
                binding.tvMessageCount.text = if (n > 99) "99+" else n.toString()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
            }
        })
    }

    private fun refresh() {
        countViewModel.fetchMainCount()
        loadTasks()
    }

    private fun loadTasks() {
        // Uses whatever selectedDate and listType hold at call time, so callers update those
        // fields first.
        tasksViewModel.getTask(selectedDate, listType)
    }

    private fun showCount(data: MainCountData?) {
        binding.incMainDataView.apply {
            // A null data, or a null field, is shown as 0; for example, a null pvRanking shows "排名
            // 0".
            newVisitorsNumTxt.text = (data?.pv ?: 0).toString()
            newVisitorsThanBeforeNumTxt.text = "排名 ${data?.pvRanking ?: 0}"
            newCluesNumTxt.text = (data?.newClue ?: 0).toString()
            newCluesThanBeforeNumTxt.text = "排名 ${data?.newClueRanking ?: 0}"
            newConsumersNumTxt.text = (data?.newContact ?: 0).toString()
            newConsumersThanBeforeNumTxt.text = "排名 ${data?.newContactRanking ?: 0}"
        }
    }

    private fun openList(type: String, title: String) {
        ARouter.getInstance().build("/main/list/main")
            .withString("type", type).withString("title", title).withString("mode", "0")
            .navigation()
    }

    private fun openCardOrWebsite(isCard: Boolean) {
        // isMine follows isCard: the card opens as the user's own, and the website opens with both
        // flags false.
        ARouter.getInstance().build("/main/card/detail")
            .withBoolean("isCard", isCard).withBoolean("isMine", isCard)
            .navigation()
    }

    /**
     * A to-do item loads its details here and shows them in a bottom dialog through
     * detailsLiveData. A dispatched item opens the master details screen by its task id.
     */
    override fun onItemClick(entity: TaskEntity, position: Int) {
        if (listType == ListType.TO_DO) {
            // Set before the request so that the details observer shows the answer when it
            // arrives.
            detailsRequested = true
            tasksViewModel.getDetails(selectedDate, entity.taskId)
        } else {
            ARouter.getInstance().build("/main/MasterDetails").withLong("tId", entity.taskId).navigation()
        }
    }

    /**
     * First row of the list: the week calendar, the to-do / dispatched switch (dispatched only for
     * a master) and the link to the full task screen.
     */
    private inner class HeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The header is inflated into a new full-width ConstraintLayout, which becomes the
            // holder's item view.
            val container = ConstraintLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val header = LayoutMainItemFirstBinding.inflate(LayoutInflater.from(parent.context), container)
            // The role is read once, when the holder is created. For non-masters the dispatched
            // option stays hidden, so listType stays TO_DO.
            val isMaster = repository.role == Role.MASTER
            header.mainTaskRadioDispatched.visibility = if (isMaster) View.VISIBLE else View.GONE
            // The check is set before the listener is attached, so this first check does not start
            // a load.
            header.mainTaskRadioToDo.isChecked = true
            header.mainTaskRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                listType = if (checkedId == R.id.mainTaskRadioDispatched) ListType.DISPATCH else ListType.TO_DO
                loadTasks()
            }
            header.mainWeekView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
                }

                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                    // A null selection is ignored.
                    calendar ?: return
                    // Copies the picked day's millis into a java.util.Calendar, the type that
                    // getTask takes.
                    selectedDate = Calendar.getInstance().apply { timeInMillis = calendar.timeInMillis }
                    loadTasks()
                }
            })
            // listType is read at click time, so TaskActivity opens on the list currently shown.
            val more = View.OnClickListener {
                ARouter.getInstance().build("/main/home/TaskActivity")
                    .withString(
                        "target",
                        if (listType == ListType.DISPATCH) ROUTE_FRAGMENT_TASK_VIEW_DISPATCH else ROUTE_FRAGMENT_TASK_VIEW_TODO
                    )
                    .navigation()
            }
            header.moreArrowTxt.setOnClickListener(more)
            header.moreArrowImg.setOnClickListener(more)
            // Nothing depends on position, so the holder only wraps the container, and
            // onBindViewHolder has nothing to do.
            return object : RecyclerView.ViewHolder(container) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }
}
