/*
 * Callback that takes one String and keeps its parent CustomerContentLabelResponse, through which
 * it can reach the view model.
 */
package com.melrerel.mc.ui.viewmodels

internal class CustomerContentLabelFailed(private val parent: CustomerContentLabelResponse) : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
