/*
 * Type token capturing EditCardViewModel, used by EditCardModelModule as a binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.EditCardViewModel

import org.kodein.di.TypeReference

class EditCardModelEditCardBind : TypeReference<EditCardViewModel>()
