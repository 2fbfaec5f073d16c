/*
 * Fixes NewsListViewModel as this TypeReference's generic argument, so Kodein can read it.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.NewsListViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelNewsListBindType: TypeReference<NewsListViewModel>()
