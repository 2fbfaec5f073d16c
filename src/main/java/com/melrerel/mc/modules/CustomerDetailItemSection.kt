package com.melrerel.mc.modules

data class CustomerDetailItemSection (
        val title: String,
        override val isHeader: Boolean = true
) : ICustomerDetailSection {
    /**
     * A header unless told otherwise; mmdd is the title unchanged.
     */
    override val mmdd: String get() = title
}
