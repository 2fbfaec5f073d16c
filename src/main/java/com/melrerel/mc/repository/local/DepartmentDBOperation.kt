package com.melrerel.mc.repository.local

/**
 * Tags each result pair from getDepartmentLiveData so observers know which query produced it.
 */
enum class DepartmentDBOperation {
    ALL,//查询所有
    BY_ID,//根据id
    BY_NAME,//根据名称
    BY_ROW_ID,//根据主键id
    SEARCH_BROTHER, //分类部门 查找同级
}
