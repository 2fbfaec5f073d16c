/*
 * Captures the CheckLinksViewModel type as a Kodein TypeReference for type tokens.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel

import org.kodein.di.TypeReference

class CheckLinksBindRef : TypeReference<CheckLinksViewModel>()
