/*
 * Captures GetWebsiteShareHistoryViewModel as a runtime type token for Kodein bindings.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetWebsiteShareHistoryViewModel
import org.kodein.di.TypeReference

class GetWebsiteShareHistoryViewModelBindType: TypeReference<GetWebsiteShareHistoryViewModel>()
