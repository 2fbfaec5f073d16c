/*
 * TypeReference token capturing DefaultDepartmentViewModel, the same type the Bind token captures.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DefaultDepartmentViewModel
import org.kodein.di.TypeReference

class TeamDataActivityDefaultDepartmentSingleton : TypeReference<DefaultDepartmentViewModel>() {};
