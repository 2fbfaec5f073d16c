/*
 * Uploads the push registration id to the cloud repository once a push agent has been supplied and
 * a login token is present. registerPushAgent must run before uploadPushToken, or the upload only
 * marks the state FAILED. The registration-success and login-success events funnel into
 * uploadPushToken. A shared atomic state moves from INITIALIZE or FAILED to LOADING, then to
 * SUCCESS or FAILED in the observer callbacks, so overlapping triggers never start a second
 * upload. reportPush is a separate path that forwards a push delivery report.
 */
package com.melrerel.mc.service.impl

import android.content.Context
import cn.hutool.core.date.DateTime
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.service.IPushRegisterService
import com.melrerel.mc.service.ServiceState
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.DateUtils
import com.umeng.message.PushAgent
import java.util.concurrent.atomic.AtomicReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.kcontext
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.mc.service.ROUTE_SERVICE_PUSH_REGISTER

/**
 * The route path lets callers look this service up through ARouter instead of constructing it.
 */
@Route(path = ROUTE_SERVICE_PUSH_REGISTER)
class PushRegisterServiceImpl : IPushRegisterService, KodeinAware {
    override val kodeinContext = kcontext(AppUtil.default.context)
    override val kodein by closestKodein(AppUtil.default.context)


    private val repository: CloudRepository by instance<CloudRepository>()
    override fun init(context: Context) {

    }

    /**
     * Login token read through the Preference delegate with a blank default; uploads proceed only
     * when it is non-blank, and logs mask it as asterisks.
     */
    private var token: String by Preference("tanma_token", "")
    /**
     * Shared with the callbacks and every trigger; only a compareAndSet into LOADING starts an
     * upload.
     */
    override var currentState: AtomicReference<ServiceState> = AtomicReference(ServiceState.INITIALIZE)
    /**
     * Counts upload attempts until reset and appears only in log messages.
     */
    private var retryCount: Int = 0
    private lateinit var mPushAgent: PushAgent
    /**
     * Registration id of the most recent attempt, compared with the agent's current id to notice a
     * newly generated one.
     */
    private var mRegisterId = ""
    override fun registerPushAgent(pushAgent: PushAgent) {
        log("PushRegister", "PushAgent registerPushAgent")
        this.mPushAgent = pushAgent
    }

    /**
     * Skipped unless both values are non-blank; sendTime must be numeric, because toLong throws
     * NumberFormatException on other text.
     */
    override fun reportPush(unionId: String?, sendTime: String?) {
        if (unionId.isNotNullAndNotBlank() && sendTime.isNotNullAndNotBlank()) {
            repository.reportPush(
                repository.cropId, unionId!!,
                DateUtils.format(sendTime!!.toLong(), "yyyy-MM-dd HH:mm:ss"),
                DateTime().toString()
            )
        }
    }

    override fun pushResisterBy(state: String) {
        log("PushRegister", "PushRegisterService state:$state")
        // Any other state string is only logged.
        if (state == "push_register_success" || state == "login_success") {
            uploadPushToken()
        }
    }

    override fun uploadPushToken() {
        if (::mPushAgent.isInitialized) {
            // A new id after a successful upload resets the state to INITIALIZE so the
            // compareAndSet below can send it again.
            if (mRegisterId != mPushAgent.registrationId) {
                if (currentState.get() == ServiceState.SUCCESS) {
                    log(
                        "PushRegister", "upload token preRegisterId:${mRegisterId}" +
                                "  newRegisterId:${mPushAgent.registrationId}"
                    )
                    //已经上传过但是生成了新的registerId,需要黄上一个状态,重新上传一次
                    updateServiceState(ServiceState.INITIALIZE)
                }
            }
            // Two events arriving close together: the first switches INITIALIZE to LOADING and
            // uploads, the second finds LOADING, fails both swaps and does nothing.
            if (currentState.compareAndSet(ServiceState.INITIALIZE, ServiceState.LOADING)
                || currentState.compareAndSet(ServiceState.FAILED, ServiceState.LOADING)
            ) {
                retryCount++
                mRegisterId = mPushAgent.registrationId
                log(
                    "PushRegister",
                    "开始上报PushToken 第${retryCount}次上报 deviceToken:${mRegisterId}  token:${if (token.isNotNullAndNotBlank()) "***" else ""}"
                )
                // A missing id or token marks FAILED, so a later event can retry through the
                // FAILED branch.
                if (mRegisterId.isNotNullAndNotBlank() && token.isNotNullAndNotBlank()) {
                    repository.uploadPushToken(mRegisterId)?.observeForever {
                        onSuccess {
                            updateServiceState(ServiceState.SUCCESS)
                            log("PushRegister", "上报PushToken 成功 第${retryCount}次上报 ")
                        }
                        onFailed {
                            updateServiceState(ServiceState.FAILED)
                            log("PushRegister", "上报PushToken 失败 第${retryCount}次上报 error:$it  ")
                            // FAILED is set first; an immediate retry happens only when the
                            // registration id changed, otherwise a later event retries.
                            if (mRegisterId != mPushAgent.registrationId) {
                                uploadPushToken()
                            }
                        }
                        // A request-level failure gets the same handling as a business failure:
                        // FAILED, then an immediate retry only if the id changed.
                        onRequestFailed { code, message ->
                            updateServiceState(ServiceState.FAILED)
                            log(
                                "PushRegister",
                                "上报PushToken 失败 第${retryCount}次上报 code:$code  message:$message"
                            )
                            if (mRegisterId != mPushAgent.registrationId) {
                                uploadPushToken()
                            }
                        }
                    }
                } else {
                    updateServiceState(ServiceState.FAILED)
                }
            }
        } else {
            // Without an agent there is no id to send, so the attempt counts as failed.
            updateServiceState(ServiceState.FAILED)
            log("PushRegister", "PushAgent not initialized")
        }
    }

    override fun reset() {
        super.reset()
        // Clears the attempt counter after the base reset runs.
        retryCount = 0
    }
}
