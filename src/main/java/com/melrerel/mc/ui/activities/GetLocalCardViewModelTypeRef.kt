/*
 * Kodein type token that keeps GetLocalCardViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.TypeReference

class GetLocalCardViewModelTypeRef : TypeReference<GetLocalCardViewModel>()
