/*
 * A title plus an imageRes value, listed as SUB_SECTION_0 item type.
 */
package com.melrerel.mc.modules

data class CustomerInfoSubSectionFunction(
    val title: String,
    val imageRes: Int
) : ICustomerInfoMulti {

    override val itemType: Int
        get() = MultiItemAdapterType.SUB_SECTION_0.ordinal
}
