package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.adapters.TeamPopAdapter
import com.melrerel.mc.ui.view.BreadCrumbsView

/**
 * Row clicks of TeamDataActivity's department pop-up. A department row only marks the choice
 * (the confirm button commits it); a subordinate row opens that department as a new crumb, whose
 * activation loads its children; the home-show row asks the server to make it the default, the
 * default-department observer finishing the change.
 */
class InitPopItemClick(private val activity: TeamDataActivity) : TeamPopAdapter.OnItemClick {

    override fun onDepartmentItemClick(position: Int, id: Long) {
        activity.currentIndexTemp = position
        activity.currentDeptTemp = activity.departmentDataList?.find { it.id == id }
            ?: activity.belongDepartments?.find { it.id == id }
    }

    override fun onSubordinateClick(position: Int, id: Long) {
        val name = activity.departmentDataList?.find { it.id == id }?.name ?: ""
        activity.breadCrumbsView.addTab(BreadCrumbsView.Tab(false, id, name, 0, null))
        activity.breadCrumbsView.refreshCurrent()
    }

    override fun onHomeShowClick(position: Int, id: Long) {
        activity.homeShowDepartIdTemp = id
        activity.isSettingDefaultDep = true
        activity.repository.setDefaultDevelopment(id)
    }
}
