package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.AddCaseViewModel
import org.kodein.di.TypeReference

/**
 * Created type for the AddCaseViewModel binding; kept identical to its bound type.
 */
class CaseCreateActivityViewModelAddCaseSingleton : TypeReference<AddCaseViewModel>()
