/*
 * Publishes each observed word-item list through the repository's local side, passing true as the
 * second argument, from a global coroutine on Dispatchers.Default.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.WordsItemEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class WordsItemsObserver(private val repository: CloudRepository) : Observer<List<WordsItemEntity>> {
    override fun onChanged(value: List<WordsItemEntity>) {
        GlobalScope.launch {
            repository.local.publishWordsItemsDetail(value, true)
        }
    }
}
