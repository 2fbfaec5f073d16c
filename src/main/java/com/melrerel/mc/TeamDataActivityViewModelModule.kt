/*
 * Registers eight view model bindings on a Kodein builder, each created through a Singleton in
 * AndroidLifecycleScope.multiItem. In every entry, the first token names the bound type and the
 * next two give the scope context type and the created type. The last argument is the creator that
 * produces the instance. The final two creators are the provider objects in this package, which go
 * through ViewModelProvider, so those models also live in the activity's ViewModelStore.
 */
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
     * Each Bind gets a null tag and null overrides, so every view model is looked up by its type
     * token alone.
     */
    override fun invoke(builder: Kodein.Builder) {
        // In each Singleton, null leaves the default reference maker and true makes creation
        // synchronized, so concurrent first lookups in one context receive one instance.
        builder.Bind(TT(TeamDataActivityDepartmentBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityDepartmentScoped()), TT(TeamDataActivityDepartmentSingleton()), null, true, DepartmentViewModelBinding))
        builder.Bind(TT(TeamDataActivitySearchItemBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivitySearchItemScoped()), TT(TeamDataActivitySearchItemSingleton()), null, true, SearchItemViewModelBinding))
        builder.Bind(TT(TeamDataActivityTeamDataBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityTeamDataScoped()), TT(TeamDataActivityTeamDataSingleton()), null, true, TeamDataViewModelBinding))
        builder.Bind(TT(TeamDataActivityMasterDataIncreaseBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityMasterDataIncreaseScoped()), TT(TeamDataActivityMasterDataIncreaseSingleton()), null, true, MasterDataIncreaseViewModelBinding))
        builder.Bind(TT(TeamDataActivityDefaultDepartmentBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityDefaultDepartmentScoped()), TT(TeamDataActivityDefaultDepartmentSingleton()), null, true, DefaultDepartmentViewModelBinding))
        builder.Bind(TT(TeamDataActivityGetDefaultDepartmentBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityGetDefaultDepartmentScoped()), TT(TeamDataActivityGetDefaultDepartmentSingleton()), null, true, GetDefaultDepartmentViewModelBinding))
        // This creator and the next are plain objects implementing the creator function type. The
        // earlier entries pass the *Binding objects from the viewmodels package instead.
        builder.Bind(TT(TeamDataActivityDepPathBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityDepPathScoped()), TT(TeamDataActivityDepPathSingleton()), null, true, DepPathViewModelProvider))
        builder.Bind(TT(TeamDataActivityExecutorDepartmentLiveModelBind()), null, null).with(Singleton(AndroidLifecycleScope.multiItem, TT(TeamDataActivityExecutorDepartmentLiveModelScoped()), TT(TeamDataActivityExecutorDepartmentLiveModelSingleton()), null, true, ExecutorDepartmentLiveModelProvider))
    }

}
