/*
 * Captures GetLocalCardViewModel as a Kodein type token through generic superclass reflection.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.TypeReference

internal class FragmentLocalCardSingletonType : TypeReference<GetLocalCardViewModel>()
