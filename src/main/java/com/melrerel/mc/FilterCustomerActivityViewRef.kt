/*
 * A type token that resolves the IFilterCustomerView passed into the filter view model.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.view.iview.IFilterCustomerView
import org.kodein.di.TypeReference

class FilterCustomerActivityViewRef : TypeReference<IFilterCustomerView>() {
}
