/*
 * On a successful visitor trend load, ends the view's refresh and hands the list to
 * handleTrendAndPostValue together with the refresh flag.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

class TrendLoadSuccess(val handler: TrendLoadResponse) :
    (CloudResponseEntity<List<CustomerVisitorTrend>>) -> Unit {
    override fun invoke(it: CloudResponseEntity<List<CustomerVisitorTrend>>) {
        handler.viewModel.view.endRefresh()
        // isRefresh is the flag fixed when the owning TrendLoadResponse was built, so the view
        // model knows which kind of load this data answers.
        handler.viewModel.handleTrendAndPostValue(handler.isRefresh, it.data)
    }
}
