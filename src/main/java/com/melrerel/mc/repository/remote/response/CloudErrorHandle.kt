/*
 * A process-wide singleton observer collects network errors: callers hand CloudResponseEntity
 * values to postValue, and after observeErrorLiveData registers it with observeForever, onChanged
 * receives them on the main thread. init must run before the first error, since onChanged toasts
 * through the stored Context. Outside the throttle window it logs, toasts, opens a translucent
 * screen for order-timeout codes and logs out for session codes. Inside the window, only the
 * order-timeout routing still runs.
 */
package com.melrerel.mc.repository.remote.response

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.Errors
import com.melrerel.mc.service.CloudServiceManager
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.toast
import com.alibaba.android.arouter.launcher.ARouter

// 统一处理网络错误，errorStep 毫秒内重复的错误只处理订单超时
class CloudErrorHandle private constructor() : Observer<CloudResponseEntity<*>?> {

    object Holder {
        val instance = CloudErrorHandle()
    }

    companion object {

        fun share(): CloudErrorHandle {
            return Holder.instance
        }
    }

    private val errorLiveData = MutableLiveData<CloudResponseEntity<*>?>()
    private lateinit var mContext: Context
    private val errorStep: Int = 5000
    private var errorTimeStamp: Long = 0L

    fun init(context: Context) {
        this.mContext = context
    }

    fun observeErrorLiveData() {
        errorLiveData.observeForever(this)
    }

    fun postValue(rep: CloudResponseEntity<*>?) {
        errorLiveData.postValue(rep)
    }

    override fun onChanged(rep: CloudResponseEntity<*>?) {
        val timeStamp = System.currentTimeMillis()
        // Starting from errorTimeStamp 0, the first error always passes. With an error handled at
        // t=10000, a second error at 12000 takes the else branch because 12000 is not past 15000,
        // while one at 15001 is handled fully.
        if (timeStamp > (errorTimeStamp + errorStep)) {
            "netError".log("${rep?.code}, ${rep?.message}", Log.ERROR)

            // CODE_9999 不弹 toast
            if (rep == null || rep.code != Errors.CODE_9999.code()) {
                mContext.toast(rep?.message.toString())
            }
            errorTimeStamp = System.currentTimeMillis()
            // Setting null here dispatches onChanged(null) again. The timestamp was just
            // refreshed, so that call lands in the else branch and matches no code.
            errorLiveData.value = null


            when (rep?.code) {
                Errors.CODE_1025.code() -> {
                    showOrderTimeOut(true)// 显示弹窗
                }
                Errors.CODE_1026.code() -> {
                    showOrderTimeOut(false)// 显示弹窗
                }

                Errors.CODE_401.code() -> {
                    logout()
                }
                Errors.CODE_1003.code() -> {
                    logout()
                }
                Errors.CODE_1028.code() -> {
                    logout()
                }
                Errors.CODE_1029.code() -> {
                    logout()
                }
                Errors.CODE_1002.code() -> {
                    logout()
                }
            }

        } else {

            when (rep?.code) {
                Errors.CODE_1025.code() -> {
                    showOrderTimeOut(true)// 显示弹窗
                }
                Errors.CODE_1026.code() -> {
                    showOrderTimeOut(false)// 显示弹窗
                }
            }
        }
    }

    /**
     * isTrial tells the translucent screen which of the two timeout codes fired, and requestCode
     * 1001 travels with it as an extra.
     */
    private fun showOrderTimeOut(isTrial: Boolean) {
        ARouter.getInstance().build("/main/home/translucent")
            .withInt("requestCode", 1001)
            .withBoolean("isTrial", isTrial)
            .navigation()
    }

    /**
     * If logoutService() returns null, nothing happens.
     */
    private fun logout() {
        CloudServiceManager.share().logoutService()?.logout()
    }

}
