/*
 * A view that switches among the CloudStatusType states keeps the current state in mStatus, and
 * isContentView compares that state with CONTENT.
 */
package com.melrerel.mc.ui.view.status

interface ICloudStatusView {
    fun isContentView() = mStatus == CloudStatusType.CONTENT

    var mStatus: CloudStatusType

    fun showLoadingView()

    fun showLoadingFailed()

    fun showNoDataView()

    fun showNetworkError()

    fun showServerBusy()

    fun showContentClosed()

    fun showNoMatchResult()

    fun showContentView()

    fun showServerMain()

}
