/*
 * Holds the DeleteVideoViewModel type as a Kodein TypeReference, read through TT.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DeleteVideoViewModel

import org.kodein.di.TypeReference

class DeleteVideoSingletonRef : TypeReference<DeleteVideoViewModel>()
