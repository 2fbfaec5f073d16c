/*
 * Subclassing TypeReference records NewsDetailViewModel as a generic argument that survives
 * erasure.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.NewsDetailViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelNewsDetailBindType: TypeReference<NewsDetailViewModel>()
