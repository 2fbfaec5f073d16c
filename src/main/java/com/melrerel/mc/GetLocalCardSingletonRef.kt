/*
 * Holds the GetLocalCardViewModel type as a Kodein TypeReference, read through TT.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel

import org.kodein.di.TypeReference

class GetLocalCardSingletonRef : TypeReference<GetLocalCardViewModel>()
