/*
 * Hands each received file list, paired with a nullable string, to the repository's local store on
 * an IO coroutine so onChanged returns at once.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.FileEntity
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class FileListObserver(private val repository: CloudRepository) :
    Observer<Pair<String?, List<FileEntity>>> {
  override fun onChanged(pair: Pair<String?, List<FileEntity>>) {
    GlobalScope.launch(Dispatchers.IO) {
      repository.local.publishFileList(pair)
    }
  }
}
