package com.melrerel.mc.service

//check_stale  检查过期
const val ROUTE_SERVICE_CHECK_STALE = "/cloud/service/check_stale"
//push_register  推送注册
const val ROUTE_SERVICE_PUSH_REGISTER = "/cloud/service/push_register"
//logout 注销
const val ROUTE_SERVICE_LOGOUT = "/cloud/service/logout"
