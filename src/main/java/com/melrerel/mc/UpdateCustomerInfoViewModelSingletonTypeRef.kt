/*
 * Captures UpdateCustomerInfoViewModel as a Kodein TypeReference for the created type of a
 * binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UpdateCustomerInfoViewModel
import org.kodein.di.TypeReference

class UpdateCustomerInfoViewModelSingletonTypeRef : TypeReference<UpdateCustomerInfoViewModel>()
