/*
 * Ends the refresh, then stores a non-null info map on the view model and rebuilds the info
 * display.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerInfoSuccess(private val parent: CustomerInfoResponse) : Function1<CloudResponseEntity<Map<String, String>>, Unit> {
    override fun invoke(response: CloudResponseEntity<Map<String, String>>) {
        this.parent.viewModel.view.endRefresh()
        val it = response.data
        // Refresh still ends when the map is null, but in that case infoMaps keeps its earlier
        // value and handleInfoField does not run.
        if (it != null) {
            this.parent.viewModel.infoMaps = it
            this.parent.viewModel.handleInfoField()
        }
    }
}
