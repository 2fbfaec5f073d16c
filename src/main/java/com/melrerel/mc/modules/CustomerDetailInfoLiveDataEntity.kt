/*
 * Pairs a detail entry type with the mutable list of ICustomerInfoMulti items it carries.
 */
package com.melrerel.mc.modules

data class CustomerDetailInfoLiveDataEntity (
    val type: CustomerDetailLiveDataEntityType,
    val datas: MutableList<ICustomerInfoMulti>
)
