/*
 * Subclasses Kodein TypeReference to hold TeamDataViewModel as a runtime type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TeamDataViewModel
import org.kodein.di.TypeReference

class TeamDataActivityTeamDataBind : TypeReference<TeamDataViewModel>() {};
