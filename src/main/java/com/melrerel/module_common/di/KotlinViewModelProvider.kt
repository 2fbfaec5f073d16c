/*
 * Creates a ViewModel scoped to a Fragment or FragmentActivity from a caller-supplied lambda,
 * without a separate Factory class. Each overload wraps the lambda in an anonymous
 * ViewModelProvider.Factory and asks the provider for T::class.java. The provider calls create
 * only when no ViewModel of that class is stored for the owner yet, so the lambda runs once per
 * owner scope and later calls return the cached instance.
 */
package com.melrerel.module_common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 扩展 ViewModelProvider对象
 * 用于在当前的 @Fragment 或者 @FragmentActivity 中生成 viewModel 实例, 并绑定当前的 Fragment 或者 FragmentActivity
 * 使用方法: KotlinViewModelProvider.of(this) { MyViewModel() }
 */

class KotlinViewModelProvider private constructor() {

    companion object {
        inline fun <reified T : ViewModel> of(
            fragment: Fragment,
            crossinline factory: (() -> T)
        ): T {
            val vmFactory = object : ViewModelProvider.Factory {
                @SuppressWarnings("unchecked")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return factory() as U
                }
            }
            return ViewModelProvider(fragment, vmFactory)[T::class.java]
        }

        inline fun <reified T : ViewModel> of(
            fragmentActivity: FragmentActivity,
            crossinline factory: (() -> T)
        ): T {
            val vmFactory = object : ViewModelProvider.Factory {
                @SuppressWarnings("unchecked")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return factory() as U
                }
            }
            return ViewModelProvider(fragmentActivity, vmFactory)[T::class.java]
        }
    }
}
