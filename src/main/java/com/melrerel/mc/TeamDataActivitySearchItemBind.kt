/*
 * Subclasses Kodein TypeReference so SearchItemViewModel is readable as a runtime type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.SearchItemViewModel
import org.kodein.di.TypeReference

class TeamDataActivitySearchItemBind : TypeReference<SearchItemViewModel>() {};
