package com.melrerel.mc.wxapi

/**
 * 微信分享工具类
 */


/**
 * 微信包名
 */
const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
/**
 * 企业微信包名
 */
const val QWORK_PACKAGE_NAME = "com.tencent.wework"
