/*
 * Shows a one-off account-expiry dialog chosen by the routed requestCode. It finishes whenever no
 * dialog applies. For code 1000 it asks csm for stale-service data and warns that expiry is
 * coming. It finishes if there is no data. For code 1001 it shows an expired notice whose only
 * button logs out through csm. Dialog choices are saved in SharedPreferences under keys that
 * include salesId.
 */
package com.melrerel.mc.ui.activities

import android.content.SharedPreferences
import android.os.Bundle

import com.melrerel.mc.R
import com.melrerel.mc.modules.OrderStatus
import com.melrerel.mc.service.CloudServiceManager
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired

import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_TRANSLUCENT

@Route(path = ROUTE_ACTIVITY_TRANSLUCENT)
class TranslucentActivity : BaseActivity() {
    override val kodein by Kodein.lazy {
        extend(parentKodein)
    }

    @Autowired
    @JvmField
    var requestCode: Int = 0

    @Autowired
    @JvmField
    var isTrial = false

    /**
     * These values match requestCode. Any other code finishes at once.
     */
    private val ORDER_EXPIRE_SOON = 1000
    private val ORDER_EXPIRED = 1001

    /**
     * Defaults to 0 when no sales id has been stored, so the keys become e.g.
     * "show_order_status_0".
     */
    private val salesId: Long by Preference("sales_id", 0L)

    private val sp: SharedPreferences by instance()
    private val csm: CloudServiceManager by instance()

    override fun getLayoutId() = R.layout.activity_translucent

    override fun initData(savedInstanceState: Bundle?) {}

    private var customDialog: CustomDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        when (requestCode) {
            ORDER_EXPIRE_SOON -> {
                // When the service result or its data is null, the elvis branch finishes the
                // activity with no dialog.
                csm.checkStaleService()?.data?.let {
                    val data = csm.checkStaleService()!!.data!!
                    showTimeOutSoonDialog(data)
                } ?: finish()
            }
            ORDER_EXPIRED -> {
                showTimeOutDialog()
            }

            else -> finish()
        }
    }

    private fun showTimeOutSoonDialog(data: OrderStatus) {
        val showOrderStatusKey = "show_order_status_$salesId"
        val lastShowKey = "last_show_time_$salesId"
        val dialog = CustomDialog(this)
        dialog.title("到期提醒")
        dialog.cancelabled = false
        // With no expiry time, the text reads "即将" instead of a formatted date.
        val timeTextStr = data.expiredAt?.let {
            "将于${DateUtils.format(data.expiredAt?.timestamp!!, "yyyy年MM月dd日HH:mm")}"
        } ?: "即将"
        dialog.message("您的账号${timeTextStr}到期，请联系管理员及时续费。")
        val negativeText = "不再提示"
        val positiveText = "我知道了"
        dialog.negativeText(negativeText)
        dialog.positiveText(positiveText)
        dialog.negative {
            it.dismiss()
            // "Don't show again" stores false under the per-sales-id show flag.
            sp.edit().putBoolean(showOrderStatusKey, false).apply()
            finish()
        }
        dialog.positive {
            it.dismiss()
            // "Got it" records the server time as the last shown time, or 0 when the server sent
            // none.
            sp.edit().putLong(lastShowKey, data.serverTime?.timestamp ?: 0L).apply()
            finish()
        }
        dialog.show()
    }

    private fun showTimeOutDialog() {
        val message = if (isTrial) "您的试用账号已过期" else "您的账号已过期，请联系管理员续费。"
        val dialog = CustomDialog(this)
        dialog.title("账号已过期")
        dialog.cancelabled = false
        dialog.message(message)
        dialog.visibleNegative(false)
        dialog.positiveText("我知道了")
        dialog.positive {
            it.dismiss()
            // Unlike the other dialog, this path does not call finish here.
            csm.logoutService()?.logout()
        }
        dialog.show()
        // Only this dialog is kept, so detaching from the window can dismiss it.
        customDialog = dialog
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        customDialog?.dismiss()
    }
}
