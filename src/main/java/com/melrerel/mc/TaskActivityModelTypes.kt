/*
 * Subclassing TypeReference fixes each argument in the class signature, so it stays readable after
 * erasure.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailsViewModel
import org.kodein.di.TypeReference

// Type tokens of TaskActivityModelModule.
class TaskActivityBindType : TypeReference<ExecutorTaskDetailsViewModel>()
class TaskActivityScopedType : TypeReference<FragmentActivity>()
/**
 * Same type as TaskActivityBindType.
 */
class TaskActivitySingletonType : TypeReference<ExecutorTaskDetailsViewModel>()
