/*
 * Kodein reads SingleNewsDetailViewModel from this class's TypeReference supertype rather than
 * from an erased generic.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class NewsDetailViewModelBind2 : TypeReference<com.melrerel.mc.ui.viewmodels.SingleNewsDetailViewModel>() {
}
