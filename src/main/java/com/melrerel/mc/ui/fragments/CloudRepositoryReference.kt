/*
 * Subclassing Kodein's TypeReference keeps CloudRepository as a runtime type for dependency
 * lookup.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class CloudRepositoryReference : TypeReference<CloudRepository>()
