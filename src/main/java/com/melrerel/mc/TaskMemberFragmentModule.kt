/*
 * Adds a Kodein binding that gives each Fragment one TaskMemberViewModel, created the first time
 * it is requested and fetched through a ViewModelProvider on that fragment, so the fragment's
 * ViewModelStore holds the same object the container hands out.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.TaskMemberViewModel

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object TaskMemberFragmentModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        val binder = builder.Bind(TT(object : TypeReference<TaskMemberViewModel>() {}), null, null)
        // The scope is keyed by the Fragment context, so lookups from different fragments produce
        // separate instances.
        val scope = Kodein.BindBuilder.WithScope.Impl(TT(object : TypeReference<Fragment>() {}), AndroidLifecycleScope.multiItem)
        binder with Singleton(
            scope.scope, scope.contextType, TT(object : TypeReference<TaskMemberViewModel>() {}), null, true
        ) {
            ViewModelProvider(
                context,
                object : ViewModelProvider.Factory {
                    // The factory runs only when the store has no TaskMemberViewModel yet, and the
                    // CloudRepository is resolved at that moment.
                    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
                        @Suppress("UNCHECKED_CAST")
                        return TaskMemberViewModel(dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
                    }
                }
            ).get(TaskMemberViewModel::class.java)
        }
    }
}
