/*
 * Passes each String-keyed form-list result to the local repository's publishFormList on the IO
 * dispatcher.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FormListObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<CaseAndFormListData>>) {
        // GlobalScope ties the publish to no lifecycle, and onChanged returns without waiting for
        // it.
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishFormList(value)
        }
    }
}
