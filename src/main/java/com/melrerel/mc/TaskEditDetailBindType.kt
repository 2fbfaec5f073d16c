/*
 * Type token capturing TaskEditDetailViewModel as a generic type for Kodein bindings.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TaskEditDetailViewModel
import org.kodein.di.TypeReference

class TaskEditDetailBindType : TypeReference<TaskEditDetailViewModel>()
