package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MemberViewModel
import org.kodein.di.TypeReference

/**
 * The created instance type; keep it identical to the bound MemberViewModel type.
 */
class MemberViewModelSingletonType : TypeReference<MemberViewModel>()
