/*
 * Kodein type reference that identifies TaskEditDetailViewModel for typed retrieval.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.TaskEditDetailViewModel

import org.kodein.di.TypeReference

class TaskAddTaskEditDetailViewModelType : TypeReference<TaskEditDetailViewModel>()
