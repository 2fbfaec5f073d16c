/*
 * Captures the CheckFileLinksViewModel type as a Kodein TypeReference for type tokens.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel

import org.kodein.di.TypeReference

class CheckFileLinksBindRef : TypeReference<CheckFileLinksViewModel>()
