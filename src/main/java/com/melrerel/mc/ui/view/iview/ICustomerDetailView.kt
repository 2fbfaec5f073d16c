/*
 * Two view callbacks: end a refresh, or show an error view.
 */
package com.melrerel.mc.ui.view.iview

interface ICustomerDetailView : IBaseView {
    fun endRefresh()

    fun showErrorView()
}
