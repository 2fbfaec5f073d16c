/*
 * Holds the customer fields shown in a customer detail view, and derives a display name from the
 * remark name or the WeChat nickname.
 */
package com.melrerel.mc.modules

/**
 * 客户详情中的客户信息部分
 */
data class CustomerDetail(
    val id: String = "",
    /*是否屏蔽接待*/
    var shield:Boolean ? = null,
    /*判断是否客户*/
    var isCustomer: Int = 0,
    /*客户id*/
    var customerId: String = "",
    /*手机号*/
    var remarkMobiles: String? = null,
    /*微信昵称*/
    var wechatNickname: String? = null,
    /*客户备注*/
    var customerName: String? = null,
    /*客户来源*/
    var contentType: Int? = 0,
    /*微信头像*/
    var wechatAvatar: String? = null,
    /*性别*/
    var gender: Int? = 0,
    var unionId: String? = null,
    /*客服ID*/
    var salesId:String? = null,
) {
    val name :String
        get() {
            // A null or blank remark name falls back to the nickname, so customerName " " with
            // wechatNickname "Amy" gives "Amy".
            val tmpName = if (customerName.isNullOrBlank()) wechatNickname else customerName
            // If both are missing, the result is an empty string, never null.
            return tmpName ?: ""
        }
}
