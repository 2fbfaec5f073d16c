/*
 * Reacts to each emitted pair of Long and String response by building a TaskReportPublishAction
 * with the repository and running it at once inside a new coroutine.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class TaskReportObserver(private val repository: CloudRepository) :
    Observer<Pair<Long, CloudResponseEntity<String>>> {
    override fun onChanged(pair: Pair<Long, CloudResponseEntity<String>>) {
        GlobalScope.launch {
            // The trailing parentheses call the action's invoke operator, and with no dispatcher
            // given this runs on Dispatchers.Default.
            TaskReportPublishAction(repository, pair)()
        }
    }
}
