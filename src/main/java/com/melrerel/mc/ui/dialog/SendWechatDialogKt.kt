/*
 * Target codes passed as which to SendWechatDialog's action.
 */
@file:JvmName("SendWechatDialogKt")

package com.melrerel.mc.ui.dialog

const val SEND_TO_WECHAT = 0
const val SEND_TO_Q_WECHAT = 1
