/*
 * Kodein type token for binding ShareHistoryDetailViewModel within the dependency container.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ShareHistoryDetailViewModel
import org.kodein.di.TypeReference

class ShareHistoryDetailViewModelBind: TypeReference<ShareHistoryDetailViewModel>()
