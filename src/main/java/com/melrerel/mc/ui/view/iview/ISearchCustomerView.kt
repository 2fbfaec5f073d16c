/*
 * Adds no members of its own; it only marks a view as an IBaseView.
 */
package com.melrerel.mc.ui.view.iview

interface ISearchCustomerView : IBaseView {
}
