/*
 * Handles a coded failure that carries extra data. Any code other than 4004 does nothing, and the
 * data only becomes the optional sample phone value.
 */
package com.melrerel.mc.ui.activities

internal class CustomerDetailActivityClewTransToCustomerRequestFailedWithData(
    private val activity: CustomerDetailActivity
) : (Int, String, Any?) -> Unit {

    override fun invoke(code: Int, message: String, data: Any?) {
        // 4004 时弹出样本号码对话框，data 不是字符串时传 null
        if (code == 4004) activity.showSamplePhoneDialog(data as? String)
    }
}
