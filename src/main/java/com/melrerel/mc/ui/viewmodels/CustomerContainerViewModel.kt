/*
 * Holds the repository, the owning fragment and a mutable LiveData of customer statistics for that
 * fragment to read and post to.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.CustomerStatistics
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.fragments.CustomerContainerFragment
import kotlin.Pair

class CustomerContainerViewModel(
    val repository: CloudRepository) : ViewModel() {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var owner: CustomerContainerFragment
    val liveData = MutableLiveData<Pair<String, CloudResponseEntity<CustomerStatistics>>>()
}
