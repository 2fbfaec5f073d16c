/*
 * Kodein type token that keeps AddVideoLinksViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.AddVideoLinksViewModel
import org.kodein.di.TypeReference

class AddVideoLinksViewModelTypeRef : TypeReference<AddVideoLinksViewModel>()
