/*
 * Type token capturing FragmentActivity as the scope context type for the EditCardViewModel
 * binding.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class EditCardModelEditCardScoped : TypeReference<FragmentActivity>()
