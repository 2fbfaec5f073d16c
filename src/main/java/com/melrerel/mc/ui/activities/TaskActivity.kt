/*
 * Hosts two task fragments in one container and shows an executor's task details. Initialization
 * picks the mode: an executor id or the executor role shows only the date-based list, otherwise a
 * radio group switches between the dispatch and to-do lists. showTaskDetails stores the request
 * fields before asking the view model, and the details observer reads those same fields when it
 * builds the bottom dialog, which onResume requests again while it is open.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.TaskStatus
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.taskActivityModel
import com.melrerel.mc.ui.fragments.TaskByDateFragment
import com.melrerel.mc.ui.fragments.TaskDispatchFragment
import com.melrerel.mc.ui.view.ExecutorTaskDetailsBottomDialog
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailsViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter

import java.util.Calendar

import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_TASK

@Route(path = ROUTE_ACTIVITY_TASK)
class TaskActivity : BaseActivity() {

    /**
     * Lazily builds a container that inherits the parent bindings and adds the task activity
     * module, so the instance() and constant() properties below resolve from it.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
        import(taskActivityModel)
    }

    /**
     * Resolved by property name from the container and compared with target to decide whether the
     * dispatch tab starts selected.
     */
    val ROUTE_FRAGMENT_TASK_VIEW_DISPATCH: String by constant()

    /** Filled from the intent extras by TaskActivity$$ARouter$$Autowired */
    lateinit var target: String

    @JvmField
    var executorId: Long = -1

    @JvmField
    var executorName: String? = null

    /**
     * Both fragments are created once in initData and reused by every replace, so switching tabs
     * creates no new instance.
     */
    private lateinit var dispatch: TaskDispatchFragment
    private lateinit var todo: TaskByDateFragment

    private val repository: CloudRepository by instance()
    private val layoutId = R.layout.activity_task
    private val detailsViewModelExecutor: ExecutorTaskDetailsViewModel by instance()
    private var detailDialogExecutor: ExecutorTaskDetailsBottomDialog? = null
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.navigationIcon =
            ContextCompat.getDrawable(this, R.drawable.icon_back_left)
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        dispatch = TaskDispatchFragment.newInstance()
        todo = TaskByDateFragment.newInstance(true)
        // Attached before the initial check below, so checking a button there also runs this
        // listener, which commits its own replace.
        findViewById<RadioGroup>(R.id.toolBarTaskRG)?.setOnCheckedChangeListener { _, checkedId ->
            val transaction = supportFragmentManager.beginTransaction()
            when (checkedId) {
                R.id.toolBarDispatchRB -> {
                    transaction.replace(R.id.container, dispatch)
                }
                R.id.toolBarTodoRB -> {
                    transaction.replace(R.id.container, todo)
                }
            }
            transaction.commit()
        }
        val transaction = supportFragmentManager.beginTransaction()
        findViewById<TextView>(R.id.toolBarTitle).visibility = View.GONE
        findViewById<RadioGroup>(R.id.toolBarTaskRG).visibility = View.VISIBLE
        // Executor mode: when opened for a specific executor or by a user with the executor role,
        // the tabs and the add button are hidden and only the to-do list is shown.
        if (executorId != -1L || repository.role == Role.EXECUTOR) { /** 执行者 */
            /** 屏蔽左右切换按钮 */
            findViewById<ImageView>(R.id.toolBarRightImg).visibility = View.GONE
            findViewById<RadioGroup>(R.id.toolBarTaskRG).visibility = View.GONE

            findViewById<TextView>(R.id.todoTitle).visibility = View.VISIBLE
            // Without a name the title keeps its layout text.
            executorName?.let {
                findViewById<TextView>(R.id.todoTitle).text = "${it}的任务"
            }
            transaction.replace(R.id.container, todo)
        } else {
            /** 显示左右切换按钮 */
            findViewById<RadioButton>(R.id.toolBarTodoRB).visibility = View.VISIBLE
            findViewById<RadioButton>(R.id.toolBarDispatchRB).visibility = View.VISIBLE
            findViewById<TextView>(R.id.todoTitle).visibility = View.GONE
            findViewById<ImageView>(R.id.toolBarRightImg).visibility = View.VISIBLE
            /** 根据 target 选中对应的标签 */
            when(if (::target.isInitialized) target else null) {
                ROUTE_FRAGMENT_TASK_VIEW_DISPATCH -> {
                    findViewById<RadioButton>(R.id.toolBarDispatchRB).isChecked = true
                    transaction.replace(R.id.container, dispatch)
                }
                else -> {
                    findViewById<RadioButton>(R.id.toolBarTodoRB).isChecked = true
                    transaction.replace(R.id.container, todo)
                }
            }
            findViewById<ImageView>(R.id.toolBarRightImg).setOnClickListener {
                /** 跳转到添加任务页面 */
                ARouter.getInstance().build("/main/task/add").navigation()
            }
        }
        // One commit covers whichever replace the branch above queued.
        transaction.commit()

        // Each details result ends the loading state begun in showTaskDetails and opens a new
        // dialog built from the fields that call stored.
        observer(this, detailsViewModelExecutor.detailsLiveData) {
            dismissLoading()
            // A date on the same day as now gives 0; any other date uses DateUtils.compare against
            // the current time.
            val period =
                if (DateUtils.isSameDay(date, Calendar.getInstance()))
                    0
                else
                    DateUtils.compare(date, Calendar.getInstance())
            // The reference is kept so a later showTaskDetails or onResume can dismiss this
            // dialog.
            detailDialogExecutor = ExecutorTaskDetailsBottomDialog(this, isToDo).apply {
                entity(it, mExecuteStatus, period)
                setOnDismissListener {
                }
            }.also {
                it.show()
            }
        }
    }

    /**
     * Defaults to the ongoing status code until showTaskDetails supplies one.
     */
    private var mExecuteStatus = TaskStatus.ON_GOING.code()
    var date: Calendar? = null
    var taskId: Long? = null
    private var isToDo: Boolean = false
    /**
     * The fields are set first because the observer reads them when the result arrives. For a
     * to-do item, any open dialog is closed and the details are fetched. Otherwise the master
     * details screen opens with the task id as tId, and screens above it are cleared if it is
     * already in the stack.
     */
    fun showTaskDetails(isToDo: Boolean, date: Calendar, taskId: Long, executeStatus: Int) {
        this.date = date
        this.taskId = taskId
        this.isToDo = isToDo
        mExecuteStatus = executeStatus
        if (isToDo) {
            "executor".log("is showing ${detailDialogExecutor?.isShowing}")
            if (detailDialogExecutor?.isShowing == true) {
                detailDialogExecutor?.dismiss()
            }
            showLoading()
            detailsViewModelExecutor.getDetails(date, taskId)
        } else {
            ARouter.getInstance().build("/main/MasterDetails").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withLong("tId", taskId).navigation()
        }

    }

    /** 弹框打开时，在onResume里关闭并重新请求弹框 */
    override fun onResume() {
        super.onResume()
        // Reopens only when a dialog was visible, reusing the last stored request; without both a
        // date and a task id the dialog stays closed.
        if (detailDialogExecutor?.isShowing == true) {
            detailDialogExecutor?.dismiss()
            if (date != null && taskId != null) {
                showTaskDetails(isToDo, date!!, taskId!!, mExecuteStatus)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
