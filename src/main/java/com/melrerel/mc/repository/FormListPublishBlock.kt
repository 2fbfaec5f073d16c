package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Star projection accepts a response with any payload type; nothing here inspects the payload.
 */
class FormListObserver(private val repository: CloudRepository) :
    Observer<Pair<String, CloudResponseEntity<*>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<*>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishFormList(value)
        }
    }
}
