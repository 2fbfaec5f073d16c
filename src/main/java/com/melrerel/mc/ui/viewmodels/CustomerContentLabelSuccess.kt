/*
 * Success callback that takes the auto label entity list and keeps its
 * CustomerContentLabelResponse parent, which gives it access to the view model.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerContentLabelSuccess(private val parent: CustomerContentLabelResponse) : Function1<CloudResponseEntity<List<CustomerAutoLabel>>, Unit> {
    override fun invoke(it: CloudResponseEntity<List<CustomerAutoLabel>>) {
    }
}
