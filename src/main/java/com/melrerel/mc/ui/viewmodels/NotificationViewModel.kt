package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.repository.CloudRepository

class NotificationViewModel(repository: CloudRepository): BaseViewModel<List<NotificationConfig>>(repository) {

    private val _configLiveData = MutableLiveData<Int>()
    val configLiveData: LiveData<Int>
        get() = _configLiveData

    fun notificationConfig(){
        repository.getNotificationConfig().observeForever {
            onSuccess {
                // A null list posts 0, meaning no push type is switched off, and the block below is
                // skipped.
                it.data ?: _configLiveData.postValue(0)
                // Bit n is set for each item with pushType n that is switched off (status false, as
                // MainActivity reads it); types 0 and 3 off give 0b1001 = 9. An empty list posts 0.
                var config: Int = 0
                it.data?.let { data ->
                    // Each push type switched off sets its own bit in the mask
                    data.forEach { item ->
                        if (!item.status) config = config or (0x1 shl item.pushType)
                    }
                    _configLiveData.postValue(config)
                }
            }
            onFailed {
                // Failures without a server code are reported with code -1.
                errorLiveData.postValue(-1 to it)
            }
            onRequestFailed { code, message ->
                errorLiveData.postValue(code to message)
            }
        }
    }

    fun setNotificationConfig(params: Map<String, Boolean>){
        repository.setNotificationConfig(params).observeForever {
            onSuccess {
                // Posts -1 instead of a bit mask to signal that the save succeeded.
                _configLiveData.postValue(-1)
            }

            onFailed {
                errorLiveData.postValue(-1 to it)
            }

            onRequestFailed { code, message ->
                errorLiveData.postValue(code to message)
            }

        }
    }

    /**
     * Reads and writes go straight to the repository; nothing is cached here.
     */
    var settings: Map<String, Boolean>
        get() = repository.notificationSettings
        set(value) {
            repository.notificationSettings = value
        }

    fun isRadarPushOpen(): Boolean {
        return repository.isRadarOpenPush
    }
}
