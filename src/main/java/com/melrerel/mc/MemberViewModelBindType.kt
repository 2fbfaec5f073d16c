package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MemberViewModel

import org.kodein.di.TypeReference

/**
 * Type token for MemberViewModel, kept at runtime through the generic superclass.
 */
class MemberViewModelBindType : TypeReference<MemberViewModel>()
