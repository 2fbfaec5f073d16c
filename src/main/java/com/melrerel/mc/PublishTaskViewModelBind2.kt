/*
 * Captures PublishTaskViewModel's type for Kodein through a TypeReference subclass.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.PublishTaskViewModel
import org.kodein.di.TypeReference

class PublishTaskViewModelBind2 : TypeReference<PublishTaskViewModel>()
