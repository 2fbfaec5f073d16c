/*
 * Uploads locally stored task and event reports in the background, then deletes the local rows the
 * cloud accepts. A job start creates a timestamp key, attaches forever-observers to the
 * repository's local-data LiveData, and then asks the repository to load both tables under that
 * key. Each local list whose key matches is walked once: rows older than seven days are deleted,
 * and the rest are sent. A response observer then deletes each row whose rowId a successful
 * response (code 0) carries. onStopJob detaches all four observers and drops the LiveData
 * references.
 */
package com.melrerel.mc.ui.service

import android.app.job.JobParameters
import android.app.job.JobService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.logd
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import java.util.Date
import kotlin.Pair

class TaskReportJobService : JobService(), KodeinAware {

    /**
     * The dependency graph comes from the nearest Kodein container, and the repository is resolved
     * lazily from it on first use.
     */
    override val kodein: Kodein by closestKodein()
    private val repository: CloudRepository by instance()
    /**
     * Each LiveData carries a Pair whose first value is a key: the request timestamp for local
     * loads, and a row's rowId for cloud responses.
     */
    private var localEventLiveData: LiveData<Pair<Long, List<EventReportEntity>>>? = null
    private var localTaskReportLiveData: LiveData<Pair<Long, List<TaskReportEntity>>>? = null
    internal var taskEventLiveData: LiveData<Pair<Long, CloudResponseEntity<String>>>? = null
    internal var taskReportLiveData: LiveData<Pair<Long, CloudResponseEntity<String>>>? = null
    private var localTaskObserver: Observer<Pair<Long, List<TaskReportEntity>>>? = null
    private var localEventObserver: Observer<Pair<Long, List<EventReportEntity>>>? = null
    private var taskResponseObserver: Observer<Pair<Long, CloudResponseEntity<String>>>? = null
    private var eventResponseObserver: Observer<Pair<Long, CloudResponseEntity<String>>>? = null
    override fun onStartJob(params: JobParameters?): Boolean {
        // Tags this run's load requests, so a value left over from an earlier request, which has a
        // different key, is ignored.
        val rowId = Date().time
        taskEventLiveData = repository.taskEventLiveData()
        taskReportLiveData = repository.taskReportLiveData()
        localEventLiveData = repository.localEventLiveData()
        localTaskReportLiveData = repository.localTaskReportLiveData()
        localTaskObserver = Observer<Pair<Long, List<TaskReportEntity>>> { data ->
            logd("tag_jobs", "schedule task job")
            data?.let {
                // Runs only for this run's own non-empty result; a null, empty or foreign-keyed
                // list sends nothing.
                if (it.first == rowId && !it.second.isNullOrEmpty()) {
                    with(it.second!!) {
                        for (task in this) {
                            val map = mutableMapOf<String, String>().apply {
                                this["contentId"] = task.contentId
                                // rowId is also the row's creation time in milliseconds, which the
                                // age check below relies on.
                                this["rowId"] = task.rowId.toString()
                            }
                            // 1000*60*60*24*7 = 604,800,000 ms, which still fits in an Int. A row
                            // made eight days ago is 691,200,000 ms old, so it is deleted and not
                            // sent.
                            if (Date().time - task.rowId > 1000 * 60 * 60 * 24 * 7) {
                                // 超过七天的数据直接删除,
                                repository.deleteLocalTaskReport(task.rowId)
                            } else {
                                repository.historyReportTask(map)
                            }
                        }
                        // Matches each response to its row by rowId; rows whose upload fails stay
                        // stored for a later run.
                        taskResponseObserver = Observer<Pair<Long, CloudResponseEntity<String>>> {
                            if (it != null && it.second.code == 0) {
                                for (task in this) {
                                    if (it.first == task.rowId) {
                                        repository.deleteLocalTaskReport(task.rowId)
                                    }
                                }
                            }

                        }
                        taskReportLiveData?.observeForever(taskResponseObserver!!)
                    }
                }
            }
        }
        // Observers are attached before the loads below are requested, so the loaded lists reach
        // them.
        localTaskReportLiveData?.observeForever(localTaskObserver!!)
        localEventObserver = Observer<Pair<Long, List<EventReportEntity>>> { data ->
            logd("tag_jobs", "schedule event job")
            data?.let { it ->
                if (it.first == rowId && !it.second.isNullOrEmpty()) {
                    with(it.second!!) {
                        for (event in this) {
                            if (Date().time - event.rowId > 1000 * 60 * 60 * 24 * 7) {
                                // 超过七天的数据直接删除,
                                repository.deleteLocalEventReport(event.rowId)
                            } else {
                                repository.historyReportEvent(event)
                            }
                        }
                        // Works the same way as the task response observer, but deletes event
                        // rows.
                        eventResponseObserver = Observer<Pair<Long, CloudResponseEntity<String>>> {
                            if (it != null && it.second.code == 0) {
                                for (event in this) {
                                    if (it.first == event.rowId) {
                                        repository.deleteLocalEventReport(event.rowId)
                                    }
                                }
                            }
                        }
                        taskEventLiveData?.observeForever(eventResponseObserver!!)
                    }
                }
            }
        }
        localEventLiveData?.observeForever(localEventObserver!!)

        // Starts the asynchronous loads whose results reach the observers registered above.
        repository.getLocalEventReport(rowId)
        repository.getLocalTaskReport(rowId)
        logd("tag_jobs", "event jos start")
        // Returning false tells JobScheduler that the job's work is finished once this method
        // returns.
        return false
    }

    /**
     * observeForever keeps an observer attached until it is removed, so each one is detached here
     * by the same reference it was added with.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        eventResponseObserver?.let { taskEventLiveData?.removeObserver(it) }
        taskResponseObserver?.let { taskReportLiveData?.removeObserver(it) }
        localEventObserver?.let { localEventLiveData?.removeObserver(it) }
        localTaskObserver?.let { localTaskReportLiveData?.removeObserver(it) }
        localTaskReportLiveData = null
        localEventLiveData = null
        taskEventLiveData = null
        taskReportLiveData = null
        // Returning true asks JobScheduler to reschedule the job.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
