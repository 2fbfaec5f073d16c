/*
 * Kodein type token naming the created type of a ShareHistoryDetailViewModel singleton.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.ShareHistoryDetailViewModel
import org.kodein.di.TypeReference

class ShareHistoryDetailViewModelSingleton : TypeReference<ShareHistoryDetailViewModel>()
