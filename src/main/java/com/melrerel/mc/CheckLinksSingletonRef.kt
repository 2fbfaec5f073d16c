/*
 * Holds the CheckLinksViewModel type as a Kodein TypeReference, read through TT.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CheckLinksViewModel

import org.kodein.di.TypeReference

class CheckLinksSingletonRef : TypeReference<CheckLinksViewModel>()
