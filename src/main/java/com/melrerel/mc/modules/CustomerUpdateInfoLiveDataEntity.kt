/*
 * Immutable bundle of a LiveDataAction, an integer position and a list of ICustomerInfoMulti
 * items.
 */
package com.melrerel.mc.modules

data class CustomerUpdateInfoLiveDataEntity(
    val action: LiveDataAction,
    val position: Int,
    val datas: List<ICustomerInfoMulti>
)
