/*
 * Subclasses Kodein TypeReference so the DefaultDepartmentViewModel generic type survives erasure
 * as a token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DefaultDepartmentViewModel
import org.kodein.di.TypeReference

class TeamDataActivityDefaultDepartmentBind : TypeReference<DefaultDepartmentViewModel>() {};
