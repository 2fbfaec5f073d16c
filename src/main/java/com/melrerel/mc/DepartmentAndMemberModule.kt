/*
 * Registers Kodein bindings for the department and member view models. Each is keyed to a Fragment
 * context and built by its provider object.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Binds each view model as a synchronized singleton per lifecycle owner.
internal object DepartmentAndMemberModule : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) = builder.run {
        // Singleton takes its arguments in this order: scope, context type, created type,
        // reference maker (null for the default), synchronized flag, creator.
        Bind(TT(DepartmentViewModelBindType()), null, null) with
            Singleton(AndroidLifecycleScope.multiItem, TT(DepartmentFragmentScopeType()), TT(DepartmentViewModelSingletonType()), null, true, DepartmentViewModelProvider)
        Bind(TT(MemberViewModelBindType()), null, null) with
            Singleton(AndroidLifecycleScope.multiItem, TT(MemberFragmentScopeType()), TT(MemberViewModelSingletonType()), null, true, MemberViewModelProvider)
    }
}
