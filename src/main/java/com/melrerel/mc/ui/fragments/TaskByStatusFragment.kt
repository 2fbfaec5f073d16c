/*
 * Shows a paged list of tasks filtered by status, with pull-to-refresh and load-more. initView
 * sets up the adapter, the status radio group, the filter button and the refresh layout, and each
 * of them calls taskViewModel.getTask with the selected status code and a page number. initData
 * observes taskLiveData, whose pair carries the page number and the task list, and errorLiveData;
 * page is reset from each result so it follows the last page actually loaded. Clicking a task
 * passes it to the host, which is cast to TaskActivity.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.modules.ExcuteStatus
import com.melrerel.mc.modules.ListType
import com.melrerel.mc.modules.TaskEntity
import com.melrerel.mc.modules.TaskStatus
import com.melrerel.mc.taskStatusFragmentModel
import com.melrerel.mc.ui.activities.SimpleActivity
import com.melrerel.mc.ui.activities.TaskActivity
import com.melrerel.mc.ui.adapters.TaskAdapter
import com.melrerel.mc.ui.viewmodels.TaskStatusViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.fragment.BaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_task_by_status.*
import kotlinx.android.synthetic.main.fragment_task_by_status.view.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class TaskByStatusFragment : BaseFragment(), TaskAdapter.OnItemClickListener {

    companion object {
        fun newInstance() = TaskByStatusFragment()
    }

    /**
     * Starts at 0, but initData sets it to 1 before the first request; after that it holds the
     * page number reported back by the view model.
     */
    private var page: Int = 0
    private val layoutId: Int = R.layout.fragment_task_by_status

    private lateinit var mTaskAdapter: TaskAdapter

    /**
     * Extends the parent container and imports taskStatusFragmentModel, which is where
     * taskViewModel is resolved from.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        this.import(taskStatusFragmentModel) }
    private val taskViewModel: TaskStatusViewModel by instance()

    /**
     * Every request uses this status, including refresh and load-more.
     */
    private var statusSelected = TaskStatus.ON_GOING

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTaskAdapter = TaskAdapter(requireContext(), itemClickListener = this, byStatus = true)
        recyclerView.adapter = mTaskAdapter
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().recyclerView.layoutManager = linearLayoutManager

        //监听筛选状态
        requireView().taskStatusRG.setOnCheckedChangeListener { _, checkedId ->
             when(checkedId){
                 R.id.statusNotStart ->{
                     log("check", "id1 $checkedId")
                     statusSelected = TaskStatus.NOT_START
                 }
                 R.id.statusOnGoing ->{
                     log("check", "id $checkedId")
                     statusSelected = TaskStatus.ON_GOING
                 }
                 R.id.statusOver ->{
                     log("check", "id2 $checkedId")
                     statusSelected = TaskStatus.OVER
                 }
                 R.id.statusStop ->{
                     log("check", "id3 $checkedId")
                     statusSelected = TaskStatus.STOP
                 }
                 else -> statusSelected = TaskStatus.ON_GOING
             }
            log("check", "checkedId $statusSelected")
            // A status change starts again at page 1, so the result replaces the list instead of
            // being appended.
            page = 1
            taskViewModel.getTask(statusSelected.code(), page)
            showLoading()

        }

        //点击跳转到状态筛选
        requireView().taskFilterIV.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val intent = Intent(requireContext(), SimpleActivity::class.java)
                intent.putExtra("target", "TaskStatusFilterFragment")
                // The request code 201 is matched in onActivityResult.
                startActivityForResult(intent, 201)
            }
        })

        //加载更多
        requireView().srl.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // page is not advanced here but only when the result arrives; e.g. with page 2
                // loaded this requests 3, and a non-empty result sets page to 3.
                taskViewModel.getTask(statusSelected.code(), page + 1)
            }
        })

        //刷新
        requireView().srl.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Page 1 takes the replace branch in the taskLiveData observer.
                taskViewModel.getTask(statusSelected.code(), 1)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned Intent is not read; the reload uses the current statusSelected.
        if(requestCode == 201 && resultCode == Activity.RESULT_OK && data != null){
            page = 1
            taskViewModel.getTask(statusSelected.code(), page)
            showLoading()
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        observer(this, taskViewModel.taskLiveData){ pair ->
            dismissLoading()
            log("task", "page = ${pair.first}")
            page = pair.first
            // Page 1 means an initial load or refresh: stop the refresh animation, then replace
            // the list, or show the no-data view when the list is null or empty.
            if(pair.first == 1){
                requireView().srl.finishRefresh()
                if(pair.second?.isNotEmpty() == true){
                    statusView.showContentView()
                    mTaskAdapter.updateTaskListWithoutHeader(pair.second!!.toMutableList(), ListType.DISPATCH)
                } else statusView.showNoDataView()
            } else {
                // Load-more branch. An empty result for page 4 sets page to 4 and then back to 3,
                // so the next load-more asks for page 4 again.
                requireView().srl.finishLoadMore()
                if(pair.second?.isNotEmpty() == true){
                    mTaskAdapter.moreTask(pair.second!!)
                } else page--
            }
        }
        // The first load is requested after the result observer is registered.
        page = 1
        taskViewModel.getTask(statusSelected.code(), page)
        showLoading()
        observer(this, taskViewModel.errorLiveData){ pair ->
            dismissLoading()
            // The error pair does not say which request failed, so both animations are stopped,
            // and the failed view is shown even when only a load-more failed.
            requireView().srl.finishRefresh()
            requireView().srl.finishLoadMore()
            context?.toast("加载失败：${pair.second}")
            statusView.showLoadingFailed()
        }
    }

    /**
     * A null excuteStatus falls back to the ON_GOING code, and the current time is passed as the
     * Calendar.
     */
    override fun onItemClick(entity: TaskEntity, position: Int) {
        (activity as TaskActivity).showTaskDetails(
                false,
                Calendar.getInstance(),
                taskId = entity.taskId,
            executeStatus = entity.excuteStatus?:ExcuteStatus.ON_GOING.code())
    }
}
