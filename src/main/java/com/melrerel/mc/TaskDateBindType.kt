/*
 * Type token capturing TaskDateViewModel as the bound type for Kodein.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.TaskDateViewModel
import org.kodein.di.TypeReference

class TaskDateBindType : TypeReference<TaskDateViewModel>()
