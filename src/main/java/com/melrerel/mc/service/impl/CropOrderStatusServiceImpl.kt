/*
 * Checks order status with the cloud service and, depending on the result, opens a translucent
 * home route. startService moves currentState to LOADING only from INITIALIZE or FAILED, then
 * launches checkStaleDate in a coroutine. checkStaleDate runs the request, sets SUCCESS or FAILED,
 * and passes a valid payload to processData. processData caches the status for the data property
 * and, on the main thread, decides whether to navigate using per-sales-id flags in
 * SharedPreferences.
 */
package com.melrerel.mc.service.impl

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.melrerel.mc.App
import com.melrerel.mc.modules.OrderMode
import com.melrerel.mc.modules.OrderStatus
import com.melrerel.mc.net.ICloudService
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.service.ICropOrderStatusService
import com.melrerel.mc.service.ServiceState
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.DateUtils
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.mc.service.ROUTE_SERVICE_CHECK_STALE

@Route(path = ROUTE_SERVICE_CHECK_STALE)
class CropOrderStatusServiceImpl : ICropOrderStatusService, KodeinAware {
    override val kodeinContext = kcontext<App>(AppUtil.default.context)
    override val kodein: Kodein by closestKodein(AppUtil.default.context)

    private val cs: ICloudService by instance()
    private var mContext: Context? = null
    private val sp: SharedPreferences by instance()
    /**
     * Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000, which still fits in an Int.
     */
    private val lastShowDay = 1000 * 60 * 60 * 24 * 7
    private var mOrderStatus: OrderStatus? = null
    /**
     * Read through the Preference delegate with default 0L; processData puts it into its
     * SharedPreferences keys so the flags are kept per sales id.
     */
    private val salesId by Preference("sales_id", 0L)

    override fun init(context: Context) {
        mContext = context
    }


    override var currentState = AtomicReference<ServiceState>(ServiceState.INITIALIZE)

    override fun startService() {
        // The two compareAndSet calls let a start proceed only from INITIALIZE or FAILED, so
        // calling again while LOADING or after SUCCESS launches nothing.
        if (currentState.compareAndSet(ServiceState.INITIALIZE, ServiceState.LOADING)
                || currentState.compareAndSet(ServiceState.FAILED, ServiceState.LOADING)
        ) {
            GlobalScope.launch {
                checkStaleDate()
            }
        }
    }

    override suspend fun checkStaleDate() {
        try {
            updateServiceState(ServiceState.LOADING)
            val call = cs.checkOrderStatus()

            // execute() runs the call synchronously on the coroutine's thread; anything it throws
            // reaches the catch below and ends in FAILED.
            val response = call.execute()
            if (response.isSuccessful) {
                val entity: CloudResponseEntity<OrderStatus>? = response.body()
                // A successful HTTP response still counts as FAILED unless the body exists, code
                // is 0 and data is non-null.
                if (entity != null && entity.code == 0 && entity.data != null) {
                    // State becomes SUCCESS before processData runs; if processData throws, the
                    // catch below turns it into FAILED.
                    updateServiceState(ServiceState.SUCCESS)
                    val data = entity.data!!
                    logd("checkStale", "check stale date request  success $data")
                    processData(data)
                } else {
                    updateServiceState(ServiceState.FAILED)
                }
            } else {
                val errorBody = response.errorBody()
                logd("checkStale", "check stale date request  failed $errorBody")
                updateServiceState(ServiceState.FAILED)
            }
        } catch (e: Exception) {
            log("checkStale", e, "check stale date error")
            updateServiceState(ServiceState.FAILED)
        }

    }

    private suspend fun processData(data: OrderStatus) {
        // Cached before the main-thread work, so data holds the latest valid response even when no
        // screen is opened.
        mOrderStatus = data
        withContext<Unit>(Dispatchers.Main) {
            // An expired order always navigates, with requestCode 1001, whatever its mode or the
            // stored flags.
            if (data.expired) {
                ARouter.getInstance().build("/main/home/translucent").withInt("requestCode", 1001)
                    .withBoolean("isTrial", data.isTrial()).navigation()
            } else if (TextUtils.equals(data.mode, OrderMode.purchase.name)) {
                // A missing server time falls back to 0L, the epoch.
                val timestamp = data.serverTime?.timestamp ?: 0L
                val showStatusKey = "show_order_status_${salesId}"
                val showTimeKey = "last_show_time_${salesId}"
                val showStatus = sp.getBoolean(showStatusKey, true)
                val showTime = sp.getLong(showTimeKey, 0L)
                // Example: expireMs 259,200,000 (three days) is within 604,800,000, so the prompt
                // is considered; with the stored time 0 and a present-day server timestamp the
                // days differ, and the route opens with requestCode 1000.
                if (data.expireMs <= lastShowDay) {
                    if (showStatus && !DateUtils.isSameDay(Date(showTime), Date(timestamp))) {
                        ARouter.getInstance().build("/main/home/translucent").withInt("requestCode", 1000)
                            .withBoolean("isTrial", data.isTrial()).navigation()
                    }
                } else {
                    // With more than seven days left, both keys go back to their defaults, so the
                    // prompt can show again once the order enters its last seven days.
                    sp.edit().putBoolean(showStatusKey, true).apply()
                    sp.edit().putLong(showTimeKey, 0L).apply()
                }
            }
        }
    }

    override val data: OrderStatus?
        get() {
            return mOrderStatus
        }


    /**
     * Clears the cached status, so data is null until the next successful check.
     */
    override fun reset() {
        super.reset()
        mOrderStatus = null
    }


}
