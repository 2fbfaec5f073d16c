/*
 * Subclassing Kodein's TypeReference keeps DeleteMaterialViewModel as a runtime type for
 * dependency lookup.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.ui.viewmodels.DeleteMaterialViewModel

import org.kodein.di.TypeReference

class DeleteMaterialViewModelReference : TypeReference<DeleteMaterialViewModel>()
