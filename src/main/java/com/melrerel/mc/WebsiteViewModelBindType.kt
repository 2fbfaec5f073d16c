/*
 * Type token keeping the full GetWebsiteViewModel type at runtime, past erasure.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel

import org.kodein.di.TypeReference

class WebsiteViewModelBindType : TypeReference<GetWebsiteViewModel>()
