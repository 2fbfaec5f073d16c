/*
 * A type token under which the FilterCustomerViewModel binding is registered and requested.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import org.kodein.di.TypeReference

class FilterCustomerActivityViewModelBindRef : TypeReference<FilterCustomerViewModel>() {
}
