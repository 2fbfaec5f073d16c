package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.ui.view.iview.ICustomerAddLabelView
import com.melrerel.mc.ui.view.iview.ICustomerDetailView
import com.melrerel.mc.ui.view.iview.ICustomerLabelManagerView
import com.melrerel.mc.ui.viewmodels.CustomerAddLabelViewModel
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.melrerel.mc.ui.viewmodels.CustomerLabelManagerViewModel
import com.melrerel.module_common.di.KotlinViewModelProvider
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

val createSnapshotModel = Kodein.Module({
    // One instance per FragmentActivity, released when that activity's lifecycle ends. The binding
    // is keyed by the full generic type, so this and the purchase-record binding below coexist
    // without clashing.
    bind<SnapshotSliceViewModel<CustomerFollowUpRecord>>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope
    ).singleton {
        // The repository is looked up inside each lambda, so it is resolved when a page is
        // requested, not when this model is built.
        SnapshotSliceViewModel<CustomerFollowUpRecord>(
            requestSnapshotRecords = { page ->
                instance<CloudRepository>().requestCommunicationRecords(page = page)
            },
            resolveNextPage = { currentPage ->
                instance<CloudRepository>().resolveNextPage(currentPage)
            }
        )
    }

    // Same paging rules as follow-up records, but pages come from pay records.
    bind<SnapshotSliceViewModel<CustomerPurchaseRecord>>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope
    ).singleton {
        SnapshotSliceViewModel<CustomerPurchaseRecord>(
            requestSnapshotRecords = { page ->
                instance<CloudRepository>().requestPayRecords(page = page)
            },
            resolveNextPage = { currentPage ->
                instance<CloudRepository>().resolveNextPage(currentPage)
            }
        )
    }
})

val customerAddLabelViewModel = Kodein.Module({
    bind<CustomerAddLabelViewModel>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope
    ).singleton { KotlinViewModelProvider.of(context) {
                CustomerAddLabelViewModel(
                        instance<ICustomerAddLabelView>(),
                        instance<RemoteCloudDataSource>()
                )
    } }
})

val customerDetailViewModel = Kodein.Module({
    bind<CustomerDetailViewModel>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope
    ).singleton { KotlinViewModelProvider.of(context) {
                CustomerDetailViewModel(
                        instance<ICustomerDetailView>(),
                        instance<CloudRepository>()
                )
    } }
})

val customerLabelManagerViewModel = Kodein.Module({
    bind<CustomerLabelManagerViewModel>() with scoped<FragmentActivity>(
        scope = AndroidLifecycleScope
    ).singleton { KotlinViewModelProvider.of(context) {
                CustomerLabelManagerViewModel(
                        instance<ICustomerLabelManagerView>(),
                        instance<RemoteCloudDataSource>()
                )
    } }
})
