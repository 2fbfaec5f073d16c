/*
 * Kodein type token capturing DeleteMaterialViewModel via the superclass's generic type argument.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DeleteMaterialViewModel

import org.kodein.di.TypeReference

class DeleteMaterialViewModelSingletonType: TypeReference<DeleteMaterialViewModel>()
