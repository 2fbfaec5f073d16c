/*
 * Captures FragmentActivity as a type token for an activity-scoped context.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class DialogActivityScopeType : TypeReference<FragmentActivity>()
