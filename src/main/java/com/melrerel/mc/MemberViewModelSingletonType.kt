package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MemberViewModel

import org.kodein.di.TypeReference

/**
 * Same captured type as MemberViewModelBindType; only class identity differs.
 */
class MemberViewModelSingletonType : TypeReference<MemberViewModel>()
