/*
 * Second GetLocalWebsiteViewModel type token, differing from LocalWebsiteViewModelBindType only by
 * class.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalWebsiteViewModel

import org.kodein.di.TypeReference

class LocalWebsiteViewModelSingletonType : TypeReference<GetLocalWebsiteViewModel>()
