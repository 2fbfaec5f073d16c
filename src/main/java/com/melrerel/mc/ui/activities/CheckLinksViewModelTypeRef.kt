/*
 * Kodein type token that keeps CheckLinksViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel
import org.kodein.di.TypeReference

class CheckLinksViewModelTypeRef : TypeReference<CheckLinksViewModel>()
