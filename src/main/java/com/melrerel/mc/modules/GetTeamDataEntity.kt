/*
 * Holds departmentId, dataType and start and end dates, all required, with both dates kept as
 * strings rather than parsed types.
 */
package com.melrerel.mc.modules

class GetTeamDataEntity(
    var departmentId: Long,
    var dataType: Int,
    var startDate: String,
    var endDate: String
)
