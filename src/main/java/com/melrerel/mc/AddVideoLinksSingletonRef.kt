/*
 * Holds the AddVideoLinksViewModel type as a Kodein TypeReference, used through TT.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.AddVideoLinksViewModel

import org.kodein.di.TypeReference

class AddVideoLinksSingletonRef : TypeReference<AddVideoLinksViewModel>()
