/*
 * Second GetCardDetailViewModel type token, differing from CardDetailViewModelBindType only by
 * class.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel

import org.kodein.di.TypeReference

class CardDetailViewModelSingletonType : TypeReference<GetCardDetailViewModel>()
