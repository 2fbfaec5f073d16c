/*
 * Type token for the MasterTaskDetailsViewModel that its Singleton binding creates.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MasterTaskDetailsViewModel
import org.kodein.di.TypeReference

class TaskDetailsMasterSingletonType : TypeReference<MasterTaskDetailsViewModel>()
