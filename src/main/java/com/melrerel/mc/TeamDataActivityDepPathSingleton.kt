/*
 * TypeReference token for DepPathViewModel, the same type as the DepPath Bind token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DepPathViewModel
import org.kodein.di.TypeReference

class TeamDataActivityDepPathSingleton : TypeReference<DepPathViewModel>() {};
