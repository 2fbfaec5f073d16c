/*
 * Captures the AddVideoLinksViewModel type as a Kodein TypeReference for building type tokens.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.AddVideoLinksViewModel

import org.kodein.di.TypeReference

class AddVideoLinksBindRef : TypeReference<AddVideoLinksViewModel>()
