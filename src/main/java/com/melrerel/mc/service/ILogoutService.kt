/*
 * Routed service contract for logging the user out, with shared state.
 */
package com.melrerel.mc.service

import com.alibaba.android.arouter.facade.template.IProvider

interface ILogoutService : IProvider, IBaseService {

    /**
     * execute logout
     */
    fun logout()
}
