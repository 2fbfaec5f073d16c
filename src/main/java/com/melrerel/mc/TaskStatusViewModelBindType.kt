/*
 * Type token that names TaskStatusViewModel in Kodein binding declarations.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TaskStatusViewModel

import org.kodein.di.TypeReference

class TaskStatusViewModelBindType : TypeReference<TaskStatusViewModel>()
