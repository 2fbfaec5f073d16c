/*
 * A section-heading entry: a title with the SECTION item type.
 */
package com.melrerel.mc.modules

data class CustomerInfoSection(
    val title: String
) : ICustomerInfoMulti {

    override val itemType = MultiItemAdapterType.SECTION.ordinal
}
