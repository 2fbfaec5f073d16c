package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import org.kodein.di.TypeReference

/**
 * Kodein type token that keeps the full CustomerDetailViewModel type for lookups.
 */
class CustomerDetailViewModelType : TypeReference<CustomerDetailViewModel>()
