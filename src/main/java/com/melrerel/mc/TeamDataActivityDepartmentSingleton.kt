/*
 * TypeReference token for DepartmentViewModel, matching the type captured by the Department Bind
 * token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.TypeReference

class TeamDataActivityDepartmentSingleton : TypeReference<DepartmentViewModel>() {};
