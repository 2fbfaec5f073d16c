/*
 * Captures ExecutorTaskDetailViewModel as the created type of its singleton binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailViewModel
import org.kodein.di.TypeReference

class ExecutorTaskDetailViewModelSingletonType : TypeReference<ExecutorTaskDetailViewModel>()
