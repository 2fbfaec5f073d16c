/*
 * Type token capturing FragmentActivity as the scope context type for the UploadFileViewModel
 * binding.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class EditCardModelUploadFileScoped : TypeReference<FragmentActivity>()
