/*
 * Second GetLocalCardViewModel type token, differing from LocalCardViewModelBindType only by
 * class.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel

import org.kodein.di.TypeReference

class LocalCardViewModelSingletonType : TypeReference<GetLocalCardViewModel>()
