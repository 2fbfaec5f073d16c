/*
 * Kodein type token that keeps DeleteVideoViewModel's full type at runtime.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.DeleteVideoViewModel
import org.kodein.di.TypeReference

class DeleteVideoViewModelTypeRef : TypeReference<DeleteVideoViewModel>()
