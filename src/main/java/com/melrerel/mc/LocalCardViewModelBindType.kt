/*
 * Type token keeping the full GetLocalCardViewModel type at runtime, past erasure.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel

import org.kodein.di.TypeReference

class LocalCardViewModelBindType : TypeReference<GetLocalCardViewModel>()
