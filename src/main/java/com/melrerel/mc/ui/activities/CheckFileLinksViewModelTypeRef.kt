/*
 * Kodein type token that keeps CheckFileLinksViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel
import org.kodein.di.TypeReference

class CheckFileLinksViewModelTypeRef : TypeReference<CheckFileLinksViewModel>()
