/*
 * Exposes the repository's word list as LiveData; fetch and getChildWords only start background
 * repository loads, and results reach observers through that LiveData.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.repository.CloudRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WordsViewModule constructor(repository: CloudRepository): BaseViewModel<List<WordsEntity>>(repository) {


    override var fetch: suspend () -> Unit = {
        getChildWords(null)
    }

    override fun liveData(): LiveData<List<WordsEntity>> {
        return repository.wordsLiveData()
    }

    fun getChildWords(parentId: String?) {

        GlobalScope.launch(handler) {
            // A null parentId is sent as an empty string, which is how fetch asks for words with
            // no parent.
            repository.getChildWords(parentId?:"")
        }

    }
}
