/*
 * Kodein type token capturing MaterialListViewModel via the superclass's generic type argument.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MaterialListViewModel

import org.kodein.di.TypeReference

class MaterialListViewModelSingletonType: TypeReference<MaterialListViewModel>()
