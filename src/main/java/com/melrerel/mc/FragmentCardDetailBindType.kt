/*
 * Captures GetCardDetailViewModel as a Kodein type token through generic superclass reflection.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel
import org.kodein.di.TypeReference

internal class FragmentCardDetailBindType : TypeReference<GetCardDetailViewModel>()
