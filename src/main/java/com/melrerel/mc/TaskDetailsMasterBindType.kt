/*
 * Type token capturing MasterTaskDetailsViewModel as the bound type in Kodein.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MasterTaskDetailsViewModel
import org.kodein.di.TypeReference

class TaskDetailsMasterBindType : TypeReference<MasterTaskDetailsViewModel>()
