/*
 * Captures ExecutorTaskDetailViewModel as the type token under which it is bound.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ExecutorTaskDetailViewModel
import org.kodein.di.TypeReference

class ExecutorTaskDetailViewModelBindType : TypeReference<ExecutorTaskDetailViewModel>()
