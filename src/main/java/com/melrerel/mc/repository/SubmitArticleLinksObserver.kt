/*
 * Republishes each observed article-link submission response through the repository's local side,
 * launching the call on the IO dispatcher so the observer returns without waiting for it.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SubmitArticleLinksObserver(private val repository: CloudRepository) : Observer<Pair<String, CloudResponseEntity<String>>> {
    override fun onChanged(value: Pair<String, CloudResponseEntity<String>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.local.publishSubmitArticleLinksData(value)
        }
    }
}
