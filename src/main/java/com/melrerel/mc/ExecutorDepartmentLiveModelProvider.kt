/*
 * Supplies ExecutorDepartmentLiveModel to a Kodein binding whose context is a FragmentActivity. An
 * inline ViewModelProvider.Factory builds the model with a CloudRepository resolved from the
 * binding's Kodein. ViewModelProvider then keeps one instance per activity.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.ExecutorDepartmentLiveModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ExecutorDepartmentLiveModelProvider : (NoArgSimpleBindingKodein<out FragmentActivity>) -> ExecutorDepartmentLiveModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out FragmentActivity>): ExecutorDepartmentLiveModel {
        val context = kodein.context
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
                // modelClass is not checked. The result is cast unchecked to T, which matches
                // because the get call below asks only for ExecutorDepartmentLiveModel.
                return ExecutorDepartmentLiveModel(kodein.dkodein.Instance(TT(object : TypeReference<CloudRepository>() {}), null)) as T
            }
        }
        // Repeated calls for the same activity return the stored model, so CloudRepository is
        // resolved only on first creation.
        return ViewModelProvider(context, factory).get(ExecutorDepartmentLiveModel::class.java)
    }

}
