/*
 * Keeps the Fragment type available to Kodein through a TypeReference subclass.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class RadarFragmentModuleScoped1 : TypeReference<Fragment>()
