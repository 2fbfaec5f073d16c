/*
 * Kodein type token for OrganizationViewModel, for use in binding declarations.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.OrganizationViewModel
import org.kodein.di.TypeReference

internal class OrganizationViewModelBindType : TypeReference<OrganizationViewModel>()
