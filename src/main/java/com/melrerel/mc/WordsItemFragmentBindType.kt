/*
 * Captures WordsItemViewModule as a Kodein type token used as a binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.WordsItemViewModule
import org.kodein.di.TypeReference

class WordsItemFragmentBindType : TypeReference<WordsItemViewModule>()
