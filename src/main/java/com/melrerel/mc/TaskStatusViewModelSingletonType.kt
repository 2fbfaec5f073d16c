package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TaskStatusViewModel

import org.kodein.di.TypeReference

// 要传给Singleton的类型
class TaskStatusViewModelSingletonType : TypeReference<TaskStatusViewModel>()
