/*
 * View callbacks that update titles from current and total counts and hand back a
 * FilterCustomerViewModel.
 */
package com.melrerel.mc.ui.view.iview

import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel

interface IFilterCustomerView: IBaseView {

   fun updateTitles(current: Int,total: Int)

   fun filterViewModel(): FilterCustomerViewModel

}
