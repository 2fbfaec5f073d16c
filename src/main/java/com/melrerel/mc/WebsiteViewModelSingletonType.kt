/*
 * Second GetWebsiteViewModel type token, differing from WebsiteViewModelBindType only by class.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel

import org.kodein.di.TypeReference

class WebsiteViewModelSingletonType : TypeReference<GetWebsiteViewModel>()
