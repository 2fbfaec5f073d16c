package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MemberViewModel

import org.kodein.di.TypeReference

/**
 * Same captured type as MemberViewModelBindType; only class identity differs.
 * The created instance type; keep it identical to the bound MemberViewModel type.
 */
class MemberViewModelSingletonType : TypeReference<MemberViewModel>()
