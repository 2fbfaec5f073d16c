/*
 * Captures WordsViewModule as the created type of the words Singleton binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.WordsViewModule
import org.kodein.di.TypeReference

class WordsFragmentSingletonType : TypeReference<WordsViewModule>()
