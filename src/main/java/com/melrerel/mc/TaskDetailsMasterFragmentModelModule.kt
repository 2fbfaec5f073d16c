/*
 * Registers on the main Kodein builder an untagged, fragment-lifecycle-scoped binding whose one
 * MasterTaskDetailsViewModel per fragment comes from TaskDetailsMasterFragmentProvider, and also
 * binds three tagged Int constants for the modify, stop and delete indices.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

//在这里配置一个Fragment的容器的KodeinModule
internal object TaskDetailsMasterFragmentModelModule : (Kodein.Builder) -> Unit {
    override fun invoke(mainKodein: Kodein.Builder) {
        mainKodein.apply {
            val androidLifeCycleScope = AndroidLifecycleScope.multiItem
            val binder = Bind(TT(TaskDetailsMasterBindType()), null, null)
            val scope = Kodein.BindBuilder.WithScope.Impl(TT(TaskDetailsMasterScopedType()), androidLifeCycleScope)
            binder.with(
                Singleton(
                    scope.scope,
                    scope.contextType,
                    TT(TaskDetailsMasterSingletonType()),
                    null,
                    true,
                    TaskDetailsMasterFragmentProvider,
                )
            )
            // Each constant is found by its tag together with its Int type token, so a lookup must
            // use the matching pair; for example, tag INDEX_STOP yields 1.
            constant("INDEX_MODIFY").With(TT(TaskDetailsMasterIndexModifyType()), 0)
            constant("INDEX_STOP").With(TT(TaskDetailsMasterIndexStopType()), 1)
            constant("INDEX_DELETE").With(TT(TaskDetailsMasterIndexDeleteType()), 2)
        }
    }
}
