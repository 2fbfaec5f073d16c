/*
 * Returns the repository's word item LiveData and forwards requests for one word's detail, by id,
 * to CloudRepository.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.repository.CloudRepository

class WordsItemViewModule(repository: CloudRepository) :
    BaseViewModel<List<WordsItemEntity>>(repository) {
    override fun liveData(): LiveData<List<WordsItemEntity>> {
        return repository.wordItemLiveData()
    }

    fun fetch(id: String) {
        repository.fetchWordDetail(id)
    }
}
