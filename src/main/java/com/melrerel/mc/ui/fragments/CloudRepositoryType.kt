/*
 * Kodein TypeReference capturing the CloudRepository type for dependency lookups.
 */
package com.melrerel.mc.ui.fragments

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

internal class CloudRepositoryType : TypeReference<CloudRepository>()
