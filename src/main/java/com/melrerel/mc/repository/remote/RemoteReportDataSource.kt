/*
 * Forwards the report parameter map to IReportService.reportPush and returns its CloudLiveData
 * unchanged, adding no logic of its own.
 */
package com.melrerel.mc.repository.remote

import com.melrerel.mc.net.IReportService
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class RemoteReportDataSource(val service: IReportService) {

    inline fun reportPush(map: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>> {
        return service.reportPush(map)
    }

}
