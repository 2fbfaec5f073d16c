/*
 * Hands each observed case-and-form-list response pair to a CaseAndFormListUpdate block that runs
 * on the IO dispatcher.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CaseAndFormListObserver(private val repository: CloudRepository)
    : Observer<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<CaseAndFormListData>>?) {
        // The nullable value is passed on unchecked, and the global launch lets onChanged return
        // without waiting for the block.
        GlobalScope.launch(Dispatchers.IO, block = CaseAndFormListUpdate(this, value))
    }
}
