/*
 * Lists the entry kinds that both detail live-data wrapper classes are tagged with.
 */
package com.melrerel.mc.modules

enum class CustomerDetailLiveDataEntityType {
    CUSTOMER_INFO, CUSTOMER_INFO_SECTION, CUSTOMER_LABEL, CUSTOMER_AUTO_LABEL, FOLLOW_RECORD, OPERATION, VISITOR_TREND
}
