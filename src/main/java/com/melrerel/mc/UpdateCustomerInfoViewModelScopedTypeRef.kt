/*
 * Captures FragmentActivity as a Kodein TypeReference, for use as a binding's context type.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class UpdateCustomerInfoViewModelScopedTypeRef : TypeReference<FragmentActivity>()
