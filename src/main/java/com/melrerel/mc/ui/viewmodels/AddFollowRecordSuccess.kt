/*
 * On success, inserts one new follow record into the view model's follow-record LiveData as an
 * INSERT entity.
 */
package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailLiveDataEntityType
import com.melrerel.mc.modules.CustomerDetailSectionLiveDataEntity
import com.melrerel.mc.modules.ICustomerDetailSection
import com.melrerel.mc.modules.LiveDataAction
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.utils.DateUtils

internal class AddFollowRecordSuccess(private val block: AddFollowRecordBlock) :
    (CloudResponseEntity<String>) -> Unit {
    override fun invoke(it: CloudResponseEntity<String>) {
        // A null or blank returned string skips the update entirely, so observers see no change.
        if (it.data.isNotNullAndNotBlank()) {
            // The new record takes the returned string, the repository's salesId and name, the
            // current time from DateUtils and the content held by the block.
            block.viewModel.followRecordLiveData.setValue(CustomerDetailSectionLiveDataEntity(
                CustomerDetailLiveDataEntityType.FOLLOW_RECORD,
                LiveDataAction.INSERT,
                mutableListOf<ICustomerDetailSection>(CustomerDetailFollowOrOperation(it.data!!,
                    block.viewModel.repository.salesId,
                    DateUtils.now(), block.content, block.viewModel.repository.name))
            ))
        }
    }
}
