/*
 * Subclasses Kodein TypeReference to keep MasterDataIncreaseViewModel as a runtime type token.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MasterDataIncreaseViewModel
import org.kodein.di.TypeReference

class TeamDataActivityMasterDataIncreaseBind : TypeReference<MasterDataIncreaseViewModel>() {};
