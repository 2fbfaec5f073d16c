/*
 * Type token capturing EditCardViewModel as the created type passed to Singleton.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.EditCardViewModel

import org.kodein.di.TypeReference

class EditCardModelEditCardSingleton : TypeReference<EditCardViewModel>()
