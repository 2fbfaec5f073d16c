/*
 * One page of list results, with a nullable total page count, total item count and item list.
 */
package com.melrerel.mc.modules

import java.io.Serializable
import java.util.ArrayList

/**
 * With no arguments it describes an empty page: pageNo 0, pageSize 20, both counts 0, result null.
 */
data class MaterialListData(
        var totalPage: Int? = 0,
        var pageNo: Int = 0,
        var pageSize: Int = 20,
        var totalCount: Int? = 0,
        var result: ArrayList<MaterialListItem> ?= null):Serializable
