/*
 * Type token keeping the full GetCardDetailViewModel type at runtime, past erasure.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel

import org.kodein.di.TypeReference

class CardDetailViewModelBindType : TypeReference<GetCardDetailViewModel>()
