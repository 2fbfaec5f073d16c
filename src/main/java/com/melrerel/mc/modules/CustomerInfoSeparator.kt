/*
 * A separator entry holding only its SEPARATOR item type; default instances compare equal.
 */
package com.melrerel.mc.modules

data class CustomerInfoSeparator(override val itemType: Int = MultiItemAdapterType.SEPARATOR.ordinal) :
    ICustomerInfoMulti
