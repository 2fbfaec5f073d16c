/*
 * Launches a GlobalScope IO coroutine that asks the remote source for one file's detail, returning
 * before it finishes.
 */
package com.melrerel.mc.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 后台拉取文件详情
 * */
fun fetchFileDetailInBackground(repository: com.melrerel.mc.repository.CloudRepository, id: String) {
    GlobalScope.launch(Dispatchers.IO) {
        repository.remote.fetchFileDetail(id)
    }
}
