/*
 * Type token keeping the full GetLocalWebsiteViewModel type at runtime, past erasure.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalWebsiteViewModel

import org.kodein.di.TypeReference

class LocalWebsiteViewModelBindType : TypeReference<GetLocalWebsiteViewModel>()
