/*
 * Records PosterListViewModel as this TypeReference's superclass argument, kept for reading at
 * runtime.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.PosterListViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelPosterListBindType: TypeReference<PosterListViewModel>()
