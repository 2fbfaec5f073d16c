/*
 * A subsection entry: a title, reported with the SUB_SECTION_1 item type.
 */
package com.melrerel.mc.modules

data class CustomerInfoSubSection(
    val title: String
) : ICustomerInfoMulti {

    override val itemType: Int
        get() = MultiItemAdapterType.SUB_SECTION_1.ordinal
}
