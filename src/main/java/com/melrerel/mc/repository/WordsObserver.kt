/*
 * Saves each received word list through the repository's local store, doing the write in a
 * coroutine on the IO dispatcher.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.WordsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class WordsObserver(private val repository: CloudRepository) :
    Observer<List<WordsEntity>> {
  override fun onChanged(list: List<WordsEntity>) {
    GlobalScope.launch(Dispatchers.IO) {
      repository.local.saveWords(list)
    }
  }
}
