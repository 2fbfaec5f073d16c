/*
 * Captures the GetLocalCardViewModel type as a Kodein TypeReference for type tokens.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel

import org.kodein.di.TypeReference

class GetLocalCardBindRef : TypeReference<GetLocalCardViewModel>()
