/*
 * TypeReference token for ExecutorDepartmentLiveModel, the same type the
 * ExecutorDepartmentLiveModel Bind token captures.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ExecutorDepartmentLiveModel
import org.kodein.di.TypeReference

class TeamDataActivityExecutorDepartmentLiveModelSingleton : TypeReference<ExecutorDepartmentLiveModel>() {};
