package com.melrerel.mc.ui.activities

/**
 * @Description 登录Callback
 */
interface LoginCallback {

    /*
        显示修改密码界面
     */
    fun showModifyPassword()
    /*
        通知已登录
     */
    fun notifyLogin()
}
