/*
 * Kodein lookup key for MaterialDetailViewModel, kept at runtime by subclassing.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.MaterialDetailViewModel

import org.kodein.di.TypeReference

class MaterialDetailViewModelTypeRef : TypeReference<MaterialDetailViewModel>()
