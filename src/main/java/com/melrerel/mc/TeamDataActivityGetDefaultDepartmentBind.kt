/*
 * Subclasses Kodein TypeReference so GetDefaultDepartmentViewModel survives erasure as a type
 * token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetDefaultDepartmentViewModel
import org.kodein.di.TypeReference

class TeamDataActivityGetDefaultDepartmentBind : TypeReference<GetDefaultDepartmentViewModel>() {};
