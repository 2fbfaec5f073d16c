package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.MemberViewModel

import org.kodein.di.TypeReference

/**
 * Type token for MemberViewModel, kept at runtime through the generic superclass.
 * Captures the full type, so Kodein binds MemberViewModel without erasure.
 */
class MemberViewModelBindType : TypeReference<MemberViewModel>()
