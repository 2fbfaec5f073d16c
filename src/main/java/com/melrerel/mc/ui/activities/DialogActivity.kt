/*
 * Shows the details of one executor task in a bottom dialog, using the task id and start time
 * passed in the launching intent. initView reads and parses those extras. initData then subscribes
 * to the view model's detail and error streams and starts the first fetch. Each detail result
 * either builds and shows the dialog or refreshes the one already shown. Dismissing the dialog
 * finishes the activity, and onResume re-fetches while the dialog is visible.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import cn.hutool.core.date.DateTime
import com.melrerel.mc.R
import com.melrerel.mc.dialogActivityViewModel
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.ExecutorTaskDetailsBottomDialog
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.activity.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_EXECUTOR_TASK_DETAILS

/**
 * Registered with ARouter under this path constant, so other modules can open it by route instead
 * of by class.
 */
@Route(path = ROUTE_ACTIVITY_EXECUTOR_TASK_DETAILS)
class DialogActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_dialog

    /**
     * Filled from intent extras in initView; tId must parse as a Long whenever a fetch is made.
     */
    var tId: String? = null
    var startTime: String? = null
    lateinit var time: DateTime

    /**
     * Created on the first non-null detail result and reused afterwards.
     */
    var mDialog: ExecutorTaskDetailsBottomDialog? = null

    /**
     * Extends the parent container and adds the dialogActivityViewModel module that supplies vm;
     * with silent override disabled, a duplicate binding raises an error instead of replacing the
     * parent's.
     */
    override val kodein by Kodein.lazy(allowSilentOverride = false) {
        extend(parentKodein)
        import(dialogActivityViewModel)
    }

    private val vm by instance<ExecutorTaskDetailViewModel>()
    val repository by instance<CloudRepository>()


    override fun initView(savedInstanceState: Bundle?) {
        tId = intent.getStringExtra("tId")
        startTime = intent.getStringExtra("startTime")
        log(
            "dialog",
            "tid = $tId ;; startTime = $startTime"
        )
        // finish() only schedules closing, so initView keeps running and time is still assigned
        // below.
        if (tId == null || startTime == null) {
            log(
                "dialog",
                "param invalid tid = $tId ;; startTime = $startTime",
                level = Log.ERROR
            )
            finish()
        }
        // A missing startTime falls back to the current moment.
        time =
            startTime?.let { DateUtils.parseStandardToDateTimeEx(it) } ?: DateTime()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each result hides the loading indicator and sets btnAvailable to 0 when the scheduled
        // day is today, otherwise to what DateUtils.compare returns for time against now.
        observer(vm.liveData) { data ->
            dismissLoading()
            //日程安排日期是否是今天，今天之前，今天之后
            var status =
                if (DateUtils.isSameDay(time, DateTime())) 0 else DateUtils.compare(
                    time,
                    DateTime()
                )
            data.run {
                if (data != null) {
                    // The first result builds and shows the dialog; later results only refresh it
                    // and also pass excuteStatus.
                    if (mDialog == null) {
                        mDialog = ExecutorTaskDetailsBottomDialog(this@DialogActivity, true)
                            .apply {
                                entity(
                                    this@run,
                                    btnAvailable = status
                                )
                                // Closing the dialog closes the whole activity, since it has no
                                // other content.
                                setOnDismissListener {
                                    finish()
                                }
                                show()
                            }
                    } else {
                        mDialog!!.entity(
                            this@run,
                            executeStatus = this@run.excuteStatus,
                            btnAvailable = status
                        )

                    }
                } else {
                    toast(this@DialogActivity, "未能获取任务详情 $tId")
                }
            }
        }
        observer(vm.errorLiveData) {
            dismissLoading()
            toast(this@DialogActivity, "获取详情失败，${it.second}", Toast.LENGTH_LONG)
        }
        // The first fetch runs only when tId is present; loading stays visible until liveData or
        // errorLiveData delivers.
        time?.run {
            if (tId != null) {
                showLoading()
                vm.fetchExecutorTaskDetailsNeedStatus(this, tId!!.toLong())
            }
        } ?: run {
            toast(this@DialogActivity, "时间解析错误,无法获取详情")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        log("dialog", "resume")
        // mDialog is null until the first result arrives, so this re-fetch runs only after
        // returning to an already shown dialog and never repeats the fetch made in initData.
        if(mDialog?.isShowing==true){
            showLoading()
            tId?.run {
                vm.fetchExecutorTaskDetailsNeedStatus(time, tId!!.toLong())
            }
        }
    }
}
