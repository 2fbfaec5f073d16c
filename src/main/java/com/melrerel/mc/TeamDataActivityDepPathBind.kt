/*
 * Subclasses Kodein TypeReference to keep DepPathViewModel as a runtime type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DepPathViewModel
import org.kodein.di.TypeReference

class TeamDataActivityDepPathBind : TypeReference<DepPathViewModel>() {};
