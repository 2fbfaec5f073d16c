/*
 * Builds TaskStatusViewModel for a ViewModelProvider, taking its CloudRepository from the Kodein
 * binding context given at construction.
 */
package com.melrerel.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.TaskStatusViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * ViewModel工厂类，用于将ViewModel实例化
 * 并注入到ViewModel的构造函数中供使用
 */
class TaskStatusViewModelFactory(private val kodein: NoArgSimpleBindingKodein<*>) :
ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns a TaskStatusViewModel, resolving the repository again
     * on each call; a provider makes that call only when its store lacks the model.
     */
    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
        @Suppress("UNCHECKED_CAST")
        return TaskStatusViewModel(
            kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)
        ) as U
    }
}
