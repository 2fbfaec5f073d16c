/*
 * Stores the returned field definitions on the view model and then rebuilds the info display from
 * them.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.repository.remote.response.CloudResponseEntity

internal class CustomerFieldSuccess(private val parent: CustomerFieldResponse) : Function1<CloudResponseEntity<List<CustomerField>>, Unit> {
    override fun invoke(it: CloudResponseEntity<List<CustomerField>>) {
        val data = it.data
        // A null payload leaves fields unchanged and skips handleInfoField.
        if (data != null) {
            // toMutableList gives the view model its own list, so changes to fields do not alter
            // the list held by the response.
            this.parent.viewModel.fields = data.toMutableList()
            // CustomerInfoSuccess also calls this after it sets infoMaps, so it runs once for each
            // of the two responses that carries data.
            this.parent.viewModel.handleInfoField()
        }
    }
}
