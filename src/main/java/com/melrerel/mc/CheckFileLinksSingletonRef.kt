/*
 * Holds the CheckFileLinksViewModel type as a Kodein TypeReference, read through TT.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CheckFileLinksViewModel

import org.kodein.di.TypeReference

class CheckFileLinksSingletonRef : TypeReference<CheckFileLinksViewModel>()
