/*
 * TypeReference token for GetDefaultDepartmentViewModel, matching the type captured by the
 * GetDefaultDepartment Bind token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetDefaultDepartmentViewModel
import org.kodein.di.TypeReference

class TeamDataActivityGetDefaultDepartmentSingleton : TypeReference<GetDefaultDepartmentViewModel>() {};
