package com.melrerel.mc.modules

/**
 * The listed dateRegion codes skip 3: they are 1, 2, 4 and 5.
 */
class GetMasterIncreaseDataEntity(
    var departmentId:Long,//部门id
    var dataType:Int,//数据类型, 1: 独立,2. 团队, 3. 部门, 4. 公司
    var dateRegion: Int,//时间区间: 1, 本月  2. 本季度   4. 本年度 5. 累计
    )
