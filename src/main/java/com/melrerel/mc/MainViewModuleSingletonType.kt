/*
 * Kodein type token for MainViewModule, used with its singleton binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MainViewModule
import org.kodein.di.TypeReference

internal class MainViewModuleSingletonType : TypeReference<MainViewModule>()
