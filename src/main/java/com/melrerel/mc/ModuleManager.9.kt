package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.Singleton
import org.kodein.di.generic.instance

/**
 * Every binding here is a singleton per FragmentActivity in AndroidLifecycleScope. Each activity
 * gets its own instances, and they are released when that activity is destroyed. With sync = true,
 * first creation is synchronized, so concurrent lookups share one instance. The creator casts the
 * activity to WXEntryKodein, so resolving from any other activity throws ClassCastException.
 * IMetarialView is resolved with realSwipeView as its Kodein context. Each new view model adds
 * itself as an observer of the activity lifecycle, and this happens once per activity because the
 * instance is cached. The same view model classes are registered under several Bind tokens. Each
 * binding keeps its own cached instance, so nothing is shared across tokens.
 */
val metarialActivityModel = Kodein.Module(name = "MetarialActivity", init = {
  Bind(TT(MetarialViewModelBind1())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(MetarialViewModelBind1()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    MetarialViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(RefreshMetarialViewModelBind1())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(RefreshMetarialViewModelBind1()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    RefreshMetarialViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(BannerUrlViewModelBind1())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(BannerUrlViewModelBind1()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    BannerUrlViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(MetarialListViewModelBind1())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(MetarialListViewModelBind1()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    MetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(LoadMoreMetarialListViewModelBind1())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(LoadMoreMetarialListViewModelBind1()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    LoadMoreMetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(MetarialListViewModelBind2())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(MetarialListViewModelBind2()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    MetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(LoadMoreMetarialListViewModelBind2())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(LoadMoreMetarialListViewModelBind2()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    LoadMoreMetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(MetarialListViewModelBind3())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(MetarialListViewModelBind3()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    MetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(LoadMoreMetarialListViewModelBind3())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(LoadMoreMetarialListViewModelBind3()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    LoadMoreMetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(MetarialListViewModelBind4())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(MetarialListViewModelBind4()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    MetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

  Bind(TT(LoadMoreMetarialListViewModelBind4())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(object : TypeReference<androidx.fragment.app.FragmentActivity>() {}), createdType = TT(LoadMoreMetarialListViewModelBind4()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.FragmentActivity = instance();
    LoadMoreMetarialListViewModel(context as com.melrerel.module_common.di.annotation.WXEntryKodein, with(context.realSwipeView).instance<com.melrerel.mc.ui.view.iview.IMetarialView>(),
        instance()).apply { context.lifecycle.addObserver(this)}
  }))

})

/**
 * This binding is scoped per Fragment, but the instance itself comes from ViewModelProvider. It
 * therefore lives in the fragment's ViewModelStore and survives configuration changes. The factory
 * runs only when that store holds no MineFragmentViewModel yet. If the Kodein scope is cleared
 * while the store still holds one, the next lookup returns the stored instance rather than
 * building a new one.
 */
val mineFragmentViewModel = Kodein.Module(name = "MineFragmentViewModel", init = {
  Bind(TT(MineFragmentViewModelBind1())).with(Singleton(scope = org.kodein.di.android.x.AndroidLifecycleScope,
      contextType = TT(MineFragmentViewModelScoped1()), createdType = TT(MineFragmentViewModelSingleton1()),
      refMaker = null, sync = true, creator = {
    val context: androidx.fragment.app.Fragment = this.context
    // The factory resolves its dependencies from this binding's Kodein when the view model is first created
    androidx.lifecycle.ViewModelProvider(context, object : androidx.lifecycle.ViewModelProvider.Factory{
      // modelClass is ignored and this factory always builds MineFragmentViewModel. That holds
      // only because get below asks for exactly that class.
      override fun <U : androidx.lifecycle.ViewModel> create(modelClass: java.lang.Class<U>): U {
        // The cast is unchecked because U is erased at runtime. A get for any other class would
        // fail with ClassCastException where the result is used.
        @Suppress("UNCHECKED_CAST")
        return com.melrerel.mc.ui.fragments.MineFragmentViewModel(instance<com.melrerel.mc.ui.view.iview.IMineFragmentView>(),
            instance<com.melrerel.mc.repository.CloudRepository>()) as U
      }
    }).get(com.melrerel.mc.ui.fragments.MineFragmentViewModel::class.java)
  }))

})
