/*
 * Type token capturing TaskEditDetailViewModel for Kodein, separate from TaskEditDetailBindType.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TaskEditDetailViewModel
import org.kodein.di.TypeReference

class TaskEditSingletonType : TypeReference<TaskEditDetailViewModel>()
