/*
 * Forwards each String and sub-type list pair to the repository's local side, publishing it from
 * an IO coroutine started for that emission.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.SubTypeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SubTypeListObserver(private val repository: CloudRepository) :
    Observer<Pair<String, List<SubTypeData>>> {
    /**
     * Unlike its siblings, this observer receives a plain list, not a cloud response wrapper.
     */
    override fun onChanged(value: Pair<String, List<SubTypeData>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishSubListDataList(value)
        }
    }
}
