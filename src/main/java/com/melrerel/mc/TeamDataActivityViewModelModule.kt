package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.ui.viewmodels.*
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

// Binds the team data view models as singletons scoped to the owning activity's lifecycle.
internal object TeamDataActivityViewModelModule : (Kodein.Builder) -> Unit {
    /**
     * Providers run only on first retrieval, so the order of these bindings does not matter.
     */
    override fun invoke(builder: Kodein.Builder) {
        // Each binding is keyed by view model type with no tag. Binding the same type twice in one
        // container conflicts unless overriding is allowed. The FragmentActivity context type
        // means retrieval needs an activity context. That activity is also the store owner the
        // provider passes to ViewModelProvider.
        builder.Bind(TT(object : TypeReference<TeamDataActivityViewModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<TeamDataActivityViewModel>() {}), null, true, TeamDataActivityViewModelProvider1))
        builder.Bind(TT(object : TypeReference<DepartmentsMemberFragmentViewModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<DepartmentsMemberFragmentViewModel>() {}), null, true, TeamDataActivityViewModelProvider2))
        builder.Bind(TT(object : TypeReference<TeamDataMessageFragmentViewModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<TeamDataMessageFragmentViewModel>() {}), null, true, TeamDataActivityViewModelProvider3))
        builder.Bind(TT(object : TypeReference<EditRoleInfoActivityModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<EditRoleInfoActivityModel>() {}), null, true, TeamDataActivityViewModelProvider4))
        builder.Bind(TT(object : TypeReference<EditDepartmentInfoActivityModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<EditDepartmentInfoActivityModel>() {}), null, true, TeamDataActivityViewModelProvider5))
        builder.Bind(TT(object : TypeReference<SelectOtherDepartmentActivityViewModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<SelectOtherDepartmentActivityViewModel>() {}), null, true, TeamDataActivityViewModelProvider6))
        // These two reuse providers defined alongside this module rather than the numbered
        // TeamDataActivity ones.
        builder.Bind(TT(object : TypeReference<DepPathViewModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<DepPathViewModel>() {}), null, true, DepPathViewModelProvider))
        builder.Bind(TT(object : TypeReference<ExecutorDepartmentLiveModel>() {}), null, null).with(Singleton(AndroidLifecycleScope.multiItem_2, TT(object : TypeReference<FragmentActivity>() {}), TT(object : TypeReference<ExecutorDepartmentLiveModel>() {}), null, true, ExecutorDepartmentLiveModelProvider))
    }

}
