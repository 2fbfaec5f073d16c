/*
 * TypeReference token for MasterDataIncreaseViewModel, the same type as the MasterDataIncrease
 * Bind token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MasterDataIncreaseViewModel
import org.kodein.di.TypeReference

class TeamDataActivityMasterDataIncreaseSingleton : TypeReference<MasterDataIncreaseViewModel>() {};
