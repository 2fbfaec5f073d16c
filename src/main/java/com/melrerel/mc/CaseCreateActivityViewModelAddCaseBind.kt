/*
 * Type token that keeps AddCaseViewModel's full type for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.AddCaseViewModel
import org.kodein.di.TypeReference

class CaseCreateActivityViewModelAddCaseBind : TypeReference<AddCaseViewModel>()
