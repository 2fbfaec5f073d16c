package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped view model bound by ModuleManagerNewsListActivityModel through
 * ViewModelProvider(activity).get(...), whose default factory needs a no-argument constructor;
 * no screen reads it yet.
 */
class CarouselViewModel : ViewModel()
