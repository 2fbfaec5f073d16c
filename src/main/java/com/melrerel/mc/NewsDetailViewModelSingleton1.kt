/*
 * Kodein reads SingleNewsDetailViewModel from the TypeReference supertype, so the generic type is
 * not erased.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class NewsDetailViewModelSingleton1 : TypeReference<com.melrerel.mc.ui.viewmodels.SingleNewsDetailViewModel>() {
}
