package com.melrerel.mc.modules

data class CustomerDetailItemSection (
        val title: String,
        override val isHeader: Boolean = true
) : ICustomerDetailSection {
    /**
     * A header unless told otherwise; getMmdd returns the title unchanged.
     */
    override fun getMmdd(): String = title
}
