/*
 * Registers TaskFilterViewModel in a Kodein builder as a singleton scoped to Fragment lifecycles,
 * and creates each instance through a ViewModelProvider for the fragment, so the model lives in
 * that fragment's ViewModelStore.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.TaskFilterViewModel

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

internal object TaskFilterViewModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        val binder = builder.Bind(TT(object : TypeReference<TaskFilterViewModel>() {}), null, null)
        // The multiItem lifecycle scope keeps its instances per Fragment context, so two fragments
        // each get their own singleton rather than sharing one.
        val scope = Kodein.BindBuilder.WithScope.Impl(TT(object : TypeReference<Fragment>() {}), AndroidLifecycleScope.multiItem)
        binder with Singleton(
            scope.scope, scope.contextType, TT(object : TypeReference<TaskFilterViewModel>() {}), null, true
        ) {
            ViewModelProvider(
                context,
                object : ViewModelProvider.Factory {
                    // modelClass is not checked: the factory always builds a TaskFilterViewModel
                    // with the untagged CloudRepository, which matches the single get call below.
                    override fun <U : ViewModel?> create(modelClass: Class<U>): U {
                        @Suppress("UNCHECKED_CAST")
                        return TaskFilterViewModel(dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as U
                    }
                }
            ).get(TaskFilterViewModel::class.java)
        }
    }
}
