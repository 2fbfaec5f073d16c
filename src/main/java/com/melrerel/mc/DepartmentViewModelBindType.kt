/*
 * Captures DepartmentViewModel as the type token under which it is bound.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import org.kodein.di.TypeReference

class DepartmentViewModelBindType : TypeReference<DepartmentViewModel>()
