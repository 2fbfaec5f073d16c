/*
 * Type token capturing FragmentActivity, usable as a Kodein scope context type.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class TaskEditScopedType : TypeReference<FragmentActivity>()
