/*
 * Label screen callbacks for manual labels: empty, failed with nullable code and message, or
 * loaded. A further callback reports a successful add with an optional label list and a target
 * string.
 */
package com.melrerel.mc.ui.view.iview

import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.ManualLabel

interface ICustomerAddLabelView: IBaseView {

    fun loadManualEmpty()

    fun loadManualFailed(code: Int?,msg: String?)

    fun loadManualSuccess(data: List<ManualLabel>)

    fun addManualSuccess(data: ArrayList<CustomerInfoLabel>?, target: String)
}
