/*
 * A type token naming FormDetailViewModel as the type that a binding creates.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FormDetailViewModel
import org.kodein.di.TypeReference

class FormDetailActivityViewModelSingletonRef : TypeReference<FormDetailViewModel>() {
}
