/*
 * Carries the filters and paging settings of one customer search and implements Serializable.
 * Filters left unset stay null or an empty string, and pageSize defaults to 20.
 */
package com.melrerel.mc.modules

import java.io.Serializable

data class SearchCustomerParams(
    /**
     * pageToken
     */
    var id: String? = null,
    /**
     * 搜索key
     */
    var searchKey: String = "",
    /**
     * 是否是客户
     */
    val isCustomer: Int? = null,
    /**
     * 带过滤的销售
     */
    val salesIds: List<Long>? = null,

    /**
     * 以什么类型排序
     */
    val orderField: String = "",

    /**
     * create_at 最大时间  yyyy-MM-dd
     */
    var orderTime: String? = null,

    /**
     * 是否只看公海
     */
    var shield: Boolean? = null,

    /**最多多少条**/
    val pageSize: Int = 20
) :
    Serializable
