/*
 * Carries a typed, possibly null section list, with action defaulting to REFRESH when omitted.
 */
package com.melrerel.mc.modules

data class CustomerDetailSectionLiveDataEntity (
    val type: CustomerDetailLiveDataEntityType,
    val action: LiveDataAction = LiveDataAction.REFRESH,
    val datas: MutableList<ICustomerDetailSection>?
)
