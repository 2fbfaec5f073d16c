/*
 * Captures FragmentActivity through subclassing so Kodein can key on the unerased type.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class OrganizationViewModelScopedType : TypeReference<FragmentActivity>()
