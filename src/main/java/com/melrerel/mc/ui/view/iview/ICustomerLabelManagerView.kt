/*
 * Upload outcome callbacks: success with a target string, or failure with an optional message.
 */
package com.melrerel.mc.ui.view.iview

interface ICustomerLabelManagerView : IBaseView {

    fun uploadSuccess(target: String)

    fun uploadField(msg: String?)
}
