/*
 * A list entry holding only its LABEL_ADD item type, nothing else.
 */
package com.melrerel.mc.modules

data class CustomerInfoLabelAdd(override val itemType: Int = MultiItemAdapterType.LABEL_ADD.ordinal) :
    ICustomerInfoMulti
