/*
 * Subclassing TypeReference lets Kodein read MineFragmentViewModel from this class's generic
 * supertype at runtime.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class MineFragmentViewModelBind : TypeReference<com.melrerel.mc.ui.fragments.MineFragmentViewModel>() {
}
