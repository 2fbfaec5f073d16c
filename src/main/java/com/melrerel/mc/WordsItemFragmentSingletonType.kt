/*
 * Captures WordsItemViewModule as the created type of the words item Singleton binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.WordsItemViewModule
import org.kodein.di.TypeReference

class WordsItemFragmentSingletonType : TypeReference<WordsItemViewModule>()
