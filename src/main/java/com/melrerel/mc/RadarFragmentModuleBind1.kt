/*
 * Subclassing TypeReference preserves VisitorsViewModel as a runtime type for Kodein.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.VisitorsViewModel
import org.kodein.di.TypeReference

class RadarFragmentModuleBind1 : TypeReference<VisitorsViewModel>()
