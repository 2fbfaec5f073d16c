/*
 * Kodein type token for MainViewModule, for use in binding declarations.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MainViewModule
import org.kodein.di.TypeReference

internal class MainViewModuleBindType : TypeReference<MainViewModule>()
