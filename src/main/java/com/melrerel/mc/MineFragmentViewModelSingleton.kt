/*
 * Kodein reads MineFragmentViewModel from the TypeReference supertype, so the generic type
 * survives erasure.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class MineFragmentViewModelSingleton : TypeReference<com.melrerel.mc.ui.fragments.MineFragmentViewModel>() {
}
