/*
 * Type token for the TaskDateViewModel that its Singleton binding creates.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TaskDateViewModel
import org.kodein.di.TypeReference

class TaskDateSingletonType : TypeReference<TaskDateViewModel>()
