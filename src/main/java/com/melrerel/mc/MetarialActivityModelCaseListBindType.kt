/*
 * Records CaseListViewModel as this TypeReference's superclass argument, kept for reading at
 * runtime.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.CaseListViewModel
import org.kodein.di.TypeReference

class MetarialActivityModelCaseListBindType: TypeReference<CaseListViewModel>()
