/*
 * Fixes Fragment as this TypeReference's generic argument, so Kodein can read it.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class MetarialActivityModelArticleListScopedType: TypeReference<Fragment>()
