/*
 * Captures Fragment as a reified generic type through subclassing Kodein's TypeReference.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class MetarialActivityModelCaseListScopedType: TypeReference<Fragment>()
