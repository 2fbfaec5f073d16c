/*
 * Captures DepartmentViewModel as the created type of its singleton binding.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.TypeReference

class DepartmentViewModelSingletonType : TypeReference<DepartmentViewModel>()
