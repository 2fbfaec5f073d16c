package com.melrerel.mc.ui.view.iview

import com.melrerel.mc.modules.PushSetting

/**
 * Declares the same callbacks as IMessagePushSettingView without extending it, so the two must be
 * kept in step by hand.
 */
interface ISystemSettingView: IBaseView {

    fun loadSuccess(data: List<PushSetting>?)

    fun loadFailed(msg: String?)

    /**
     * 更新消息推送设置接口成功
     * @param data 更新的数据
     */
    fun updateSuccess(data: Map<Int, Boolean>)

    /**
     * 更新消息推送设置接口失败
     * @param data 更新的数据
     */
    fun updateFailed(data: Map<Int, Boolean>)
}
