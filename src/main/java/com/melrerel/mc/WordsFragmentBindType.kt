/*
 * Captures WordsViewModule as a Kodein type token used as a binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.WordsViewModule
import org.kodein.di.TypeReference

class WordsFragmentBindType : TypeReference<WordsViewModule>()
