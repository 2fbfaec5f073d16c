/*
 * TypeReference token for SearchItemViewModel, matching the type captured by the SearchItem Bind
 * token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SearchItemViewModel
import org.kodein.di.TypeReference

class TeamDataActivitySearchItemSingleton : TypeReference<SearchItemViewModel>() {};
