/*
 * Kodein type reference that names GetWebsiteViewModel as the type to retrieve.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel

import org.kodein.di.TypeReference

class TaskAddGetWebsiteViewModelType : TypeReference<GetWebsiteViewModel>()
