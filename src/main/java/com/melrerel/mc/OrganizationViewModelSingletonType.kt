/*
 * Kodein type token for OrganizationViewModel, used with its singleton binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.OrganizationViewModel
import org.kodein.di.TypeReference

internal class OrganizationViewModelSingletonType : TypeReference<OrganizationViewModel>()
