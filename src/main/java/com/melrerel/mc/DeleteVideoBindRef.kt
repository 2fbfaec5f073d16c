/*
 * Captures the DeleteVideoViewModel type as a Kodein TypeReference for type tokens.
 */
package com.melrerel.mc

import com.melrerel.mc.ui.viewmodels.DeleteVideoViewModel

import org.kodein.di.TypeReference

class DeleteVideoBindRef : TypeReference<DeleteVideoViewModel>()
