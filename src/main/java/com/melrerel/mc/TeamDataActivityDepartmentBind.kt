/*
 * Subclasses Kodein TypeReference so DepartmentViewModel is available as a runtime type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.TypeReference

class TeamDataActivityDepartmentBind : TypeReference<DepartmentViewModel>() {};
