package com.melrerel.mc.repository.local

//查询员工表 操作
enum class MemberDBOperation {
    /**
     * Tags each result pair from getMemberLiveData so observers can tell queries apart.
     */
    ALL,//查询全部
    BY_DEPARTMENT_ID, //根据企业微信id list为一个将列出部门下所有员工
    BY_ID, //根据企业微信id list为多个的话 选择器第一项为根部门 后面才是选择的部门
    BY_NAME, // 根据名称查询
    BY_ROW_ID //根据主键id
}
