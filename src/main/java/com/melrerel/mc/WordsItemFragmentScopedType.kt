/*
 * Captures Fragment as the Kodein context type for the words item view model scope.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class WordsItemFragmentScopedType : TypeReference<Fragment>()
