/*
 * Passes each changed root department to repository.local for publishing, off the thread that
 * delivered the change.
 */
package com.melrerel.mc.repository

import androidx.lifecycle.Observer
import com.melrerel.mc.modules.DepartmentEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 描述 : 根部门的数据变化观察者
 */
class RootDepartmentObserver(private val repository: CloudRepository) :
    Observer<DepartmentEntity> {


    override fun onChanged(t: DepartmentEntity?) {
        // Launches with repository.handler as the coroutine context, unlike the other observers,
        // and asserts the department is non-null.
        GlobalScope.launch(repository.handler) {
            repository.local.publishRootDepartment(t!!)
        }

    }


}
