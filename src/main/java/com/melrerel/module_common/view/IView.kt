/*
 * Contract for screens: show and dismiss a loading indicator, with "加载中" as the default message,
 * plus two init hooks that receive the saved state Bundle.
 */
package com.melrerel.module_common.view

import android.os.Bundle

interface IView {
    fun showLoading(msg: String = "加载中")
    fun dismissLoading()
    fun initView(savedInstanceState: Bundle?)
    fun initData(savedInstanceState: Bundle?)
}
