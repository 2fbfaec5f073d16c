/*
 * Captures UpdateCustomerInfoViewModel as a Kodein TypeReference, keeping its type at runtime.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.UpdateCustomerInfoViewModel
import org.kodein.di.TypeReference

class UpdateCustomerInfoViewModelBindTypeRef : TypeReference<UpdateCustomerInfoViewModel>()
