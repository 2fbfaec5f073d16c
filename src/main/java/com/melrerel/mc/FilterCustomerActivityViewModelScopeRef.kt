/*
 * A type token naming FragmentActivity as the context type for the filter view model's scope.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class FilterCustomerActivityViewModelScopeRef : TypeReference<FragmentActivity>() {
}
