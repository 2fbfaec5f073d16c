package com.melrerel.mc

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

// 使用Fragment作为Scope
class TaskStatusFragmentScopeType : TypeReference<Fragment>()
