/*
 * Captures FragmentActivity at runtime so TT can build its type token.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class ModuleManagerPosterDetailViewModelScoped3 : TypeReference<FragmentActivity>()
