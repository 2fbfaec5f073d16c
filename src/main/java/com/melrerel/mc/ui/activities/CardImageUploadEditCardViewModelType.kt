/*
 * Captures EditCardViewModel as a Kodein type token for dependency lookups.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.EditCardViewModel

import org.kodein.di.TypeReference

class CardImageUploadEditCardViewModelType : TypeReference<EditCardViewModel>() {}
