/*
 * Forwards each observed pair of a string and a snapshot-creation response to the repository's
 * local side, publishing it from a coroutine on the IO dispatcher so that onChanged returns
 * without waiting.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SnapShotCreateObserver(private val repository: CloudRepository) : Observer<Pair<String, CloudResponseEntity<SnapShotCreateEntity>>> {
    override fun onChanged(t: Pair<String, CloudResponseEntity<SnapShotCreateEntity>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishCreateSnapshotResult(t)
        }
    }
}
