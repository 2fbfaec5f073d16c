/*
 * Intent action strings that GlobalBroadcastReceiver matches in onReceive to choose login, logout,
 * push message or registration handling.
 */
@file:JvmName("GlobalBroadcastReceiverKt")

package com.melrerel.mc.push

const val LOGIN_BROADCAST = "login_success"

const val LOGOUT_BROADCAST = "logout_success"

const val PUSH_NEW_TASK = "push_new_task"

const val PUSH_NEW_MSG = "push_new_msg"

const val PUSH_REGISTER_SUCCESS = "push_register_success"

const val PUSH_REGISTER_FAILED = "push_register_failed"
