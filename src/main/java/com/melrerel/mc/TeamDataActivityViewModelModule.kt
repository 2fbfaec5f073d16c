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
        builder.Bind(TT(TeamDataActivityBind1()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped1()), TT(TeamDataActivitySingleton1()), null, true, DepartmentViewModelBinding))
        builder.Bind(TT(TeamDataActivityBind2()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped2()), TT(TeamDataActivitySingleton2()), null, true, SearchItemViewModelBinding))
        builder.Bind(TT(TeamDataActivityBind3()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped3()), TT(TeamDataActivitySingleton3()), null, true, TeamDataViewModelBinding))
        builder.Bind(TT(TeamDataActivityBind4()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped4()), TT(TeamDataActivitySingleton4()), null, true, MasterDataIncreaseViewModelBinding))
        builder.Bind(TT(TeamDataActivityBind5()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped5()), TT(TeamDataActivitySingleton5()), null, true, DefaultDepartmentViewModelBinding))
        builder.Bind(TT(TeamDataActivityBind6()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped6()), TT(TeamDataActivitySingleton6()), null, true, GetDefaultDepartmentViewModelBinding))
        builder.Bind(TT(TeamDataActivityBind7()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped7()), TT(TeamDataActivitySingleton7()), null, true, DepPathViewModelProvider))
        builder.Bind(TT(TeamDataActivityBind8()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityScoped8()), TT(TeamDataActivitySingleton8()), null, true, ExecutorDepartmentLiveModelProvider))
    }

}
