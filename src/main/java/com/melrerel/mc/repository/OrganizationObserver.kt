/*
 * Stores each observed department list through the repository's local side, then records in the
 * repository's shared preferences when that sync happened.
 */
package com.melrerel.mc.repository

import androidx.core.content.edit
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.DepartmentEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class OrganizationObserver(private val repository: CloudRepository) : Observer<List<DepartmentEntity>> {
    override fun onChanged(value: List<DepartmentEntity>) {
        GlobalScope.launch(repository.handler) {
            repository.local.publishOrganization(value)
            // The time, in epoch milliseconds, is written only after publishOrganization returns
            // normally.
            repository.sp.edit {
                putLong("OrganizationSyncTime", System.currentTimeMillis())
            }
        }
    }
}
