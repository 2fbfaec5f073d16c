/*
 * A type token that keys the FormDetailViewModel binding in Kodein.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.FormDetailViewModel
import org.kodein.di.TypeReference

class FormDetailActivityViewModelBindRef : TypeReference<FormDetailViewModel>() {
}
