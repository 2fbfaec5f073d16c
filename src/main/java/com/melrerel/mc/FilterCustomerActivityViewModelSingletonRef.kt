/*
 * A type token for the FilterCustomerViewModel that the lifecycle singleton creates and stores.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import org.kodein.di.TypeReference

class FilterCustomerActivityViewModelSingletonRef : TypeReference<FilterCustomerViewModel>() {
}
