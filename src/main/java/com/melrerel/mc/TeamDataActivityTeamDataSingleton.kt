/*
 * TypeReference token for TeamDataViewModel, the same type that the TeamData Bind token captures.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TeamDataViewModel
import org.kodein.di.TypeReference

class TeamDataActivityTeamDataSingleton : TypeReference<TeamDataViewModel>() {};
