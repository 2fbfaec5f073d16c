/*
 * Names the LiveData type carrying each filter change as a type-value pair.
 */
package com.melrerel.mc.ui.adapters

import androidx.lifecycle.MutableLiveData

import com.melrerel.mc.modules.FilterOptionType

typealias FilterOptionLiveData = MutableLiveData<Pair<FilterOptionType, Any?>>
