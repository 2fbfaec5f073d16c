/*
 * Hands each article-list response, with its paired string, to the repository's local publisher in
 * a coroutine on the IO dispatcher.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer

import com.melrerel.mc.modules.ArticleListData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ArticleListObserver (private val repository: CloudRepository) :
	Observer<Pair<String, CloudResponseEntity<ArticleListData>>> {
	/**
	 * Returns without waiting, and the GlobalScope job is not cancelled when this observer is
	 * removed.
	 */
	override fun onChanged(pair: Pair<String, CloudResponseEntity<ArticleListData>>) {
		GlobalScope.launch(Dispatchers.IO) { // publish off the main thread
			repository.local.publishArticleList(pair)
		}
	}
}
