package com.melrerel.mc.ui.activities

import androidx.fragment.app.FragmentActivity

/**
 * Kodein type token that keeps the full FragmentActivity type for lookups.
 */
class CustomerDetailScopedFragmentActivityType : org.kodein.di.TypeReference<FragmentActivity>()
