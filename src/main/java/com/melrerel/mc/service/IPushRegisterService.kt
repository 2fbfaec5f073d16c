/*
 * Routed push contract: it takes the push agent, registers with a state tag, uploads the token,
 * and reports a push by union id and send time.
 */
package com.melrerel.mc.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.umeng.message.PushAgent

interface IPushRegisterService : IProvider, IBaseService {

    fun registerPushAgent(pushAgent: PushAgent)

    fun pushResisterBy(state: String)

    fun uploadPushToken()

    fun reportPush(unionId: String?, sendTime: String?)
}
