/*
 * Subclasses Kodein TypeReference to hold ExecutorDepartmentLiveModel as a runtime type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ExecutorDepartmentLiveModel
import org.kodein.di.TypeReference

class TeamDataActivityExecutorDepartmentLiveModelBind : TypeReference<ExecutorDepartmentLiveModel>() {};
